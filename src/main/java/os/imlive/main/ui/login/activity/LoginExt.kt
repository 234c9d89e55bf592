/*
 * Extension functions on BaseActivity that turn login and account-lookup responses into
 * navigation: a toast, ChooseUserActivity, MainActivity or FillInfoActivity, or a call to the
 * caller's dealLogin with a uid. Each one first closes the progress dialog with cancelDialog.
 * Callers pass applyIntentParam to add their own login extras to a ChooseUserActivity intent, and
 * dealLogin to go on with login for a uid. Any "popoUrl" extra on the current intent is copied to
 * the next screen. The top-level oneClickAuth counter is state kept between calls to
 * dealWithLoginResponse.
 */
package os.imlive.main.ui.login.activity

import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.settings.AppContext
import app.util.ToastUtils
import app.thread.ThreadUtil
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.param.LogoutParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.response.LoginResponse
import os.imlive.main.data.http.response.ResponseCode
import os.imlive.main.data.model.AccountBean
import os.imlive.main.data.model.AccountList
import os.imlive.main.kt.generateSDKUserNick
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.ext.isNotNull
import os.imlive.main.mvvm.app.ext.showCommDialog
import os.imlive.main.ui.MainActivity
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.me.setting.activity.ChooseUserActivity
import os.imlive.main.vm.ChatViewModel
import os.imlive.main.vm.LoginViewModel

/**
 * Counts state-6 one-click login failures in dealWithLoginResponse. As a top-level var it lasts
 * across activities for the process, and only state 1 sets it back to 0.
 */
var oneClickAuth = 0

internal fun <T : BaseActivity> T.checkAccountResult(type: String, response: BaseResponse<AccountList<AccountBean>>, applyIntentParam: (Intent) -> Unit, dealLogin: (uid: Long) -> Unit) {
    cancelDialog()
    if (response.succeed() && response.data != null) {
        // A null list counts as 0, so the zero case only shows a toast and opens no screen.
        when (response.data?.list?.size ?: 0) {
            0 -> {
                toast("已注销，请重新注册")
            }
            1 -> {
                toast("已注销，并为您登录关联的账号")
                // With exactly one account, goChooseUserPage skips the chooser and calls dealLogin
                // with that account's uid.
                goChooseUserPage(response.data?.list, applyIntentParam, dealLogin)
            }
            else -> {
                toast("已注销，请选择登录其他账号")
                goChooseUserPage(response.data?.list, applyIntentParam, dealLogin)
            }
        }
    } else {
        // This branch also runs when the call succeeded but data is null.
        ToastUtils.showToast(response.msg)
    }
}

internal fun <T : BaseActivity> T.dealWithAccountList(type: String, response: BaseResponse<AccountList<AccountBean>>, applyIntentParam: (Intent) -> Unit, dealLogin: (uid: Long) -> Unit, applyLogoutParam: (LogoutParam) -> Unit) {
    cancelDialog()
    when (response.code) {
        ResponseCode.S_OK -> {
            if (response.data != null) {
                // A non-null logoutList means deregistered accounts exist, and the user must
                // choose to restore them or deregister them for good. Otherwise the active list
                // goes straight to goChooseUserPage.
                if (response.data?.logoutList.isNotNull()) {
                    showCommDialog("该账号已注销，是否恢复账号？", getString(R.string.warm_prompt), "恢复账号", {
                        val logoutList = response.data?.logoutList as ArrayList<AccountBean>
                        // One deregistered account is restored at once through dealLogin. Zero or
                        // several open ChooseUserActivity in restore mode (type 2, autoLogin
                        // false).
                        when (logoutList.size) {
                            1 -> {
                                //直接恢复对应的账号
                                dealLogin.invoke(logoutList[0].uid)
                            }
                            else -> {
                                //去恢复账号列表
                                val intent = Intent(this, ChooseUserActivity::class.java)
                                // applyIntentParam runs first, so the fixed "autoLogin", "type"
                                // and "logoutList" extras that follow replace any extras with the
                                // same names that it set.
                                applyIntentParam.invoke(intent)
                                intent.putExtra("autoLogin", false)
                                intent.putExtra("type", 2)
                                intent.putExtra("logoutList", logoutList)
                                this.intent.getStringExtra("popoUrl")?.let { poupUrl ->
                                    intent.putExtra("popoUrl", poupUrl)
                                }
                                this.startActivity(intent)
                            }
                        }
                    }, "永久注销", {
                        //再想想，确认注销
                        showCommDialog("永久注销将无法恢复", getString(R.string.warm_prompt), negativeButtonText = "再想想", positiveButtonText = "确认注销", positiveAction = {
                            showDialog()
                            val loginViewModel: LoginViewModel by viewModels()
                            val param = LogoutParam()
                            applyLogoutParam.invoke(param)
                            loginViewModel.logoutAccount(param.accessToken, param.QQToken, param.appId, param.code,
                                    param.contryCode, param.phoneNum, param.smsCode, param.token, param.type).observe(this, Observer {
                                //处理注销结果
                                cancelDialog()
                                // The observer is tied to this activity's lifecycle. For any
                                // result it only closes the dialog and shows the server message,
                                // with no navigation.
                                toast(it.msg)
                            })
                        })
                    })
                } else {
                    goChooseUserPage(response.data?.list, applyIntentParam, dealLogin)
                }
            }
        }
        // Registration is needed, so dealLogin gets uid 0. goChooseUserPage also passes 0 when it
        // has no account.
        ResponseCode.F_NEED_REG -> {
            dealLogin.invoke(0)
        }
        else -> {
            ToastUtils.showToast(response.msg)
        }
    }
}

