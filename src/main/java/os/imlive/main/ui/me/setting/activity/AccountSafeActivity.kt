/*
 * Shows the masked bound phone and a single action button whose target depends on how the screen
 * was opened. If the "state" extra equals "finish", the button only closes the screen, first
 * opening RealNameActivity when "isContinue" is true. Otherwise the button goes to
 * BindPhoneActivity or VerifyActivity, depending on isSafe, which loadData sets from
 * AuthModel.checkAccountSafe. The phone text is refreshed from stored preferences in every
 * onResume.
 */
package os.imlive.main.ui.me.setting.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import android.widget.TextView
import os.imlive.main.R
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.util.AccountStringUtils
import os.imlive.main.util.immersionBar
import os.imlive.main.vm.AuthModel

class AccountSafeActivity : BaseActivity() {

    private val mBackImg by lazy { findViewById<AppCompatImageView>(R.id.back_img) }
    private val mSafeStateImg by lazy { findViewById<AppCompatImageView>(R.id.safe_state_img) }
    private val mPhoneLl by lazy { findViewById<LinearLayoutCompat>(R.id.phone_ll) }
    private val mPhoneTv by lazy { findViewById<TextView>(R.id.phone_tv) }
    private val mAccountSafeBtn by lazy { findViewById<AppCompatTextView>(R.id.account_safe_btn) }

    val authModel = AuthModel()
    /**
     * Stays false until checkAccountSafe reports success, so a tap made before the response
     * arrives goes to VerifyActivity.
     */
    var isSafe = false

    override fun getLayoutID(): Int = R.layout.activity_account_safe

    override fun initVariables(savedInstanceState: Bundle?) {
    }

    override fun initViews() {
        val pageState = intent.getStringExtra("state")
        val isContinue = intent.getBooleanExtra("isContinue", false)
        mBackImg.setOnClickListener { onBackPressed() }
        // A missing extra reads as null and falls through to the else branch.
        if (pageState == "finish") {
            mAccountSafeBtn.text = "确定"
            mAccountSafeBtn.setOnClickListener {
                if (isContinue) {
                    startActivity(Intent(this, RealNameActivity::class.java))
                    finish()
                } else {
                    finish()
                }
            }
        } else {
            mAccountSafeBtn.setOnClickListener {
                if (isSafe) {
                    startActivity(Intent(this, BindPhoneActivity::class.java))
                    finish()
                } else {
                    startActivity(Intent(this, VerifyActivity::class.java))
                    finish()
                }
            }
        }
    }

    override fun loadData() {
        authModel.checkAccountSafe(1).observe(this) {
            isSafe = it.succeed()
        }
    }

    override fun onResume() {
        super.onResume()
        val phone = UserInfoSharedPreferences.getAppInfoString(this, UserInfoSharedPreferences.PHONE, "")
        // Read in onResume so that a number changed on another screen shows up when the user
        // returns here.
        mPhoneTv.text = AccountStringUtils.phoneMask(phone)
    }

    override fun setStatusBar(statusBarColor: Int, isDark: Boolean) = immersionBar()
}
