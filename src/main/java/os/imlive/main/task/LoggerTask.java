/*
 * Adds a Logger adapter that prints in the pretty format under FloatingApplication.TAG.
 */
package os.imlive.main.task;

import com.optimize.performance.launchstarter.task.Task;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import os.imlive.main.BuildConfig;
import os.imlive.main.FloatingApplication;

/**
 * @Description: 日志初始化，只在 debug 包输出
 */
public final class LoggerTask extends Task {

  @Override
  public void run() {
    Logger.addLogAdapter(new AndroidLogAdapter(PrettyFormatStrategy.newBuilder()
        .tag(FloatingApplication.TAG)
        .build()) {
      @Override
      public boolean isLoggable(int priority, String tag) {
        // Priority and tag are ignored; output depends only on the build type, so release builds
        // print nothing.
        return BuildConfig.DEBUG;
      }
    });
  }
}
