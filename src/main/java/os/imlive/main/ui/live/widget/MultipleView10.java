/*
 * Keeps one animator set at a time. startAnimation cancels the previous set, sets the new count
 * text and plays three steps: a 200 ms shrink of the text from 2x, a 1500 ms hold and a 300 ms
 * fade of the whole view. Between counts the view stays attached but transparent, and
 * clearAnimation stops the set and hides the view at once.
 */
package os.imlive.main.ui.live.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The combo count beside a gift row ("x25"): each new count pops the number in (it grows from
 * twice its size), holds it and fades it out. The view stays in its place for the next count.
 */
public class MultipleView10 extends FrameLayout {
    public static final long SHOW_DURATION = 1500L;

    public final TextView countTv;
    private AnimatorSet running;

    public MultipleView10(Context context) {
        this(context, null);
    }

    public MultipleView10(Context context, AttributeSet attrs) {
        // The public constructors use 22 sp text. Subclasses pick size and color through the
        // protected constructor.
        this(context, attrs, 22, Color.parseColor("#FFE04B"));
    }

    protected MultipleView10(Context context, AttributeSet attrs, int textSizeSp, int textColor) {
        super(context, attrs);
        countTv = new TextView(context);
        countTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        countTv.setTextColor(textColor);
        countTv.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
        countTv.setShadowLayer(4, 0, 2, Color.parseColor("#80000000"));
        addView(countTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts transparent so nothing shows before the first count.
        setAlpha(0f);
    }

    public void startAnimation(int count, Context context) {
        // Cancelling first lets each new count restart the hold, so fast combos keep the number on
        // screen.
        if (running != null) {
            running.cancel();
        }
        countTv.setText("x" + count);
        // Cancel leaves alpha wherever the fade stopped, so alpha is set back to full before the
        // new run.
        setAlpha(1f);
        AnimatorSet pop = new AnimatorSet();
        pop.playTogether(
                ObjectAnimator.ofFloat(countTv, "scaleX", 2f, 1f),
                ObjectAnimator.ofFloat(countTv, "scaleY", 2f, 1f));
        pop.setDuration(200);
        // The fade acts on the whole view, while the pop scales only the text.
        ObjectAnimator fade = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        fade.setStartDelay(SHOW_DURATION);
        fade.setDuration(300);
        running = new AnimatorSet();
        running.playSequentially(pop, fade);
        running.start();
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        // This also stops the combo set, which super.clearAnimation does not touch because it only
        // clears a view Animation.
        if (running != null) {
            running.cancel();
            running = null;
        }
        setAlpha(0f);
    }
}
