// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm.ext.util.CommonExtKt): puts text on the clipboard.
@file:JvmName("CommonExtKt")

package me.hgj.jetpackmvvm.ext.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

fun Context.copyToClipboard(text: String, label: String = "JetpackMvvm") {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
    clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
}
