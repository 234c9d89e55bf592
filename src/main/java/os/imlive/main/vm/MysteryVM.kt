/*
 * Wraps three mystery-person server calls for the UI layer. Each one wraps its input in BaseParam,
 * sends it through a shared, lazily built MysteryService, and passes the result to a caller
 * callback that does nothing by default.
 */
package os.imlive.main.vm

import os.imlive.main.data.http.RequestConfig
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.MysteryPermissionCheckReq
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.service.MysteryService
import os.imlive.main.data.model.MysteryPermissionCheckResp
import os.imlive.main.data.model.MysteryPermissionLimitResp
import os.imlive.main.data.model.MysterySoundGetResp
import os.imlive.main.mvvm.app.network.NetworkApi

class MysteryVM: BaseVM() {
    /**
     * The service is built once, on first use, against RequestConfig.BASE_URL. SYNCHRONIZED makes
     * threads that reach it at the same time share that one instance.
     */
    private val apiService: MysteryService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        NetworkApi.INSTANCE.getApi(MysteryService::class.java, RequestConfig.BASE_URL)
    }

    /**
     * 神秘人权限检测
     */
    fun permissionCheck(checkType: Int, resp: (BaseResponse<MysteryPermissionCheckResp>) -> Unit = {}) {
        // requestOnly gives the callback the whole BaseResponse, not just its payload, and
        // isShowError = false turns off the error display.
        requestOnly({
            apiService.permissionCheck(
                BaseParam(MysteryPermissionCheckReq(checkType))
            )
        }, true, isShowError = false, resp = {
            resp(it)
        })
    }

    /**
     * 神秘人权限等级获取
     */
    fun permissionLimit(resp: (MysteryPermissionLimitResp) -> Unit = {}) {
        // request gives the callback only the MysteryPermissionLimitResp payload. The call takes
        // no input, so BaseParam wraps a bare Any().
        request({
            apiService.permissionLimit(
                BaseParam(Any())
            )
        }, false, isShowError = false, resp = {
            resp(it)
        })
    }


    /**
     * 神秘人音效获取
     */
    fun soundGet(resp: (MysterySoundGetResp) -> Unit = {}) {
        // Uses the same pattern as permissionLimit, but returns MysterySoundGetResp.
        request({
            apiService.soundGet(
                BaseParam(Any())
            )
        }, false, isShowError = false, resp = {
            resp(it)
        })
    }

}
