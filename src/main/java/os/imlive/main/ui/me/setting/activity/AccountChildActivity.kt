/*
 * Shows the account and security list with four rows (phone binding, real-name status, account
 * cancellation and customer support) and routes each tap to the matching screen. getList builds
 * the rows from stored preferences and the isAuth flag. setDate refreshes them from
 * AuthModel.fetchIdentityInfo. setDate runs from initVariables and again in every onResume, so the
 * rows reload whenever the screen comes back to the foreground. Each successful response clears
 * and refills the shared list in place, then notifies the adapter.
 */
package os.imlive.main.ui.me.setting.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.goCustomer
import os.imlive.main.data.model.IdentityInfo
import os.imlive.main.data.model.ListItem
import os.imlive.main.data.model.RealNameInfo
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.my.adapter.ListItemAdapter
import os.imlive.main.util.AccountStringUtils
import os.imlive.main.util.MobAgent
import os.imlive.main.util.immersionBar
import os.imlive.main.vm.AuthModel

class AccountChildActivity : BaseActivity() {
    lateinit var rvContent: RecyclerView
    var adapter: ListItemAdapter? = null
    var identityInfo: IdentityInfo? = null
    var realNameInfo: RealNameInfo? = null
    lateinit var tvTitle : TextView
    lateinit var btBack : ImageView
    /**
     * Set only by a successful identity fetch, to true when authStatus equals 0. It chooses both
     * the label of the second row and which screen a tap on that row opens.
     */
    var isAuth = false
    /**
     * This one list instance is handed to the adapter. It is cleared and refilled rather than
     * replaced, so the adapter keeps pointing at the same reference.
     */
    private val list = mutableListOf<ListItem>()

    private fun getList(): MutableList<ListItem> {
        val list = mutableListOf<ListItem>()
        // When the bind flag is set, the stored phone is masked with AccountStringUtils.phoneMask.
        // Otherwise the row shows the not-bound label. An empty default is passed when no phone is
        // stored.
        list.add(ListItem("手机号", if (isBindPhone()) AccountStringUtils.phoneMask(UserInfoSharedPreferences.getAppInfoString(this, UserInfoSharedPreferences.PHONE, "")) else "未绑定"))
        list.add(ListItem("实名认证", if (isAuth) "未认证" else "已认证"))
        list.add(ListItem("账号注销"))
        list.add(ListItem("联系客服"))
        return list
    }

    private fun initRecyclerView() {
        rvContent.layoutManager = LinearLayoutManager(this)
        list.addAll(getList())
        adapter = ListItemAdapter(list)
        // Positions follow the row order in getList, and any position above 3 matches no branch.
        adapter?.setOnItemClickListener { _, _, position ->
            when (position) {
                0 -> { //绑定手机
                    // A bound phone leads to AccountSafeActivity, and an unbound one leads to
                    // BindPhoneActivity.
                    if (isBindPhone()) {
                        startActivity(Intent(this, AccountSafeActivity::class.java));
                    } else {
                        startActivity(Intent(this, BindPhoneActivity::class.java));
                    }
                }
                1 -> { //实名认证
                    // When isAuth is true, a phone must be bound first, or else RealNameActivity
                    // opens. When it is false, the stored name and ID number go to
                    // AccountSucceedActivity as extras. Both extras are null if realNameInfo
                    // hasn't loaded yet.
                    if (isAuth) {
                        if (!isBindPhone()) {
                            startActivity(Intent(this, BindPhoneActivity::class.java))
                        } else {
                            MobAgent.pushSecurePhoneBoundClick(this)
                            startActivity(Intent(this, RealNameActivity::class.java))
                        }
                    } else {
                        startActivity(Intent(this, AccountSucceedActivity::class.java).also {
                            it.putExtra(
                                "name",
                                realNameInfo?.identityCardName
                            )
                            it.putExtra("identityNum", realNameInfo?.identityCardNum)
                        })
                    }
                }
                2 -> { //账号注销
                    MobAgent.pushSecureCancelClick(this)
                    startActivity(Intent(this, LogoutActivity::class.java))
                }
                3 -> { //联系客服
                    MobAgent.pushSecureCancelClick(this)
                    goCustomer()
                }
            }
        }
        rvContent.adapter = adapter
    }

    /**
     * Reads the persisted bind flag on every call, so the rows and the tap routing follow the
     * latest stored value. It defaults to false when nothing is stored.
     */
    private fun isBindPhone(): Boolean {
        return UserInfoSharedPreferences.getAppInfoBoolean(this, UserInfoSharedPreferences.BIND_PHONE, false)
    }

    override fun getLayoutID(): Int = R.layout.activity_account_child

    private fun setDate() {
        // ViewModelProvider gives back the same AuthModel for this activity on later calls. Even
        // so, each setDate call registers a new observer, tied to this lifecycle, on whatever
        // fetchIdentityInfo returns.
        val authModel = ViewModelProvider(this)[AuthModel::class.java]
        authModel.fetchIdentityInfo().observe(this) {
            if (it.succeed()) {
                identityInfo = it.data
                realNameInfo = it.data.realNameInfo
                isAuth = identityInfo?.authStatus == 0
                // Clearing before the rebuild keeps exactly four rows. Adding without clearing
                // would repeat them on every refresh.
                list.clear()
                list.addAll(getList())
                adapter?.notifyDataSetChanged()
            } else {
                // On failure the rows stay as they were, and only the message is shown as a toast.
                FloatingApplication.getInstance().showToast(it.msg)
            }
        }
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        setDate()
    }

    override fun initViews() {
        // The views are looked up before initRecyclerView runs, because it needs the lateinit
        // rvContent to be assigned.
        rvContent = findViewById(R.id.rv_content)
        tvTitle = findViewById(R.id.tv_title)
        btBack = findViewById(R.id.imv_back)
        tvTitle.text = "账号与安全"
        initRecyclerView()
        btBack.setOnClickListener {
            onBackPressed()
        }
    }

    override fun loadData() {
    }

    override fun onResume() {
        super.onResume()
        setDate()
    }

    override fun setStatusBar(statusBarColor: Int, isDark: Boolean) = immersionBar()
}
