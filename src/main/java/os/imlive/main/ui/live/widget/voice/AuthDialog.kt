/*
 * Makes the user bind a phone number. checkIdentityAuth fetches the current user through
 * UserViewModel, reports whether a phone is bound, and opens the auth dialog if it is not. The
 * dialog ties the phone and SMS fields to the enabled state of its buttons. It runs a NetEase
 * captcha before each SMS request and disables resending for 60 seconds. On submit it saves the
 * phone and country code to preferences, posts AuthInfoEvent and reports success through doAfter.
 * showCountryCode supplies the dial code shown in the dialog.
 */
package os.imlive.main.ui.live.widget.voice

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaListener
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import os.imlive.framework.view.shape.widget.HButton
import os.imlive.framework.view.shape.widget.HEditText
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.event.AuthInfoEvent
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.kt.PhoneInputFilter
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.dp
import os.imlive.main.kt.phoneValid
import os.imlive.main.kt.smsValid
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.ext.hideSoftKeyboard
import os.imlive.main.ui.live.dialog.createBaseDialog
import os.imlive.main.util.CaptchaConfigurationUtils
import os.imlive.main.util.CommonUtils
import os.imlive.main.util.SoftInputUtil
import os.imlive.main.vm.UserViewModel
import org.greenrobot.eventbus.EventBus

/**
 *
 * @description  验证控件
 */

//校验是否身份认证
fun Context.checkIdentityAuth(doAfter: (isAuth: Boolean) -> Unit = {}) {
    // Only an AppCompatActivity does anything here; for any other Context the function returns and
    // doAfter is never called.
    val activity = this as? AppCompatActivity
    activity?.let {
        activity.viewModels<UserViewModel>().value.fetchUserInfo(UserManager.getInstance().myUid).observe(it) {
            var isAuth = false
            if (it.succeed()) {
                val meData = it.data
                val userPrivacy = meData?.userPrivacy
                // A failed request, missing data or missing userPrivacy all count as not bound, so
                // the dialog opens in those cases too.
                isAuth = meData != null && userPrivacy != null && userPrivacy.isBindPhone
            }
            // doAfter runs before the dialog opens. When no phone is bound, it is called with
            // false here and may be called again with true if the dialog later succeeds.
            doAfter.invoke(isAuth)

            //认证手机号
            if (!isAuth) activity.showAuthDialog(doAfter)
        }
    }
}


/**
 * 网易易盾验证码
 */
fun Activity.getAuthenticate(result: (String) -> Unit) {
    // Only a non-empty validate token is forwarded. Errors and closes are ignored, so result never
    // fires when the captcha fails or is dismissed.
    CaptchaConfigurationUtils.CaptchaConfiguration(this, object : CaptchaListener {
        override fun onValidate(s: String, authenticate: String, s2: String) {
            //验证结果
            if (authenticate.isNotEmpty()) {
                result.invoke(authenticate)
            }
        }

        override fun onError(i: Int, s: String) {}
        override fun onClose(closeType: Captcha.CloseType) {}
        override fun onReady() {}
    })
}

/**
 * 显示弹框
 * @param doAfter 认证结果回调
 *
 */
