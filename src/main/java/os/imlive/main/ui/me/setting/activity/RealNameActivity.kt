/*
 * Real-name verification screen. On load it fetches the user's identity info and, separately, runs
 * an account-safety check whose result decides whether the SMS block is shown. setContent switches
 * between masked read-only name and ID text and editable fields, and setButtonEnable reads those
 * same visibilities to decide whether submit is enabled. Submitting builds an AuthSaveParam and
 * calls startFaceVerify; only when its callback reports success is the info saved, an
 * AuthInfoEvent posted and AccountSucceedActivity opened. The send-code button first shows a
 * captcha, whose validate token is used to request the SMS, and a successful request starts a
 * 60-second countdown.
 */
package os.imlive.main.ui.me.setting.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import butterknife.BindView
import butterknife.OnClick
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaListener
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.config.ActivityResultCode
import os.imlive.main.data.http.adapter.canToast
import os.imlive.main.data.http.param.AuthSaveParam
import os.imlive.main.data.http.param.FaceAuthConfigResp
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.response.ResponseCode
import os.imlive.main.data.model.IdentityInfo
import os.imlive.main.data.model.RealNameInfo
import os.imlive.main.data.model.event.AuthInfoEvent
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.kt.startFaceVerify
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.AccountStringUtils
import os.imlive.main.util.CaptchaConfigurationUtils
import os.imlive.main.util.immersionBar
import os.imlive.main.vm.AuthModel
import org.greenrobot.eventbus.EventBus

/**
 * 实名认证页面
 *
 */
class RealNameActivity : BaseActivity() {
    /**
     * Shown only when realNameInfo carries a phone number, which phoneTv then displays masked.
     */
    @JvmField
    @BindView(R.id.hasPhoneLl)
    var hasPhoneLl: LinearLayout? = null

    @JvmField
    @BindView(R.id.identity_send_sms_tv)
    var identitySendSmsTv: AppCompatTextView? = null

    /**
     * Its visibility is set from checkAccountSafe and is later read as the "SMS code required"
     * flag by both saveAuthInfo and setButtonEnable.
     */
    @JvmField
    @BindView(R.id.llSms)
    var llSms: LinearLayout? = null

    /**
     * Holds the SMS code; when the SMS block is visible, saveAuthInfo sends its text as smsCode.
     */
    @JvmField
    @BindView(R.id.identityEt)
    var identityEt: EditText? = null

    @JvmField
    @BindView(R.id.tvError)
    var tvError: TextView? = null

    @JvmField
    @BindView(R.id.userIdEt)
    var userIdEt: EditText? = null

    /**
     * Visible together with nameTv only when an existing identity was loaded; setButtonEnable
     * treats that pair of visibilities as "already verified".
     */
    @JvmField
    @BindView(R.id.userIdTv)
    var userIdTv: TextView? = null

    @JvmField
    @BindView(R.id.nameEt)
    var nameEt: EditText? = null

    @JvmField
    @BindView(R.id.nameTv)
    var nameTv: TextView? = null

    @JvmField
    @BindView(R.id.contentLl)
    var contentLl: LinearLayout? = null

    @JvmField
    @BindView(R.id.submit_tv)
    var submitTv: AppCompatTextView? = null

    @JvmField
    @BindView(R.id.phoneTv)
    var phoneTv: TextView? = null


    /**
     * Created in initVariables, started only after a successful SMS request, and cancelled and
     * cleared in onDestroy.
     */
    private var mTimer: CountDownTimer? = null
    /**
     * Stays null until getData succeeds; the SMS path and saveAuthInfo read the phone number,
     * country code and card fields from it.
     */
    private var realNameInfo: RealNameInfo? = null
    private var identityInfo: IdentityInfo? = null
    /**
     * Reassigned on each send-code click; onDestroy destroys whichever instance is held at that
     * moment.
     */
    var captcha: Captcha? = null

    private val authModel: AuthModel by viewModels()

