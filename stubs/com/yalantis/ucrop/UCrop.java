// Stand-in for com.yalantis.ucrop.UCrop (PictureSelector's uCrop fork, not served by any registry). The real library
// opens a crop screen; this one crops at once: it loads each picture through the image engine, cuts the centred
// rectangle of the requested aspect ratio, writes it as JPEG and hands the result to the fragment's
// onActivityResult in the extras the picture selector reads (single result: output Uri and size; several: a JSON
// array of outPutPath/imageWidth/imageHeight/offsetX/offsetY/aspectRatio).
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Pictures are cropped one after another, each load's callback calling cropNext for the next, and
 * all results reach the fragment in a single posted call. Nobody moves or scales a frame as in
 * uCrop's crop screen, and of the Options only the aspect ratio and output directory change what
 * is written.
 */
public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    private static final String EXTRA_PREFIX = "com.yalantis.ucrop";
    public static final String EXTRA_INPUT_URI = EXTRA_PREFIX + ".InputUri";
    public static final String EXTRA_OUTPUT_URI = EXTRA_PREFIX + ".OutputUri";
    public static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = EXTRA_PREFIX + ".CropAspectRatio";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = EXTRA_PREFIX + ".ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = EXTRA_PREFIX + ".ImageHeight";
    public static final String EXTRA_OUTPUT_OFFSET_X = EXTRA_PREFIX + ".OffsetX";
    public static final String EXTRA_OUTPUT_OFFSET_Y = EXTRA_PREFIX + ".OffsetY";
    public static final String EXTRA_ERROR = EXTRA_PREFIX + ".Error";
    public static final String EXTRA_ASPECT_RATIO_X = EXTRA_PREFIX + ".AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = EXTRA_PREFIX + ".AspectRatioY";

    private final Uri mSource;
    private final Uri mDestination;
    private final ArrayList<String> mDataSource;
    private final Bundle mCropOptionsBundle = new Bundle();
    private UCropImageEngine mImageEngine;

    private UCrop(Uri source, Uri destination, ArrayList<String> dataSource) {
        mSource = source;
        mDestination = destination;
        mDataSource = dataSource;
        mCropOptionsBundle.putParcelable(EXTRA_INPUT_URI, source);
        mCropOptionsBundle.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination, null);
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination, dataSource);
    }

    public UCrop withOptions(Options options) {
        mCropOptionsBundle.putAll(options.getOptionBundle());
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) {
        mImageEngine = engine;
    }

    /** Crops for the selector (request code REQUEST_CROP when requestCode is 0 or less, as uCrop does). */
    public void start(Context context, Fragment fragment, int requestCode) {
        run(context, fragment, requestCode > 0 ? requestCode : REQUEST_CROP);
    }

    /** Crops one picture opened for editing from the preview. */
    public void startEdit(Context context, Fragment fragment, int requestCode) {
        run(context, fragment, requestCode);
    }

    private void run(Context context, Fragment fragment, int requestCode) {
        Context appContext = context.getApplicationContext();
        boolean multiple = mDataSource != null && mDataSource.size() > 1;
        List<Uri> inputs = new ArrayList<>();
        if (multiple) {
            for (String path : mDataSource) {
                inputs.add(path.startsWith("content://") || path.startsWith("file://")
                        ? Uri.parse(path) : Uri.fromFile(new File(path)));
            }
        } else {
            inputs.add(mSource);
        }
        List<Result> results = new ArrayList<>();
        cropNext(appContext, inputs, multiple, results, data -> deliver(fragment, requestCode, data));
    }

    private interface Done {
        void done(Intent data);
    }

    private static final class Result {
        Uri output;
        int width;
        int height;
        int offsetX;
        int offsetY;
        float aspectRatio;
    }

    private void cropNext(Context context, List<Uri> inputs, boolean multiple, List<Result> results, Done done) {
        if (results.size() == inputs.size()) {
            done.done(multiple ? multipleResult(results) : singleResult(results.get(0)));
            return;
        }
        int index = results.size();
        Uri input = inputs.get(index);
        Uri output = multiple ? outputFor(index, input) : mDestination;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int maxSide = Math.max(dm.widthPixels, dm.heightPixels);
        UCropImageEngine.OnCallbackListener<Bitmap> onLoaded = bitmap -> {
            if (bitmap == null) {
                done.done(error(new IOException("cannot load " + input)));
                return;
            }
            try {
                results.add(crop(context, bitmap, output));
            } catch (IOException e) {
                done.done(error(e));
                return;
            }
            cropNext(context, inputs, multiple, results, done);
        };
        // With no image engine set, the first picture is answered with a load error; uCrop's crop
        // view decodes the picture itself.
        if (mImageEngine == null) {
            onLoaded.onCall(null);
        } else {
            mImageEngine.loadImage(context, input, maxSide, maxSide, onLoaded);
        }
    }

    /** Output of the index-th picture of a multiple crop: in the options' output directory, else beside mDestination. */
    private Uri outputFor(int index, Uri input) {
        String dir = mCropOptionsBundle.getString(Options.EXTRA_CROP_OUTPUT_DIR);
        if (dir == null || dir.isEmpty()) {
            File dest = new File(mDestination.getPath());
            dir = dest.getParent();
        }
        String name = "CROP_" + System.currentTimeMillis() + "_" + index + ".jpg";
        return Uri.fromFile(new File(dir, name));
    }

    /** Cuts the centred rectangle of the aspect ratio (the whole picture when none is set) and writes it. */
    private Result crop(Context context, Bitmap bitmap, Uri output) throws IOException {
        float ratioX = mCropOptionsBundle.getFloat(EXTRA_ASPECT_RATIO_X, 0f);
        float ratioY = mCropOptionsBundle.getFloat(EXTRA_ASPECT_RATIO_Y, 0f);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // With a ratio set, the cut is always the largest centred one, where in uCrop the user
        // places the frame. For example, a 4000x3000 bitmap at 1:1 has 4000/3000 above 1, so width
        // becomes 3000, offsetX (4000-3000)/2 = 500 and offsetY 0.
        if (ratioX > 0 && ratioY > 0) {
            float ratio = ratioX / ratioY;
            if ((float) width / height > ratio) {
                width = Math.round(height * ratio);
            } else {
                height = Math.round(width / ratio);
            }
        }
        Result result = new Result();
        result.offsetX = (bitmap.getWidth() - width) / 2;
        result.offsetY = (bitmap.getHeight() - height) / 2;
        result.width = width;
        result.height = height;
        result.aspectRatio = (float) width / height;
        result.output = output;
        Bitmap cropped = Bitmap.createBitmap(bitmap, result.offsetX, result.offsetY, width, height);
        if ("file".equals(output.getScheme())) {
            File parent = new File(output.getPath()).getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
        }
        // A file is written as a file; another address through its provider.
        try (OutputStream out = "file".equals(output.getScheme()) ? new java.io.FileOutputStream(output.getPath())
                : context.getContentResolver().openOutputStream(output)) {
            if (out == null) {
                throw new IOException("cannot write " + output);
            }
            // Always JPEG at quality 90, uCrop's default, since this Options has no setter for
            // format or quality.
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return result;
    }

    private static Intent singleResult(Result result) {
        return new Intent()
                .putExtra(EXTRA_OUTPUT_URI, result.output)
                .putExtra(EXTRA_OUTPUT_CROP_ASPECT_RATIO, result.aspectRatio)
                .putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, result.width)
                .putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, result.height)
                .putExtra(EXTRA_OUTPUT_OFFSET_X, result.offsetX)
                .putExtra(EXTRA_OUTPUT_OFFSET_Y, result.offsetY);
    }

    private static Intent multipleResult(List<Result> results) {
        JSONArray array = new JSONArray();
        try {
            for (Result result : results) {
                JSONObject item = new JSONObject();
                item.put("outPutPath", result.output.getPath());
                item.put("imageWidth", result.width);
                item.put("imageHeight", result.height);
                item.put("offsetX", result.offsetX);
                item.put("offsetY", result.offsetY);
                item.put("aspectRatio", (double) result.aspectRatio);
                array.put(item);
            }
        } catch (JSONException e) {
            return error(e);
        }
        return new Intent().putExtra(EXTRA_OUTPUT_URI, array.toString());
    }

    private static Intent error(Throwable throwable) {
        return new Intent().putExtra(EXTRA_ERROR, throwable);
    }

    @SuppressWarnings("deprecation")
    private static void deliver(Fragment fragment, int requestCode, Intent data) {
        int resultCode = data.hasExtra(EXTRA_ERROR) ? RESULT_ERROR : Activity.RESULT_OK;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fragment.isAdded()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        });
    }

    /** Crop settings; the crop screen's look is kept in the bundle as uCrop does, the stand-in uses ratio and paths. */
    public static class Options {
        public static final String EXTRA_HIDE_BOTTOM_CONTROLS = EXTRA_PREFIX + ".HideBottomControls";
        public static final String EXTRA_FREE_STYLE_CROP = EXTRA_PREFIX + ".FreeStyleCrop";
        public static final String EXTRA_SHOW_CROP_FRAME = EXTRA_PREFIX + ".ShowCropFrame";
        public static final String EXTRA_SHOW_CROP_GRID = EXTRA_PREFIX + ".ShowCropGrid";
        public static final String EXTRA_CIRCLE_DIMMED_LAYER = EXTRA_PREFIX + ".CircleDimmedLayer";
        public static final String EXTRA_CROP_OUTPUT_DIR = EXTRA_PREFIX + ".CropOutputDir";
        public static final String EXTRA_CROP_DRAG_CENTER = EXTRA_PREFIX + ".DragSmoothToCenter";
        public static final String EXTRA_CROP_FORBID_SKIP = EXTRA_PREFIX + ".ForbidSkipCrop";
        public static final String EXTRA_MAX_SCALE_MULTIPLIER = EXTRA_PREFIX + ".MaxScaleMultiplier";
        public static final String EXTRA_DARK_STATUS_BAR_BLACK = EXTRA_PREFIX + ".isDarkStatusBarBlack";
        public static final String EXTRA_STATUS_BAR_COLOR = EXTRA_PREFIX + ".StatusBarColor";
        public static final String EXTRA_TOOL_BAR_COLOR = EXTRA_PREFIX + ".ToolbarColor";
        public static final String EXTRA_UCROP_WIDGET_COLOR_TOOLBAR = EXTRA_PREFIX + ".UcropToolbarWidgetColor";

        private final Bundle mOptionBundle = new Bundle();

        public Bundle getOptionBundle() {
            return mOptionBundle;
        }

        public void setHideBottomControls(boolean hide) {
            mOptionBundle.putBoolean(EXTRA_HIDE_BOTTOM_CONTROLS, hide);
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
            mOptionBundle.putBoolean(EXTRA_FREE_STYLE_CROP, enabled);
        }

        public void setShowCropFrame(boolean show) {
            mOptionBundle.putBoolean(EXTRA_SHOW_CROP_FRAME, show);
        }

        public void setShowCropGrid(boolean show) {
            mOptionBundle.putBoolean(EXTRA_SHOW_CROP_GRID, show);
        }

        public void setCircleDimmedLayer(boolean isCircle) {
            mOptionBundle.putBoolean(EXTRA_CIRCLE_DIMMED_LAYER, isCircle);
        }

        public void withAspectRatio(float x, float y) {
            mOptionBundle.putFloat(EXTRA_ASPECT_RATIO_X, x);
            mOptionBundle.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        }

        public void setCropOutputPathDir(String dir) {
            mOptionBundle.putString(EXTRA_CROP_OUTPUT_DIR, dir);
        }

        public void isCropDragSmoothToCenter(boolean smooth) {
            mOptionBundle.putBoolean(EXTRA_CROP_DRAG_CENTER, smooth);
        }

        public void isForbidSkipMultipleCrop(boolean forbid) {
            mOptionBundle.putBoolean(EXTRA_CROP_FORBID_SKIP, forbid);
        }

        public void setMaxScaleMultiplier(float multiplier) {
            mOptionBundle.putFloat(EXTRA_MAX_SCALE_MULTIPLIER, multiplier);
        }

        public void isDarkStatusBarBlack(boolean black) {
            mOptionBundle.putBoolean(EXTRA_DARK_STATUS_BAR_BLACK, black);
        }

        public void setStatusBarColor(int color) {
            mOptionBundle.putInt(EXTRA_STATUS_BAR_COLOR, color);
        }

        public void setToolbarColor(int color) {
            mOptionBundle.putInt(EXTRA_TOOL_BAR_COLOR, color);
        }

        public void setToolbarWidgetColor(int color) {
            mOptionBundle.putInt(EXTRA_UCROP_WIDGET_COLOR_TOOLBAR, color);
        }
    }
}
