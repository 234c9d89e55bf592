/*
 * Uploads one file by POSTing its raw bytes to the URL in a FileUploadToken, with the token's
 * content type. Both entry points build a fresh OkHttp client with long timeouts and a logging
 * interceptor. Success needs both an HTTP 2xx status and a BaseResponse body whose succeed() is
 * true. On success the caller gets the token's downloadUrl, not anything read from the response.
 * upload runs the call with execute() on the invoking thread and returns an empty string on
 * failure, while uploadAsync enqueues it and reports through OnFileUploadListener.
 */
package os.imlive.main.ui.dynamic.vm

import com.bytedance.apm.agent.instrumentation.OkHttp3Instrumentation
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

import app.http.logging.LoggingInterceptor
import app.http.logging.model.LogRecord
import app.log.group.LogGroup
import app.log.group.LogContent
import app.util.LogUtil

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import os.imlive.main.R
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.FileUploadToken
import os.imlive.main.kt.getString
import os.imlive.main.kt.toast

object MultiFileUploader {

    /**
     * 连接服务器超时时间（秒）
     */
    const val CONNECT_TIMEOUT = 60

    /**
     * 读取数据超时时间（秒）
     */
    const val READ_TIMEOUT = 120

    /**
     * 上传文件写入时超时时间（秒）
     */
    const val WRITE_TIMEOUT = 600

    /**
     * A new builder and client are created on every upload call.
     */
    private fun getClient(): OkHttpClient {
        val builder = OkHttpClient.Builder().apply {
            connectTimeout(CONNECT_TIMEOUT.toLong(), TimeUnit.SECONDS)
            readTimeout(READ_TIMEOUT.toLong(), TimeUnit.SECONDS)
            writeTimeout(WRITE_TIMEOUT.toLong(), TimeUnit.SECONDS)
            // Each log entry arrives as a JSON string parsed into LogRecord. REQUEST and RESULT
            // entries become a LogGroup event with url, content and endStr fields, and HEADER
            // entries go to the error log. A REQUEST or RESULT record without its payload logs the
            // raw string instead, and other kinds are ignored.
            val okHttpLoggingInterceptor = LoggingInterceptor { string ->
                val event = LogGroup(System.currentTimeMillis())
                val logRecord = Gson().fromJson(string, LogRecord::class.java)
                if (logRecord.kind == LogRecord.LogKind.REQUEST) {
                    if (logRecord.requestLog == null) {
                        LogUtil.logErrorWithTag("ServiceFactory", string)
                        return@LoggingInterceptor
                    }
                    event.add(LogContent("url", logRecord.requestLog?.url))
                    event.add(LogContent("content", logRecord.requestLog?.body))
                    event.add(LogContent("endStr", "${logRecord.requestLog?.method} ${logRecord.requestLog?.end}"))
                    LogUtil.logEvent(event, "ServiceFactory", logRecord.requestLog.toString())
                } else if (logRecord.kind == LogRecord.LogKind.HEADER) {
                    LogUtil.logErrorWithTag("ServiceFactory", logRecord.headerLog.toString())
                } else if (logRecord.kind == LogRecord.LogKind.RESULT) {
                    if (logRecord.resultLog == null) {
                        LogUtil.logErrorWithTag("ServiceFactory", string)
                        return@LoggingInterceptor
                    }
                    event.add(LogContent("url", logRecord.resultLog?.url))
                    event.add(LogContent("content", logRecord.resultLog?.body))
                    event.add(LogContent("respTime", logRecord.resultLog?.durationMs.toString()))
                    // For statusCode 200, durationMs 35 and end "x", endStr becomes "200 35ms x".
                    event.add(LogContent("endStr", "${logRecord.resultLog?.statusCode} ${logRecord.resultLog?.durationMs}ms ${logRecord.resultLog?.end}"))
                    LogUtil.logEvent(event, "ServiceFactory", logRecord.resultLog.toString())
                }
            }
            // BODY level asks for headers and bodies to be logged.
            okHttpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            addInterceptor(okHttpLoggingInterceptor)
        }
        val client = OkHttp3Instrumentation.build(builder)
        return client
    }

    /**
     * The whole file is the request body, not a multipart form. A contentType that doesn't parse
     * gives a null media type, so the body carries no content type.
     */
    private fun getRequest(token: FileUploadToken, file: File): Request {
        val body = RequestBody.create(token.contentType.toMediaTypeOrNull(), file)
        return Request.Builder().apply {
            url(token.uploadUrl)
            post(body)
        }.build()
    }

    /**
     * 同步上传文件，成功返回下载地址，失败返回空字符串
     */
    suspend fun upload(token: FileUploadToken, file: File?): String {
        // url stays empty unless a non-null result replaces it, so every failure path returns "".
        var url = ""
        // A null or missing file returns "" with no request and no toast.
        file ?: return url
        if (!file.exists()) return url
        // Network exceptions from execute() make the result null, so they return "" without a
        // toast.
        val result = runCatching {
            val request = getClient().newCall(getRequest(token, file)).execute()
            // The body is read once and parsed in its own runCatching, so a non-JSON body becomes
            // a null response and counts as failure.
            val responseBody = request.body?.string()
            val response = if (responseBody == null) null else
                runCatching {
                    Gson().fromJson<BaseResponse<Any>>(responseBody, object : TypeToken<BaseResponse<Any>>() {}.type)
                }.getOrNull()
            // For example, HTTP 200 with succeed() false still fails, shows a toast and returns
            // "".
            if (request.isSuccessful && response?.succeed() == true) {
                token.downloadUrl
            } else {
                val msg = response?.msg
                // A null or empty server message falls back to the upload_failed text.
                toast(if (msg.isNullOrEmpty()) getString(R.string.upload_failed) else msg)
                ""
            }
        }.getOrNull()
        if (result != null) {
            url = result
        }
        return url
    }

    /**
     * enqueue runs these callbacks on an OkHttp background thread, so listener code must not
     * assume the main thread.
     */
    fun uploadAsync(token: FileUploadToken, file: File?, listener: OnFileUploadListener? = null) {
        // A null or missing file returns silently, and the listener is never called.
        file ?: return
        if (!file.exists()) return
        getClient().newCall(getRequest(token, file)).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                val msg = e.message?.takeIf { it.isNotEmpty() } ?: getString(R.string.upload_failed)
                listener?.onFailed(msg)
                toast(msg)
            }

            override fun onResponse(call: Call, response: Response) {
                val responseBody = response.body?.string()
                val baseResponse = if (responseBody == null) null else
                    runCatching {
                        Gson().fromJson<BaseResponse<Any>>(responseBody, object : TypeToken<BaseResponse<Any>>() {}.type)
                    }.getOrNull()
                // Uses the same success rule as upload, and passes the token's downloadUrl.
                if (response.isSuccessful && baseResponse?.succeed() == true) {
                    listener?.onSucceed(token.downloadUrl)
                } else {
                    val msg = baseResponse?.msg?.takeIf { it.isNotEmpty() } ?: getString(R.string.upload_failed)
                    listener?.onFailed(msg)
                    toast(msg)
                }
            }
        })
    }

    /**
     * onSucceed gets the token's download URL, and onFailed gets the server or exception message,
     * or default text.
     */
    interface OnFileUploadListener {
        fun onFailed(message: String)
        fun onSucceed(url: String)
    }
}
