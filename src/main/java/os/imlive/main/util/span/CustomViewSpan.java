/*
 * Text span that draws a MedalView in place of its characters. The view is measured and laid out
 * once at construction, and its width becomes the span's advance. draw translates the canvas to
 * the chosen vertical position before rendering the view. setMedal and setBitmap forward content
 * to the same view and return the span for chaining.
 */
package os.imlive.main.util.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import os.imlive.main.data.model.MedalLabel;
import os.imlive.main.kt.ExtKt;

public final class CustomViewSpan extends ReplacementSpan {
    /**
     * Shared with copies, so content set through one span shows in every copy.
     */
    public final MedalView mCustomView;
    public final int verticalAlignment;

    @Retention(RetentionPolicy.SOURCE)
    public @interface AlignmentType {
    }

    public CustomViewSpan(MedalView baseView, int alignment) {
        mCustomView = baseView;
        verticalAlignment = alignment;
        // 根据传进来的view，确定它的宽和高
        mCustomView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Layout gives the view real bounds. getSize and draw read getWidth and getHeight, which
        // stay 0 until layout runs.
        mCustomView.layout(0, 0, mCustomView.getMeasuredWidth(), mCustomView.getMeasuredHeight());
    }

    public final CustomViewSpan setMedal(MedalLabel label) {
        this.mCustomView.setMedal(label);
        return this;
    }

    public final CustomViewSpan setBitmap(Drawable bitmap) {
        this.mCustomView.setBitmap(bitmap);
        return this;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is left untouched, so the span does not change the line's ascent or descent; the text
        // alone sets the line height.
        return this.mCustomView.getWidth();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Example: bottom 40 and a view 20 pixels high give transY 20, so the view's bottom meets
        // the line's bottom.
        int transY = bottom - this.mCustomView.getHeight(); // 默认底部和文本底部齐平
        //y是span区域的基线，top是认为的行高的顶部。
        canvas.save();
        // 1 lifts the view above the font descent, plus dp(0.5). 2 centres it within top..bottom,
        // e.g. bottom-top 40 and height 20 give top + 10. Any other value keeps it bottom-aligned.
        switch (verticalAlignment) {
            case 1:
                // baseline alignment
                transY = transY - paint.getFontMetricsInt().descent + ExtKt.dp(0.5f);
                break;
            case 2:
                // center alignment
                transY = top + (bottom - top) / 2 - this.mCustomView.getHeight() / 2;
                break;
            default:
        }
        // The save/restore pair keeps this translation from affecting text drawn after the span.
        canvas.translate(x, transY);
        this.mCustomView.draw(canvas);
        canvas.restore();
    }

    public final CustomViewSpan copy() {
        // The copy wraps the same MedalView instance and measures it again, so both spans draw one
        // view.
        return new CustomViewSpan(this.mCustomView, this.verticalAlignment);
    }
}
