package os.imlive.main.mvvm.app.ext

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat

/** Sets the DIN number font from assets on the view. */
fun fontDIN(view: TextView?) {
    view ?: return
    view.typeface = dinTypeface(view.context)
}

@JvmName("fontDINOf")
fun TextView.fontDIN() = fontDIN(this)

private var dinFont: Typeface? = null

private fun dinTypeface(context: Context): Typeface? {
    if (dinFont == null) {
        dinFont = runCatching { Typeface.createFromAsset(context.assets, "fonts/DIN-AlternateBold.ttf") }.getOrNull()
    }
    return dinFont
}

/** Hides the soft keyboard from the activity's focused view. */
fun hideSoftKeyboard(activity: Activity?) {
    val view = activity?.currentFocus ?: return
    val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    manager?.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

/** Puts the given drawable resources (0 = none) around the text; with no argument, clears them. */
fun TextView.setCompoundDrawable(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
    fun drawable(id: Int) = if (id == 0) null else ContextCompat.getDrawable(context, id)
    setCompoundDrawablesWithIntrinsicBounds(drawable(left), drawable(top), drawable(right), drawable(bottom))
}
