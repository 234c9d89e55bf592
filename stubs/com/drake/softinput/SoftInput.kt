// Stand-in for SoftInput (com.drake.softinput.SoftInputKt): show, hide and query the soft keyboard, and
// follow its changes in a window (optionally lifting a view above it).
@file:JvmName("SoftInputKt")

package com.drake.softinput

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment

fun EditText.showSoftInput() {
    isFocusable = true
    isFocusableInTouchMode = true
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

private fun Window.hideImeOf() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(decorView.windowToken, 0)
}

fun Activity.hideSoftInput() = window.hideImeOf()

fun DialogFragment.hideSoftInput() {
    dialog?.window?.hideImeOf()
}

private fun Window.imeVisible(): Boolean =
    ViewCompat.getRootWindowInsets(decorView)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false

fun Activity.hasSoftInput(): Boolean = window.imeVisible()

fun DialogFragment.hasSoftInput(): Boolean = dialog?.window?.imeVisible() ?: false

/**
 * Calls [onChanged] whenever the keyboard shows or hides in this window; while it shows, [transition]
 * is moved up so that [float] stays above it.
 */
private fun Window.followIme(float: View?, transition: View?, margin: Int, onChanged: (() -> Unit)?) {
    var shown = imeVisible()
    // The lift is set at once on each insets pass in this stub; SoftInput's own setWindowSoftInput
    // moves the view step by step with the keyboard through a WindowInsetsAnimationCompat
    // callback.
    ViewCompat.setOnApplyWindowInsetsListener(decorView) { view, insets ->
        val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val visible = insets.isVisible(WindowInsetsCompat.Type.ime())
        if (float != null && transition != null) {
            if (visible) {
                val location = IntArray(2)
                float.getLocationInWindow(location)
                val bottom = location[1] + float.height + margin
                val overlap = bottom - (view.height - imeHeight)
                if (overlap > 0) transition.translationY = -overlap.toFloat()
            } else {
                transition.translationY = 0f
            }
        }
        if (visible != shown) {
            shown = visible
            onChanged?.invoke()
        }
        ViewCompat.onApplyWindowInsets(view, insets)
    }
}

@JvmOverloads
fun Activity.setWindowSoftInput(
    float: View? = null,
    transition: View? = float?.parent as? View,
    margin: Int = 0,
    onChanged: (() -> Unit)? = null
) = window.followIme(float, transition, margin, onChanged)

@JvmOverloads
fun DialogFragment.setWindowSoftInput(
    float: View? = null,
    transition: View? = float?.parent as? View,
    margin: Int = 0,
    onChanged: (() -> Unit)? = null
) {
    dialog?.window?.followIme(float, transition, margin, onChanged)
}
