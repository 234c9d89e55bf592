/*
 * On Android 8.0 (API 26) and later, creates two high-importance notification channels: the one
 * NotifierUm names and the private message one.
 */
package os.imlive.main.task;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.optimize.performance.launchstarter.task.MainTask;

import os.imlive.main.FloatingApplication;
import os.imlive.main.data.im.NotifierUm;

/**
 * @Description: 通知渠道创建（系统通知、私信）
 */
public final class NotificationTask extends MainTask {

  /** 私信通知渠道，NotifierLocal 使用 */
  public static final String IM_CHANNEL_ID = "IM";
  public static final String IM_CHANNEL_NAME = "私信通知";

  @Override
  public void run() {
    // Notification channels exist only from API 26, and below that level NotificationChannel can't
    // be used.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      return;
    }
    NotificationManager manager = (NotificationManager) FloatingApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
    if (manager == null) {
      return;
    }
    manager.createNotificationChannel(new NotificationChannel(NotifierUm.id, NotifierUm.name, NotificationManager.IMPORTANCE_HIGH));
    // Creating a channel whose id already exists makes no second channel, so running this on every
    // start keeps the same two.
    manager.createNotificationChannel(new NotificationChannel(IM_CHANNEL_ID, IM_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH));
  }
}
