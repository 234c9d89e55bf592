/*
 * Handles a save-amount response: on success it toasts and reports the captured amount to
 * selectResult, otherwise it toasts the server message only if canToast permits its code.
 */
package os.imlive.main.ui.live.dialog

import os.imlive.main.data.http.adapter.canToast
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.kt.toast

private class ConsumeAmountResultCallback(
    private val selectResult: (String) -> Unit,
    private val amount: String
) : Function1<BaseResponse<Any?>, Unit> {
    override fun invoke(it: BaseResponse<Any?>) {
        if (it.succeed()) {
            "设置成功".toast()
            selectResult(amount)
        } else if (it.code.canToast()) {
            it.msg.toast()
        }
    }
}
