/*
 * Wraps the PictureSelector picker so a screen can open the gallery or camera, optionally crop
 * with UCrop, compress with Luban, and receive the chosen media. Public entry points such as
 * openGallery, takePhoto and takePhotoMulti go through overloaded buildSelection methods. These
 * pick the mode, the selection limits and the crop aspect ratio, then call the private openGallery
 * or takePhoto builder. Those builders attach the nested engines and listeners defined here and
 * register a MeOnResultCallbackListener, which passes the picked list to onActivityResult and on
 * to mListener and mMultiListener. Listeners are read only when results arrive, so they must be
 * set by then. Crop output, camera output and video thumbnails go into Sandbox and Thumbnail
 * folders under the app's external files directory.
 */
package os.imlive.main.util;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.entity.LocalMedia;
import com.yl.lib.privacy_proxy.PrivacyProxyResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.yalantis.ucrop.UCrop;
import com.luck.picture.lib.basic.IBridgeViewLifecycle;
import com.luck.picture.lib.basic.PictureSelectionCameraModel;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelectionPreviewModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener;
import com.luck.picture.lib.interfaces.OnVideoThumbnailEventListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.luck.picture.lib.utils.StyleUtils;
import com.luck.picture.lib.utils.ToastUtils;

import os.imlive.main.R;
import os.imlive.main.ui.widget.dialog.CommDialog;

import app.util.LogUtil;

/**
 * Each instance keeps the context it was built with; mContext is used for directory lookups, crop
 * colours, animations and every picker launch.
 */
public class PhotoSelector {

    /**
     * Receives only the first item of a non-empty result. The private openGallery reassigns this
     * field from its listener argument before each gallery launch, and every caller passes the
     * current value back in.
     */
    public OnPhotoSelectListener mListener;
    /**
     * Receives the whole result list. When both listeners are set, both are called for the same
     * result, with the multi listener first.
     */
    public OnPhotoMultiSelectListener mMultiListener;
    /**
     * Defaults to 188; the two-argument constructors replace it.
     */
    public int code = 188;
    public Context mContext;
    /**
     * Set by every constructor, but the picker launches in this class call
     * PictureSelector.create(mContext) again rather than using this field.
     */
    public PictureSelector mSelector;

    public PhotoSelector(FragmentActivity activity) {
        mContext = activity;
        mSelector = PictureSelector.create(activity);
    }

    public PhotoSelector(FragmentActivity activity,int code) {
        mContext = activity;
        mSelector = PictureSelector.create(activity);
        this.code = code;
    }

    public PhotoSelector(Fragment fragment) {
        // getContext returns null for a fragment that is not attached, and later methods
        // dereference mContext, so construct this only after the fragment is attached.
        mContext = fragment.getContext();
        mSelector = PictureSelector.create(fragment);
    }

    public PhotoSelector(Fragment fragment,int code) {
        mContext = fragment.getContext();
        mSelector = PictureSelector.create(fragment);
        this.code = code;
    }

