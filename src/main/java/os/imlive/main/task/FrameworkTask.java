/*
 * Initializes the app.* framework with the application object, names the app for log reporting,
 * sets the reporting details and then marks the framework ready.
 */
package os.imlive.main.task;

import com.optimize.performance.launchstarter.task.MainTask;

import app.http.logging.model.LogEntity;
import app.settings.AppContext;
import os.imlive.main.FloatingApplication;

/**
 * @Description: 基础框架（app.*）初始化：应用上下文、日志上报配置
 */
public final class FrameworkTask extends MainTask {

  /** 日志上报中的 app 名 */
  private static final String APP_TYPE = "popo";

  @Override
  public void run() {
    // markReady comes last in the chain, after every setting has been applied.
    AppContext.init(FloatingApplication.getInstance())
        .setAppType(APP_TYPE)
        .setTencentClsInfo(new LogEntity("", "", "", ""))
        .setTencentClsUid("")
        .markReady();
  }
}
