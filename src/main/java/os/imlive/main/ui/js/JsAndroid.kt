/*
 * Connects script in a WebView page to the hosting FragmentActivity. Each @JavascriptInterface
 * method turns a page call into native work: starting a payment, routing to a page, asking for
 * permissions, reading or writing integer settings, logging out, or finishing the activity with a
 * result. Results go back to the page in one of two ways. changeConfig and hadPermission return a
 * value directly; other calls post a WebSwishActionEvent on the default EventBus. Several methods
 * cast mActivity to AppCompatActivity, so they expect that kind of host.
 */
package os.imlive.main.ui.js

import android.app.Activity
import android.content.Intent
import android.webkit.JavascriptInterface

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import os.imlive.main.data.http.adapter.canToast
import os.imlive.main.data.http.adapter.dealResponse
import os.imlive.main.data.model.event.WebSwishActionEvent
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.data.repository.KV
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.kt.activityValid
import os.imlive.main.kt.checkSinglePermission
import os.imlive.main.kt.goSettingPermission
import os.imlive.main.kt.requestSinglePermission
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.ext.cancelLoading
import os.imlive.main.ui.NoTitleWebViewActivity
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.RankViewActivity
import os.imlive.main.ui.WebViewActivity
import os.imlive.main.ui.act.ActivityNoticeUtil
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.login.activity.LoginActivity
import os.imlive.main.ui.me.info.activity.VipActivity
import os.imlive.main.util.PayWebUtils
import os.imlive.main.vm.LoginViewModel
import os.imlive.main.vm.UserViewModel

import app.util.LogUtil

/**
 * h5与于android交互桥梁
 */
class JsAndroid(val mActivity: FragmentActivity) {

