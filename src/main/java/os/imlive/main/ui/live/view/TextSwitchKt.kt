/*
 * Converts a drawable to a bitmap at its intrinsic size, using w or h in dp only for a dimension
 * reported as -1.
 */
@file:JvmName("TextSwitchKt")

package os.imlive.main.ui.live.view

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import androidx.core.graphics.drawable.toBitmap

import os.imlive.main.kt.dp

fun Drawable.bitmap(w: Int, h: Int, format: Bitmap.Config? = null) = toBitmap(if (-1 != intrinsicWidth) intrinsicWidth else w.dp(), if (-1 != intrinsicHeight) intrinsicHeight else h.dp(), format)
