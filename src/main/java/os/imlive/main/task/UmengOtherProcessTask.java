/*
 * Calls UmengTaskKt.launch with the application instance and returns false from onlyInMainProcess.
 */
package os.imlive.main.task;

import l.k0.a.a.a;

import os.imlive.main.FloatingApplication;

public final class UmengOtherProcessTask extends a {

  @Override
  public void run() {
    UmengTaskKt.launch(FloatingApplication.getInstance());
  }

  @Override
  public boolean onlyInMainProcess() {
    return false;
  }
}
