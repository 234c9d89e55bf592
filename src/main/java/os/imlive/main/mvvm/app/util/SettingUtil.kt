package os.imlive.main.mvvm.app.util

import android.content.Context
import android.util.TypedValue

object SettingUtil {

    /** The theme's primary color, used for dialog buttons. */
    @JvmStatic
    fun getColor(context: Context): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(android.R.attr.colorPrimary, value, true)
        return value.data
    }

    /** The list item animation: 0, none. */
    @JvmStatic
    fun getListMode(): Int = 0
}