    @JavascriptInterface
    fun gopay(url: String?, referer: String?, type: String?, integer: Int?) {
        mActivity.activityValid {
            PayWebUtils(mActivity).apply {
                setListener{}
                // type "wx" selects WEIXINH5; any other value, null included, selects ALIPAYH5.
                pay(1, (if (type=="wx") "WEIXINH5" else "ALIPAYH5"), url, referer)
                // Ties this PayWebUtils instance's destroy to the activity's destruction; each
                // gopay call registers another observer.
                mActivity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        destroy()
                    }
                })
            }
        }
    }

    private fun refreshH5Permission(key: String, result: Boolean) {
        // Carries the permission key and its outcome so the page side can refresh its state.
        EventBus.getDefault().post(WebSwishActionEvent("permission",key,result))//刷新
    }

    @JavascriptInterface
    fun dealResponse(url: String?, data: String?) {
        // Shows the response message only for codes that canToast accepts.
        dealResponse<Any>(url, data) {
            if (canToast(it.code)) {
                toast(it.msg)
            }
        }
    }

    @JavascriptInterface
    fun refreshBag(target: String?) {
        // A null or empty target only asks listeners to refresh the bag; any other target is
        // handed to PageRouter as a route.
        if (target.isNullOrEmpty()){
            EventBus.getDefault().post(WebSwishActionEvent("refreshBag"))
        }else{
            PageRouter.jump(mActivity,target)
        }
    }

    @JavascriptInterface
    fun requestPermission(target: String?) {
        target ?: return
        val activity = mActivity as AppCompatActivity
        // Of the listed keys, only CALENDAR triggers work. It posts a permission event with no key
        // or result, and only once dealActivityNotice runs its callback.
        when (target) {
            "CALENDAR" ->
                ActivityNoticeUtil.dealActivityNotice  {
                    EventBus.getDefault().post(WebSwishActionEvent("permission"))
                }
            "NOTICE",
            "PHONE_STATE",
            "LOCATION",
            "STORAGE",
            "AUDIO",
            "CAMERA" -> {
            }
            else -> return
        }
    }

    @JavascriptInterface
    fun requestPermission(key: String?, result: Boolean) {
        key ?: return
        val activity = mActivity as AppCompatActivity
        // true requests the permission directly and false opens the settings page. Both paths
        // report the callback's boolean back through refreshH5Permission.
        if (result)
            requestSinglePermission(activity, key){
                refreshH5Permission(key, it)
            }
        else goSettingPermission(activity,key ) {
            refreshH5Permission(key, it)
        }
    }

    /***
     * 修改h5页配置
     */
    @JavascriptInterface
    fun changeConfig(key: String?): Int {
        // -1 means read only, so this overload never writes.
        return changeConfig(key,-1)
    }

     /***
     * value 为 -1 时只读取当前值，否则写入 value
     */
    @JavascriptInterface
    fun changeConfig(key: String?,value:Int): Int {
        LogUtil.logErrorWithTag("WebView", "changeConfig key=$key or value=$value")
        if (key.isNullOrEmpty()) return -1
        // A null or empty key returns -1, and reads default to 1. Example: changeConfig("k", 0)
        // stores 0 and returns 0, then changeConfig("k") returns 0. An unseen key reads as 1. A
        // value of -1 can never be stored because it means read.
        return if (value == -1) KV.getInt(key, 1) else {
            KV.setInt(key,value)
            value
        }
    }


    @JavascriptInterface
    fun hadPermission(key: String?): Boolean {
        return checkSinglePermission(mActivity, key)
    }

    /**
     * 关闭加载框
     */
    @JavascriptInterface
    fun loadComplete() {
        LogUtil.logErrorWithTag("WebView", "H5 加载完成通知 : loadComplete")
        cancelLoading()
    }

    /**
     * 退出登录
     */
    @JavascriptInterface
    fun logout() {
        // The delegate is lazy and scoped to the activity, so the ViewModel is first obtained when
        // logout() is called below.
        val loginViewModel by mActivity.viewModels<LoginViewModel>() //用作退出登录
        // Resetting these flags makes the agreement show again and count as not yet accepted on
        // the next login.
        AppConfigSharedPreferences.setAppInfoBoolean(mActivity, AppConfigSharedPreferences.SHOW_AGREEMENT, true)
        AppConfigSharedPreferences.setAppInfoBoolean(mActivity, AppConfigSharedPreferences.IS_AGREE, false)
        LiveVoiceManager.instance.onDestroyLiveVoice(mActivity)
        loginViewModel.logout()
        // Opens the login screen with an empty account, then finishes this activity so it is not
        // left behind it.
        mActivity.startActivity(LoginActivity.newIntentWithAccount(mActivity, ""))
        mActivity.finish()
    }

    /**
     * 通知隐私设置已更新 后 更新本地设置
     */
    @JavascriptInterface
    fun notifyPrivacyUpdate() {
        val activity = mActivity as AppCompatActivity
        // Runs on Main because LiveData.observe must be called on the main thread, while bridge
        // methods are invoked on a WebView background thread.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val userViewModel = activity.viewModels<UserViewModel>().value
            userViewModel.privacy
                .observe(activity,  {
                    if (it.succeed() && it.data != null) {
                        UserInfoSharedPreferences.setUserPrivacy(it.data)
                    }else{
                        LogUtil.logError("用户信息获取异常，更新本地隐私设置开关缓存失败，在个人中心重新获取/重新登录 刷新缓存。")
                    }
                })
        }
    }

    @JavascriptInterface
    fun postMessage(json: String?) {
        // The parsed JsResponse goes back to the caller as the "response" extra with RESULT_OK,
        // and the activity then closes.
        Gson().fromJson(json, JsResponse::class.java).apply {
            mActivity.setResult(Activity.RESULT_OK, Intent().putExtra("response", this))
            mActivity.finish()
        }
    }

    @JavascriptInterface
    fun getStateColor(key: String?) {
        // Forwards the key only when the host is one of these three activity types; other hosts
        // ignore the call. The smart casts work because mActivity is a val.
        if (key != null) {
            if (mActivity is RankViewActivity) {
                mActivity.getStateColor(key)
            }
            if (mActivity is VipActivity) {
                mActivity.getStateColor(key)
            }
            if (mActivity is NoTitleWebViewActivity) {
                mActivity.getStateColor(key)
            }
        }
    }

}
