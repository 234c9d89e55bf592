/*
 * Calls UmengTaskKt.launch with the application instance and returns false from onlyInMainProcess.
 */
package os.imlive.main.task;

import com.optimize.performance.launchstarter.task.Task;

import os.imlive.main.FloatingApplication;

public final class UmengOtherProcessTask extends Task {

  @Override
  public void run() {
    UmengTaskKt.launch(FloatingApplication.getInstance());
  }

  @Override
  public boolean onlyInMainProcess() {
    return false;
  }
}
