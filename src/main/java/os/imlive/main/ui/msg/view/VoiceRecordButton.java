/*
 * Turns a press-and-hold gesture into recording events for a ButtonTouchCallback. A press starts
 * the session, and dragging far enough above the button switches to a cancel status. On release,
 * the callback learns whether the press was too short, finished with the held duration, or was
 * cancelled, and onTerminate always follows. The press position, press time and status hold the
 * gesture state, and each down event resets them.
 */
package os.imlive.main.ui.msg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import os.imlive.main.ui.msg.viewInterface.ButtonTouchCallback;
import os.imlive.main.util.DensityUtil;

public final class VoiceRecordButton extends AppCompatTextView {

  /**
   * Presses of this many milliseconds or fewer are reported as too short rather than finished or
   * cancelled.
   */
  public final int MIN_INTERVAL_TIME = 1000;
  public float mDownY;
  public float mDownX;
  public float mLastX;
  public float mLastY;
  public long mDownTime;
  public Context mContext;
  /**
   * Vertical distance in pixels from the press point that a finger above the button must reach to
   * count as cancelling.
   */
  public int mCancelDistance;
  public ButtonTouchCallback mCallback;
  public Status status = Status.NORMAL;

  public VoiceRecordButton(Context context) {
    this(context, null);
  }

  public VoiceRecordButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public VoiceRecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mContext = context;
    init();
  }

  public final void setButtonTouchCallback(ButtonTouchCallback callback) {
    mCallback = callback;
  }

  public final ButtonTouchCallback getCallback() {
    return mCallback;
  }

  public final Status getStatus() {
    return status;
  }

  public final void setStatus(Status status) {
    this.status = status;
  }

  private void init() {
    mCancelDistance = DensityUtil.dp2px(102);
    setText("按住说话");
  }

  public final DisplayMetrics getDisplayMetrics(Context context) {
    return context.getResources()
        .getDisplayMetrics();
  }

  /**
   * Height of the whole display in pixels, not of this view.
   */
  public final float getScreenHeight(Context context) {
    return getDisplayMetrics(context).heightPixels;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        mDownY = event.getY();
        mLastY = event.getY();
        this.status = Status.NORMAL;
        mDownTime = System.currentTimeMillis();
        setText("按住 说话");
        // When the callback intercepts, the press falls through to the default TextView handling
        // and onStart is not called.
        if (this.mCallback != null && mCallback != null && mCallback
            .isIntercept()) {
          return super.onTouchEvent(event);
        }
        if (this.mCallback != null && mCallback != null) {
          mCallback.onStart();
        }

        // Returning true claims the gesture, so later move and up events reach this view.
        return true;
      case MotionEvent.ACTION_MOVE:
        float moveY = event.getY();
        float intervalY = moveY - mLastY;
        // mLastY still holds the press position here, so the distance is measured from where the
        // finger went down; a negative y means the finger is above the view's top edge.
        if (moveY < 0 && Math.abs(intervalY) >= mCancelDistance) {
          setText("松开结束");
          // Callbacks fire only when the status changes, not on every move event.
          if (status != Status.CANCEL) {
            this.status = Status.CANCEL;
            if (this.mCallback != null && mCallback != null) {
              mCallback.onTouchCancelArea();
            }
          }
        } else {
          setText("松开结束");
          if (this.status != Status.NORMAL) {
            this.status = Status.NORMAL;
            if (this.mCallback != null && mCallback != null) {
              mCallback.onRestoreNormalTouchArea();
            }
          }
        }
        return super.onTouchEvent(event);
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        float upY = event.getY();
        float resY = Math.abs(upY - mDownY);
        setText("按住说话");
        long now = System.currentTimeMillis();
        long intervalTime = now - mDownTime;
        if (intervalTime <= MIN_INTERVAL_TIME) {
          if (this.mCallback != null && mCallback != null) {
            mCallback.onTouchIntervalTimeSmall();
          }
        } else if (upY >= 0 || resY < mCancelDistance) {
          if (this.mCallback != null && mCallback != null) {
            // Reports whole seconds, truncated: a hold of 2,500 ms reports 2.
            mCallback.onFinish((int) (intervalTime / 1000));
          }
        } else if (upY < 0 && resY >= mCancelDistance) {
          if (this.mCallback != null && mCallback != null) {
            mCallback.onCancel();
          }
        }
        if (this.mCallback != null && mCallback != null) {
          mCallback.onTerminate();
        }
        mLastY = event.getY();
    }

    return super.onTouchEvent(event);
  }

  public enum Status {
    NORMAL,
    CANCEL
  }
}
