/*
 * Pauses WebP resource downloading while selected API requests are in flight and resumes it after
 * they answer. initData keeps the activity and URL list, hooks the activity lifecycle so that
 * resume restarts loading and destroy tears it down, queues one restart for when the thread next
 * goes idle, and starts the download. The listener it hands out compares each request path against
 * interceptorPath, stopping before a matching request and restarting after its response.
 * PingBadToastManager's start callback also stops loading at the end of a countdown.
 */
package os.imlive.main.loader

import android.os.Looper

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import java.lang.ref.WeakReference

import kotlinx.coroutines.Job

import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.util.PingBadToastManager

import app.network.LoggingInterceptor
import app.util.LogUtil

import okhttp3.HttpUrl

/**
 * 在指定接口请求期间暂停Webp资源下载，响应后恢复
 */
object WebpDownloadController  {
    val TAG = "WebpDownloadController"
    /**
     * Held weakly so that this singleton does not keep the activity alive.
     */
    lateinit var contextRef: WeakReference<AppCompatActivity>
    lateinit var urls : List<String>
    val interceptorPath = listOf(
        "/square/moment/listMoment", // 动态
        "/main/list/hot/v3", // 主页
        "/room/main/config/v2", // 直播主页
        "/room/main/listByCat", // 分类
        "/room/main/listHotRecommend", // 热门推荐
        "/user/info/expand/list", //查询用户标签
    )
    var fiveSecondCountDown : Job? = null

    fun initData(context: AppCompatActivity, urls : List<String>?) {
        contextRef = WeakReference(context)
        // A null list becomes an empty one, so download always receives a list.
        this.urls = urls ?: mutableListOf()
        contextRef.get()?.let {
            it.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    LogUtil.logInfoTagged("ResourceLoader", "WebpDownloadController ---> onResume ---> restart : $owner")
                    restart()
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    LogUtil.logInfoTagged("ResourceLoader", "WebpDownloadController ---> onDestroy: $owner")
                    destroy()
                }
            })

            // The idle handler returns false, so it is removed after its first run: exactly one
            // restart once the calling thread's queue has drained.
            Looper.myQueue().addIdleHandler {
                LogUtil.logInfoTagged("ResourceLoader", "WebpDownloadController ---> addIdleHandler ---> restart")
                restart()
                false
            }
        }
        PingBadToastManager.getInstance().onStart {
            // Cancelling the earlier job first means a repeated start restarts the countdown
            // rather than stacking several stops.
            fiveSecondCountDown?.cancel()
            fiveSecondCountDown = countDownCoroutines(5, onFinish = {
                stop()
            })
        }
        download()
    }

    private fun download() {
        WebpDownLoader.getInstance().download(urls)
    }

    fun stop() {
        WebpDownLoader.getInstance().stop()
    }

    fun restart() {
        WebpDownLoader.getInstance().restart()
    }

    /**
     * Stops loading first, then releases the loader and PingBadToastManager. It is reached from
     * the activity's onDestroy.
     */
    private fun destroy() {
        stop()
        WebpDownLoader.getInstance().destroy()
        PingBadToastManager.getInstance().onDestroy()
    }

    fun listener() : LoggingInterceptor.RequestListener2 {
        return object : LoggingInterceptor.RequestListener2 {
            override fun afterResponse(request: HttpUrl?) {
                request?.run {
                    val path = encodedPath
                    // Matching compares encodedPath exactly: "/main/list/hot/v3" pauses downloads,
                    // but "/main/list/hot/v3/" or a path with an extra prefix does not.
                    if (interceptorPath.contains(path)) {
                        LogUtil.logInfoTagged("ResourceLoader", "WebpDownloadController ---> afterResponse ---> restart")
                        restart()
                    }
                }
            }

            override fun beforeRequest(request: HttpUrl?) {
                request?.run {
                    val path = encodedPath
                    if (interceptorPath.contains(path)) {
                        LogUtil.logInfoTagged("ResourceLoader", "WebpDownloadController ---> beforeRequest ---> stop")
                        stop()
                    }
                }
            }
        }
    }
}
