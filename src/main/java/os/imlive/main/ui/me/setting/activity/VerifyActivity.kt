/*
 * Runs a two-step check before rebinding a phone. The screen opens in phone mode, where the user
 * passes a captcha, receives an SMS code and submits it. From there the user can switch to
 * identity mode and submit a name and ID number instead. The current mode lives only in view
 * visibility, which both setButtonEnable and the submit branch of onClick read. loadData fills
 * identityInfo and realNameInfo, which later decide whether identity mode is offered and which
 * number the SMS code is checked against. A successful check opens BindPhoneActivity and closes
 * this screen, while repeated identity failures and the trouble links open a help page through
 * CommDialog.
 */
package os.imlive.main.ui.me.setting.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaListener

import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.UrlConfig
import os.imlive.main.data.model.IdentityInfo
import os.imlive.main.data.model.RealNameInfo
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.kt.getString
import os.imlive.main.ui.WebViewActivity
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.AccountStringUtils
import os.imlive.main.util.CaptchaConfigurationUtils
import os.imlive.main.util.immersionBar
import os.imlive.main.vm.AuthModel
import os.imlive.main.vm.UserViewModel

/**
 * Handles every click itself through onClick, which dispatches on the view id, so any new
 * clickable view must be registered in initSetOnClickListener and given a branch there.
 */
class VerifyActivity: BaseActivity(), View.OnClickListener {
    /**
     * Each view is looked up on first access, so none of these properties may be read before the
     * layout from getLayoutID has been inflated.
     */
    val mImvBack by lazy { findViewById<ImageView>(R.id.imv_back) }
    val mTvTitle by lazy { findViewById<TextView>(R.id.tv_title) }
    val mHasPhoneLl by lazy { findViewById<LinearLayout>(R.id.has_phone_ll) }
    val mPhoneTv by lazy { findViewById<TextView>(R.id.phone_tv) }
    val mLlVerifyPhone by lazy { findViewById<LinearLayout>(R.id.ll_verify_phone) }
    val mHasNotIdentityLl by lazy { findViewById<LinearLayout>(R.id.has_not_identity_ll) }
    val mLlSms by lazy { findViewById<LinearLayout>(R.id.ll_sms) }
    val mIdentitySmsCodeEt by lazy { findViewById<EditText>(R.id.identity_sms_code_et) }
    val mIdentitySendSmsTv by lazy { findViewById<AppCompatTextView>(R.id.identity_send_sms_tv) }
    val mLlVerifyIdentity by lazy { findViewById<LinearLayout>(R.id.ll_verify_identity) }
    val mNameEt by lazy { findViewById<EditText>(R.id.name_et) }
    val mNameTv by lazy { findViewById<TextView>(R.id.name_tv) }
    val mUserIdEt by lazy { findViewById<EditText>(R.id.user_id_et) }
    val mUserIdTv by lazy { findViewById<TextView>(R.id.user_id_tv) }
    val mTvError by lazy { findViewById<TextView>(R.id.tv_error) }
    val mSubmitTv by lazy { findViewById<AppCompatTextView>(R.id.submit_tv) }
    val mTvTroublePhone by lazy { findViewById<TextView>(R.id.tv_trouble_phone) }
    val mTvTroubleIdentity by lazy { findViewById<TextView>(R.id.tv_trouble_identity) }

    var captcha: Captcha? = null
    private var realNameInfo: RealNameInfo? = null
    private var identityInfo: IdentityInfo? = null
    /**
     * Counts identity mismatches on this screen. Once it reaches 3, the help dialog appears after
     * every further failure, and it is reset only on success, just before the screen finishes.
     */
    private var errorTime:Int = 0
    var smsCode: String = ""

    /**
     * Built in initVariables and started by sms() on success, so initVariables must run before any
     * SMS request can complete.
     */
    private var mTimer: CountDownTimer? = null

    private var authModel: AuthModel? = null
    private var userViewModel: UserViewModel? = null

