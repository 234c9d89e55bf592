/*
 * Logs the current thread's call stack as one framed block through the error log, under the given
 * tag.
 */
package os.imlive.main.kt

import app.util.LogUtil

//打印当前线程调用栈，从第3帧起至少输出到第10帧
@JvmOverloads
fun printCallStack(tag: String, end: Int = -1) {
    val thread = Thread.currentThread()
    val stackTraceElements = thread.stackTrace
    // The end index is raised to at least 10 and capped at the last frame; the default -1 prints
    // frames 3 through 10, while the first three frames are always skipped.
    val len = end.coerceAtLeast(10).coerceAtMost(stackTraceElements.size - 1)
    val frames = stackTraceElements.slice(3..len)

    val sb = StringBuilder()
    sb.append("\n「-------------$tag start --------------\n")
    frames.forEach {
        sb.append("|\t${it.className}->${it.methodName}:${it.lineNumber}\n")
    }
    sb.append("------------- end --------------」")
    LogUtil.logErrorWithTag(tag, sb.toString())
}

// The call form on the tag itself.
@JvmName("printCallStackOf")
fun String.printCallStack(limit: Int = -1) = printCallStack(this, limit)
