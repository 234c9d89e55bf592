package os.imlive.main.ui.live.widget.loveview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import os.imlive.main.R;

/**
 * The column of hearts that float up from the bottom of the room when likes arrive. Each heart
 * rises along a cubic Bezier curve (BezierEvaluator) with two random control points and fades out.
 */
public class LoveLikeLayout extends FrameLayout {

    /**
     * No more than this many hearts fly at once; further likes wait until one has landed.
     */
    public static final int MAX_FLYING = 20;
    public static final long DURATION = 3000L;

    public final Random random = new Random();
    public final List<Animator> running = new ArrayList<>();
    public int pending;
    public int heartSize;

    public LoveLikeLayout(Context context) {
        this(context, null);
    }

    public LoveLikeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoveLikeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Prepares the layout for a room: the heart size follows the screen density, and nothing is
     * waiting to fly.
     */
    public void init() {
        heartSize = (int) (36 * getResources().getDisplayMetrics().density);
        pending = 0;
    }

    /**
     * Lets number hearts fly; those above MAX_FLYING wait for a free place.
     */
    public void addLove(int number) {
        if (number <= 0) {
            return;
        }
        pending += number;
        flyNext();
    }

    public void flyNext() {
        while (pending > 0 && running.size() < MAX_FLYING) {
            pending--;
            fly();
        }
    }

    public void fly() {
        if (heartSize == 0) {
            init();
        }
        int width = getWidth();
        int height = getHeight();
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.mipmap.icon_like);
        addView(heart, new LayoutParams(heartSize, heartSize));
        PointF start = new PointF((width - heartSize) / 2f, height - heartSize);
        PointF end = new PointF(random.nextInt(Math.max(1, width - heartSize)), 0);
        PointF control1 = new PointF(random.nextInt(Math.max(1, width)), random.nextInt(Math.max(1, height / 2)) + height / 2f);
        PointF control2 = new PointF(random.nextInt(Math.max(1, width)), random.nextInt(Math.max(1, height / 2)));
        ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(control1, control2), start, end);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            PointF point = (PointF) animation.getAnimatedValue();
            heart.setX(point.x);
            heart.setY(point.y);
            heart.setAlpha(1f - animation.getAnimatedFraction());
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                running.remove(animation);
                ViewGroup parent = (ViewGroup) heart.getParent();
                if (parent != null) {
                    parent.removeView(heart);
                }
                flyNext();
            }
        });
        running.add(animator);
        animator.start();
    }

    /**
     * Drops the hearts still waiting, e.g. when the room changes; those in flight land as usual.
     */
    public void reSetAni() {
        pending = 0;
    }

    /**
     * Stops every heart at once and removes them, e.g. when the room's view is destroyed.
     */
    public void clearAni() {
        pending = 0;
        for (Animator animator : new ArrayList<>(running)) {
            animator.cancel();
        }
        running.clear();
        removeAllViews();
    }
}
