/*
 * Calls UmengTaskKt.launch with the application instance; unlike UmengOtherProcessTask it extends
 * b and overrides nothing else.
 */
package os.imlive.main.task;

import l.k0.a.a.b;

import os.imlive.main.FloatingApplication;

public final class UmengTask extends b {

  @Override
  public void run() {
    UmengTaskKt.launch(FloatingApplication.getInstance());
  }
}
