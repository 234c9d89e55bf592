@file:JvmName("ViewExtKt")

package app.ext

import android.view.View

/**
 * Click listener that drops a click coming less than [delay] ms after the last one it passed on.
 * A delay of 0 or less passes every click.
 */
@JvmOverloads
fun View.clickWithDelay(delay: Long = 500L, action: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (delay > 0 && lastClickTime != 0L && now - lastClickTime < delay) return@setOnClickListener
        lastClickTime = now
        action(it)
    }
}
