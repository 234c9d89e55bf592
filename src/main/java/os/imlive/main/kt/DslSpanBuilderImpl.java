/*
 * Collects the styling for one text segment. A DSL lambda calls onClick, setColor or setStyle on a
 * fresh instance, and DslSpannableStringBuilderImpl then reads the resulting spans through the
 * getters and applies them to that segment. Each call replaces the earlier span of its kind, so
 * the last call wins.
 */
package os.imlive.main.kt;

import android.graphics.Color;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.ColorRes;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * 用于设置某一段文字的样式:颜色、style或者是添加点击事件等
 */
public final class DslSpanBuilderImpl implements DslSpanBuilder {
    public ClickableSpan onClickSpan;
    public ForegroundColorSpan foregroundColorSpan;
    public StyleSpan styleSpan;
    /**
     * Defaults to true, so a segment only gets a NoUnderlineSpan after onClick is called with
     * false or the flag is set to false directly.
     */
    public boolean useUnderLine = true;

    public final ClickableSpan getOnClickSpan() {
        return onClickSpan;
    }

    public final void setOnClickSpan(ClickableSpan clickableSpan) {
        this.onClickSpan = clickableSpan;
    }

    public final ForegroundColorSpan getForegroundColorSpan() {
        return foregroundColorSpan;
    }

    public final void setForegroundColorSpan(ForegroundColorSpan foregroundColorSpan) {
        this.foregroundColorSpan = foregroundColorSpan;
    }

    public final StyleSpan getStyleSpan() {
        return styleSpan;
    }

    public final void setStyleSpan(StyleSpan styleSpan) {
        this.styleSpan = styleSpan;
    }

    public final boolean getUseUnderLine() {
        return useUnderLine;
    }

    public final void setUseUnderLine(boolean b) {
        this.useUnderLine = b;
    }

    @Override
    public void onClick(boolean useUnderline, final Function1<? super View, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "onClick");
        // The span forwards the clicked view to the Kotlin listener, and the underline choice is
        // stored next to it.
        this.onClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intrinsics.checkNotNullParameter(widget, "widget");
                listener.invoke(widget);
            }
        };
        this.useUnderLine = useUnderline;
    }

    @Override
    public void setColor(String colorString, @ColorRes int colorRes) {
        // A non-null colorString takes priority over colorRes; Color.parseColor throws
        // IllegalArgumentException on an unrecognized string, while "#FF0000" gives opaque red.
        int color = colorString != null ? Color.parseColor(colorString) : SpanBuilderKt.getResColor(colorRes);
        this.foregroundColorSpan = new ForegroundColorSpan(color);
    }

    @Override
    public void setStyle(int style) {
        this.styleSpan = new StyleSpan(style);
    }

}
