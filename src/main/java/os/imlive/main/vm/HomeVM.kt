/*
 * Wraps three HomeService calls: the friend list, the quick-entrance labels and quick entry by
 * entrance id. Each method puts its arguments in BaseParam and passes that call to the inherited
 * request with mPreShowDialog and mShowErrorToast set. The result goes to a caller callback that
 * does nothing unless one is supplied.
 */
package os.imlive.main.vm

import os.imlive.main.data.http.RequestConfig
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.FriendListParam
import os.imlive.main.data.http.param.QuickEntryParam
import os.imlive.main.data.http.service.HomeService
import os.imlive.main.data.model.FriendListBean
import os.imlive.main.data.model.QuickEntranceLabelBean
import os.imlive.main.data.model.QuickEntranceRoomBean
import os.imlive.main.mvvm.app.network.NetworkApi

class HomeVM : BaseVM() {
    /**
     * Built on first use, under a lock, so concurrent first calls share one service instance.
     */
    private val apiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        NetworkApi.INSTANCE.getApi(HomeService::class.java, RequestConfig.BASE_URL)
    }

    /**
     * All four ints go into FriendListParam unchecked and in this order.
     */
    fun getFriendList(
        sexType: Int,
        sortType: Int,
        offset: Int,
        limit: Int,
        resp: (data: FriendListBean) -> Unit = {},
        error: (e: String) -> Unit = {}
    ) {
        // Only this method passes an error callback to request, as mPreShowDialogErrorBack; the
        // other two pass none.
        request(
            block = {
                apiService.getFriendList(BaseParam(FriendListParam(sexType, sortType, offset, limit)))
            },
            mPreShowDialog = true,
            mShowErrorToast = true,
            mPreShowDialogErrorBack = error,
            success = { resp(it) }
        )
    }

    /**
     * The label list takes no input, so a bare Any() is wrapped in BaseParam.
     */
    fun listQuickEntranceLabel(resp: (data: List<QuickEntranceLabelBean>) -> Unit = {}) {
        request(
            block = {
                apiService.listQuickEntranceLabel(BaseParam(Any()))
            },
            mPreShowDialog = true,
            mShowErrorToast = true,
            success = { resp(it) }
        )
    }

    /**
     * entranceId is sent unchanged inside QuickEntryParam.
     */
    fun quickEntry(
        entranceId: Int,
        resp: (data: QuickEntranceRoomBean) -> Unit = {}
    ) {
        request(
            block = {
                apiService.quickEntry(BaseParam(QuickEntryParam(entranceId)))
            },
            mPreShowDialog = true,
            mShowErrorToast = true,
            success = { resp(it) }
        )
    }
}
