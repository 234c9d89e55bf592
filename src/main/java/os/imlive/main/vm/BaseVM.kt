/*
 * BaseVM gives view models one way to run a suspend network call, show or hide a loading dialog
 * through loadingChange, and send the outcome to callbacks. The call runs on Dispatchers.IO inside
 * viewModelScope. request passes only the data of a succeeded response to block, while requestOnly
 * passes the whole response. A thrown exception is turned into a BaseResponse carrying F_TIME_OUT
 * or F_UNKNOWN and then goes through dealResponse, just as a server-side failure does. The
 * annotated overloads near the end map other parameter names onto these two, and printBody renders
 * a failed request's body for the log.
 */
package os.imlive.main.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.LogUtil
import app.common.core.util.network.logging.defaultCharset
import app.common.core.util.network.logging.hasEncodedBody
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import okhttp3.RequestBody
import okio.Buffer
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.RequestConfig
import os.imlive.main.mvvm.app.network.NetworkApi
import os.imlive.main.data.http.adapter.dealResponse
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.response.ResponseCode
import retrofit2.HttpException
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseVM : BaseViewModel() {

    /**
     * Subclasses post messages here; as a JvmField it is reached directly as a field from Java.
     */
    @JvmField protected val _msgListData: MutableLiveData<String> = MutableLiveData()
    /**
     * Read-only view of the same LiveData, so observers see every value posted to _msgListData.
     */
    private val msgListData: LiveData<String> = _msgListData

    /**
     * Open so a subclass can hand out a different source.
     */
    open fun getMsgListData(): LiveData<String> {
        return msgListData
    }

    /**
     * Unlike getMsgListData, this gives any caller write access to the backing MutableLiveData.
     */
    fun get_msgListData(): MutableLiveData<String> {
        return _msgListData
    }

    // Reads the request body as text for the failure log.
    fun printBody(
        requestBody: RequestBody?
    ): String {

        // A null body, for example when the exception was not an HttpException, logs as an empty
        // string.
        if (requestBody == null) return ""

        val requestBuffer = Buffer()

        // writeTo copies the body into a separate buffer, so the request object itself is not read
        // from.
        requestBody.writeTo(requestBuffer)

        var contentType = defaultCharset()

        requestBody.contentType()?.apply {

            // A charset declared in the content type wins, otherwise the default charset is used.
            contentType = charset(defaultCharset()) ?: defaultCharset()
        }
        var bodyText = ""
        // Only a buffer that hasEncodedBody accepts is decoded; any other body logs as an empty
        // string.
        if (hasEncodedBody(requestBuffer)) {
            bodyText = requestBuffer.readString(contentType)
        }
        return bodyText
    }

    fun <T> request(
        req: suspend () -> BaseResponse<T>,
        showLoading: Boolean = true,
        loadingMessage: String = "请求网络中...",
        showErrToast: Boolean = false,
        error: (String) -> Unit = {},
        block: (T) -> Unit
    ): Job {
        if (showLoading) {
            // Posted before the coroutine is launched, so the dialog is requested even if the job
            // is cancelled right away.
            loadingChange.showDialog.postValue(loadingMessage)
        }
        return viewModelScope.launch {
            runCatching {
                // Only req runs on IO, so the callbacks below run on viewModelScope's own
                // dispatcher.
                withContext(Dispatchers.IO) {
                    req()
                }
            }.onSuccess { response ->
                if (showLoading) {
                    loadingChange.dismissDialog.postValue(false)
                }
                if (response.succeed()) {
                    block.invoke(response.data)
                } else {
                    // A response that is not succeeded goes to dealResponse, which is given the
                    // toast flag and a callback that receives the response whose msg reaches
                    // error.
                    response.dealResponse(showErrToast) {
                        error.invoke(it.msg)
                        LogUtil.logError(it.msg)
                    }
                }
            }.onFailure { exception ->
                val request = (exception as? HttpException)?.response()?.raw()?.request
                // Posted whatever showLoading was, and before the cancellation check, so a
                // cancelled call still closes the dialog.
                loadingChange.dismissDialog.postValue(false)
                // runCatching also catches cancellation; rethrowing it keeps the coroutine
                // cancelled instead of reporting a network error.
                if (exception is CancellationException) throw exception
                LogUtil.logError("请求失败 url: ${request?.url} \n请求参数: ${printBody(request?.body)} \n异常信息: $exception")
                // A local response is built so that transport failures take the same dealResponse
                // path as server errors.
                val response = BaseResponse<T>()
                when (exception) {
                    is SocketTimeoutException -> {
                        response.code = ResponseCode.F_TIME_OUT
                        response.msg = FloatingApplication.getInstance().getString(R.string.network_timeout)
                    }
                    else -> {
                        response.code = ResponseCode.F_UNKNOWN
                        response.msg = FloatingApplication.getInstance().getString(R.string.network_error)
                    }
                }
                response.dealResponse(showErrToast) {
                    LogUtil.logError(it.msg)
                    error.invoke(it.msg)
                }
            }
        }
    }

    fun <T> requestOnly(
        req: suspend () -> BaseResponse<T>,
        showLoading: Boolean = true,
        loadingMessage: String = "请求网络中...",
        showErrToast: Boolean = false,
        error: (String) -> Unit = {},
        block: (BaseResponse<T>) -> Unit
    ): Job {
        if (showLoading) {
            loadingChange.showDialog.postValue(loadingMessage)
        }
        return viewModelScope.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    req()
                }
            }.onSuccess { response ->
                if (showLoading) {
                    loadingChange.dismissDialog.postValue(false)
                }
                // block receives the response before failure handling, so it sees failed server
                // responses too, but not thrown exceptions.
                block.invoke(response)
                if (response.succeed().not()) {
                    response.dealResponse(showErrToast) {
                        error.invoke(it.msg)
                        LogUtil.logError(it.msg)
                    }
                }
            }.onFailure { exception ->
                val request = (exception as? HttpException)?.response()?.raw()?.request
                loadingChange.dismissDialog.postValue(false)
                if (exception is CancellationException) throw exception
                LogUtil.logError("请求失败 url: ${request?.url} \n请求参数: ${printBody(request?.body)} \n异常信息: $exception")
                val response = BaseResponse<T>()
                when (exception) {
                    is SocketTimeoutException -> {
                        response.code = ResponseCode.F_TIME_OUT
                        response.msg = FloatingApplication.getInstance().getString(R.string.network_timeout)
                    }
                    else -> {
                        response.code = ResponseCode.F_UNKNOWN
                        response.msg = FloatingApplication.getInstance().getString(R.string.network_error)
                    }
                }
                response.dealResponse(showErrToast) {
                    LogUtil.logError(it.msg)
                    error.invoke(it.msg)
                }

            }
        }
    }

    // The view models name these parameters in their own words; each form below hands on to
    // request or requestOnly above.
    @JvmName("requestResponseOnly")
    fun <T> request(req: suspend () -> BaseResponse<T>, isShowLoading: Boolean, isShowError: Boolean, error: (String) -> Unit = {}, responseOnly: (T) -> Unit) =
        request(req, isShowLoading, showErrToast = isShowError, error = error, block = responseOnly)

    /**
     * Several of these overloads share one erased JVM signature, so each has its own JVM name.
     */
    @JvmName("requestResp")
    fun <T> request(req: suspend () -> BaseResponse<T>, isShowLoading: Boolean, isShowError: Boolean, resp: (T) -> Unit) =
        request(req, isShowLoading, showErrToast = isShowError, block = resp)

    /**
     * A null showToast counts as false.
     */
    @JvmName("requestShowToast")
    fun <T> request(req: suspend () -> BaseResponse<T>, showLoading: Boolean, showToast: Boolean?, block: (T) -> Unit) =
        request(req, showLoading, showErrToast = showToast == true, block = block)

    /**
     * This form never shows an error toast, and onFailure defaults to doing nothing.
     */
    @JvmName("requestOnSuccess")
    fun <T> request(req: suspend () -> BaseResponse<T>, showLoading: Boolean, onSuccess: (T) -> Unit, onFailure: (String) -> Unit = {}) =
        request(req, showLoading, showErrToast = false, error = onFailure, block = onSuccess)

    /**
     * The dialog defaults to off here, unlike the base request whose showLoading defaults to true;
     * null also means off.
     */
    @JvmName("requestNeedResp")
    fun <T> request(req: suspend () -> BaseResponse<T>, isShowDialog: Boolean? = false, isNeedResp: (T) -> Unit, errorBlock: (String) -> Unit = {}) =
        request(req, isShowDialog == true, showErrToast = false, error = errorBlock, block = isNeedResp)

    @JvmName("requestCallBack")
    fun <T> request(req: suspend () -> BaseResponse<T>, showLoading: Boolean, callBack: (String) -> Unit, block: (T) -> Unit) =
        request(req, showLoading, showErrToast = false, error = callBack, block = block)

    /**
     * A null error callback is replaced by a no-op.
     */
    @JvmName("requestPreShowDialog")
    fun <T> request(block: suspend () -> BaseResponse<T>, mPreShowDialog: Boolean, mShowErrorToast: Boolean, mPreShowDialogErrorBack: ((String) -> Unit)? = null, success: (T) -> Unit) =
        request(block, mPreShowDialog, showErrToast = mShowErrorToast, error = mPreShowDialogErrorBack ?: {}, block = success)

    @JvmName("requestSuccess")
    fun <T> request(req: suspend () -> BaseResponse<T>, showLoading: Boolean, isShowErrorToast: Boolean? = false, error: (String) -> Unit = {}, success: (T) -> Unit) =
        request(req, showLoading, showErrToast = isShowErrorToast == true, error = error, block = success)

    @JvmName("requestOnlyResponseCallback")
    fun <T> requestOnly(req: suspend () -> BaseResponse<T>, isShowLoading: Boolean, isShowError: Boolean, responseCallback: (BaseResponse<T>) -> Unit) =
        requestOnly(req, isShowLoading, showErrToast = isShowError, block = responseCallback)

    @JvmName("requestOnlyResp")
    fun <T> requestOnly(req: suspend () -> BaseResponse<T>, isShowLoading: Boolean, isShowError: Boolean?, resp: (BaseResponse<T>) -> Unit) =
        requestOnly(req, isShowLoading, showErrToast = isShowError == true, block = resp)

    /**
     * Unlike requestOnlyResp, the toast flag here is not nullable and defaults to false.
     */
    @JvmName("requestOnlySuccess")
    fun <T> requestOnly(req: suspend () -> BaseResponse<T>, showLoading: Boolean, isShowErrorToast: Boolean = false, error: (String) -> Unit = {}, success: (BaseResponse<T>) -> Unit) =
        requestOnly(req, showLoading, showErrToast = isShowErrorToast, error = error, block = success)

    /**
     * Reified, so the service type is taken from the call site and created through NetworkApi
     * against RequestConfig.BASE_URL.
     */
    inline fun <reified S> apiProService(): S = NetworkApi.INSTANCE.getApi(S::class.java, RequestConfig.BASE_URL)

}
