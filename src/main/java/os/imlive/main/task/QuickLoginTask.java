/*
 * Initializes the QuickLogin instance with the application object and BUSINESS_ID.
 */
package os.imlive.main.task;

import com.netease.nis.quicklogin.QuickLogin;
import com.optimize.performance.launchstarter.task.MainTask;

import os.imlive.main.FloatingApplication;

/**
 * @Description: 易盾一键登录初始化
 */
public final class QuickLoginTask extends MainTask {

  /** 一键登录业务 id（未配置） */
  private static final String BUSINESS_ID = "";

  @Override
  public void run() {
    QuickLogin.getInstance().init(FloatingApplication.getInstance(), BUSINESS_ID);
  }
}
