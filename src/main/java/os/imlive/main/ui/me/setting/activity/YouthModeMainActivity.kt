package os.imlive.main.ui.me.setting.activity

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import butterknife.OnClick

import os.imlive.main.R
import os.imlive.main.data.http.goCustomer
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.ui.MainActivity
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.util.XStatusBarHelper

/**
 * @comment：青少年模式启动页面
 */
class YouthModeMainActivity : BaseActivity() {

    private val actvSure: AppCompatTextView? by lazy { findViewById(R.id.actvSure) }
    private val actvState: AppCompatTextView? by lazy { findViewById(R.id.actvState) }
    private val actvService: AppCompatTextView? by lazy { findViewById(R.id.actvService) }

    private var youth: Boolean = false

    override fun getLayoutID(): Int = R.layout.activity_youth_mode_main

    override fun initVariables(bundle: Bundle?) {
        // The state the page opens in, so that setYouthState tells a switch made on the password page.
        youth = UserInfoSharedPreferences.getAppInfoBoolean(this, UserInfoSharedPreferences.IS_YOUTH, false)
    }

    private fun setYouthState() {
        val wasYouth = youth
        youth = UserInfoSharedPreferences.getAppInfoBoolean(
            this,
            UserInfoSharedPreferences.IS_YOUTH,
            false
        )
        actvSure?.setText(if (youth) R.string.close_youth_mode else R.string.open_youth_mode)
        actvState?.setText(if (youth) R.string.youth_mode_has_open else R.string.youth_mode_un_open)
        // Uses the default no-op action. When youth mode has just been switched on, this opens
        // MainActivity; a page opened in youth mode stays, so that it can be switched off.
        if (!wasYouth) goBack()
    }

    override fun initViews() {
        // Assigning flags replaces every existing paint flag with underline only. Anti-aliasing is
        // cleared by this, so the next line sets it again.
        actvService?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        actvService?.paint?.isAntiAlias = true
    }

    override fun loadData() {
    }

    override fun setStatusBar(statusBarColor: Int, flagDarkFont: Boolean) {
        XStatusBarHelper.immersiveStatusBar(this)
    }

    @OnClick(R.id.actvSure, R.id.actvService, R.id.acivBack)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.actvSure -> {
                val intent = Intent(this, YouthSetPasswordActivity::class.java)
                // Passes the current state under the key "youth" for the password page.
                intent.putExtra("youth", youth)
                startActivity(intent)
            }

            R.id.actvService -> {
                goCustomer()
            }

            R.id.acivBack -> {
                goBack { finish() }
            }
        }
    }

    override fun onBackPressed() {
        // In youth mode, back opens MainActivity instead of the default back behaviour.
        goBack { super.onBackPressed() }
    }

    // In youth mode, return to the main page instead of running the given action
    private fun goBack(action: () -> Unit = {}) {
        if (youth) {
            startActivity(
                Intent(
                    this,
                    MainActivity::class.java
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } else {
            action.invoke()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the stored flag on every resume, so a change made on the password page shows
        // when the user returns. If youth mode was just switched on, this also opens MainActivity.
        setYouthState()
    }
}
