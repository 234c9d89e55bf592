/*
 * Receives the gesture events of a hold-to-talk button: start, cancel-zone changes, and outcome.
 */
package os.imlive.main.ui.msg.viewInterface;

public interface ButtonTouchCallback {

  boolean isIntercept();

  void onRestoreNormalTouchArea();

  void onTouchCancelArea();

  void onTouchIntervalTimeSmall();

  void onStart();

  void onCancel();

  void onFinish(int mSecond);

  void onTerminate();
}
