/*
 * Issues this view model's mix-fight requests: anchor follow list, cross-fight token, fight board,
 * fight user contributions and mix scuffle contributions. Each method builds a parameter object
 * and wraps it in BaseParam. It then hands a lambda that calls apiService to the inherited request
 * helper, passing false as the second argument. Failures reach the caller's error callback as a
 * String, and the decoded result reaches resp, which defaults to a no-op. The methods share only
 * the lazily created service and need no call order.
 */
package os.imlive.main.ui.dynamic.vm

import os.imlive.main.data.http.RequestConfig
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.CrossFightModule
import os.imlive.main.data.http.param.CrossFightToken
import os.imlive.main.data.http.param.MixFightBoard
import os.imlive.main.data.http.param.MixScuffleModuleParam
import os.imlive.main.data.http.param.ModuleLimitParam
import os.imlive.main.data.http.param.ModuleParam
import os.imlive.main.data.http.service.MixFightService
import os.imlive.main.data.model.PKContribution
import os.imlive.main.data.model.UnionAnchorFollowBean
import os.imlive.main.mvvm.app.network.NetworkApi
import os.imlive.main.ui.live.dialog.RoomModule
import os.imlive.main.vm.BaseVM

class MixFightVM : BaseVM() {

    /**
     * The service is built on first use from NetworkApi with RequestConfig.BASE_URL, then reused
     * by every method here.
     */
    private val apiService by lazy { NetworkApi.INSTANCE.getApi(MixFightService::class.java, RequestConfig.BASE_URL) }

    fun getAnchorFollow(
        unModuleId: Long, module: RoomModule,
        error: (String) -> Unit,
        resp: (List<UnionAnchorFollowBean>) -> Unit = {}
    ) {
        // The enum name of module fills both string fields of ModuleParam.
        request({ apiService.getAnchorFollow(BaseParam(ModuleParam(unModuleId, module.name, module.name))) }, false, callBack = { error(it) }) { resp(it) }
    }

    fun getCrossFightToken(
        crossFightModule: CrossFightModule,
        error: (String) -> Unit,
        resp: (CrossFightToken) -> Unit = {}
    ) {
        request({ apiService.getCrossFightToken(BaseParam(crossFightModule)) }, false, callBack = { error(it) }) { resp(it) }
    }

    fun getFightBoard(
        unModuleId: Long, moduleType: RoomModule,
        error: (String) -> Unit,
        resp: (MixFightBoard) -> Unit = {}
    ) {
        // Same parameter shape as getAnchorFollow, so both endpoints receive identical module
        // identifiers for the same inputs.
        request({
            apiService.getFightBoard(
                BaseParam(ModuleParam(unModuleId, moduleType.name, moduleType.name))
            )
        }, false, callBack = { error(it) }) { resp(it) }
    }

    fun getFightUserList(
        unModuleId: Long, module: String,
        offset: Int = 0, limit: Int = 3,
        error: (String) -> Unit,
        resp: (List<PKContribution>) -> Unit = {}
    ) {
        request({
            // With the defaults, offset 0 and limit 3 ask for the first three entries; module is
            // again passed in both string slots.
            apiService.getFightUserList(BaseParam(ModuleLimitParam(offset, limit, unModuleId, module, module)))
        }, false, callBack = { error(it) }) { resp(it) }
    }

    fun getMixScuffleContribution(
        moduleType: String = "", pkId: String = "", unModuleId: Long = 0,
        error: (String) -> Unit,
        resp: (List<PKContribution>) -> Unit = {}
    ) {
        // Omitted arguments are forwarded with their default values rather than left out of
        // MixScuffleModuleParam.
        request({ apiService.getMixScuffleContribution(BaseParam(MixScuffleModuleParam(moduleType, pkId, unModuleId))) }, false, callBack = { error(it) }) { resp(it) }
    }
}
