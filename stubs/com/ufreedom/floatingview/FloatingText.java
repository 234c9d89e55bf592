// Stand-in for com.ufreedom.floatingview.FloatingText (FloatingText library): a text that, once attached to the
// activity's window, floats up from a target view and fades out.
package com.ufreedom.floatingview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Every float lasts one second and removes its text view from the decor view at the end, so a
 * later startFloating builds and attaches a new one. The builder has no animator or path effect to
 * pick, which the FloatingText library offers, and the text always floats straight up by the
 * target's height.
 */
public class FloatingText {
    private final FloatingTextBuilder mBuilder;
    private TextView mTextView;
    private ViewGroup mDecor;

    FloatingText(FloatingTextBuilder builder) {
        mBuilder = builder;
    }

    /** Adds the (hidden) text view to the activity's decor view. */
    public void attach2Window() {
        if (mTextView != null) return;
        mDecor = (ViewGroup) mBuilder.activity.getWindow().getDecorView();
        mTextView = new TextView(mBuilder.activity);
        mTextView.setText(mBuilder.textContent);
        mTextView.setTextColor(mBuilder.textColor);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mBuilder.textSize);
        mTextView.setVisibility(View.INVISIBLE);
        mDecor.addView(mTextView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Floats the text up from the centre of the target view (plus the offsets), then removes it. */
    public void startFloating(final View target) {
        if (mTextView == null) attach2Window();
        final TextView textView = mTextView;
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        target.getLocationInWindow(location);
        textView.setX(location[0] + target.getWidth() / 2f - textView.getMeasuredWidth() / 2f + mBuilder.offsetX);
        float startY = location[1] + target.getHeight() / 2f - textView.getMeasuredHeight() / 2f + mBuilder.offsetY;
        textView.setY(startY);
        textView.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(textView, View.TRANSLATION_Y, startY, startY - target.getHeight()),
                ObjectAnimator.ofFloat(textView, View.ALPHA, 1f, 0f));
        set.setDuration(1000);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mDecor.removeView(textView);
                if (mTextView == textView) mTextView = null;
            }
        });
        set.start();
    }

    public static class FloatingTextBuilder {
        final Activity activity;
        int textColor = 0xFFFF0000;
        int textSize = 40;
        String textContent = "";
        int offsetX;
        int offsetY;

        public FloatingTextBuilder(Activity activity) {
            this.activity = activity;
        }

        public FloatingTextBuilder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public FloatingTextBuilder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public FloatingTextBuilder textContent(String textContent) {
            this.textContent = textContent;
            return this;
        }

        public FloatingTextBuilder offsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public FloatingTextBuilder offsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public FloatingText build() {
            if (activity == null) throw new NullPointerException("activity should not be null");
            return new FloatingText(this);
        }
    }
}