    /**
     * Builds UCrop settings for a fixed ratio of maxCropWidth:maxCropHeight. Free-style cropping
     * is off, so a call with 5 and 6 gives a 5:6 frame that the user cannot reshape. Output is
     * written to the sandbox directory, and skipping an image during a multiple crop is forbidden.
     */
    private UCrop.Options buildOptions(int maxCropWidth, int maxCropHeight) {
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(false);
        options.setShowCropFrame(true);
        options.setShowCropGrid(true);
        options.setCircleDimmedLayer(false);
        options.withAspectRatio(maxCropWidth, maxCropHeight);
        options.setCropOutputPathDir(getSandboxPath());
        options.isCropDragSmoothToCenter(false);
        options.isForbidSkipMultipleCrop(true);
        options.setMaxScaleMultiplier(100f);

        // A new PictureSelectorStyle is read here, so the colours come from its defaults and not
        // from a style set on any builder. When its status bar colour is 0, this whole block is
        // skipped and UCrop keeps its own colours.
        PictureSelectorStyle selectorConfig = new PictureSelectorStyle();
        if (selectorConfig.getSelectMainStyle().getStatusBarColor() != 0) {
            SelectMainStyle titleBarStyle = selectorConfig.getSelectMainStyle();
            boolean isDarkStatusBarBlack = titleBarStyle.isDarkStatusBarBlack();
            int statusBarColor = titleBarStyle.getStatusBarColor();
            options.isDarkStatusBarBlack(isDarkStatusBarBlack);
            // If StyleUtils.checkStyleValidity rejects the color, both color slots fall back to ps_color_grey rather than
            // using it.
            if (StyleUtils.checkStyleValidity(statusBarColor)) {
                options.setStatusBarColor(statusBarColor);
                options.setToolbarColor(statusBarColor);
            } else {
                options.setStatusBarColor(ContextCompat.getColor(mContext, R.color.ps_color_grey));
                options.setToolbarColor(ContextCompat.getColor(mContext, R.color.ps_color_grey));
            }
            // The toolbar widget colour follows the same rule as the bars above: the title text
            // colour is used if StyleUtils accepts it, and ps_color_white is used otherwise.
            TitleBarStyle bottomBarStyle = selectorConfig.getTitleBarStyle();
            if (StyleUtils.checkStyleValidity(bottomBarStyle.getTitleTextColor())) {
                options.setToolbarWidgetColor(bottomBarStyle.getTitleTextColor());
            } else {
                options.setToolbarWidgetColor(ContextCompat.getColor(mContext, R.color.ps_color_white));
            }
        }
        return options;
    }

    // 添加自定义压缩策略
    public static class ImageFileCompressEngine implements com.luck.picture.lib.engine.CompressFileEngine {

