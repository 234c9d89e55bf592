/*
 * Wraps four relax-game endpoints as view-model calls: each builds a BaseParam body, passes the
 * service call to the inherited request helper and forwards the result to a callback that defaults
 * to doing nothing. Close and info send the module pair from createModuleInfo, while preload and
 * init-info do not and pass showToast = false.
 */
package os.imlive.main.vm

import os.imlive.main.data.http.RequestConfig
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.CommonModuleParam
import os.imlive.main.data.http.service.RelaxGameService
import os.imlive.main.data.model.RelaxGameInitModel
import os.imlive.main.data.model.RelaxGameModel
import os.imlive.main.data.model.RelaxGamePreloadModel
import os.imlive.main.data.model.createModuleInfo
import os.imlive.main.mvvm.app.network.NetworkApi

class RelaxGameVM:BaseVM() {

    /**
     * Created once on first use; SYNCHRONIZED makes concurrent first calls share one instance.
     */
    private val apiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
        NetworkApi.INSTANCE.getApi(RelaxGameService::class.java, RequestConfig.BASE_URL)
    }

    /** 关闭游戏 */
    fun gameClose(resp:(Any?)->Unit = {}){
        val (module ,unModuleId) = createModuleInfo()
        request({
            apiService.gameClose(BaseParam(CommonModuleParam(module,unModuleId)))
        },false,showToast = true){
            resp(it)
        }
    }

    /** 获取游戏信息 */
    fun gameInfo(resp:(RelaxGameModel)->Unit = {}){
        val (module ,unModuleId) = createModuleInfo()
        request({
            apiService.gameInfo(BaseParam(CommonModuleParam(module,unModuleId)))
        },false,showToast = true){
            resp(it)
        }
    }

    /** 游戏预加载 */
    fun gamePreload(resp:(List<RelaxGamePreloadModel>)->Unit = {}){
        request({
            apiService.gamePreload(BaseParam())
        },false,showToast = false){
            resp(it)
        }
    }


    /** 获取游戏初始化信息 */
    fun initInfo(resp:(RelaxGameInitModel)->Unit = {}) = request({
        // Wraps a bare Any() rather than sending an empty BaseParam as gamePreload does.
        apiService.gameInitInfo(BaseParam(Any()))
    },false,showToast = false){
        resp(it)
    }
}
