/*
 * Calls VivoRegister.register with the application instance when the task runs; it needs no other
 * input.
 */
package os.imlive.main.task;

import com.optimize.performance.launchstarter.task.MainTask;

import org.android.agoo.vivo.VivoRegister;

import os.imlive.main.FloatingApplication;

/**
 * @Description: vivo平台初始化
 */
public final class VivoTask extends MainTask {

  @Override
  public void run() {
    VivoRegister.register(FloatingApplication.getInstance());
  }
}
