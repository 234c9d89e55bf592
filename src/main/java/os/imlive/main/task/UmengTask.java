/*
 * Calls UmengTaskKt.launch with the application instance; unlike UmengOtherProcessTask it extends
 * b and overrides nothing else.
 */
package os.imlive.main.task;

import com.optimize.performance.launchstarter.task.MainTask;

import os.imlive.main.FloatingApplication;

public final class UmengTask extends MainTask {

  @Override
  public void run() {
    UmengTaskKt.launch(FloatingApplication.getInstance());
  }
}
