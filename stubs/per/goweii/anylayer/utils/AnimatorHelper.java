// Stand-in for per.goweii.anylayer.utils.AnimatorHelper (AnyLayer): ready-made layer animators.
package per.goweii.anylayer.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public final class AnimatorHelper {
    private AnimatorHelper() {
    }

    /** Slides the view down from above its place while fading it in. */
    public static Animator createTopInAnim(View target) {
        AnimatorSet set = new AnimatorSet();
        float distance = Math.max(target.getHeight(), 1) * 0.3f;
        set.playTogether(ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, -distance, 0f), ObjectAnimator.ofFloat(target, View.ALPHA, 0f, 1f));
        set.setDuration(200);
        return set;
    }

    /** Slides the view up out of its place while fading it out. */
    public static Animator createTopOutAnim(View target) {
        AnimatorSet set = new AnimatorSet();
        float distance = Math.max(target.getHeight(), 1) * 0.3f;
        set.playTogether(ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, target.getTranslationY(), -distance), ObjectAnimator.ofFloat(target, View.ALPHA, target.getAlpha(), 0f));
        set.setDuration(200);
        return set;
    }
}
