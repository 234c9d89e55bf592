/*
 * Extension helpers that set the status bar font shade and color on an activity through
 * ImmersionBar. The second helper also turns on keyboard handling.
 */
@file:JvmName("StatusBarExtKt")

package os.imlive.main.util

import android.app.Activity
import com.gyf.immersionbar.ImmersionBar
import os.imlive.main.R

@JvmOverloads
fun Activity.immersionBar(
    isDarkFont: Boolean = false,
    statusBarColor: Int = R.color.black
) {
    with(ImmersionBar.with(this, false)) {
        statusBarDarkFont(isDarkFont)
        statusBarColor(statusBarColor)
        init()
    }
}

fun Activity.immersionBarKeyboard(
    isDarkFont: Boolean = false,
    statusBarColor: Int = R.color.black
) {
    // Unlike immersionBar, this uses the one-argument with and calls keyboardEnable before init.
    with(ImmersionBar.with(this)) {
        keyboardEnable(true)
        statusBarDarkFont(isDarkFont)
        statusBarColor(statusBarColor)
        init()
    }
}
