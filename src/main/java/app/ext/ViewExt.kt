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

/** Calls [action] with the new text each time the text of this view changes. */
fun android.widget.TextView.onTextChanged(action: (CharSequence?) -> Unit) {
    addTextChangedListener(object : android.text.TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = action(s)
        override fun afterTextChanged(s: android.text.Editable?) {}
    })
}
