/*
 * Turns push payloads into Android notifications that open PushActivity when tapped. A payload is
 * a JSON string (custom). Its content, popoUrl, recallId, msgUniqueId and pushMsgType fields are
 * copied into the tap Intent by buildIntent. The five-argument getNotification then wraps that
 * Intent in a PendingIntent and builds the notification on the notice_message channel. Both notify
 * methods first check the MESSAGE_NOTICE preference, which defaults to on, and post under
 * notification id 1000. Image variants fetch the picture with DownloadExtKt.download, either
 * posting from the download callback or blocking the calling thread until the download ends.
 */
package os.imlive.main.data.im;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.io.File;
import java.util.Random;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import org.json.JSONObject;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.repository.UserAppConfigSharedPreferences;
import os.imlive.main.kt.DownloadExtKt;
import os.imlive.main.kt.OnDownloadListener;
import os.imlive.main.ui.PushActivity;

import app.util.LogUtil;

public class NotifierUm {
    /**
     * Channel id that every build path in this class hands to NotificationCompat.Builder.
     */
    public static final String id = "notice_message";
    public static final String name = "系统通知";

    /**
     * 显示通知
     *
     * @param custom custom字符串
     * @param title  title字符串
     * @param text   text字符串
     */
    public static void notify(String custom, String title, String text) {
        //判断消息列表设置弹窗的开关是否打开
        if (!UserAppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), UserAppConfigSharedPreferences.MESSAGE_NOTICE, true)) {
            LogUtil.logErrorWithTag("NotifierUm","notify return");

            // Returns before parsing or building anything, so a disabled switch also skips logging
            // the payload.
            return;
        }
        // A null result means the payload was malformed or had neither text nor content, and
        // nothing is posted.
        Notification localNotification = getNotification(custom, title, text);
        if (localNotification != null) {
            LogUtil.logErrorWithTag("NotifierUm","notify success custom:" + custom + " title:" + title + " text:" + text);
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(FloatingApplication.getInstance());
            // Fixed id 1000: posting again replaces whatever an earlier call with the same id is
            // showing.
            notificationManagerCompat.notify(1000, localNotification);
        }

    }

    /**
     * Builds a plain notification without posting it. An empty custom leaves content, popoUrl and
     * recallId as empty strings, while a malformed custom throws into the catch and yields null.
     * The tap Intent gets pushMsgType -1, an empty msgUniqueId and an empty img, because those
     * fields are not read here.
     */
    public static Notification getNotification(String custom, String title, String text) {
        try {
            String content = "";
            String popoUrl = "";
            String recallId = "";
            if (!TextUtils.isEmpty(custom)) {
                JSONObject object = new JSONObject(custom);
                content = object.optString("content");
                popoUrl = object.optString("popoUrl");
                recallId = object.optString("recallId");
            }
            LogUtil.logErrorWithTag("NotifierUm", "notify success custom:" + custom + " title:" + title + " text:" + text);
            // Shows text when it is non-null, else content. Example: null text with content "hi"
            // shows "hi"; text "" with content "hi" passes this check but shows the empty text.
            if (!TextUtils.isEmpty(text) || !TextUtils.isEmpty(content)) {
                return getNotification(buildIntent(-1, "", title, "", popoUrl, recallId), title, text == null ? content : text, id, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logErrorWithTag("NotifierUm", "getNotification return error because:" + e.getMessage());
        }
        return null;
    }

    /**
     * 显示带图片的通知
     */
    public static void notify(final String custom, final String title, final String text, final String img) {
        //判断消息列表设置弹窗的开关是否打开
        if (!UserAppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), UserAppConfigSharedPreferences.MESSAGE_NOTICE, true)) {
            LogUtil.logErrorWithTag("NotifierUm", "notify return");
            return;
        }
        // The download is asynchronous, so this method returns at once and any posting happens in
        // completed. Only a completed download leads to a post, and the payload is parsed only
        // after the image arrives.
        DownloadExtKt.download(FloatingApplication.getInstance(), img, new OnDownloadListener() {
            @Override
            public void completed(@NonNull DownloadTask task) {
                super.completed(task);
                File file = task.getFile();
                // Decodes at full size, unlike the sampled decode in the blocking variant; a null
                // bitmap only leaves out the large icon.
                final Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                LogUtil.logErrorWithTag("NotifierUm","notify success custom:" + custom + " title:" + title + " text:" + text+" img:"+img);
                try {
                    // An empty custom is parsed as an empty object, so its fields fall back to
                    // defaults. A malformed string throws and nothing is posted.
                    JSONObject object = new JSONObject(TextUtils.isEmpty(custom) ? "{}" : custom);
                    String content = object.optString("content");
                    String popoUrl = object.optString("popoUrl");
                    String recallId = object.optString("recallId");
                    String msgUniqueId = object.optString("msgUniqueId");
                    int pushMsgType = object.optInt("pushMsgType", -1);
                    Notification localNotification = null;
                    if (!TextUtils.isEmpty(text) || !TextUtils.isEmpty(content)) {
                        localNotification = getNotification(buildIntent(pushMsgType, msgUniqueId, title, img, popoUrl, recallId),
                                title, text == null ? content : text, id, bitmap);
                    }
                    if (localNotification != null) {
                        NotificationManagerCompat
                                notificationManagerCompat = NotificationManagerCompat.from(FloatingApplication.getInstance());
                        notificationManagerCompat.notify(1000, localNotification);
                        // The downloaded file is removed only after a successful post; when
                        // nothing is posted or an exception occurs, it stays on disk.
                        if(file.exists()){
                            file.delete();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });

    }

    //通知栏跳转
    public static void buildIntent(String custom, String title, String img, Context context) {
        // Starts PushActivity directly instead of posting a notification. Parse failures keep the
        // defaults below, so the activity still starts. recallId defaults to null here, while
        // other paths pass an empty string.
        String popoUrl = "";
        String recallId = null;
        String msgUniqueId = "";
        int pushMsgType = -1;
        try {
            if (!TextUtils.isEmpty(custom)) {
                JSONObject object = new JSONObject(custom);
                popoUrl = object.optString("popoUrl");
                recallId = object.optString("recallId");
                msgUniqueId = object.optString("msgUniqueId");
                pushMsgType = object.optInt("pushMsgType", -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = buildIntent(pushMsgType, msgUniqueId, title, img, popoUrl, recallId);
        // FLAG_ACTIVITY_NEW_TASK, set in buildIntent, lets a non-Activity context start it.
        context.startActivity(intent);
    }

    /**
     * Every notification path routes through here, so PushActivity receives the same six extras
     * from each. The Intent targets the application context, and the NEW_TASK flag lets it be
     * started outside an activity task.
     */
    public static Intent buildIntent(int pushMsgType, String msgUniqueId, String title, String img, String popoUrl,
                                      String recallId) {
        Intent intent = new Intent(FloatingApplication.getInstance(), PushActivity.class);
        intent.putExtra("popoUrl", popoUrl);
        intent.putExtra("recallId", recallId);
        intent.putExtra("pushMsgType", pushMsgType);
        intent.putExtra("msgUniqueId", msgUniqueId);
        intent.putExtra("title", title);
        intent.putExtra("img", img);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Blocks the calling thread until the image download ends. It then builds, without posting, a
     * notification whose large icon is the image sampled at half size, or has no icon if the image
     * could not be fetched or decoded.
     */
    public static Notification getNotification(String custom, String title, String text, String img) {

        final Thread thread = Thread.currentThread();
        // One-element arrays let the anonymous listener write its results back into these locals.
        final Bitmap[] bitmaps = {null};
        final boolean[] done = {false};
        if (img != null) {
            DownloadTask downloadTask = DownloadExtKt.download(FloatingApplication.getInstance(), img, new OnDownloadListener() {
                @Override
                public void completed(@NonNull DownloadTask task) {
                    super.completed(task);
                    File file = task.getFile();
                    if (file.exists()) {
                        // getBitmapOption(2) halves width and height, so a 400x400 image decodes
                        // to 200x200, a quarter of the pixels.
                        bitmaps[0] = BitmapFactory.decodeFile(file.getPath(), getBitmapOption(2));
                        file.delete();
                    }
                }

                @Override
                public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
                    // Every end (completed, error, canceled or warn) passes here, after completed.
                    super.taskEnd(task, cause, realCause, model);
                    // wake up the thread waiting for the image
                    synchronized (thread) {
                        // done is set under the same lock the waiter uses, so the flag and the
                        // notify cannot fall between the waiter's check and its wait.
                        done[0] = true;
                        thread.notify();
                    }
                }
            });
            // No task starts for an illegal url, so there is nothing to wait for.
            if (downloadTask == null) {
                done[0] = true;
            }

            // Thread.currentThread() is the same object as thread, so this lock pairs with the one
            // in taskEnd.
            synchronized (Thread.currentThread()) {
                try {
                    // The loop skips waiting if the download already ended, and waits again after
                    // a spurious wakeup. An interrupt ends the wait early, and the build continues
                    // with whatever bitmap is set.
                    while (!done[0]) {
                        thread.wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            try {
                // An empty custom becomes an empty object, so every field falls back to its
                // default instead of throwing.
                JSONObject object = new JSONObject(TextUtils.isEmpty(custom) ? "{}" : custom);
                String content = object.optString("content");
                String popoUrl = object.optString("popoUrl");
                String recallId = object.optString("recallId");
                String msgUniqueId = object.optString("msgUniqueId");
                int pushMsgType = object.optInt("pushMsgType", -1);

                LogUtil.logErrorWithTag("NotifierUm","notify success custom:" + custom + " title:" + title + " text:" + text + "img:"+img);
                if (!TextUtils.isEmpty(text) || !TextUtils.isEmpty(content)) {
                    // The image URL itself travels to PushActivity as the img extra.
                    return getNotification(buildIntent(pushMsgType, msgUniqueId, title, img, popoUrl, recallId),
                            title, text == null ? content : text, id, bitmaps[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.logErrorWithTag("NotifierUm", "getNotification return error because:" + e.getMessage());
            }
            return null;
        } else {
            try {
                // Unlike the image branch, an empty custom is not replaced with {} here, so it
                // throws and the method returns null.
                JSONObject object = new JSONObject(custom);
                String content = object.optString("content");
                String popoUrl = object.optString("popoUrl");
                String recallId = object.optString("recallId");
                LogUtil.logErrorWithTag("NotifierUm","notify success custom:" + custom + " title:" + title + " text:" + text);
                if (!TextUtils.isEmpty(text) || !TextUtils.isEmpty(content)) {
                    return getNotification(buildIntent(-1, "", title, "", popoUrl, recallId),
                            title, text == null ? content : text, id, null);
                }
            } catch (Exception e) {
                LogUtil.logErrorWithTag("NotifierUm","getNotification return error because:" + e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

    }

    public static Notification getNotification(Intent intent, String title, String text, String id,
                                                @Nullable Bitmap bitmap) {
        // A random request code keeps each PendingIntent distinct, so FLAG_UPDATE_CURRENT does not
        // overwrite the extras of a notification still on screen; two equal random values would
        // share one.
        final Random random = new Random();
        PendingIntent pendingIntent =
                PendingIntent.getActivity(FloatingApplication.getInstance(), random.nextInt(), intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(FloatingApplication.getInstance(), id);
        // An empty or null title falls back to the app name.
        builder.setContentTitle(TextUtils.isEmpty(title) ? FloatingApplication.getInstance().getString(R.string.app_name) : title);
        builder.setContentText(text);
        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentIntent(pendingIntent);
        // The sound is a resource of this package, addressed by a fixed numeric id in an
        // android.resource URI.
        builder.setSound(Uri.parse("android.resource://"
                + FloatingApplication.getInstance().getPackageName() + "/2131755012"));
        builder.setDefaults(Notification.DEFAULT_VIBRATE);
        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
            LogUtil.logInfoTagged("NotificationBitmap", "" + bitmap.getByteCount());
        }
        builder.setSmallIcon(R.mipmap.app_lucency_icon);
        // The accent color is set only below Android N.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            builder.setColor(Color.argb(0xFF, 0xFD, 0xA0, 0x66));
        }
        return builder.build();
    }

    public static BitmapFactory.Options getBitmapOption(int inSampleSize) {
        // Requests a garbage collection before each decode. inSampleSize N keeps every Nth pixel
        // in each dimension.
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }
}
