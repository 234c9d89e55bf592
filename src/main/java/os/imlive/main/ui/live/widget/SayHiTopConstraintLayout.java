/*
 * A ConstraintLayout that takes over vertical drags from its children and reports upward swipes.
 * onInterceptTouchEvent records the down point and claims the gesture once vertical movement
 * reaches the touch slop and exceeds horizontal movement; the remaining events then reach
 * onTouchEvent, which on ACTION_UP calls onMoveUp if the finger ended more than 10dp above the
 * down point. The listener is set through setSayHiTopMoveEvent and may be null.
 */
package os.imlive.main.ui.live.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import os.imlive.main.kt.ExtKt;

public final class SayHiTopConstraintLayout extends ConstraintLayout {

    public SayHiTopMoveEvent sayHiTopMoveEvent;

    /**
     * Position of the last ACTION_UP seen by onTouchEvent.
     */
    public float x2, y2;

    /**
     * Set on ACTION_DOWN in onInterceptTouchEvent and read by onTouchEvent to measure the swipe.
     */
    public float touchDownX, touchDownY;

    public boolean mScrolling;

    public interface SayHiTopMoveEvent {
        void onMoveUp();
    }

    public SayHiTopConstraintLayout(@NonNull Context context) {
        this(context, null);
    }

    public SayHiTopConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SayHiTopConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                mScrolling = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // Intercept once the finger has moved vertically past the touch slop.
                final int scaledTouchSlop =
                        ViewConfiguration.get(getContext()).getScaledTouchSlop();
                mScrolling = Math.abs(touchDownY - event.getY()) >= scaledTouchSlop
                        && Math.abs(touchDownY - event.getY()) > Math.abs(touchDownX - event.getX());
                break;

            case MotionEvent.ACTION_UP:
                mScrolling = false;
                break;
        }

        // Returning true steals the rest of the gesture from the child and sends it to
        // onTouchEvent.
        return mScrolling;

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming DOWN keeps later events coming here when no child consumed the touch.
                return true;
            case MotionEvent.ACTION_UP:
                x2 = event.getX();
                y2 = event.getY();
                final float spaceRang = 10;
                // Example: at density 3, 10dp is 30px; a down at y=500 and up at y=460 gives 40 >
                // 30, so onMoveUp fires.
                float condition = ExtKt.getDp2px(spaceRang);
                // Swipe up by more than 10dp.
                if (touchDownY - y2 > condition) {
                    if (sayHiTopMoveEvent != null) {
                        sayHiTopMoveEvent.onMoveUp();
                    }
                }
                break;
        }

        // Events still go to the parent handling after the swipe check.
        return super.onTouchEvent(event);

    }

    public final void setSayHiTopMoveEvent(SayHiTopMoveEvent sayHiTopMoveEvent) {
        this.sayHiTopMoveEvent = sayHiTopMoveEvent;
    }
}
