/*
 * Initializes FaceUnity beauty processing with the application instance, and returns true from
 * runOnMainThread.
 */
package os.imlive.main.task;

import com.optimize.performance.launchstarter.task.MainTask;

import os.imlive.main.FloatingApplication;
import os.imlive.main.pusher.agoracapture.FaceUnityBeautySDK;

public final class VideoTask extends MainTask {

  @Override
  public boolean runOnMainThread() {
    return true;
  }

  @Override
  public void run() {
    FaceUnityBeautySDK.INSTANCE.initBeauty(FloatingApplication.getInstance());
  }
}
