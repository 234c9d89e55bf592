/*
 * Shows a name and an identity number taken from the launching intent, both masked through
 * AccountStringUtils; the confirm button and the back arrow both close the screen. initViews reads
 * the lateinit fields, so initVariables must run first.
 */
package os.imlive.main.ui.me.setting.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import os.imlive.main.R
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.util.AccountStringUtils
import os.imlive.main.util.immersionBar

class AccountSucceedActivity : BaseActivity() {
    private val mTvName by lazy { findViewById<TextView>(R.id.tv_name) }
    private val mTvIdentity by lazy { findViewById<TextView>(R.id.tv_identity) }
    private val mBtnSure by lazy { findViewById<AppCompatTextView>(R.id.btn_sure) }
    /**
     * Typed as nullable and used with a safe call, so a layout without this view simply leaves the
     * back arrow unwired.
     */
    private val acivBack: AppCompatImageView? by lazy { findViewById<AppCompatImageView>(R.id.acivBack) }
    lateinit var name: String
    lateinit var identityNum: String

    override fun initVariables(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty string, so each lateinit field is set once this method
        // runs.
        name = intent.getStringExtra("name") ?: ""
        identityNum = intent.getStringExtra("identityNum") ?: ""
    }

    override fun initViews() {
        mBtnSure.setOnClickListener { onBackPressed() }
        acivBack?.setOnClickListener { onBackPressed() }
        mTvName.text = AccountStringUtils.nameMask(name)
        mTvIdentity.text = AccountStringUtils.identityMask(identityNum)
    }

    override fun loadData() {}

    override fun getLayoutID() = R.layout.activity_account_succeed

    override fun setStatusBar(color: Int, darkMode: Boolean) {
        // Both arguments are ignored.
        this@AccountSucceedActivity.immersionBar()
    }
}
