// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm.base.KtxKt): the application context, which the library
// learns at start (BaseApp sets it; otherwise the running application is used).
@file:JvmName("KtxKt")

package me.hgj.jetpackmvvm.base

import android.app.Application

internal var baseApp: Application? = null

val appContext: Application
    get() = baseApp ?: Class.forName("android.app.ActivityThread")
        .getMethod("currentApplication").invoke(null) as Application