    /**
     * Read lazily from the launching intent, so a missing extra or a null intent both yield false.
     */
    private val showSureDialog: Boolean by lazy {
        intent?.getBooleanExtra(SHOW_SURE_DIALOG, false) ?: false
    }

    override fun setStatusBar(statusBarColor: Int, setStatusTextColor: Boolean) {
        immersionBar()
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_real_name
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        try {
            // Runs 60 000 ms with a tick every 1000 ms. With 59 500 ms left, the integer division
            // gives 59 for the countdown text, and the button stays disabled throughout.
            mTimer = object : CountDownTimer(60 * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    identitySendSmsTv ?: return
                    val mRResend = getString(R.string.sms_countdown)
                    identitySendSmsTv?.text = String.format(mRResend, millisUntilFinished / 1000)
                    identitySendSmsTv?.isEnabled = false
                }

                // Restores the resend text, which the identityEt watcher compares against to
                // decide whether the button may be re-enabled.
                override fun onFinish() {
                    identitySendSmsTv?:return
                    identitySendSmsTv?.setText(R.string.resend)
                    identitySendSmsTv?.isEnabled = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun initViews() {
        identityEt?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                setButtonEnable()
                // The send button counts as idle only while its text equals resend or
                // send_verification_code. During the countdown the text differs, so typing cannot
                // re-enable it early.
                val canSendCode = (identitySendSmsTv?.text.toString()
                    .trim { it <= ' ' } == getString(R.string.resend) || identitySendSmsTv?.text.toString()
                    .trim { it <= ' ' } == getString(R.string.send_verification_code))
                if (canSendCode) {
                    // While idle, the send button is enabled exactly when identityEt contains at
                    // least one character.
                    identitySendSmsTv?.isEnabled = identityEt?.length()!! > 0
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        // Both identity fields share one watcher that only re-evaluates the submit button.
        nameEt?.addTextChangedListener(textWatcher)

        userIdEt?.addTextChangedListener(textWatcher)

        // The dialog cannot be dismissed by cancelling. Choosing "不同意" leaves via onBackPressed,
        // and the confirm listener does nothing.
        if (showSureDialog) {
            CommDialog.Builder(this).setTitle("提示").setContent("您将进入实名认证流程，是否同意进行实名信息录入？")
                .setCancelBtnText("不同意").setConfirmBtnText("同意").setCancelClickListener {
                    this.onBackPressed()
                }.setConfirmClickListener {
                }.setCancellable(false).build()
        }
    }


    override fun loadData() {
        getData()
        // A successful check hides the SMS block; any other result shows it.
        authModel.checkAccountSafe(2).observe(this) {
            llSms?.visibility = if (it.succeed()) View.GONE else View.VISIBLE
        }
    }

    var textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            setButtonEnable()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                ActivityResultCode.SELECT_COUNTRY_REQUEST -> {
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks from touching views after the activity is gone.
        if (mTimer != null) {
            mTimer?.cancel()
            mTimer = null
        }
        captcha?.destroy()
    }

    @OnClick(R.id.back_img, R.id.identity_send_sms_tv, R.id.submit_tv)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_img -> finish()
            R.id.identity_send_sms_tv ->
                captcha = CaptchaConfigurationUtils.CaptchaConfiguration(this, object :
                    CaptchaListener {
                    override fun onValidate(result: String, validate: String, message: String) {
                        // Posting with zero delay runs the request on the UI thread after the
                        // callback returns. It quietly does nothing if realNameInfo or its number
                        // is still null.
                        identityEt?.postDelayed({
                            val dto = realNameInfo ?: return@postDelayed
                            sms(validate, dto.number ?: return@postDelayed)
                        }, 0)
                    }

                    override fun onClose(closeType: Captcha.CloseType) {
                    }

                    override fun onError(code: Int, msg: String) {}
                    override fun onReady() //验证码ready后会回调此方法。
                    {
                    }
                })
            R.id.submit_tv -> saveAuthInfo()
            else -> {
            }
        }
    }

    /**
     * 初始化数据
     */
    private fun getData() {
        // On success it stores both objects before setContent reads them; on failure it only shows
        // the server message as a toast.
        authModel.fetchIdentityInfo()
            .observe(this) {
                if (it.succeed()) {
                    identityInfo = it.data
                    realNameInfo = identityInfo?.realNameInfo
                    setContent()
                } else {
                    FloatingApplication.getInstance().showToast(it.msg)
                }
            }
    }

    /**
     * 保存实名信息
     */
    private fun saveAuthInfo() {
        // The progress dialog is cancelled inside the saveIdentityInfo observer.
        showDialogWith(R.string.operation_ing)

        val authSaveParam = AuthSaveParam()
        // Phone number and country code are copied only when non-empty, leaving the param's own
        // values otherwise.
        if (!TextUtils.isEmpty(realNameInfo?.number)) {
            authSaveParam.phoneNum = realNameInfo?.number
        }
        if (!TextUtils.isEmpty(realNameInfo?.countryCode)) {
            authSaveParam.contryCode = realNameInfo?.countryCode
        }
        val isSmsVisible: Boolean = llSms?.visibility == View.VISIBLE
        // When SMS is required, the country code is replaced by the stored preference (default
        // ""). The cardNum assigned here is overwritten just below.
        if (isSmsVisible) { //需要短信通知
            authSaveParam.cardNum = identityEt?.text.toString()
            authSaveParam.isSmsCodeFlag = isSmsVisible
            authSaveParam.contryCode = UserInfoSharedPreferences.getAppInfoString(
                this,
                UserInfoSharedPreferences.COUNTRY_CODE, ""
            )
            authSaveParam.smsCode = identityEt?.text.toString()
        }

        //如果是已有实名 使用原始数据
        if (!TextUtils.isEmpty(realNameInfo?.identityCardName) && !TextUtils.isEmpty(
                realNameInfo?.identityCardNum
            )
        ) {
            // An already loaded identity takes precedence over anything typed; otherwise the
            // trimmed input fields are used.
            authSaveParam.cardNum = realNameInfo?.identityCardNum
            authSaveParam.cardName = realNameInfo?.identityCardName
        } else {
            authSaveParam.cardNum = userIdEt?.text.toString().trim { it <= ' ' }
            authSaveParam.cardName = nameEt?.text.toString().trim { it <= ' ' }
        }

        // orEmpty passes "" rather than null when no card number or name is available.
        startFaceVerify(
            this,
            true,
            authSaveParam.cardNum.orEmpty(),
            authSaveParam.cardName.orEmpty(),
            "1"
        ) { success: Boolean, msg: String, code: ResponseCode?, faceAuthConfigResp: FaceAuthConfigResp? ->
            if (success) {
                // The nonce and order id returned by face verification are attached to the same
                // param before saving.
                authSaveParam.nonce = faceAuthConfigResp?.openApiNonce
                authSaveParam.orderId = faceAuthConfigResp?.agreementNo
                authModel.saveIdentityInfo(authSaveParam)
                    .observe(this) {
                        cancelDialog()
                        if (it.succeed()) {
                            // The event is posted before the success screen opens and this
                            // activity finishes.
                            EventBus.getDefault().post(AuthInfoEvent())
                            val intent = Intent(this@RealNameActivity, AccountSucceedActivity::class.java)
                            intent.putExtra("name", authSaveParam.cardName.orEmpty())
                            intent.putExtra(
                                "identityNum",
                                authSaveParam.cardNum.orEmpty())
                            startActivity(intent)
                            tvError?.visibility = View.INVISIBLE
                            finish()
                        } else {
                            showErrorText(it.msg, canToast(it.code))
                        }
                    }
            } else {
                // A null code is treated as S_OK for canToast, and F_UNKNOWN is always excluded
                // from the toast flag.
                showErrorText(msg, canToast(code ?: ResponseCode.S_OK) && code != ResponseCode.F_UNKNOWN)
            }
        }
    }

    /**
     * 设置按钮能否点击
     */
    private fun setButtonEnable() {
        // With an existing identity, submit is always enabled. Otherwise the name must be
        // non-empty and the ID exactly 18 characters (17 keeps it disabled), and when SMS is
        // required the code field must also be non-empty.
        var submitEnable: Boolean
        val hasRealIdentity =
            userIdTv?.visibility == View.VISIBLE && nameTv?.visibility == View.VISIBLE
        if (hasRealIdentity) { // 有实名的情况下
            submitEnable = true
        } else {
            val isSmsVisible = llSms?.visibility == View.VISIBLE
            submitEnable = if (isSmsVisible) { //需要要短信通知
                !TextUtils.isEmpty(nameEt?.text.toString()) && userIdEt?.text.toString().length == 18 && !TextUtils.isEmpty(
                    identityEt?.text.toString()
                )
            } else {
                !TextUtils.isEmpty(nameEt?.text.toString()) && userIdEt?.text.toString().length == 18
            }
        }
        submitTv?.isEnabled = submitEnable
    }

    /**
     * 设置详情
     */
    private fun setContent() {
        // Returning early keeps contentLl in its initial state when no real-name info arrived.
        if (realNameInfo == null) return
        contentLl?.visibility = View.VISIBLE
        if (TextUtils.isEmpty(realNameInfo?.number)) { //未绑定手机号
            hasPhoneLl?.visibility = View.GONE
        } else { //已绑定手机号
            hasPhoneLl?.visibility = View.VISIBLE
            phoneTv?.text = AccountStringUtils.phoneMask(realNameInfo?.number)
        }
        // Both stored name and number must be non-empty before the read-only masked view is used;
        // otherwise the editable fields are shown.
        if (!TextUtils.isEmpty(realNameInfo?.identityCardName) && !TextUtils.isEmpty(
                realNameInfo?.identityCardNum
            )
        ) {
            userIdEt?.visibility = View.GONE
            userIdTv?.visibility = View.VISIBLE
            nameEt?.visibility = View.GONE
            nameTv?.visibility = View.VISIBLE
            userIdTv?.text = realNameInfo?.identityCardNum?.let { AccountStringUtils.identityMask(it) }
            nameTv?.text = realNameInfo?.identityCardName?.let { AccountStringUtils.nameMask(it) }
        } else {
            userIdEt?.visibility = View.VISIBLE
            userIdTv?.visibility = View.GONE
            nameEt?.visibility = View.VISIBLE
            nameTv?.visibility = View.GONE
        }
        // The submit button appears only when authStatus is 0, and is hidden for any other value
        // or a null identityInfo.
        submitTv?.visibility = if (identityInfo?.authStatus == 0) View.VISIBLE else View.GONE // 显示到未认证再显示保存按钮
    }

    /**
     * 显示错误信息
     */
    fun showErrorText(txt: String, hasRegister: Boolean = false) {
        tvError?.visibility = View.VISIBLE
        tvError?.text = txt
    }


    /**
     * 发送短信验证码
     *
     * @param rCode
     */
    private fun sms(rCode: String, phoneNumber: String) {
        // The country code comes from preferences with a default of "", and the captcha validate
        // token is sent as rCode.
        authModel.sms(
            UserInfoSharedPreferences.getAppInfoString(this, UserInfoSharedPreferences.COUNTRY_CODE, ""),
            phoneNumber, rCode
        )
            .observe(this) {
                // The dialog is cancelled on both branches, but the countdown starts only after a
                // successful send.
                if (it.succeed()) {
                    cancelDialog()
                    mTimer?.start()
                } else {
                    cancelDialog()
                    FloatingApplication.getInstance().showToast(it.msg)
                }
            }
    }

    companion object {

        /**
         * 显示弹窗
         */
        const val SHOW_SURE_DIALOG = "showSureDialog"

        /**
         * Builds the launch intent, with the confirmation-dialog flag defaulting to false.
         */
        fun newIntent(context: Context, showSureDialog: Boolean = false): Intent {
            val intent = Intent(context, RealNameActivity::class.java)
            intent.putExtra(SHOW_SURE_DIALOG, showSureDialog)
            return intent
        }
    }
}
