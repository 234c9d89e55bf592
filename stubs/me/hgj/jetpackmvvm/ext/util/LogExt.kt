// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm.ext.util.LogExtKt): the switch for the library's own log
// lines. The stand-in writes no log lines of its own; the switch keeps the value the app sets.
@file:JvmName("LogExtKt")

package me.hgj.jetpackmvvm.ext.util

/** Whether the library writes its own log lines. */
var jetpackMvvmLog = true
