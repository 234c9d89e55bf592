/*
 * Gives ViewPager2 a gallery look: the page in the centre is at full alpha and scale, and
 * neighbouring pages are dimmed and shrunk toward targetAlpha and targetScale. transformPage reads
 * these two mutable fields each time it runs, so a change made through the setters applies from
 * the next transform pass.
 */
package os.imlive.main.ui.widget.transformer;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 画廊居中效果
 */
public final class GalleryTransformer implements ViewPager2.PageTransformer {

    public static final Companion Companion = new Companion(null);
    public static final float TARGET_SCALE = 0.9f;
    public static final float TARGET_ALPHA = 0.5f;
    public float targetAlpha = TARGET_ALPHA;
    public float targetScale = TARGET_SCALE;

    public final float getTargetAlpha() {
        return this.targetAlpha;
    }

    public final float getTargetScale() {
        return this.targetScale;
    }

    public final void setTargetAlpha(float targetAlpha) {
        this.targetAlpha = targetAlpha;
    }

    public final void setTargetScale(float targetScale) {
        this.targetScale = targetScale;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.PageTransformer
    public void transformPage(View page, float position) {
        // Pages more than one slot away are pinned to the target values, so pages far off screen
        // never keep an old alpha or scale.
        if (position < -1.0f || position > 1.0f) {
            page.setAlpha(this.targetAlpha);
            page.setScaleX(this.targetScale);
            page.setScaleY(this.targetScale);
            return;
        }
        // Left of centre the alpha is position*a+2a; with a=0.5, position -0.5 gives 0.75,
        // position 0 gives 1.0 and position -1 gives 0.5.
        if (position <= 0.0f) {
            float alpha = this.targetAlpha;
            page.setAlpha((position * alpha) + alpha + alpha);
        } else {
            float alpha = this.targetAlpha;
            page.setAlpha(((1 - position) * alpha) + alpha);
        }
        // The scale is 1-|position| but never below targetScale; with 0.9, position 0.05 gives
        // 0.95, and any offset of 0.1 or more stays at 0.9.
        float max = Math.max(this.targetScale, 1 - Math.abs(position));
        page.setScaleX(max);
        page.setScaleY(max);
    }


    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
