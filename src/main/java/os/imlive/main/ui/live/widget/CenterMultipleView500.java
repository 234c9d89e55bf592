/*
 * Shows the gift name and multiple in centered yellow text, then plays one animator set: 300 ms of
 * growth from 0.2 to full scale, a 2000 ms hold and a 300 ms fade. When the set ends the view
 * removes itself from its parent, leaving it detached and fully transparent.
 */
package os.imlive.main.ui.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import os.imlive.main.data.im.payload.live.LiveGiftWorld;

/**
 * The banner shown in the middle of the room when a gift wins a large multiple (500x and up): it
 * shows the multiple and the gift, grows in, stays a moment, fades out and removes itself.
 */
public class CenterMultipleView500 extends FrameLayout {

    public static final long SHOW_DURATION = 2000L;

    public final TextView multipleTv;

    public CenterMultipleView500(Context context) {
        this(context, null);
    }

    public CenterMultipleView500(Context context, AttributeSet attrs) {
        super(context, attrs);
        multipleTv = new TextView(context);
        multipleTv.setTextColor(Color.YELLOW);
        multipleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        multipleTv.setGravity(Gravity.CENTER);
        addView(multipleTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void startAnimation(Context context, int multiple, LiveGiftWorld giftWorld) {
        // A missing gift or gift name gives an empty name, so for multiple 520 the text reads "
        // ×520".
        String giftName = giftWorld == null || giftWorld.getGiftName() == null ? "" : giftWorld.getGiftName();
        multipleTv.setText(giftName + " ×" + multiple);
        AnimatorSet in = new AnimatorSet();
        in.playTogether(
                ObjectAnimator.ofFloat(this, "scaleX", 0.2f, 1f),
                ObjectAnimator.ofFloat(this, "scaleY", 0.2f, 1f));
        in.setDuration(300);
        ObjectAnimator out = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        out.setDuration(300);
        // The delay holds the banner at full size: the fade starts about 2300 ms after start and
        // ends at 2600 ms.
        out.setStartDelay(SHOW_DURATION);
        AnimatorSet all = new AnimatorSet();
        all.playSequentially(in, out);
        all.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A view that is already detached has no parent, and then nothing is removed.
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    parent.removeView(CenterMultipleView500.this);
                }
            }
        });
        all.start();
    }
}
