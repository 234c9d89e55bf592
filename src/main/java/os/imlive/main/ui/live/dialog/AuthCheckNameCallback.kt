/*
 * Handles agreement in the name-check dialog by sending the ID card, name and current user's uid
 * to AuthViewModel and toasting the result.
 */
package os.imlive.main.ui.live.dialog

import androidx.appcompat.app.AppCompatActivity
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.AuthNameInfo
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.kt.toast
import os.imlive.main.vm.AuthViewModel

private class AuthCheckNameCallback(
    private val activity: AppCompatActivity,
    private val authViewModel: Lazy<AuthViewModel>
) : AuthCheckNameDialog.OnAuthCheckName {
    override fun onAgree(name: String, idCard: String) {
        // The view model is created only on first access through the Lazy, and checkName takes the
        // ID card before the name, the reverse of onAgree's order.
        authViewModel.value.checkName(idCard, name, UserManager.getInstance().getMyUid())
            .observe(activity) { request ->
                if (request.succeed()) {
                    // On success the data is cast to AuthNameInfo, and its correct flag picks
                    // which of two messages to toast.
                    if ((request.data as AuthNameInfo).correct) "已通过实名核验".toast() else "未通过实名核验".toast()
                } else {
                    request.msg.toast()
                }
            }
    }
}
