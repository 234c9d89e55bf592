/*
 * Each addView() call adds a new heart image that fills this view and starts its own 800 ms
 * animation, so quick taps overlap. Every running set is kept in running until it ends; the
 * listener then drops the set and removes its heart. clear cancels all sets and empties the view.
 */
package os.imlive.main.ui.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.R;

/**
 * The heart that pops up where the viewer double-taps the room. The caller moves this view to the
 * tap through its layout params, then calls addView(): a heart grows there, rises a little and
 * fades out.
 */
public class LoveLikeView extends FrameLayout {

    public static final long DURATION = 800L;

    public final List<Animator> running = new ArrayList<>();

    public LoveLikeView(Context context) {
        this(context, null);
    }

    public LoveLikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoveLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addView() {
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.mipmap.icon_like);
        // The heart fills the view, so the caller sets the heart's size and position by sizing and
        // placing this view.
        addView(heart, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        AnimatorSet set = new AnimatorSet();
        // Scale from 0.4 to 1.2, a rise of half this view's height and a fade all run together.
        // The height is read at call time, so a 400 px view gives a 200 px rise and a view not yet
        // laid out gives none.
        set.playTogether(
                ObjectAnimator.ofFloat(heart, "scaleX", 0.4f, 1.2f),
                ObjectAnimator.ofFloat(heart, "scaleY", 0.4f, 1.2f),
                ObjectAnimator.ofFloat(heart, "translationY", 0f, -getHeight() / 2f),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f));
        set.setDuration(DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener receives the set itself, the same object that was added to running.
                running.remove(animation);
                ViewGroup parent = (ViewGroup) heart.getParent();
                if (parent != null) {
                    parent.removeView(heart);
                }
            }
        });
        running.add(set);
        set.start();
    }

    /**
     * Stops the hearts still showing and removes them.
     */
    public void clear() {
        // Iterates over a copy because cancel runs onAnimationEnd, which removes the set from
        // running during the loop.
        for (Animator animator : new ArrayList<>(running)) {
            animator.cancel();
        }
        running.clear();
        removeAllViews();
    }
}
