/*
 * Hosts a UserRelationFragment inside a pull-to-refresh layout. The activity places the fragment
 * in flRelationManage, a refresh gesture asks the fragment to reload, and the fragment's
 * dataLoadFinished callback stops the refresh indicator.
 */
package os.imlive.main.ui.me.info.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import os.imlive.main.R
import os.imlive.main.databinding.ActivityRelationManageBinding
import os.imlive.main.mvvm.app.base.BaseViewBindingActivity
import os.imlive.main.ui.me.info.fragment.UserRelationFragment
import os.imlive.main.util.immersionBar
import os.imlive.main.vm.BaseVM

class RelationManageActivity : BaseViewBindingActivity<BaseVM, ActivityRelationManageBinding>() {
    /**
     * Built on first use with argument 1. The same instance is shared by the transaction, the
     * listener and the refresh handler.
     */
    private val userRelationFragment by lazy { UserRelationFragment(1) }
    override fun setStatusBar(statusBarColor: Int, isDark: Boolean) = immersionBar()

    override fun initView(savedInstanceState: Bundle?) {
        supportFragmentManager.beginTransaction().run {
            replace(R.id.flRelationManage, userRelationFragment)
            commit()
        }
        // Without this listener the refresh indicator would keep spinning after a reload finishes.
        userRelationFragment.setActionListener(object : UserRelationFragment.ActionListener {
            override fun dataLoadFinished() {
                mViewBind.srl.finishRefresh()
            }
        })
        mViewBind.acivBack.setOnClickListener { onBackPressed() }
        mViewBind.srl.setOnRefreshListener {
            userRelationFragment.reLoadDate()
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RelationManageActivity::class.java))
        }
    }
}
