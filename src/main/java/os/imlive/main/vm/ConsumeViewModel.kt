/*
 * Loads and saves the user's consumption limit settings and fetches the list of selectable amounts
 * through a ConsumeService. The two fetch results go into private MutableLiveData, which the UI
 * observes through read-only LiveData views. The save call does not store anything; it hands the
 * raw response to the caller's callback.
 */
package os.imlive.main.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import os.imlive.main.data.http.RequestConfig
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.service.ConsumeService
import os.imlive.main.data.model.ConsumeAmount
import os.imlive.main.data.model.ConsumeLimitResp
import os.imlive.main.data.model.ConsumeLimitSaveReq
import os.imlive.main.mvvm.app.network.NetworkApi

class ConsumeViewModel : BaseVM() {
    /**
     * Built lazily, so getApi is not called until the first request runs.
     */
    private val apiService: ConsumeService by lazy {
        NetworkApi.INSTANCE.getApi(ConsumeService::class.java, RequestConfig.BASE_URL)
    }

    private val _consumeLimitLiveData = MutableLiveData<ConsumeLimitResp?>()
    val consumeLimit: LiveData<ConsumeLimitResp?> = _consumeLimitLiveData

    private val _consumeAmountList = MutableLiveData<List<ConsumeAmount>?>()
    val consumeAmountList: LiveData<List<ConsumeAmount>?> = _consumeAmountList

    fun getConsumeInfo() {
        request({
            apiService.getConsumeInfo(BaseParam(Any()))
        }) {
            _consumeLimitLiveData.value = it
        }
    }

    /**
     * With no arguments this sends consumeId 0 and onoff false, and the default block ignores the
     * response.
     */
    fun saveConsumeInfo(onoff: Boolean = false, consumeId: Long = 0L, block: (BaseResponse<Any>) -> Unit = {}) {
        requestOnly({
            apiService.saveConsumeInfo(BaseParam(ConsumeLimitSaveReq(consumeId, onoff)))
        }) {
            block(it)
        }
    }

    fun getConsumeAmountList() {
        request({
            apiService.getConsumeAmountList(BaseParam(Any()))
        }) {
            _consumeAmountList.value = it
        }
    }
}
