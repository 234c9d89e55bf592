/*
 * Shows an app update prompt for a VersionInfo, downloads the APK into the "apk" resource
 * directory under a temporary name, renames it and hands it to the system installer. Download
 * callbacks never touch views; they post Messages to MyHandler, which forwards them to
 * handleMessage on the thread that built the dialog: what 1 is completion, 2 is failure (arg1 1
 * means the file is missing, 2 means an error), 3 is progress with "sum" and "total" in its
 * Bundle, and 4 means a verified file already exists. showVersionDialog must run before any
 * download or install, because every file name is built from versionInfo. Set the expected
 * checksum with setMD5 before showing; a null or empty MD5 skips the check.
 */
package os.imlive.main.ui.widget.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.apm.agent.instrumentation.OkHttp3Instrumentation;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Objects;

import com.liulishuo.okdownload.DownloadTask;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.RankConfigBean;
import os.imlive.main.data.model.SwitchConfig;
import os.imlive.main.data.model.VersionInfo;
import os.imlive.main.data.repository.KV;
import os.imlive.main.kt.DownloadExtKt;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.FileExtKt;
import os.imlive.main.kt.OnDownloadListener;
import os.imlive.main.loader.ResourceLoader;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.GrayManager;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.PermissionUtils;

import okhttp3.OkHttpClient;

import app.util.LogUtil;

public class VersionDialog extends Dialog {

    /**
     * Activity used for resources, for starting the website and installer intents, and for the
     * isFinishing check that drops late messages.
     */
    public AppCompatActivity context;
    @BindView(R.id.version_tv)
    public TextView versionTv;
    @BindView(R.id.btn_update)
    public Button btnUpdate;
    @BindView(R.id.progress_bar)
    public View progressBar;
    @BindView(R.id.progress_tv)
    public TextView progressTv;
    @BindView(R.id.progress_fl)
    public FrameLayout progressFl;
    @BindView(R.id.close_img)
    public ImageButton closeImg;
    @BindView(R.id.tvVersionTitle)
    public TextView tvVersionTitle;

    /**
     * Layout inflated once here and set as the window content only in showVersionDialog.
     */
    public View view;
    /**
     * Task of the latest download; a retry replaces it, and dismiss cancels it.
     */
    public DownloadTask download;
    public OkHttpClient okHttpClient;
    public VersionInfo versionInfo;
    /**
     * Cached params of the progress bar; handleMessage changes only their width and reapplies
     * them.
     */
    public FrameLayout.LayoutParams layoutParams;
    /**
     * Localized texts compared with the progress label's text in the click listener, so the label
     * doubles as the download state.
     */
    public String failed, downLoadFinish, fileExists;
    /**
     * Pixel bounds of the progress bar: a visible bar is never narrower than minWidth, and a full
     * download fills maxWidth.
     */
    public int minWidth, maxWidth;
    public MyHandler handler;
    /**
     * Expected checksum of the finished APK, compared with ExtKt.md5 of the file in install and
     * showVersionDialog.
     */
    public String MD5;
    public String getMD5() {
        return MD5;
    }
    public void setMD5(String MD5) {
        this.MD5 = MD5;
    }
    public VersionDialog(AppCompatActivity context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        Resources resources = context.getResources();
        failed = resources.getString(R.string.my_failed);
        downLoadFinish = resources.getString(R.string.download_finish);
        fileExists = resources.getString(R.string.file_exist);
        // MyHandler holds only a weak reference, so queued messages do not keep a dismissed dialog
        // reachable.
        handler = new  MyHandler(this);
        view = LayoutInflater.from(context).inflate(R.layout.include_version_dialog, null);
        SwitchConfig instance = SwitchConfig.Companion.get();
        int indexGray = instance.getIndexGray();
        if(indexGray==1){ //1-开启灰色
            GrayManager.getInstance().setLayerGrayType(view);
        }
        // Binding must come before the next line, which reads progressBar's layout params.
        ButterKnife.bind(this, view);
        layoutParams = (FrameLayout.LayoutParams) progressBar.getLayoutParams();
        btnUpdate.setOnClickListener(downLoadClickListener);
        setCanceledOnTouchOutside(true);
        //        下载进度条的最大长度
        maxWidth = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(40) - DensityUtil.dp2px(30);
//        最小值
        minWidth = DensityUtil.dp2px(40);
        // Tapping the progress area branches on the label text: after a failure it reopens the
        // failure dialog, and after a finished or already present download it retries install. Any
        // other label, such as a percentage, does nothing.
        progressFl.setOnClickListener(v -> {
            String text = progressTv.getText().toString().trim();
            if (text.contains(failed)) {
                downloadFailed("下载失败");
            } else if (text.equals(downLoadFinish) || text.equals(fileExists)) {
                install();
            }
        });
        okHttpClient = OkHttp3Instrumentation.init();
        createFilePath();
    }

