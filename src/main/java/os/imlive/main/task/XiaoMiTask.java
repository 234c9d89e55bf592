/*
 * Calls MiPushRegistar.register with the task's getMContext(), the app ID and key from AppConfig,
 * and false as the last flag.
 */
package os.imlive.main.task;

import com.optimize.performance.launchstarter.task.MainTask;

import org.android.agoo.xiaomi.MiPushRegistar;

import os.imlive.main.config.AppConfig;

/**
 * @Description: 小米平台初始化
 */
public final class XiaoMiTask extends MainTask {

  @Override
  public void run() {
    MiPushRegistar.register(getMContext(), AppConfig.XIAOMI_APP_ID, AppConfig.XIAOMI_APP_KEY, false);
  }
}