        /**
         * The constructor is private, so only code inside PhotoSelector creates this engine; each
         * picker launch gets a new instance.
         */
        private ImageFileCompressEngine() {
        }

        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener call) {
            // Compresses every source URI in one Luban batch and reports each outcome to call as a
            // pair of source and result path.
            top.zibin.luban.Luban.Builder builder = top.zibin.luban.Luban.with(context);
            builder.load(source);
            // Sources under the size threshold of 100 given to ignoreBy are not compressed by
            // Luban.
            builder.ignoreBy(100);
            // Keeps the source's extension after a CMP_ prefixed name. For example, a path ending
            // in "photo.png" gives getCreateFileName("CMP_") followed by ".png". If the path
            // contains no dot, ".jpg" is used.
            builder.setRenameListener(filePath -> {
                int indexOf = filePath.lastIndexOf(".");
                String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                return com.luck.picture.lib.utils.DateUtils.getCreateFileName("CMP_") + postfix;
            });
            // Local image paths accepted by isUrlHasImage, with no http prefix, are always passed
            // to compression. Any other path is compressed unless isUrlHasGif matches it.
            builder.filter(path -> {
                if (com.luck.picture.lib.config.PictureMimeType.isUrlHasImage(path) && !com.luck.picture.lib.config.PictureMimeType.isHasHttp(path)) {
                    return true;
                }
                return !com.luck.picture.lib.config.PictureMimeType.isUrlHasGif(path);
            });
            builder.setCompressListener(new top.zibin.luban.OnNewCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String source, File compressFile) {
                    // On success the compressed file's absolute path is reported against the
                    // original source string.
                    if (call != null) {
                        call.onCallback(source, compressFile.getAbsolutePath());
                    }
                }

                @Override
                public void onError(String source, Throwable e) {
                    // On failure the source is reported with a null result path, so the caller can
                    // tell that no compressed file exists for it.
                    if (call != null) {
                        call.onCallback(source, null);
                    }
                }
            });
            // launch starts the batch; the listener above is called per source as each one
            // finishes.
            builder.launch();
        }
    }


    public static class MeOnSelectLimitTipsListener implements OnSelectLimitTipsListener {

        /**
         * The constructor is private; instances come only from the builders in this class.
         */
        private MeOnSelectLimitTipsListener() {
        }

        @Override
        public boolean onSelectLimitTips(Context context, @Nullable LocalMedia media, com.luck.picture.lib.config.SelectorConfig selectLimit, int type) {
            // The picker identifies which limit was hit by an int type. Types 5, 7 and 12 show a
            // minimum-count toast for images, videos and audio, using the matching min field of
            // selectLimit. Returning true marks the tip as handled here.
            if (type == 5) {
                ToastUtils.showToast(context, "图片最少不能低于" + selectLimit.minSelectNum + "张");
                return true;
            } else if (type == 7) {
                ToastUtils.showToast(context, "视频最少不能低于" + selectLimit.minVideoSelectNum + "个");
                return true;
            } else if (type == 12) {
                ToastUtils.showToast(context, "音频最少不能低于" + selectLimit.minAudioSelectNum + "个");
                return true;
            }
            // Every other limit type returns false, so this listener handles none of them.
            return false;
        }
    }


    /**
     * Opens a full-screen preview of arrayList starting at position. Video autoplays, loops and
     * can be paused and resumed. It is static and needs only a context, not a PhotoSelector.
     */
    public static void openPreview(Context context, int position, ArrayList<LocalMedia> arrayList) {
        PictureSelectionPreviewModel builder = PictureSelector.create(context).openPreview();
        builder.setImageEngine(GlideEngine.createGlideEngine());
        builder.isPreviewFullScreenMode(true);
        builder.isLoopAutoVideoPlay(true);
        builder.isVideoPauseResumePlay(true);
        builder.isAutoVideoPlay(true);
        // Both lifecycle hooks are left empty, so the preview fragment gets no extra setup or
        // teardown.
        builder.setAttachViewLifecycle(new IBridgeViewLifecycle() {
            @Override
            public void onViewCreated(Fragment fragment, View view, Bundle savedImgedInstanceState) {

            }

            @Override
            public void onDestroy(Fragment fragment) {

            }
        });
        // position indexes into arrayList and should lie between 0 and its size minus one.
        builder.startActivityPreview(position, true, arrayList);
    }

    /**
     * Sends the picker's edit action to UCrop. It writes into outputCropPath and uses the options
     * passed in, which the private openGallery builds once per launch.
     */
    public static class MeOnMediaEditInterceptListener implements com.luck.picture.lib.interfaces.OnMediaEditInterceptListener {
        public final String outputCropPath;
        public final UCrop.Options options;

        /**
         * The options object is kept, not copied, so changes made in onStartMediaEdit persist on
         * it.
         */
        public MeOnMediaEditInterceptListener(String outputCropPath, UCrop.Options options) {
            this.outputCropPath = outputCropPath;
            this.options = options;
        }

        @Override
        public void onStartMediaEdit(Fragment fragment, LocalMedia currentLocalMedia, int requestCode) {
            // A path that PictureMimeType.isContent accepts is parsed as a URI string as-is. Anything else is
            // treated as a filesystem path and wrapped as a file URI.
            String currentEditPath = currentLocalMedia.getAvailablePath();
            Uri inputUri;
            if (com.luck.picture.lib.config.PictureMimeType.isContent(currentEditPath)) {
                inputUri = Uri.parse(currentEditPath);
            } else {
                inputUri = Uri.fromFile(new File(currentEditPath));
            }
            // The crop output goes into outputCropPath under a name from getCreateFileName("CROP_") plus
            // ".jpeg".
            Uri destinationUri = Uri.fromFile(new File(outputCropPath, com.luck.picture.lib.utils.DateUtils.getCreateFileName("CROP_") + ".jpeg"));
            UCrop uCrop = UCrop.of(inputUri, destinationUri);
            // This writes into the options instance shared by this listener, so it overrides the
            // setHideBottomControls(true) set in buildOptions for this and every later edit through it.
            options.setHideBottomControls(false);
            uCrop.withOptions(options);
            uCrop.setImageEngine(new com.yalantis.ucrop.UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    // Skips the load when ImageLoaderUtils rejects the context, and otherwise
                    // loads a thumbnail fixed at 180 by 180 pixels.
                    if (!ImageLoaderUtils.assertValidRequest(context)) {
                        return;
                    }
                    Glide.with(context).load(url).override(180, 180).into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, com.yalantis.ucrop.UCropImageEngine.OnCallbackListener<Bitmap> call) {
                    // Loads a bitmap bounded by maxWidth by maxHeight. The result goes to call
                    // when ready, and null goes to call when Glide clears the target.
                    Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (call != null) {
                                call.onCall(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            if (call != null) {
                                call.onCall(null);
                            }
                        }
                    });
                }
            });
            // startEdit opens UCrop as an editor for the current item, with the result tied to
            // requestCode. requireActivity throws IllegalStateException if the fragment is not
            // attached.
            uCrop.startEdit(fragment.requireActivity(), fragment, requestCode);
        }
    }

    /**
     * Builds a JPEG thumbnail for each video the picker asks about and saves it in targetPath,
     * which the builders set to the Thumbnail directory.
     */
    public static class MeOnVideoThumbnailEventListener implements OnVideoThumbnailEventListener {

        public final String targetPath;

        public MeOnVideoThumbnailEventListener(String targetPath) {
            this.targetPath = targetPath;
        }

        @Override
        public void onVideoThumbnail(Context context, String videoPath, com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener call) {
            // sizeMultiplier(0.6f) makes Glide decode the frame at 60 percent of the size it would
            // otherwise use, which keeps thumbnail files small.
            Glide.with(context).asBitmap().sizeMultiplier(0.6f).load(videoPath).into(new CustomTarget<Bitmap>() {

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    if (call != null) {
                        // When Glide clears the target, an empty string is reported in place of a
                        // thumbnail path.
                        call.onCallback(videoPath, "");
                    }
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // The frame is encoded as JPEG at quality 60 into memory first and then
                    // written to disk in a single write.
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    resource.compress(Bitmap.CompressFormat.JPEG, 60, baos);
                    FileOutputStream fos = null;
                    String outFilePath = null;
                    try {
                        // The name uses the current time in milliseconds, for example thumbnails_
                        // followed by the millis and .jpg, so two thumbnails made in the same
                        // millisecond would share a file.
                        File file = new File(targetPath, "thumbnails_" + System.currentTimeMillis() + ".jpg");
                        fos = new FileOutputStream(file);
                        fos.write(baos.toByteArray());
                        fos.flush();
                        outFilePath = file.getAbsolutePath();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Both streams are closed in finally, so they are released on the success
                        // path and on the error path alike.
                        PictureFileUtils.close(fos);
                        PictureFileUtils.close(baos);
                    }
                    if (call != null) {
                        // The callback always runs once per ready bitmap, with either the saved
                        // absolute path or null.
                        call.onCallback(videoPath, outFilePath);
                    }
                }
            });
        }
    }

    /**
     * Builds a settings dialog that explains which permission was refused. The message is chosen
     * from the first requested permission only.
     */
    public static class MeOnPermissionDeniedListener implements com.luck.picture.lib.interfaces.OnPermissionDeniedListener {

        private MeOnPermissionDeniedListener() {
        }

        @Override
        public void onDenied(Fragment fragment, String[] permissionArray, int requestCode, com.luck.picture.lib.interfaces.OnCallbackListener<Boolean> callBack) {
            String deniedName = null;
            // Reads permissionArray[0], so the array must have at least one entry; an empty array
            // throws ArrayIndexOutOfBoundsException.
            if (TextUtils.equals(permissionArray[0], com.luck.picture.lib.permissions.PermissionConfig.CAMERA[0])) {
                deniedName = "缺少相机权限\n可能会导致不能使用摄像头功能";
            } else if (TextUtils.equals(permissionArray[0], Manifest.permission.RECORD_AUDIO)) {
                deniedName = "缺少录音权限\n访问您设备上的音频、媒体内容和文件";
            } else {
                // Any permission other than camera or record audio falls through to the storage
                // message.
                deniedName = "缺少存储权限\n访问您设备上的照片、媒体内容和文件";
            }
            // Confirming the dialog passes the same requestCode on to PermissionUtil.goIntentSetting.
            new CommDialog.Builder(fragment.getContext()).setTitle("提示")
                    .setContent(deniedName).setConfirmBtnText("去设置").
                            setConfirmClickListener(v -> com.luck.picture.lib.permissions.PermissionUtil.goIntentSetting(fragment, requestCode)).build();
        }
    }


    /**
     * This is an inner class, not a static one, because onStartCrop calls buildOptions, which
     * needs this PhotoSelector's mContext.
     */
    public class ImageFileCropEngine implements com.luck.picture.lib.engine.CropFileEngine {
        public int aspect_ratio_y;

        public ImageFileCropEngine(int aspect_ratio_x, int aspect_ratio_y) {
            this.aspect_ratio_x = aspect_ratio_x;
            this.aspect_ratio_y = aspect_ratio_y;
        }

        /**
         * This field is declared after the constructor but is assigned there like aspect_ratio_y;
         * the order of declarations does not affect it.
         */
        public int aspect_ratio_x;

        @Override
        public void onStartCrop(Fragment fragment, Uri sourceUri, Uri destinationUri,
                                ArrayList<String> dataSource, int requestCode) {
            // Each crop gets a new options object, so the setHideBottomControls(false) applied by
            // MeOnMediaEditInterceptListener does not carry over to these crops.
            UCrop.Options options = buildOptions(aspect_ratio_x, aspect_ratio_y);
            // dataSource is passed on so that UCrop can step through several selected images in
            // one crop session.
            UCrop uCrop = UCrop.of(sourceUri, destinationUri, dataSource);
            uCrop.withOptions(options);
            uCrop.setImageEngine(new com.yalantis.ucrop.UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    if (!ImageLoaderUtils.assertValidRequest(context)) {
                        return;
                    }
                    Glide.with(context).load(url).override(180, 180).into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, com.yalantis.ucrop.UCropImageEngine.OnCallbackListener<Bitmap> call) {
                    Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (call != null) {
                                call.onCall(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            if (call != null) {
                                call.onCall(null);
                            }
                        }
                    });
                }
            });
            // start, unlike the startEdit used for editing, runs the picker's crop step.
            // requireActivity throws if the fragment is detached.
            uCrop.start(fragment.requireActivity(), fragment, requestCode);
        }
    }

    /**
     * This is an inner class so that onResult can reach this instance's onActivityResult and its
     * listeners.
     */
    public class MeOnResultCallbackListener implements OnResultCallbackListener<LocalMedia> {

        private MeOnResultCallbackListener() {
        }

        @Override
        public void onCancel() {
            // A cancel is only logged; neither listener is called.
            LogUtil.logInfoWithTag("PictureSelector", "PictureSelector Cancel");
        }

        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            // Every result list goes through onActivityResult, which ignores null or empty lists.
            onActivityResult(result);
        }

    }

    public File getFile(LocalMedia media) {
        String path;
        if (media.isCut()) {
            path = media.getCutPath();
        } else if (media.isCompressed()) {
            path = media.getCompressPath();
        } else {
            path = media.getPath();
        }
        if (path != null && path.startsWith("content://")) {
            path = getRealPathFromURI(mContext, Uri.parse(path));
        }
        return new File(path);
    }

    /**
     * Uses the same path choice as getFile but returns the string. The result is null when a
     * content URI cannot be resolved.
     */
    public String getPath(LocalMedia media) {
        String path;
        if (media.isCut()) {
            path = media.getCutPath();
        } else if (media.isCompressed()) {
            path = media.getCompressPath();
        } else {
            path = media.getPath();
        }
        if (path != null && path.startsWith("content://")) {
            path = getRealPathFromURI(mContext, Uri.parse(path));
        }
        return path;
    }

    /**
     * Reads the MediaStore DATA column of contentUri's first row. Any exception, including a null
     * cursor or a missing column, is caught, and the method returns null.
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            // The query goes through PrivacyProxyResolver.Proxy rather than calling the
            // ContentResolver directly, asking only for the DATA column.
            cursor = PrivacyProxyResolver.Proxy.query(context.getContentResolver(), contentUri,
                    proj, null, null, null);
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // The result of moveToFirst is not checked. With an empty cursor, getString throws,
            // and the catch turns that into a null return.
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }

        }
        return null;
    }

    /**
     * Returns the Sandbox folder under the app's external files directory, creating it if needed,
     * with a trailing separator. It is used for crop output, camera output and the sandbox query.
     */
    private String getSandboxPath() {
        File externalFilesDir = mContext.getExternalFilesDir("");
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Sandbox");
        // The result of mkdirs is not checked; the path is returned even if creation fails.
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        return customFile.getAbsolutePath() + File.separator;
    }

    /**
     * Same pattern as getSandboxPath, but for the Thumbnail folder that
     * MeOnVideoThumbnailEventListener writes into.
     */
    private String getVideoThumbnailDir() {
        File externalFilesDir = mContext.getExternalFilesDir("");
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Thumbnail");
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        return customFile.getAbsolutePath() + File.separator;
    }

    public void setListener(OnPhotoSelectListener mListener) {
        this.mListener = mListener;
    }

    public void setMultiListener(OnPhotoMultiSelectListener multiListener) {
        this.mMultiListener = multiListener;
    }

    /**
     * Both listeners can fire for one result. The multi listener receives the whole list, and the
     * single listener receives only element 0. A null or empty list reaches neither.
     */
    public void onActivityResult(List<LocalMedia> result) {
        if (result != null && !result.isEmpty()) {
            if (mMultiListener != null) {
                mMultiListener.onPhotoSelect(result);
            }
            if (mListener != null) {
                LocalMedia localMedia = result.get(0);
                mListener.onPhotoSelect(localMedia);
            }
        }
    }

    /**
     * crop=true opens the gallery with the 2/9/0 selection settings and preview. crop=false uses
     * SelectMimeType.ofVideo() with 1/1/1. In both cases result is passed on as the preselected list.
     */
    public void takePhotoMulti(boolean crop, List<LocalMedia> result) {
        buildSelection(crop, result);
    }

    /**
     * Opens the image gallery with a 1:1 crop ratio, for example buildSelection(false, isEditCrop,
     * false), which gives a ratio of 1 by 1.
     */
    public void openGallery(boolean isEditCrop) {
        buildSelection(false, isEditCrop, false);
    }

    /**
     * Opens the camera for an image with a 1:1 crop ratio; isEditCrop decides whether a crop
     * engine is attached.
     */
    public void takePhoto(boolean isEditCrop) {
        buildSelection(true, isEditCrop, false);
    }

    /**
     * Launches the camera. A crop engine is attached only when isEditCrop is true. No image
     * engine, edit interceptor or permission listener is set here, unlike in the gallery builder.
     */
    private void takePhoto(boolean isRecordSelected, boolean isEditCrop, final List<LocalMedia> result, final int aspect_ratio_x, final int aspect_ratio_y) {
        // isRecordSelected switches the camera mode between ofVideo() and ofImage(); the only caller
        // here passes false.
        int cameraMode = isRecordSelected ? com.luck.picture.lib.config.SelectMimeType.ofVideo() : com.luck.picture.lib.config.SelectMimeType.ofImage();
        PictureSelectionCameraModel builder = PictureSelector.create(mContext).openCamera(cameraMode);
        // A null intercept listener leaves the camera launch to the picker itself.
        builder.setCameraInterceptListener(null);
        if (isEditCrop) {
            builder.setCropEngine(new ImageFileCropEngine(aspect_ratio_x, aspect_ratio_y));
        }
        builder.setCompressEngine(new ImageFileCompressEngine());
        builder.setSelectLimitTipsListener(new MeOnSelectLimitTipsListener());
        builder.setVideoThumbnailListener(new MeOnVideoThumbnailEventListener(getVideoThumbnailDir()));
        // The only caller passes null, so the camera starts with no preselected media.
        builder.setSelectedData(result);
        builder.forResult(new MeOnResultCallbackListener());
    }

    /**
     * isZoom true goes to the camera, and false goes to the image gallery with selection mode 1,
     * at most 9 items, at least 1, and no camera tile or preselection.
     */
    private void buildSelection(boolean isZoom, boolean isEditCrop, int aspect_ratio_x, int aspect_ratio_y) {
        if (isZoom) {
            takePhoto(false, isEditCrop, null, aspect_ratio_x, aspect_ratio_y);
        } else {
            // Passing mListener back in leaves the single listener unchanged when the private
            // openGallery reassigns it.
            openGallery(com.luck.picture.lib.config.SelectMimeType.ofImage(),
                    1,
                    9,
                    1,
                    false,
                    isEditCrop,
                    aspect_ratio_x,
                    aspect_ratio_y,
                    false,
                    null,
                    mListener);
        }
    }

    /**
     * Stores listener first, so the result reaches it. isZoom is passed as the crop flag, with a
     * 1:1 ratio.
     */
    public void openGallery(boolean isZoom, OnPhotoSelectListener listener) {
        mListener = listener;
        buildSelection(false, isZoom, false);
    }

    /**
     * The arguments are passed on shifted: isZoom becomes the crop flag, and isEditCrop becomes
     * isPlus, which chooses 5:6 over 1:1. The result is always the gallery, never the camera.
     */
    public void openGallery(boolean isZoom, boolean isEditCrop) {
        buildSelection(false, isZoom, isEditCrop);
    }

    /**
     * isZoom is passed as the crop flag for the gallery, and the given ratio is used as it is, for
     * example 16 and 9 for a 16:9 frame.
     */
    public void openGallery(boolean isZoom, int aspect_ratio_x, int aspect_ratio_y) {
        buildSelection(false, isZoom, aspect_ratio_x, aspect_ratio_y);
    }

    /**
     * Both branches pass mListener back unchanged. Neither branch attaches a crop engine, because
     * isEditCrop is false, so the 1:1 ratio only reaches the edit interceptor's options.
     */
    private void buildSelection(boolean isZoom, List<LocalMedia> result) {
        if (isZoom) {
            openGallery(com.luck.picture.lib.config.SelectMimeType.ofImage(),
                    2,
                    9,
                    0,
                    true,
                    false,
                    1,
                    1,
                    false,
                    result,
                    mListener);
        } else {
            openGallery(com.luck.picture.lib.config.SelectMimeType.ofVideo(),
                    1,
                    1,
                    1,
                    false,
                    false,
                    1,
                    1,
                    false,
                    result,
                    mListener);
        }
    }

    /**
     * Chooses the crop ratio and delegates. isPlus true gives x=5 and y=6, a 5:6 frame; false
     * keeps 1:1.
     */
    private void buildSelection(boolean isZoom, boolean isEditCrop, boolean isPlus) {
        int aspect_ratio_x = 1;
        int aspect_ratio_y = 1;

        if (isPlus) {
            aspect_ratio_x = 5;
            aspect_ratio_y = 6;
        }
        buildSelection(isZoom, isEditCrop, aspect_ratio_x, aspect_ratio_y);
    }

    /**
     * The single builder behind every gallery launch. It sets engines, limits, preview and
     * animation options, then registers MeOnResultCallbackListener so results flow into
     * onActivityResult.
     */
    private void openGallery(int chooseMode,
                             int selectionMode,
                             int maxSelectNum,
                             int minSelectNum,
                             boolean isPreviewImage,
                             boolean isEditCrop,
                             int aspect_ratio_x,
                             int aspect_ratio_y,
                             boolean isZoomAnim,
                             List<LocalMedia> list,
                             OnPhotoSelectListener listener) {

        // This runs before forResult, so the listener is in place before any result can arrive.
        mListener = listener;

        PictureSelectionModel builder = PictureSelector.create(mContext)
                .openGallery(chooseMode);
        builder.setImageEngine(GlideEngine.createGlideEngine());
        if (isEditCrop) {
            builder.setCropEngine(new ImageFileCropEngine(aspect_ratio_x, aspect_ratio_y));
        }
        builder.setCompressEngine(new ImageFileCompressEngine());
        builder.setSelectLimitTipsListener(new MeOnSelectLimitTipsListener());
        builder.setVideoThumbnailListener(new MeOnVideoThumbnailEventListener(getVideoThumbnailDir()));
        builder.setSelectedData(list);
        // The edit interceptor gets its own buildOptions instance. The
        // setHideBottomControls(false) applied to it lasts for every edit made in this launch.
        builder.setEditMediaInterceptListener(new MeOnMediaEditInterceptListener(getSandboxPath(), buildOptions(aspect_ratio_x, aspect_ratio_y)));
        builder.setPermissionDeniedListener(new MeOnPermissionDeniedListener());
        builder.isUseSystemVideoPlayer(true);
        builder.isPageSyncAlbumCount(true);
        // The query filter returns false for every item.
        builder.setQueryFilterListener(result -> false);
        builder.setSelectionMode(selectionMode);
        builder.setOutputCameraDir(getSandboxPath());  //沙盒路径
        builder.setQuerySandboxDir(getSandboxPath());
        builder.isDisplayTimeAxis(true);
        builder.isPageStrategy(true);
        builder.isOriginalControl(true);
        // The camera tile is shown only when isPreviewImage is true, which only the crop=true
        // branch of takePhotoMulti passes.
        builder.isDisplayCamera(isPreviewImage);
        builder.isFastSlidingSelect(true);
        // Every caller in this class passes false for isZoomAnim.
        builder.isWithSelectVideoImage(isZoomAnim);
        builder.isPreviewFullScreenMode(true);
        builder.isVideoPauseResumePlay(true);
        builder.isPreviewZoomEffect(true);
        builder.isPreviewImage(true);
        builder.isPreviewVideo(true);
        // 选中时的缩放动画
        builder.setGridItemSelectAnimListener((view, isChecked) -> {
            // Checking a grid item scales it from 1 to 1.12, and unchecking scales it from 1.12
            // back to 1, on both axes together over 350 ms.
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(view, "scaleX", isChecked ? 1F : 1.12f, isChecked ? 1.12f : 1F),
                    ObjectAnimator.ofFloat(view, "scaleY", isChecked ? 1F : 1.12f, isChecked ? 1.12f : 1F));
            animatorSet.setDuration(350);
            animatorSet.start();
        });
        // Plays ps_anim_modal_in on the view and returns that animation's duration, so the picker
        // knows how long the effect takes.
        builder.setSelectAnimListener(view -> {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.ps_anim_modal_in);
            view.startAnimation(animation);
            return animation.getDuration();
        });
        builder.isMaxSelectEnabledMask(true);
        builder.isDirectReturnSingle(true);
        builder.setMaxSelectNum(maxSelectNum);
        builder.setMinSelectNum(minSelectNum);
        // Videos shown and videos recorded are both limited to between 1 and 60 seconds.
        builder.setFilterVideoMaxSecond(60);
        builder.setRecordVideoMaxSecond(60);
        builder.setFilterVideoMinSecond(1);
        builder.setRecordVideoMinSecond(1);
        builder.isGif(true);
        // The picked list returns through MeOnResultCallbackListener.onResult, then to
        // onActivityResult, then to the stored listeners.
        builder.forResult(new MeOnResultCallbackListener());
    }

    /**
     * Deletes the picker's cached files for mContext through PictureFileUtils. The Sandbox and
     * Thumbnail folders are not named here.
     */
    public void release() {
        PictureFileUtils.deleteAllCacheDirFile(mContext);
    }

    /**
     * Receives a single item, the first one in each non-empty result.
     */
    public interface OnPhotoSelectListener {
        void onPhotoSelect(LocalMedia file);
    }

    /**
     * Receives the full list from each non-empty result.
     */
    public interface OnPhotoMultiSelectListener {
        void onPhotoSelect(List<LocalMedia> files);
    }

}