    /**
     * Moves the temp download to its final .apk name. A failed rename is only logged, so install
     * then finds no file and reports the failure.
     */
    private void copyToFile() {
        File oldFile = new File(getRootPath(), getTempFileName());
        File newFile = new File(getRootPath(), getFileName());
        try {
            FileExtKt.rename(oldFile, newFile);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logError(e.toString());
        }
    }

    private void createFilePath() {
        try {
            ResourceLoader.createResourceDir("apk");
        } catch (Exception e) {
            LogUtil.logError(e.toString());
        }
    }

    public View.OnClickListener downLoadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            download();
        }
    };

    /**
     * Swaps the update button for the progress area at 0%, with the bar hidden until the first
     * progress message gives it a nonzero width. Every outcome, including an exception thrown
     * while starting, reaches the UI as a message to handler.
     */
    private void download() {
        progressFl.setVisibility(View.VISIBLE);
        btnUpdate.setVisibility(View.GONE);
        progressTv.setText("0%");
        progressBar.setVisibility(View.GONE);
        try {
            download = DownloadExtKt.download(context, versionInfo.getDownloadUrl(), getTempFileName(), getRootPath(), new OnDownloadListener() {
                @Override
                public void completed(@NonNull DownloadTask task) {
                    super.completed(task);
                    if (task.getFile().exists()) {
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.arg1 = 1;
                        message.what = 2;
                        handler.sendMessage(message);
                    }
                }

                @Override
                public void error(@NonNull DownloadTask task, @NonNull Exception e) {
                    super.error(task, e);
                    Message message = new Message();
                    message.arg1 = 2;
                    message.what = 2;
                    handler.sendMessage(message);
                }

                @Override
                public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                    super.progress(task, currentOffset, totalLength);
                    Message message = new Message();
                    message.what = 3;
                    message.getData().putLong("total", totalLength);
                    message.getData().putLong("sum", currentOffset);
                    handler.sendMessage(message);
                }
            });
        } catch (Exception e) {
            Message message = new Message();
            message.arg1 = 2;
            message.what = 2;
            handler.sendMessage(message);
        }
    }

    /**
     * Number of times the failure dialog has been built; it decides whether a retry button is
     * still offered.
     */
    public int failedTime = 0;

    private void downloadFailed(String msg) {
        LogUtil.logError("VersionDialog download failed, reason is : " + msg);
        MobAgent.pushUpdateFaild(context);
        CommDialog.Builder builder = new CommDialog.Builder(context)
                .setTitle("下载失败")
                .setContent(msg)
                .setConfirmBtnText("去官网下载")
                .setConfirmClickListener(v -> {
                    try {
                        String website = KV.getString(RankConfigBean.ConfigKeys.officialWebsite.name());
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(TextUtils.isEmpty(website) ? "https://www.app-website.example/" : website));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        LogUtil.logError(e.toString());
                    }
                });
        // The post-increment compares the old value, so the first three failure dialogs (counts 0,
        // 1, 2) offer a retry that restarts download, and from the fourth on only the website
        // button is shown.
        if (failedTime++ < 3) {
            builder.setCancelBtnText("重试").setCancelClickListener(v -> download());
        } else {
            builder.setShowMultiButton(false);
        }
        builder.build();
    }

    /**
     * Version plus an MD5 of the URL, so the same release always maps to the same path and
     * showVersionDialog can find an earlier download. getTempFileName builds the same name with
     * "_temp" instead of ".apk".
     */
    private String getFileName() {
        String url = versionInfo.getDownloadUrl();
        String s = ExtKt.md5(url);
        return versionInfo.getVersion() + "_plpl" + s + ".apk";
    }

    private String getFullFilePath() {
        return getRootPath() + File.separator + getFileName();
    }

    private String getRootPath() {
        String path= ResourceLoader.getApkPath();
        return path;
    }

    private String getTempFileName() {
        String url = versionInfo.getDownloadUrl();
        String s = ExtKt.md5(url);
        return versionInfo.getVersion() + "_plpl" + s + "_temp";
    }

    /**
     * Runs on the handler's thread; it returns early once the activity is finishing so no views or
     * dialogs are touched after that.
     */
    private void handleMessage(Message msg) {
        if (context == null || context.isFinishing()) {
            return;
        }
        int type = msg.what;
        if (type == 1) {
            copyToFile();
            progressTv.setText(R.string.download_finish);
            install();
        } else if (type == 2) {
            String reason = "下载异常中断";
            if (msg.arg1 == 1) {
                reason = "下载结束但文件不存在";
            }
            progressTv.setText(R.string.download_failed);
            downloadFailed(reason);
        } else if (type == 3) {
            long sum = msg.getData().getLong("sum");
            long total = msg.getData().getLong("total");
            int i = 0;
            int width = 0;
            try {
                // Example: sum 512, total 2048 and maxWidth 900 give 25% and a 225 px bar. If
                // total is 0, the long division throws ArithmeticException, which is caught, so
                // width stays 0 and the bar is hidden.
                i = (int) (sum * 100 / total);
                width = (int) (sum * maxWidth / total);
            } catch (Exception e) {
                LogUtil.logError(e.toString());
            }
            // A zero width also leaves the percentage label unchanged.
            if (width == 0) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                // Clamps small progress up, so a computed 10 px shows as minWidth.
                layoutParams.width = (width < minWidth) ? minWidth : width;
                progressBar.setLayoutParams(layoutParams);
                progressTv.setText(i + "%");
            }
        } else if (type == 4) {
            progressFl.setVisibility(View.VISIBLE);
            btnUpdate.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            layoutParams.width = maxWidth;
            progressBar.setLayoutParams(layoutParams);
            progressTv.setText(R.string.file_exist);
        }
    }

    /**
     * Opens the installer for the final .apk only if it exists and, when MD5 is set, its checksum
     * matches. A mismatch, a missing file or any exception shows a toast and goes through
     * downloadFailed, which also counts toward the retry limit.
     */
    private void install() {
        try {
            File apkFile = new File(getFullFilePath());
            if (apkFile.exists()) {
                String md5 = ExtKt.md5(apkFile);
                if (MD5 != null&&!MD5.isEmpty()) {
                    if (md5.equals(MD5)) {
                        Intent intent = ResourceLoader.openFileIntent(context, apkFile);
                        context.startActivity(intent);
                    } else {
                        FloatingApplication.getInstance().showToast(R.string.install_failed);
                        downloadFailed("下载文件不完整");
                    }
                }
                else {
                    Intent intent = ResourceLoader.openFileIntent(context, apkFile);
                    context.startActivity(intent);
                }
            } else {
                FloatingApplication.getInstance().showToast(R.string.install_not_found);
                downloadFailed("文件不存在");
            }
        } catch (Exception e) {
            FloatingApplication.getInstance().showToast(R.string.install_failed);
            downloadFailed("安装失败");
        }
    }

    /**
     * Returns whether storage permission is held, and creates the apk directory when it is.
     */
    private boolean judgePermission() {
        boolean hasPermission = PermissionUtils.hasStoragePermission(context);
        if (hasPermission) {
            createFilePath();
        }
        return hasPermission;
    }

    @Override
    public void dismiss() {
        // Cancels any running download once the dialog closes.
        super.dismiss();
        if (download != null) {
            download.cancel();
        }
    }

    public void showVersionDialog(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;

        versionTv.setText(this.versionInfo.getUpdateTips() != null ? this.versionInfo.getUpdateTips() : "");

        tvVersionTitle.setText((this.versionInfo.getVersion() != null ? this.versionInfo.getVersion() : "") + " 版本更新");

        // A forced update cannot be dismissed by back, by tapping outside or by the hidden close
        // button.
        if (this.versionInfo.isForce()) {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            closeImg.setVisibility(View.GONE);

        } else {
            setCancelable(true);
            setCanceledOnTouchOutside(true);
            closeImg.setVisibility(View.VISIBLE);
        }
        closeImg.setOnClickListener(dismissClickListener);
        Window window = getWindow();
        if (window != null) {
            window.setContentView(view);

            View clBg = view.findViewById(R.id.clBg);
            ViewGroup.LayoutParams params = clBg.getLayoutParams();
            params.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(40);
            // Keeps a 335:504 aspect ratio; multiplying before dividing keeps precision, e.g.
            // width 1000 gives 504000/335 = 1504.
            params.height = params.width * 504/335;

            clBg.setLayoutParams(params);

            getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.windowAnimations = R.style.animation_fade;
            lp.gravity = Gravity.CENTER;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(lp);
            show();
        }
        // If a matching APK is already on disk, message 4 switches straight to the install state.
        // Nothing is sent when MD5 is empty or the checksum differs.
        if (PermissionUtils.hasStoragePermission(context)) {
            File apkFile = new File(getFullFilePath());
            if (apkFile.exists()) {
                String md5 = ExtKt.md5(apkFile);
                if (!TextUtils.isEmpty(MD5)) {
                    if (Objects.equals(MD5, md5)) {
                        handler.sendMessage(Message.obtain(handler, 4));
                    }
                }
            }
        }
    }

    public View.OnClickListener dismissClickListener = v -> dismiss();

    /**
     * Static so it holds no implicit reference to the dialog; messages arriving after the dialog
     * is collected are dropped.
     */
    public static class MyHandler extends Handler {

        public WeakReference<VersionDialog> versionDialogWeakReference;

        private MyHandler(VersionDialog dialog) {
            versionDialogWeakReference = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            VersionDialog dialog = versionDialogWeakReference.get();
            if (dialog != null) {
                dialog.handleMessage(msg);
            }
        }

    }
}
