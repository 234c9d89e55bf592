/*
 * Runs XiaoMiTask and then VivoTask, one after the other, on the current thread.
 */
package os.imlive.main.task;

import com.optimize.performance.launchstarter.task.MainTask;

/**
 * @Description: 厂商推送通道初始化（小米、vivo）
 */
public final class PushTask extends MainTask {

  @Override
  public void run() {
    new XiaoMiTask().run();
    new VivoTask().run();
  }
}
