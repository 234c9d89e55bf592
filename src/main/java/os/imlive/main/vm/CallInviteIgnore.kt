package os.imlive.main.vm

import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.CallInvite

/**
 * Default no-op callback for a call-invite response.
 */
object CallInviteIgnore :
    Function1<BaseResponse<CallInvite>, Unit> {
    /**
     * Ignores the whole response, both its payload and any error state.
     */
    override fun invoke(it: BaseResponse<CallInvite>) {

    }
}
