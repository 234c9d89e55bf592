/*
 * Turns a server response code and message into a BaseResponse and reacts to it on whichever
 * activity is on top of the stack. dealResponse maps the code text to a ResponseCode. Depending on
 * the code it sends the user to login, shows a warning and posts an EventBus event, opens a
 * dialog, or toasts. For most codes it then hands the response to the doNext callback. canToast
 * reports the codes that have their own dialog branch, and the BaseResponse extension reuses the
 * same path for an already parsed response.
 */
package os.imlive.main.data.http.adapter

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson
import com.google.gson.JsonObject

import os.imlive.main.R
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.response.ResponseCode
import os.imlive.main.data.model.Ban
import os.imlive.main.data.model.LogoutInfo
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.kt.toast
import os.imlive.main.kt.startFaceVerify
import os.imlive.main.mvvm.app.ext.dismissLoadingExt
import os.imlive.main.mvvm.app.ext.showCommDialog
import os.imlive.main.mvvm.app.ext.showOneButtonDialog
import os.imlive.main.ui.common.PopupWarnUtil
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.live.dialog.showAuthCheckNameDialog
import os.imlive.main.ui.live.dialog.showConsume
import os.imlive.main.ui.live.dialog.showRealNameOrFaceDialog
import os.imlive.main.ui.live.dialog.showRechargeDialog
import os.imlive.main.ui.live.widget.voice.showAuthDialog
import os.imlive.main.ui.login.activity.LoginActivity
import os.imlive.main.ui.me.setting.activity.BindPhoneActivity
import os.imlive.main.ui.me.setting.activity.RealNameActivity
import os.imlive.main.ui.me.wallet.activity.MyPcoinActivity

import org.greenrobot.eventbus.EventBus

import app.activity.ActivityStack

/**
 * Each false code has a dedicated dialog branch in dealResponse, so a caller can check this to
 * avoid a second message; every other code, including the ban and logout codes, gives true.
 */
fun canToast(code: ResponseCode) = when(code) {
    ResponseCode.F_NOT_BIND_PHONE,
    ResponseCode.F_NAME_OR_FACE_VERIFICATION,
    ResponseCode.F_REAL_NAME_CHECK,
    ResponseCode.F_NOT_REAL_NAME,
    ResponseCode.F_FAILURE,
    ResponseCode.F_CONSUME_LIMIT_USER_REMIND,
    ResponseCode.F_CONSUME_LIMIT_USE,
    ResponseCode.F_CONSUME_LIMIT_REMIND,
    ResponseCode.F_BALANCE,
    ResponseCode.F_FACE_VERIFICATION,
    ResponseCode.F_COIN_BALANCE -> false
    else -> true
}

/**
 * @param canToast 是否弹Toast
 */