internal fun <T : BaseActivity> T.dealWithLoginResponse(response: LoginResponse, delay: Boolean = false,
                                                        bindPhoneCallback: ((Int) -> Unit)? = null) {
    cancelDialog()
    // A state not listed below only closes the dialog.
    when (response.state) {
        1 -> {
            // 普通登录
            oneClickAuth = 0
            bindPhoneCallback?.invoke(response.state)
            FloatingApplication.getInstance().addAlias()
            val nickName = generateSDKUserNick()
            println("tlog nickname is $nickName")
            AppContext.getSettings().setTencentClsUid(nickName)
            // When delay is true, MainActivity opens 500 ms later behind an empty progress dialog.
            // The contact fetch and finishLoginPage below still run at once, before that start.
            if (delay) {
                //延时跳转主页面的处理
                showDialogWith("")
                ThreadUtil.postDelayed(Runnable {
                    cancelDialog()
                    val intent = MainActivity.newIntent(this)
                    this.intent.getStringExtra("popoUrl")?.let { poupUrl ->
                        intent.putExtra("popoUrl", poupUrl)
                    }
                    this.startActivity(intent)
                }, 500)
            } else {
                val intent = MainActivity.newIntent(this)
                this.intent.getStringExtra("popoUrl")?.let { poupUrl ->
                    intent.putExtra("popoUrl", poupUrl)
                }
                this.startActivity(intent)
            }

            // The view model is scoped to this activity and is created lazily on first use here.
            val chatViewModel: ChatViewModel by viewModels()
            chatViewModel.fetchAllContacts()//获取好友列表
            finishLoginPage()
        }
        6 -> {
            // Example: the first and second failures raise the counter to 1 and 2 and show the
            // server message. The third makes it 3, passes 6 to bindPhoneCallback and suggests SMS
            // login. Each later failure does the same until a state-1 login resets it.
            oneClickAuth += 1
            if (oneClickAuth > 2) {
                bindPhoneCallback?.invoke(response.state)
                FloatingApplication.getInstance().showToast("一键登录验证失败，请使用验证码登录")
            } else {
                FloatingApplication.getInstance().showToast(response.msg)
            }
        }
        11 -> {
            bindPhoneCallback?.invoke(response.state)
        }
        2 -> FloatingApplication.getInstance().showToast(response.msg)
        4 -> FloatingApplication.getInstance().showToast(R.string.auth_cancel)
        // When there is no account, FillInfoActivity opens with the register info, plus IM
        // settings, user and token when loginData is present.
        5 -> {
            //没有账号
            response.loginData?.let {
                this.startActivity(FillInfoActivity.newIntent(this, response.registerInfo, it.imSettings, it.fullUser, it.token))
            } ?: this.startActivity(FillInfoActivity.newIntent(this, response.registerInfo))
            finishLoginPage()
        }
        3 -> FloatingApplication.getInstance().showToast(R.string.auth_failed)
    }
}

internal fun <T : BaseActivity> T.goChooseUserPage(
        accountList: List<AccountBean>?,
        applyIntentParam: (Intent) -> Unit,
        dealLogin: (uid: Long) -> Unit
) {
    when {
        // Elvis binds tighter than ">", so this reads (size ?: 0) > 1. A null list counts as
        // empty.
        accountList?.size ?: 0 > 1 -> {
            //选择账号
            val intent = Intent(this, ChooseUserActivity::class.java)
            applyIntentParam.invoke(intent)
            // The chooser gets the whole list under "accountList", after the caller's extras.
            intent.putExtra("accountList", accountList as ArrayList<AccountBean>)
            this.intent.getStringExtra("popoUrl")?.let { poupUrl ->
                intent.putExtra("popoUrl", poupUrl)
            }
            this.startActivity(intent)
        }
        else -> {
            //一个uid直接登录
            dealLogin.invoke(if (accountList?.size ?: 0 == 1) accountList?.get(0)?.uid
                    ?: 0 else 0)
        }
    }
}

/**
 * Closes the LoginActivity and PhoneSMSLoginActivity instances that the application's getActivity
 * returns. A null lookup is skipped through the safe call.
 */
fun finishLoginPage() {
    val loginActivity: LoginActivity? = FloatingApplication.getInstance().getActivity(LoginActivity::class.java) as LoginActivity?
    loginActivity?.finish()
    val phoneSmsLoginActivity: PhoneSMSLoginActivity? = FloatingApplication.getInstance().getActivity(PhoneSMSLoginActivity::class.java) as PhoneSMSLoginActivity?
    phoneSmsLoginActivity?.finish()
}
