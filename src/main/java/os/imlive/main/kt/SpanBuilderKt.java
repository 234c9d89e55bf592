/*
 * Entry points for a DSL that builds styled text: each call creates a fresh
 * DslSpannableStringBuilderImpl, runs the caller's init block on it, then returns or shows the
 * result of build(). The TextView variant also installs LinkMovementMethod before setting the
 * text. getResColor resolves a color id through the application context rather than any Activity.
 */
package os.imlive.main.kt;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import os.imlive.main.FloatingApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SpanBuilderKt {
    /**
     * 创建可图文混排、动态变色的文本
     *
     * @param init 配置 DslSpannableStringBuilder 的代码块
     */
    public static SpannableStringBuilder buildSpannableString(Function1<? super DslSpannableStringBuilder, Unit> init) {
        // A null argument fails here, before any builder is created.
        Intrinsics.checkNotNullParameter(init, "init");
        DslSpannableStringBuilderImpl ssb = new DslSpannableStringBuilderImpl();
        // The block configures the builder in place, so build() must come after it to see every
        // appended piece.
        init.invoke(ssb);
        return ssb.build();
    }

    /**
     * 为文本控件设置可图文混排、动态变色的文本
     *
     * @param view 文本控件
     * @param init 配置 DslSpannableStringBuilder 的代码块
     */
    public static void buildSpannableString(TextView view, Function1<? super DslSpannableStringBuilder, Unit> init) {
        Intrinsics.checkNotNullParameter(view,"<this>");
        Intrinsics.checkNotNullParameter(init,"init");
        DslSpannableStringBuilderImpl ssb = new DslSpannableStringBuilderImpl();
        init.invoke(ssb);
        // Without LinkMovementMethod, clickable spans in the text would not respond to taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(ssb.build());
    }

    /**
     * 获取颜色资源对应的颜色值
     *
     * @param index 颜色资源 id
     */
    public static int getResColor(int index) {
        return ContextCompat.getColor(FloatingApplication.getInstance(), index);
    }
}
