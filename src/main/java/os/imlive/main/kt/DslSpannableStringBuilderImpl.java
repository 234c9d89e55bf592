/*
 * Builds one SpannableStringBuilder segment by segment. Each addText call appends text, runs the
 * caller's lambda against a new DslSpanBuilderImpl, and attaches the click, underline, color and
 * style spans it produced to exactly the appended range. lastIndex follows the builder's length,
 * so every segment knows where it starts, and build returns the same builder instance rather than
 * a snapshot.
 */
package os.imlive.main.kt;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * 功能:拼接一段格式化的文字
 * 每段文字可设置点击事件、下划线、颜色和style
 */
public final class DslSpannableStringBuilderImpl implements DslSpannableStringBuilder {
    /**
     * Must equal builder.length(); changing it with setLastIndex or appending to builder directly
     * shifts the ranges that later segments receive.
     */
    public int lastIndex;
    public final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Becomes true once any segment receives a click span and is never reset by addText.
     */
    public boolean isClickable = false;


    public final int getLastIndex() {
        return this.lastIndex;
    }

    public final void setLastIndex(int i) {
        this.lastIndex = i;
    }

    public final SpannableStringBuilder build() {
        return this.builder;
    }

    public final boolean isClickable() {
        return this.isClickable;
    }

    public final void setClickable(boolean isClickable) {
        this.isClickable = isClickable;
    }

    @Override
    public void addText(CharSequence text, Function1<? super DslSpanBuilder, Unit> dslSpanBuilder) {
        Intrinsics.checkNotNullParameter(text, "text");
        // Start offset of this segment: after "ab" then "cde", the second segment covers 2 to 5.
        // Empty text yields zero-length spans.
        int i = this.lastIndex;
        this.builder.append(text);
        this.lastIndex += text.length();
        DslSpanBuilderImpl spanBuilder = new DslSpanBuilderImpl();
        if (dslSpanBuilder != null) {
            dslSpanBuilder.invoke(spanBuilder);
        }
        // 判断是否设置了点击事件
        ClickableSpan onClickSpan = spanBuilder.getOnClickSpan();
        if (onClickSpan != null) {
            this.builder.setSpan(onClickSpan, i, this.lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.isClickable = true;
        }
        if (!spanBuilder.getUseUnderLine()) {
            this.builder.setSpan(new NoUnderlineSpan(), i, this.lastIndex, 17);
        }
        ForegroundColorSpan foregroundColorSpan = spanBuilder.getForegroundColorSpan();
        if (foregroundColorSpan != null) {
            this.builder.setSpan(foregroundColorSpan, i, this.lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        StyleSpan styleSpan = spanBuilder.getStyleSpan();
        if (styleSpan != null) {
            this.builder.setSpan(styleSpan, i, this.lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
