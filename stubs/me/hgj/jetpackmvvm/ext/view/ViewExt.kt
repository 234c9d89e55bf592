// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm.ext.view.ViewExtKt): a click listener that ignores clicks
// closer than [interval] ms to the last one it passed on.
@file:JvmName("ViewExtKt")

package me.hgj.jetpackmvvm.ext.view

import android.view.View

private var lastClickTime = 0L

@JvmOverloads
fun View.clickNoRepeat(interval: Long = 500, action: (view: View) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (lastClickTime != 0L && now - lastClickTime < interval) return@setOnClickListener
        lastClickTime = now
        action(it)
    }
}
