/*
 * Shows the notice seen after an account is cancelled: styled text explaining a 15-day cooling-off
 * period in which logging in again restores the account, and a button that opens the login page
 * and closes this one.
 */
package os.imlive.main.ui.me.setting.activity

import android.os.Bundle
import android.widget.TextView

import os.imlive.main.R
import os.imlive.main.kt.buildSpannableString
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.login.activity.LoginActivity
import os.imlive.main.util.immersionBar

/**
 * @comment：注销成功页面
 */
class LogoutSucceedActivity : BaseActivity() {

    private val mTvContent: TextView by lazy { findViewById(R.id.tv_content) }
    private val mBtUnderstand: TextView by lazy { findViewById(R.id.bt_understand) }

    override fun getLayoutID(): Int = R.layout.activity_logout_succeed

    override fun initVariables(bundle: Bundle?) {
    }

    override fun initViews() {

        mTvContent.buildSpannableString {

            addText("您的账号已注销，我们为您提供了\n")
            // Only this middle line gets the red colour; the lines around it keep the TextView's
            // own style.
            addText("15天的冷静期\n") {
                setColor("#FFFF3B52")
            }
            addText("15天内再次登录可恢复账号，若15天任然未登录账号， 账号和信息将自动删除。")
        }

        mBtUnderstand.setOnClickListener {
            startActivity(LoginActivity.newIntent(this))
            // Closing this page after starting login means back from the login page does not
            // return to this notice.
            finish()
        }
    }

    override fun loadData() {
    }

    override fun setStatusBar(statusBarColor: Int, flagDarkFont: Boolean) {
        immersionBar()
    }
}
