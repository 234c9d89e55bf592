/*
 * Animates a text view's integer value from one number to another and shows each step with a
 * trailing space. start records the range, marks the view RUNNING and passes control to runInt. On
 * the final frame, runInt's ValueAnimator resets the state and calls the end listener. While
 * RUNNING, start and startWithoutAnimation both return at once, so a caller must wait for the end
 * callback before setting a new value.
 */
package os.imlive.main.ui.live.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RiseNumUpTextView extends AppCompatTextView implements RiseNumUpBase {

    public static final int STOPPED = 0;
    public static final int RUNNING = 1;

    public int mPlayingState = STOPPED;

    public float number;
    public float fromNumber;

    public long duration = 300;
    public long duration_300 = 150;

    public EndListener mEndListener = null;

    public RiseNumUpTextView(Context context) {
        super(context);
    }

    public RiseNumUpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumUpTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }


    private void runInt() {
        ValueAnimator valueAnimator = ValueAnimator.ofInt((int) fromNumber, (int) number);
        // Short jumps use the shorter duration
        valueAnimator.setDuration(Math.abs(number - fromNumber) < 200 ? duration_300 : duration);
        valueAnimator.addUpdateListener(animation -> {
            setText(animation.getAnimatedValue().toString()+" ");
            fromNumber = number;
            // This final-frame check is the only place where the state returns to STOPPED and the
            // listener fires.
            if(animation.getAnimatedFraction() >= 1f){
                mPlayingState = STOPPED;
                if(mEndListener != null) {
                    mEndListener.onEndFinish();
                }
            }
        });

        valueAnimator.start();
    }


    /**
     * Returns whether the animation is running.
     */
    public boolean isRunning() {
        return (mPlayingState == RUNNING);
    }


    @Override
    public RiseNumUpTextView setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public void setOnEnd(EndListener mEndListener) {
        this.mEndListener = mEndListener;
    }

    public interface RiseNumberBase {
        RiseNumUpTextView setDuration(long duration);

        void setOnEnd(EndListener endListener);

        void start(int number);
    }

    public interface EndListener{
        void onEndFinish();
    }


    @Override
    public void start(int from, int to) {
        // A call made while an animation runs is dropped, not queued.
        if (isRunning())
            return;
        mPlayingState = RUNNING;
        number = to;
        fromNumber = from;
        runInt();
    }

    @Override
    public void startWithoutAnimation(int number) {
        if (isRunning())
            return;
        // Shows the value at once and leaves number, fromNumber and mPlayingState unchanged.
        setText(number+" ");
    }

}
