/*
 * Every function forwards to SpanBuilderKt without added logic, and any receiver becomes the first
 * argument.
 */
package os.imlive.main.kt

import android.text.SpannableStringBuilder
import android.widget.TextView

import androidx.annotation.ColorRes

/*
 * Kotlin call forms of the helpers in SpanBuilderKt.
 */

fun buildSpannableString(init: DslSpannableStringBuilder.() -> Unit): SpannableStringBuilder =
    SpanBuilderKt.buildSpannableString(init)

fun TextView.buildSpannableString(init: DslSpannableStringBuilder.() -> Unit): Unit =
    SpanBuilderKt.buildSpannableString(this, init)

fun getResColor(@ColorRes index: Int): Int = SpanBuilderKt.getResColor(index)

/**
 * Renamed on the JVM because this extension and getResColor(Int) above would both compile to
 * getResColor(int).
 */
@JvmName("getResColorOf")
fun Int.getResColor(): Int = SpanBuilderKt.getResColor(this)