fun Context.showAuthDialog(doAfter: ((isAuth: Boolean) -> Unit)? = {}) {
    (this as AppCompatActivity).createBaseDialog(R.layout.dialog_base_auth,
        functionDismiss = {
            hideSoftKeyboard(this@showAuthDialog as Activity)
        }, onBindView = { layer, activity ->
            val userModel =
                (this@showAuthDialog as ComponentActivity).viewModels<UserViewModel>()
            layer.compatSoftInput(true, R.id.tvPhone, R.id.tvSms)

            val tvPhone = activity.findViewById<HEditText>(R.id.tvPhone)
            val tvSms = activity.findViewById<HEditText>(R.id.tvSms)
            val tvSendSms = activity.findViewById<HButton>(R.id.tvSendSms)
            val tvStart = activity.findViewById<HButton>(R.id.tvStart)
            val tvCountryCode = activity.findViewById<HTextView>(R.id.tvCountryCode)

            tvPhone.filters = arrayOf<InputFilter>(PhoneInputFilter())
            //输入手机号监听
            val phoneEdittextListener = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The phone watcher refreshes both buttons because the submit button depends
                    // on both fields; the SMS watcher refreshes only the submit button.
                    updateSmsButton(tvSendSms, phoneValid(tvPhone.text))
                    updateStartButton(
                        tvStart,
                        phoneValid(tvPhone.text) && smsValid(tvSms?.text)
                    )
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
            tvPhone?.addTextChangedListener(phoneEdittextListener)

            //输入验证码监听
            val smsEdittextListener = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    updateStartButton(
                        tvStart,
                        phoneValid(tvPhone?.text) && smsValid(tvSms.text)
                    )
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
            tvSms?.addTextChangedListener(smsEdittextListener)

            tvCountryCode?.text = "+86"
            tvPhone?.setText("")
            tvSms?.setText("")

            /**
             * 国家区号 显示选择弹框
             */
            tvCountryCode?.setOnClickListener { v ->
                v as TextView
                SoftInputUtil.hide(this@showAuthDialog, tvPhone)
                activity.showCountryCode {
                    // Whatever int the picker reports is shown with a "+" prefix, and that text,
                    // "+" included, is what both the SMS request and the submit send.
                    v.text = "+$it"
                }
            }

            //验证码倒计时任务，重新发送时需要取消
            var countDownJob: Job? = null
            //发送验证码
            tvSendSms?.setOnClickListener { v ->
                v as TextView
                // Repeated taps are dropped before the captcha opens, so several captcha screens
                // are not stacked.
                if (CommonUtils.isMultipleClicks()) return@setOnClickListener

                /**
                 * 校验
                 */
                activity.getAuthenticate { validate ->
                    MainScope().launch {
                        // The country code and phone are read when the captcha succeeds, not when
                        // the button was tapped. The result is observed against the activity's
                        // lifecycle.
                        userModel.value.sms(tvCountryCode?.text?.toString()?.trim(), tvPhone?.text?.toString()?.trim(), validate).observe(this@showAuthDialog as LifecycleOwner) {
                            if (it.succeed()) {
                                val smsInfo = it.data
                                smsInfo?.apply {
                                    // If the response carries a code, it is filled into the SMS
                                    // field, which runs the SMS watcher and can enable the submit
                                    // button.
                                    tvSms?.setText(getSMSCode())
                                }

                                // 60秒倒计时
                                updateSmsButton(tvSendSms, false)
                                // A countdown still running from an earlier send is cancelled
                                // first, so two countdowns never write to the same button.
                                countDownJob?.cancel(CancellationException("来新任务了"))
                                // The button stays disabled for 60 ticks, each showing the
                                // remaining time. onFinish re-enables it, restores the label and
                                // clears the job so the next send starts fresh.
                                countDownJob = countDownCoroutines(60,
                                    onTick = { t, _ ->
                                        v.text = "重新发送($t)"
                                    }, onFinish = {
                                        updateSmsButton(tvSendSms, true)
                                        v.text = "获取验证码"
                                        countDownJob = null
                                    })
                            } else {
                                FloatingApplication.getInstance().showToast(it.msg)
                            }
                        }
                    }
                }
            }

            //认证手机
            tvStart?.setOnClickListener {
                // Only a null text throws here, and its message is shown as a toast. An empty
                // phone or code is still sent to updateNumber.
                try {
                    val countryCode =
                        tvCountryCode?.text?.toString() ?: throw IllegalArgumentException("区号未选择！")
                    val phone = tvPhone?.text?.toString() ?: throw IllegalArgumentException("手机号未填写！")
                    val sms = tvSms?.text?.toString() ?: throw IllegalArgumentException("验证码未填写！")

                    // On success, preferences are written before the event is posted, so listeners
                    // reading them see the new phone. doAfter(true) runs before the dialog is
                    // dismissed.
                    userModel.value.updateNumber(countryCode, phone, sms).observe(this@showAuthDialog as LifecycleOwner) {
                        if (it.succeed()) {
                            UserInfoSharedPreferences.setAppInfoString(
                                this@showAuthDialog, UserInfoSharedPreferences.PHONE, phone
                            )
                            UserInfoSharedPreferences.setAppInfoString(
                                this@showAuthDialog, UserInfoSharedPreferences.COUNTRY_CODE, countryCode
                            )
                            UserInfoSharedPreferences.setAppInfoBoolean(
                                this@showAuthDialog, UserInfoSharedPreferences.BIND_PHONE, true
                            )

                            EventBus.getDefault().post(AuthInfoEvent())
                            doAfter?.invoke(true)
                            layer.dismiss()
                        } else {
                            FloatingApplication.getInstance().showToast(it.msg)
                        }
                    }
                } catch (e: Throwable) {
                    // Exceptions without a message are swallowed silently.
                    e.message?.let { toast(it) }
                }
            }
        })
}

/**
 * 选择区号
 */
fun Context.showCountryCode(result: (Int) -> Unit) {
    val list = mutableListOf<ItemData>()
    resources.getStringArray(R.array.country_codes).forEach {
        // Each entry is parsed from the text after its first "+". For example, an entry ending in
        // "+86" gives key 86. Text after "+" that is not a whole number throws
        // NumberFormatException.
        val key = Integer.parseInt(it.substringAfter("+"))
        list.add(ItemData(key, it))
    }

    val maxHeight = 269.dp()
    // The manager caps the list at 269dp, so a long code list scrolls instead of filling the
    // screen.
    val manager = HeightLinearLayoutManager(this, maxHeight)

    // The int the dialog reports is passed unchanged to result.
    BaseItemAnyLayerDialog.showDialog(this, "选择区号", list, manager) { pos ->
        result.invoke(pos)
    }
}


/**
 * 设置按钮的选中与可用状态
 */
private fun updateSmsButton(tvStart: HButton?, phoneValid: Boolean) {
    // Selected is always the inverse of enabled, so the layout can style the disabled look through
    // the selected state.
    tvStart?.isSelected = !phoneValid
    tvStart?.isEnabled = phoneValid
}

/**
 * Uses the same rule as updateSmsButton, applied to the submit button.
 */
private fun updateStartButton(tvSendSms: HButton?, phoneValid: Boolean) {
    tvSendSms?.isSelected = !phoneValid
    tvSendSms?.isEnabled = phoneValid
}
