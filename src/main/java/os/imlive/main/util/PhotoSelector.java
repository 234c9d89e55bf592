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
import l.s.a.a.c.i_2;
import l.s.a.a.c.j_2;
import l.s.a.a.c.k_2;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener;
import com.luck.picture.lib.interfaces.OnVideoThumbnailEventListener;
import l.s.a.a.p.c;
import l.s.a.a.p.e_2;
import l.s.a.a.p.f_2;
import l.s.a.a.r.n_2;
import l.s.a.a.r.r_2;
import l.s.a.a.r.s_2;

import os.imlive.main.R;
import os.imlive.main.ui.widget.dialog.CommDialog;

import app.util.LogUtil;

/**
 * Wraps the media selector for one host screen. Picked media go to mListener (first item only) and
 * mMultiListener (whole list). mContext supplies colors and storage directories, and code stays
 * 188 unless a constructor sets it.
 */
public class PhotoSelector {

    public OnPhotoSelectListener mListener;
    public OnPhotoMultiSelectListener mMultiListener;
    public int code = 188;
    public Context mContext;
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
        // The fragment must already be attached; otherwise mContext is null and the later color
        // and directory lookups throw.
        mContext = fragment.getContext();
        mSelector = PictureSelector.create(fragment);
    }

    public PhotoSelector(Fragment fragment,int code) {
        mContext = fragment.getContext();
        mSelector = PictureSelector.create(fragment);
        this.code = code;
    }

    private UCrop.Options buildOptions(int maxCropWidth, int maxCropHeight) {
        UCrop.Options options = new UCrop.Options();
        options.h(true);
        options.g(false);
        options.j(true);
        options.k(true);
        options.e(false);
        options.o(maxCropWidth, maxCropHeight);
        options.f(getSandboxPath());
        options.b(false);
        options.d(true);
        options.i(100f);

        c selectorConfig = new c();
        // The title and bottom bar colors are copied only when the title bar style's
        // statusBarColor is non-zero. With zero, the options keep whatever the setters above left.
        if (selectorConfig.c().T() != 0) {
            e_2 titleBarStyle = selectorConfig.c();
            boolean isDarkStatusBarBlack = titleBarStyle.W();
            int statusBarColor = titleBarStyle.T();
            options.c(isDarkStatusBarBlack);
            // If r_2.c rejects the color, both color slots fall back to ps_color_grey rather than
            // using it.
            if (r_2.c(statusBarColor)) {
                options.l(statusBarColor);
                options.m(statusBarColor);
            } else {
                options.l(ContextCompat.getColor(mContext, R.color.ps_color_grey));
                options.m(ContextCompat.getColor(mContext, R.color.ps_color_grey));
            }
            f_2 bottomBarStyle = selectorConfig.d();
            if (r_2.c(bottomBarStyle.q())) {
                options.n(bottomBarStyle.q());
            } else {
                options.n(ContextCompat.getColor(mContext, R.color.ps_color_white));
            }
        }
        return options;
    }

    // 添加自定义压缩策略
    public static class ImageFileCompressEngine implements com.luck.picture.lib.engine.CompressFileEngine {

        private ImageFileCompressEngine() {
        }

        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener call) {
            top.zibin.luban.Luban.Builder builder = top.zibin.luban.Luban.with(context);
            builder.r(source);
            builder.m(100);
            builder.t(source1 -> {
                // Keeps the source extension for the compressed name, e.g. "a/b/photo.png" gives
                // ".png". A path with no dot gets ".jpg".
                int indexOf = source1.lastIndexOf(".");
                String postfix = indexOf != -1 ? source1.substring(indexOf) : ".jpg";
                return l.s.a.a.r.f_2.c("CMP_") + postfix;
            });
            builder.l(path -> {
                if (l.s.a.a.d.d.o(path) && !l.s.a.a.d.d.h(path)) {
                    return true;
                }
                return !l.s.a.a.d.d.n(path);
            });
            builder.s(new top.zibin.luban.OnNewCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String source, File compressFile) {
                    // The callback receives the compressed file's absolute path on success and
                    // null on error, so a null second argument marks a failed source.
                    if (call != null) {
                        call.a(source, compressFile.getAbsolutePath());
                    }
                }

                @Override
                public void onError(String source, Throwable e) {
                    if (call != null) {
                        call.a(source, null);
                    }
                }
            });
            builder.n();
        }
    }


    public static class MeOnSelectLimitTipsListener implements OnSelectLimitTipsListener {

        private MeOnSelectLimitTipsListener() {
        }

        @Override
        public boolean onSelectLimitTips(Context context, @Nullable LocalMedia media, l.s.a.a.d.f_2 selectLimit, int type) {
            // Only types 5, 7 and 12 get a minimum-count toast and return true. Every other type
            // returns false without showing anything.
            if (type == 5) {
                s_2.c(context, "图片最少不能低于" + selectLimit.l_3 + "张");
                return true;
            } else if (type == 7) {
                s_2.c(context, "视频最少不能低于" + selectLimit.n + "个");
                return true;
            } else if (type == 12) {
                s_2.c(context, "音频最少不能低于" + selectLimit.o + "个");
                return true;
            }
            return false;
        }
    }


    /**
     * position indexes into arrayList and picks the item shown first.
     */
    public static void openPreview(Context context, int position, ArrayList<LocalMedia> arrayList) {
        k_2 builder = PictureSelector.create(context).h();
        builder.f(GlideEngine.createGlideEngine());
        builder.c(true);
        builder.b(true);
        builder.d(true);
        builder.a(true);
        builder.e(new IBridgeViewLifecycle() {
            @Override
            public void onViewCreated(Fragment fragment, View view, Bundle savedImgedInstanceState) {

            }

            @Override
            public void onDestroy(Fragment fragment) {

            }
        });
        builder.g(position, true, arrayList);
    }

    public static class MeOnMediaEditInterceptListener implements com.luck.picture.lib.interfaces.OnMediaEditInterceptListener {
        public final String outputCropPath;
        public final UCrop.Options options;

        public MeOnMediaEditInterceptListener(String outputCropPath, UCrop.Options options) {
            this.outputCropPath = outputCropPath;
            this.options = options;
        }

        @Override
        public void onStartMediaEdit(Fragment fragment, LocalMedia currentLocalMedia, int requestCode) {
            // A path that l.s.a.a.d.d.c accepts is parsed as a URI string as-is. Anything else is
            // treated as a filesystem path and wrapped as a file URI.
            String currentEditPath = currentLocalMedia.e();
            Uri inputUri;
            if (l.s.a.a.d.d.c(currentEditPath)) {
                inputUri = Uri.parse(currentEditPath);
            } else {
                inputUri = Uri.fromFile(new File(currentEditPath));
            }
            // The crop output goes into outputCropPath under a name from f_2.c("CROP_") plus
            // ".jpeg".
            Uri destinationUri = Uri.fromFile(new File(outputCropPath, l.s.a.a.r.f_2.c("CROP_") + ".jpeg"));
            UCrop uCrop = UCrop.of(inputUri, destinationUri);
            // This writes into the options instance shared by this listener, so it overrides the
            // h(true) set in buildOptions for this and every later edit through it.
            options.h(false);
            uCrop.n(options);
            uCrop.k(new com.yalantis.ucrop.UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    if (!ImageLoaderUtils.assertValidRequest(context)) {
                        return;
                    }
                    // Preview thumbnails are capped at 180x180, and nothing loads when the context
                    // fails assertValidRequest.
                    Glide.with(context).load(url).override(180, 180).into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, com.yalantis.ucrop.UCropImageEngine.OnCallbackListener<Bitmap> call) {
                    Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (call != null) {
                                call.a(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // A cleared load is reported as a null bitmap, so the receiver must
                            // accept null.
                            if (call != null) {
                                call.a(null);
                            }
                        }
                    });
                }
            });
            uCrop.m(fragment.requireActivity(), fragment, requestCode);
        }
    }

    public static class MeOnVideoThumbnailEventListener implements OnVideoThumbnailEventListener {

        public final String targetPath;

        public MeOnVideoThumbnailEventListener(String targetPath) {
            this.targetPath = targetPath;
        }

        @Override
        public void onVideoThumbnail(Context context, String videoPath, com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener call) {
            // sizeMultiplier 0.6 scales each dimension of the decoded frame, e.g. 1920x1080
            // becomes 1152x648.
            Glide.with(context).asBitmap().sizeMultiplier(0.6f).load(videoPath).into(new CustomTarget<Bitmap>() {

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    if (call != null) {
                        // A cleared load reports an empty string, while a failed write below
                        // reports null. Callers may see either value for "no thumbnail".
                        call.a(videoPath, "");
                    }
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // The frame is encoded to JPEG at quality 60 in memory before any file is
                    // opened, so an encoding pass happens even if the write later fails.
                    resource.compress(Bitmap.CompressFormat.JPEG, 60, baos);
                    FileOutputStream fos = null;
                    String outFilePath = null;
                    try {
                        // Thumbnails are named by the current millisecond inside targetPath, which
                        // needs a trailing separator or the File parent form used here.
                        File file = new File(targetPath, "thumbnails_" + System.currentTimeMillis() + ".jpg");
                        fos = new FileOutputStream(file);
                        fos.write(baos.toByteArray());
                        fos.flush();
                        outFilePath = file.getAbsolutePath();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Both streams are closed whether or not the write succeeded.
                        n_2.a(fos);
                        n_2.a(baos);
                    }
                    // If the write threw, outFilePath is still null here and that null is passed
                    // on.
                    if (call != null) {
                        call.a(videoPath, outFilePath);
                    }
                }
            });
        }
    }

    public static class MeOnPermissionDeniedListener implements com.luck.picture.lib.interfaces.OnPermissionDeniedListener {

        private MeOnPermissionDeniedListener() {
        }

        @Override
        public void onDenied(Fragment fragment, String[] permissionArray, int requestCode, com.luck.picture.lib.interfaces.OnCallbackListener<Boolean> callBack) {
            String deniedName = null;
            // Only the first denied permission decides the message, so permissionArray must hold
            // at least one entry. Anything not matched here is described as storage.
            if (TextUtils.equals(permissionArray[0], l.s.a.a.n.b.b[0])) {
                deniedName = "缺少相机权限\n可能会导致不能使用摄像头功能";
            } else if (TextUtils.equals(permissionArray[0], Manifest.permission.RECORD_AUDIO)) {
                deniedName = "缺少录音权限\n访问您设备上的音频、媒体内容和文件";
            } else {
                deniedName = "缺少存储权限\n访问您设备上的照片、媒体内容和文件";
            }
            // Confirming the dialog passes the same requestCode on to l.s.a.a.n.d.b.
            new CommDialog.Builder(fragment.getContext()).setTitle("提示")
                    .setContent(deniedName).setConfirmBtnText("去设置").
                            setConfirmClickListener(v -> l.s.a.a.n.d.b(fragment, requestCode)).build();
        }
    }


    /**
     * Not static because onStartCrop needs the outer buildOptions and its mContext.
     */
    public class ImageFileCropEngine implements com.luck.picture.lib.engine.CropFileEngine {
        public int aspect_ratio_y;

        public ImageFileCropEngine(int aspect_ratio_x, int aspect_ratio_y) {
            this.aspect_ratio_x = aspect_ratio_x;
            this.aspect_ratio_y = aspect_ratio_y;
        }

        public int aspect_ratio_x;

        @Override
        public void onStartCrop(Fragment fragment, Uri sourceUri, Uri destinationUri,
                                ArrayList<String> dataSource, int requestCode) {
            // The aspect pair becomes buildOptions' maxCropWidth/maxCropHeight, e.g. 5 and 6 for
            // the isPlus ratio.
            UCrop.Options options = buildOptions(aspect_ratio_x, aspect_ratio_y);
            UCrop uCrop = UCrop.of(sourceUri, destinationUri, dataSource);
            uCrop.n(options);
            uCrop.k(new com.yalantis.ucrop.UCropImageEngine() {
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
                                call.a(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            if (call != null) {
                                call.a(null);
                            }
                        }
                    });
                }
            });
            uCrop.l(fragment.requireActivity(), fragment, requestCode);
        }
    }

    /**
     * Not static because results are forwarded to the outer instance's onActivityResult.
     */
    public class MeOnResultCallbackListener implements OnResultCallbackListener<LocalMedia> {

        private MeOnResultCallbackListener() {
        }

        @Override
        public void onCancel() {
            LogUtil.logInfoWithTag("PictureSelector", "PictureSelector Cancel");
        }

        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            onActivityResult(result);
        }

    }

    public File getFile(LocalMedia media) {
        String path;
        if (media.V()) {
            path = media.o();
        } else if (media.U()) {
            path = media.k();
        } else {
            path = media.G();
        }
        if (path != null && path.startsWith("content://")) {
            path = getRealPathFromURI(mContext, Uri.parse(path));
        }
        return new File(path);
    }

    /**
     * Same source order as getFile, but a null path is returned instead of throwing.
     */
    public String getPath(LocalMedia media) {
        String path;
        if (media.V()) {
            path = media.o();
        } else if (media.U()) {
            path = media.k();
        } else {
            path = media.G();
        }
        if (path != null && path.startsWith("content://")) {
            path = getRealPathFromURI(mContext, Uri.parse(path));
        }
        return path;
    }

    /**
     * Returns the DATA column of the first row, or null on any exception. An empty cursor makes
     * getString throw, which is caught, so it also yields null.
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = PrivacyProxyResolver.Proxy.query(context.getContentResolver(), contentUri,
                    proj, null, null, null);
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }
        return null;
    }

    /**
     * getExternalFilesDir can return null when external storage is unavailable, which would throw
     * here. The trailing separator lets callers append file names directly.
     */
    private String getSandboxPath() {
        File externalFilesDir = mContext.getExternalFilesDir("");
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Sandbox");
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        return customFile.getAbsolutePath() + File.separator;
    }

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
     * A null or empty result notifies nobody. Otherwise the multi listener gets the full list
     * before the single listener gets only the first item.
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
     * e_2.d() with 1/1/1. In both cases result is passed on as the preselected list.
     */
    public void takePhotoMulti(boolean crop, List<LocalMedia> result) {
        buildSelection(crop, result);
    }

    public void openGallery(boolean isEditCrop) {
        // Gallery with a 1:1 crop ratio.
        buildSelection(false, isEditCrop, false);
    }

    public void takePhoto(boolean isEditCrop) {
        buildSelection(true, isEditCrop, false);
    }

    private void takePhoto(boolean isRecordSelected, boolean isEditCrop, final List<LocalMedia> result, final int aspect_ratio_x, final int aspect_ratio_y) {
        // isRecordSelected switches the camera mode between e_2.d() and e_2.c(); the only caller
        // here passes false.
        int cameraMode = isRecordSelected ? com.luck.picture.lib.config.SelectMimeType.ofVideo() : com.luck.picture.lib.config.SelectMimeType.ofImage();
        i_2 builder = PictureSelector.create(mContext).f(cameraMode);
        builder.b(null);
        if (isEditCrop) {
            builder.d(new ImageFileCropEngine(aspect_ratio_x, aspect_ratio_y));
        }
        builder.c(new ImageFileCompressEngine());
        builder.g(new MeOnSelectLimitTipsListener());
        builder.i(new MeOnVideoThumbnailEventListener(getVideoThumbnailDir()));
        builder.h(result);
        builder.a(new MeOnResultCallbackListener());
    }

    private void buildSelection(boolean isZoom, boolean isEditCrop, int aspect_ratio_x, int aspect_ratio_y) {
        if (isZoom) {
            takePhoto(false, isEditCrop, null, aspect_ratio_x, aspect_ratio_y);
        } else {
            // Gallery branch: selectionMode 1, up to 9 items, at least 1, no preselection.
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

    public void openGallery(boolean isZoom, OnPhotoSelectListener listener) {
        mListener = listener;
        // This is the only entry point that replaces mListener. The other paths pass mListener
        // back in, so it is kept.
        buildSelection(false, isZoom, false);
    }

    public void openGallery(boolean isZoom, boolean isEditCrop) {
        // The first argument reaches buildSelection as isEditCrop and the second as isPlus. For
        // example, (true, true) crops at 5:6.
        buildSelection(false, isZoom, isEditCrop);
    }

    public void openGallery(boolean isZoom, int aspect_ratio_x, int aspect_ratio_y) {
        buildSelection(false, isZoom, aspect_ratio_x, aspect_ratio_y);
    }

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

    private void buildSelection(boolean isZoom, boolean isEditCrop, boolean isPlus) {
        int aspect_ratio_x = 1;
        int aspect_ratio_y = 1;

        // isPlus switches the crop ratio from 1:1 to 5:6.
        if (isPlus) {
            aspect_ratio_x = 5;
            aspect_ratio_y = 6;
        }
        buildSelection(isZoom, isEditCrop, aspect_ratio_x, aspect_ratio_y);
    }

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

        // Every gallery open overwrites mListener with the passed listener.
        mListener = listener;

        j_2 builder = PictureSelector.create(mContext)
                .g(chooseMode);
        builder.x(GlideEngine.createGlideEngine());
        if (isEditCrop) {
            builder.s(new ImageFileCropEngine(aspect_ratio_x, aspect_ratio_y));
        }
        builder.r(new ImageFileCompressEngine());
        builder.H(new MeOnSelectLimitTipsListener());
        builder.K(new MeOnVideoThumbnailEventListener(getVideoThumbnailDir()));
        builder.I(list);
        // The edit listener gets a fresh options instance on each gallery open, so the change it
        // makes at edit time stays within this session.
        builder.t(new MeOnMediaEditInterceptListener(getSandboxPath(), buildOptions(aspect_ratio_x, aspect_ratio_y)));
        builder.B(new MeOnPermissionDeniedListener());
        builder.o(true);
        builder.j(true);
        builder.C(result -> false);
        builder.J(selectionMode);
        builder.A(getSandboxPath());  //沙盒路径
        builder.D(getSandboxPath());
        builder.d(true);
        builder.i(true);
        builder.h(true);
        builder.c(isPreviewImage);
        builder.e(true);
        builder.q(isZoomAnim);
        builder.k(true);
        builder.p(true);
        builder.n(true);
        builder.l(true);
        builder.m(true);
        // 选中时的缩放动画
        builder.w((view, isChecked) -> {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(view, "scaleX", isChecked ? 1F : 1.12f, isChecked ? 1.12f : 1F),
                    ObjectAnimator.ofFloat(view, "scaleY", isChecked ? 1F : 1.12f, isChecked ? 1.12f : 1F));
            animatorSet.setDuration(350);
            animatorSet.start();
        });
        builder.G(view -> {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.ps_anim_modal_in);
            view.startAnimation(animation);
            // The returned animation length tells the caller how long the entry animation runs.
            return animation.getDuration();
        });
        builder.g(true);
        builder.b(true);
        builder.y(maxSelectNum);
        builder.z(minSelectNum);
        builder.u(60);
        builder.E(60);
        builder.v(1);
        builder.F(1);
        builder.f(true);
        builder.a(new MeOnResultCallbackListener());
    }

    public void release() {
        n_2.e(mContext);
    }

    public interface OnPhotoSelectListener {
        void onPhotoSelect(LocalMedia file);
    }

    public interface OnPhotoMultiSelectListener {
        void onPhotoSelect(List<LocalMedia> files);
    }

}
