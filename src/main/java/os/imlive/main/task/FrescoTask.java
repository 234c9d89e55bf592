package os.imlive.main.task;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.optimize.performance.launchstarter.task.MainTask;

import os.imlive.main.FloatingApplication;

/**
 * @Description: Fresco 初始化
 */
public final class FrescoTask extends MainTask {

  @Override
  public void run() {
    Fresco.initialize(FloatingApplication.getInstance());
  }
}
