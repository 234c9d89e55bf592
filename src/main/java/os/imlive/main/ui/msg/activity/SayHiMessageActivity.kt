package os.imlive.main.ui.msg.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import os.imlive.main.R
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.msg.fragment.SayHiFragmentFull
import os.imlive.main.util.immersionBar

class SayHiMessageActivity : BaseActivity() {

    override fun initViews() {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(
            R.id.chat_fl_container,
            SayHiFragmentFull.newInstance(false, intent.getBooleanExtra("autoSayHi", false))
        )
        fragmentTransaction.commit()
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_chat_personal
    }

    override fun initVariables(intent: Bundle?) {

    }

    override fun setStatusBar(color: Int, isDarkFont: Boolean) {
        immersionBar()
    }

    override fun loadData() {
    }

    companion object {
        fun newIntent(context: Context, autoSayHi:Boolean = false): Intent{
            return Intent(context, SayHiMessageActivity::class.java).apply {
                putExtra("autoSayHi", autoSayHi)
            }
        }
    }
}