fun<T> dealResponse(code: String?, msg: String?, data: T?= null, info: JsonObject?= null, canToast: Boolean= false, doNext: (BaseResponse<T>)->Unit= {}) {
    // This is null when the top activity is not an AppCompatActivity; most branches then skip
    // their UI through safe calls but still call doNext.
    val activity = ActivityStack.getInstance().topActivity as? AppCompatActivity
    // Any loading indicator is dismissed first, whatever the code.
    dismissLoadingExt()
    val logoutInfo = LogoutInfo()
    // The code text is matched against enum constant names; null or an unmatched string becomes
    // F_UNKNOWN, which falls to the else branch.
    val baseResponse = BaseResponse<T>().apply { this.code = ResponseCode.values().firstOrNull { it.name == code } ?: ResponseCode.F_UNKNOWN }
    baseResponse.msg = msg
    baseResponse.info = info
    baseResponse.data = data
    when (baseResponse.code) {
        // The three ban and logout branches parse info as a Ban and copy its fields into
        // logoutInfo. They differ only in the type they set, and they open LoginActivity without
        // calling doNext.
        ResponseCode.F_BAN ->{
            val ban = Gson().fromJson(baseResponse.info, Ban::class.java)
            logoutInfo.content = baseResponse.msg
            logoutInfo.expirtTime = ban.time
            logoutInfo.reason = ban.reason
            logoutInfo.remark = ban.remark
            logoutInfo.title = ban.title
            logoutInfo.uid = ban.uid
            logoutInfo.type = LogoutInfo.Type.BAN.name
            activity?.startActivity(LoginActivity.newIntent(activity, logoutInfo))
        }
        ResponseCode.F_LOGOUT-> {
            val ban = Gson().fromJson(baseResponse.info, Ban::class.java)
            logoutInfo.content = baseResponse.msg
            logoutInfo.expirtTime = ban.time
            logoutInfo.reason = ban.reason
            logoutInfo.remark = ban.remark
            logoutInfo.title = ban.title
            logoutInfo.uid = ban.uid
            logoutInfo.type = LogoutInfo.Type.LOGOUT.name
            activity?.startActivity(LoginActivity.newIntent(activity, logoutInfo))
        }
        ResponseCode.F_BAN_IMEI -> {
            val ban = Gson().fromJson(baseResponse.info, Ban::class.java)
            logoutInfo.content = baseResponse.msg
            logoutInfo.expirtTime = ban.time
            logoutInfo.reason = ban.reason
            logoutInfo.remark = ban.remark
            logoutInfo.title = ban.title
            logoutInfo.uid = ban.uid
            logoutInfo.type = LogoutInfo.Type.BAN_DEVICE.name
            activity?.startActivity(LoginActivity.newIntent(activity, logoutInfo))
        }
        // An auth failure passes only the type and the message to the login screen; doNext is not
        // called.
        ResponseCode.F_AUTH -> {
            logoutInfo.type = LogoutInfo.Type.AUTH.name
            logoutInfo.content = baseResponse.msg
            activity?.startActivity(LoginActivity.newIntent(activity, logoutInfo))
        }
        // Shows the warning popup, then posts an event type chosen by the exact code; F_BAN_MODIFY
        // reaches the else arm. This branch does not call doNext.
        ResponseCode.F_BAN_MODIFY,ResponseCode.F_BAN_UP_MIC,ResponseCode.F_BAN_CHAT_WORLD,ResponseCode.F_BAN_PRIVATE_CHAT -> {
            val title = activity?.getString(R.string.warm_prompt)?: ""
            PopupWarnUtil.dealFromResp(title, baseResponse.msg)

            when (baseResponse.code) {
                ResponseCode.F_BAN_UP_MIC -> EventBus
                        .getDefault()
                        .post(CommonEvent(EventType.BanUpMic, baseResponse))
                ResponseCode.F_BAN_CHAT_WORLD -> EventBus
                        .getDefault()
                        .post(CommonEvent(EventType.BanChatWorld, baseResponse))
                ResponseCode.F_BAN_PRIVATE_CHAT -> EventBus
                        .getDefault()
                        .post(CommonEvent(EventType.BanPrivateChat, baseResponse))
                else -> EventBus
                        .getDefault()
                        .post(CommonEvent(EventType.BanModify, baseResponse))
            }
        }
        ResponseCode.F_NOT_BIND_PHONE ->{
            // Inside the voice room, the room's own auth dialog replaces the generic bind-phone
            // dialog.
            if(activity is LiveVoiceRoomActivity) {
                activity.showAuthDialog(null)
            }else{
                activity?.showCommDialog(baseResponse.msg, "绑定手机号", "绑定手机号", {
                    val intent = Intent(activity, BindPhoneActivity::class.java)
                    activity.startActivity(intent)
                })
            }
            // doNext runs right away, before the user acts on the dialog, as in the other dialog
            // branches.
            doNext(baseResponse)
        }
        ResponseCode.F_NAME_OR_FACE_VERIFICATION ->{
            showRealNameOrFaceDialog(activity, baseResponse.msg)
            doNext(baseResponse)
        }
        ResponseCode.F_REAL_NAME_CHECK ->{
            activity?.showAuthCheckNameDialog()
            doNext(baseResponse)
        }
        ResponseCode.F_NOT_REAL_NAME ->{
            activity?.showCommDialog(baseResponse.msg, "实名认证", "实名认证", {
                // An empty stored phone number sends the user to bind a phone first, with
                // isContinue set to true, instead of straight to real-name verification.
                val intent = if (UserInfoSharedPreferences.getAppInfoString(activity, UserInfoSharedPreferences.PHONE, "") == "") {
                    Intent(activity, BindPhoneActivity::class.java).apply { putExtra("isContinue", true) }
                } else {
                    Intent(activity,RealNameActivity::class.java)
                }
                activity.startActivity(intent)
            })
            doNext.invoke(baseResponse)
        }
        ResponseCode.F_FAILURE -> {
            activity?.apply {
                showOneButtonDialog(getString(R.string.warm_prompt), baseResponse.msg)
            }
            doNext(baseResponse)
        }
        ResponseCode.F_CONSUME_LIMIT_USER_REMIND,ResponseCode.F_CONSUME_LIMIT_USE,ResponseCode.F_CONSUME_LIMIT_REMIND ->{
            // The three consume-limit codes share one dialog, which receives the code's text to
            // tell them apart.
            activity?.showConsume(baseResponse.code.toString(), baseResponse.msg)
            doNext(baseResponse)
        }
        ResponseCode.F_BALANCE ->{
            // This branch toasts the message whatever canToast says, then offers recharge.
            baseResponse.msg.toast()
            activity?.showRechargeDialog()
            doNext(baseResponse)
        }
        ResponseCode.F_FACE_VERIFICATION ->{
            activity?.showCommDialog(baseResponse.msg, activity.getString(R.string.warm_prompt),activity.getString(R.string.face_check), {
                activity.startFaceVerify(false)
            })
            doNext(baseResponse)
        }
        ResponseCode.F_COIN_BALANCE ->{
            // The positive button opens MyPcoinActivity, and the negative button offers another
            // payment method.
            activity?.showCommDialog(baseResponse.msg, activity.getString(R.string.order_charge_failure),activity.getString(R.string.order_charge_pcoin), {
                activity.startActivity(Intent(activity, MyPcoinActivity::class.java))
            }, negativeButtonText = activity.getString(R.string.order_change_charge_way))
            doNext(baseResponse)
        }

        // Success goes straight to doNext with no UI.
        ResponseCode.S_OK -> doNext(baseResponse)
        else -> {
            // This is the only branch where canToast decides whether the message is toasted.
            if(canToast)  { baseResponse.msg.toast() }
            doNext(baseResponse)
        }
    }

}

/**
 * A null code is sent as F_UNKNOWN, and the code is turned back into text so the string overload
 * can look it up again.
 */
fun<T> BaseResponse<T>.dealResponse(canToast: Boolean= false, doNext: (BaseResponse<T>)->Unit) = dealResponse((code ?: ResponseCode.F_UNKNOWN).toString(), msg, data, info, canToast, doNext)

/** Receiver form of [canToast], as the dialogs call it (`code.canToast()`). */
@JvmName("canToastOf")
fun ResponseCode.canToast() = canToast(this)
