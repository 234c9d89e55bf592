/*
 * Wraps a lambda as a named Function1 for call-invite responses.
 */
package os.imlive.main.vm

import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.CallInvite

/**
 * Forwards a call-invite response to [resp].
 */
class CallInviteHandler(
    val resp: (BaseResponse<CallInvite>) -> Unit
) : Function1<BaseResponse<CallInvite>, Unit> {
    override fun invoke(it: BaseResponse<CallInvite>) {
        // The whole BaseResponse reaches resp unchanged, not only its data.
        resp(it)
    }
}
