/*
 * Declares per-span options for a text piece: click handling, color and style.
 */
package os.imlive.main.kt

import android.view.View

import androidx.annotation.ColorRes

interface DslSpanBuilder {

    fun onClick(underline : Boolean = false, listener : (View) -> Unit)
    fun setColor(color : String? = null, @ColorRes colorRes : Int = 0)
    fun setStyle(style : Int)
}