    /**
     * Every edit to the SMS code, name or ID field re-runs setButtonEnable, so the submit button
     * follows the input as it is typed.
     */
    private fun initEt() {
        mIdentitySmsCodeEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                setButtonEnable()
                val text = mIdentitySmsCodeEt.text.toString().trim()
                if (text == getString(R.string.resend) || text == getString(R.string.send_verification_code)) {
                    mIdentitySmsCodeEt.isEnabled = mIdentitySmsCodeEt.length() > 0
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })
        mNameEt.addTextChangedListener(textWatcher)
        mUserIdEt.addTextChangedListener(textWatcher)
    }

    private fun initSetOnClickListener() {
        mImvBack.setOnClickListener(this)
        mIdentitySendSmsTv.setOnClickListener(this)
        mSubmitTv.setOnClickListener(this)
        mTvTroubleIdentity.setOnClickListener(this)
        mTvTroublePhone.setOnClickListener(this)
    }

    /**
     * Shared by the name and ID fields, and only afterTextChanged acts.
     */
    var textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            setButtonEnable()
        }

    }

    /**
     * 设置按钮是否可以点击
     * */
    private fun setButtonEnable() {
        // In phone mode with code "1234" typed, the button is enabled. In identity mode, it needs
        // both name and ID to be non-empty. If both the mUserIdTv and mNameTv labels are visible,
        // the button is enabled whatever has been typed.
        mSubmitTv.isEnabled =
                if (mUserIdTv.visibility == View.VISIBLE && mNameTv.visibility == View.VISIBLE) {
                    true
                } else {
                    if (mLlVerifyPhone.visibility == View.VISIBLE) {
                        !TextUtils.isEmpty(mIdentitySmsCodeEt.text.toString())
                    } else {
                        !TextUtils.isEmpty(mNameEt.text.toString()) && !TextUtils.isEmpty(
                            mUserIdEt.text.toString()
                        )
                    }
                }
    }

    /**
     * Disables submit on every switch, because the other mode's fields may still be empty. The
     * next keystroke re-evaluates the button through the text watchers.
     */
    private fun showVerifyIdentity() {
        mLlVerifyPhone.visibility = View.GONE
        mTvTitle.text = "身份信息验证"
        mTvTroublePhone.visibility = View.GONE
        mLlVerifyIdentity.visibility = View.VISIBLE
        mTvTroubleIdentity.visibility = View.VISIBLE
        mSubmitTv.isEnabled = false
    }

    /**
     * The starting mode, set from initViews. Hides the identity form and its trouble link so that
     * only one submit path is reachable.
     */
    private fun showVerifyPhone() {
        mLlVerifyPhone.visibility = View.VISIBLE
        mTvTitle.text = R.string.bind_phone_num.getString()
        mTvTroublePhone.visibility = View.VISIBLE
        mLlVerifyIdentity.visibility = View.GONE
        mTvTroubleIdentity.visibility = View.GONE
        mSubmitTv.isEnabled = false
    }

    /**
     * Requests an SMS code for the country code and phone stored in app info, each defaulting to
     * "" when absent, together with the captcha validate token. On success the 60-second countdown
     * starts and locks the send button. On failure the server message is toasted. The dialog is
     * closed in both cases.
     */
    private fun sms(validate: String, code: String) {
        userViewModel?.sms(
            UserInfoSharedPreferences.getAppInfoString(
                this,
                UserInfoSharedPreferences.COUNTRY_CODE,
                ""
            ), UserInfoSharedPreferences.getAppInfoString(
                this,
                UserInfoSharedPreferences.PHONE,
                ""
            ), validate
        )?.observe(this, Observer {
            if (it.succeed()) {
                cancelDialog()
                mTimer!!.start()
            } else {
                cancelDialog()
                FloatingApplication.getInstance().showToast(it.msg)
            }
        })
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        try {
            // 60000 ms in total with a tick every 1000 ms. Each tick shows whole seconds left, so
            // 42500 ms displays 42. onFinish restores the resend label and re-enables sending.
            mTimer = object : CountDownTimer(60000, 1000) {
                override fun onFinish() {
                    if (mIdentitySendSmsTv == null) return
                    mIdentitySendSmsTv.setText(R.string.resend)
                    mIdentitySendSmsTv.isEnabled = true
                }

                override fun onTick(millisUntilFinished: Long) {
                    if (mIdentitySendSmsTv == null) return
                    mIdentitySendSmsTv.text =
                        String.format(getString(R.string.sms_countdown), millisUntilFinished / 1000)
                    mIdentitySendSmsTv.isEnabled = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // authModel comes from ViewModelProvider and is scoped to this activity, while
        // userViewModel is constructed directly.
        authModel = ViewModelProvider(this).get(AuthModel::class.java)
        userViewModel = UserViewModel()
    }

    override fun initViews() {
        showVerifyPhone()
        initEt()
        initSetOnClickListener()
    }

    override fun setStatusBar(color: Int, isDarkFont: Boolean) {
        immersionBar()
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_verift
    }

    override fun onDestroy() {
        mTimer?.cancel()
        super.onDestroy()
    }

    override fun loadData() {
        // Stores the fetched info for later clicks. mPhoneTv shows the masked real-name number,
        // and if the fetch fails both fields stay null.
        authModel?.fetchIdentityInfo()?.observe(this, Observer {
            if (it.succeed()) {
                identityInfo = it.data
                realNameInfo = identityInfo?.realNameInfo
                mPhoneTv.text = AccountStringUtils.phoneMask(realNameInfo?.number)
            } else {
                FloatingApplication.getInstance().showToast(it.msg)
            }
        })
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.identity_send_sms_tv -> {
                // Each tap builds a new captcha configuration and keeps it in captcha. Only
                // onValidate acts, and it queues the SMS request on the UI thread through a
                // zero-delay post on the code field.
                captcha = CaptchaConfigurationUtils.CaptchaConfiguration(
                    this,
                    object : CaptchaListener {
                        override fun onValidate(result: String, validate: String, message: String) {
                            mIdentitySmsCodeEt.postDelayed({
                                val code = mIdentitySmsCodeEt.text.toString().trim()
                                sms(validate, code)
                            }, 0)

                        }

                        override fun onError(errorCode: Int, message: String) {
                        }

                        override fun onClose(closeType: Captcha.CloseType) {

                        }

                        override fun onReady() {

                        }
                    })
            }
            R.id.imv_back -> {
                finish()
            }
            R.id.submit_tv -> {
                // The branch is chosen by the phone layout's visibility, the same flag
                // showVerifyPhone and showVerifyIdentity toggle.
                if (mLlVerifyPhone.visibility == View.VISIBLE) {
                    //手机验证
                    authModel?.let {
                        // Checks the code against realNameInfo's number from loadData, not the
                        // stored PHONE that sms() sends to. If loadData has not succeeded, that
                        // number is null.
                        it.smsCheck(
                            UserInfoSharedPreferences.getAppInfoString(
                                this,
                                UserInfoSharedPreferences.COUNTRY_CODE,
                                ""
                            ),
                            realNameInfo?.number,
                            mIdentitySmsCodeEt.text.toString()
                        )
                            ?.observe(this, Observer {
                                if (it.succeed()) {
                                    // Finishing after navigation keeps this screen off the back
                                    // stack once the check passes.
                                    startActivity(Intent(this, BindPhoneActivity::class.java))
                                    mTvError.visibility = View.GONE
                                    finish()
                                } else {
                                    mTvError.visibility = View.VISIBLE
                                    mTvError.text = "验证码不正确，请重新输入"
                                }
                            }
                            )
                    }
                } else {
                    //身份验证
                    authModel?.let {
                        // Sends the raw name and ID text without trimming. A mismatch shows the
                        // error line and counts toward errorTime.
                        it.certificationCheck(
                            mNameEt.text.toString(),
                            mUserIdEt.text.toString()
                        )
                            ?.observe(this, Observer { response ->
                                if (response.succeed()) {
                                    startActivity(Intent(this, BindPhoneActivity::class.java))
                                    mTvError.visibility = View.GONE
                                    errorTime = 0
                                    finish()
                                } else {
                                    mTvError.visibility = View.VISIBLE
                                    mTvError.text = "姓名/身份证信息不匹配，请重试"
                                    errorTime += 1
                                    // With >=, the third failure and every one after it show the
                                    // dialog again.
                                    if (errorTime >= 3) {
                                        val commDialog = CommDialog(this@VerifyActivity)
                                        commDialog.showDialogComm({ v ->
                                            startActivity(
                                                WebViewActivity.newIntent(
                                                    this,
                                                    UrlConfig.HELP
                                                )
                                            )
                                            commDialog.dismiss()
                                        }, "忘记身份信息，需要客服协助？", { v ->
                                            commDialog.dismiss()
                                        }, "取消", "联系客服", "")
                                    }
                                }
                            }
                            )
                    }
                }
            }
            R.id.tv_trouble_phone -> {
                // When identityInfo is not loaded, the safe call yields null, and null != 0 is
                // true, so the identity form is shown. Only an authStatus of exactly 0 leads to
                // the help dialog.
                if (identityInfo?.authStatus != 0)
                    showVerifyIdentity()
                else {
                    val commDialog = CommDialog(this)
                    commDialog.showDialogComm({ v ->
                        startActivity(WebViewActivity.newIntent(this, UrlConfig.HELP))
                        commDialog.dismiss()
                    }, "手机号不可用，需要客服协助？", { v ->
                        commDialog.dismiss()
                    }, "取消", "联系客服", "")
                }
            }
            R.id.tv_trouble_identity -> {
                // Always offers help. The "联系客服" action opens UrlConfig.HELP in WebViewActivity
                // and dismisses the dialog, and "取消" only dismisses it.
                val commDialog = CommDialog(this)
                commDialog.showDialogComm({
                    startActivity(WebViewActivity.newIntent(this, UrlConfig.HELP))
                    commDialog.dismiss()
                }, "忘记身份信息，需要客服协助？", {
                    commDialog.dismiss()
                }, "取消", "联系客服", "")
            }
        }
    }

}
