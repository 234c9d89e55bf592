/*
 * Drawing hook that paints the covered text in the paint's link color and switches underlining
 * off.
 */
package os.imlive.main.kt;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

import kotlin.jvm.internal.Intrinsics;

/**
 * 功能: 去掉链接文字的下划线
 */
public final class NoUnderlineSpan extends UnderlineSpan {

    @Override // android.text.style.UnderlineSpan, android.text.style.CharacterStyle
    public void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "ds");
        // Takes the link color already stored on this paint instead of a fixed color.
        textPaint.setColor(textPaint.linkColor);
        textPaint.setUnderlineText(false);
    }

}
