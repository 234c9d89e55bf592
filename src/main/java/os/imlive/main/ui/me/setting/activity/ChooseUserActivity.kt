/*
 * Lets the user pick one account from a list and logs in as that account, in a mode chosen by the
 * intent's type extra. For types 0 and 2, the credentials of the earlier login method (loginWay)
 * are sent again together with the chosen uid. The list comes from intent extras or from
 * getUserList, and ChooseUserAdapter shows it. A tap comes back through onClick, which sends the
 * matching LoginViewModel call. The login-state observer set up in initVariables handles the
 * outcome. In type 0, a ten-step countdown and a tap share stopCountdown and autoLoginJob, so
 * whichever happens first is the one that triggers the login.
 */
package os.imlive.main.ui.me.setting.activity

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.param.SMSLoginParam
import os.imlive.main.data.model.AccountBean
import os.imlive.main.data.model.AccountList
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.login.activity.dealWithLoginResponse
import os.imlive.main.ui.me.setting.adapter.ChooseUserAdapter
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.MobAgent
import os.imlive.main.util.immersionBar
import os.imlive.main.vm.LoginViewModel
import app.util.ToastUtils

/**
 * 账号选择
 *
 */
class ChooseUserActivity : BaseActivity(), ChooseUserAdapter.onClickListener {

    private val mImvBack: ImageView by lazy { findViewById(R.id.imv_back) }
    private val mTvTitle: TextView by lazy { findViewById(R.id.tv_title) }
    private val mTvAction: TextView by lazy { findViewById(R.id.tv_action) }
    private val mRvContent: RecyclerView by lazy { findViewById(R.id.rv_content) }

    // 10s倒计时
    private val mCountDown: HTextView by lazy { findViewById(R.id.tv_count_down) }

    // 快速登录相关
    private val accessToken: String by lazy { intent.getStringExtra("accessToken") ?: "" }
    /**
     * A missing extra becomes an empty string, so later login calls never receive null.
     */
    private val token: String by lazy { intent.getStringExtra("token") ?: "" }
    private val inviteRedpackCode: String by lazy { intent.getStringExtra("inviteRedpackCode") ?: "" }

    // 微信登录参数
    private val code: String by lazy { intent.getStringExtra("code") ?: "" }

    // 手机号登录参数
    private val param: SMSLoginParam? by lazy { intent.getParcelableExtra("param") }

    // 0是自动登录，1是切换账号，2是恢复注销账号
    val type: Int by lazy { intent.getIntExtra("type", -1) }

    // 0是快速登录，1是QQ登录，2是微信登录，3是手机号登录
    val loginWay: Int by lazy { intent.getIntExtra("loginWay", -1) }

    /**
     * 自动登录 - 账号列表
     */
    val accountList: ArrayList<AccountBean>? by lazy { intent.getSerializableExtra("accountList") as? ArrayList<AccountBean> }

    /**
     * 可以恢复的账号列表
     */
    val logoutList: ArrayList<AccountBean>? by lazy { intent.getSerializableExtra("logoutList") as? ArrayList<AccountBean> }

    /**
     * 倒计计时
     */
    var autoLoginJob: Job? = null
    /**
     * The countdown runs only in mode 0.
     */
    private val autoLogin: Boolean by lazy { type == 0 }
    /**
     * Set by whichever of the countdown end or a tap comes first, so a later countdown end does
     * not log in a second time.
     */
    var stopCountdown = false
    /**
     * True only while the countdown end block is logging in, so that call is not reported as a tap.
     */
    private var countdownLogin = false
    /**
     * This same instance is handed to the adapter, and updateList changes it in place instead of
     * reassigning it.
     */
    var list: ArrayList<AccountBean> = ArrayList()
    /**
     * Created in initRecyclerView, which must run before updateList; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ChooseUserAdapter
    val loginViewModel: LoginViewModel by viewModels()

    /**
     * 初始化列表
     */
    private fun initRecyclerView() {
        mRvContent.layoutManager = LinearLayoutManager(this)
        adapter = ChooseUserAdapter(this, list, type)
        adapter.setListener(this)
        mRvContent.adapter = adapter

        // Adds 8dp above and 8dp below every item, so two neighbouring items end up 16dp apart.
        mRvContent.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                super.getItemOffsets(outRect, itemPosition, parent)
                outRect.top = DensityUtil.dp2px(8)
                outRect.bottom = DensityUtil.dp2px(8)
            }
        })
    }

    /**
     * 退出清数据
     */
    private fun logout(reason: String) {
        // Stops live voice and quits IM before another account is logged in.
        LiveVoiceManager.getInstance().onDestroyLiveVoice(this)
        loginViewModel.quitIM()
    }

    /**
     * 倒计计时
     */
    private fun startAutoLoginCountdown() {
        if (!autoLogin) {
            return
        }
        // Each tick shows the remaining seconds. The trailing block runs when the count reaches
        // its end.
        autoLoginJob = 10.countDownCoroutines(onTick = { second, _ ->
            mCountDown.visibility = View.VISIBLE
            mCountDown.text = "$second 秒后自动登录"
        }) {
            // The flag is checked because a tap may already have started a login.
            if (!stopCountdown) {
                stopCountdown = true
                autoLoginJob?.cancel()
                // Logs in with the first account, so the list must hold at least one entry by this
                // time.
                countdownLogin = true
                onClick(list[0].uid)
                countdownLogin = false
                MobAgent.pushRegisterMoreAutomaticClick(this)
            }
        }
    }

    /**
     * 刷新列表
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateList(list: List<AccountBean>?) {
        // A null list keeps the current items on screen.
        if (list != null) {
            this.list.clear()
            this.list.addAll(list)
            // Redraws the whole list, since its entire contents were replaced.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 初始化
     */
    override fun initVariables(bundle: Bundle?) {
        // 根据类型显示不同的信息
        when (type) {
            // 自动登录
            0 -> {
                mTvTitle.text = "选择账号"
                mTvAction.text = "轻触选择要登录的账号"
                // No back button in mode 0; the user must pick an account or wait for the
                // countdown.
                mImvBack.visibility = View.GONE
                MobAgent.pushRegisterMoreBrowse(this)
            }
            // 切换账号
            1 -> {
                mTvTitle.text = "切换账号"
                mTvAction.text = "轻触选择切换账号"
            }
            // 手动恢复账号
            2 -> {
                mTvTitle.text = "恢复注销账号"
                mTvAction.text = "轻触选择要恢复的账号"
            }
        }

        // The code passes each result to dealWithLoginResponse; only states 1 and 11 get extra
        // handling here, and only for one mode each.
        loginViewModel.getLoginState().observe(this) {
            dealWithLoginResponse(it, true) { state ->
                when (state) {
                    1 -> {
                        if (2 == type) {//恢复账号
                            // 恢复注销账号成功
                            ToastUtils.showToast("欢迎回来")
                        }
                    }
                    11 -> {
                        // 如果是切换账号
                        if (1 == type) {
                            // In mode 1, state 11 stops live voice, logs out and clears the stored
                            // user info.
                            LiveVoiceManager.getInstance().onDestroyLiveVoice(this)
                            loginViewModel.logout()
                            FloatingApplication.getInstance().setUserInfo(null)
                        }
                    }
                }
            }
        }
    }

    override fun initViews() {
        mImvBack.setOnClickListener {
            onBackPressed()
        }
        initRecyclerView()
    }

    /**
     * 加载数据
     */
    override fun loadData() {
        // The list source depends on the mode: intent accountList for 0, a server request for 1,
        // intent logoutList for 2.
        when (type) {
            // 根据参数，展示账号用户
            0 -> {
                updateList(accountList)
                startAutoLoginCountdown()
            }
            // 手动切换账号
            1 -> {
                loginViewModel.getUserList().observe(this) { response ->
                    if (response.succeed()) {
                        val data = response.data as AccountList
                        val list = data.list
                        updateList(list)
                    }
                }
            }
            // 手动恢复账号
            2 -> {
                updateList(logoutList)
            }
        }
    }

    /**
     * 选择账号后登录
     */
    override fun onClick(uid: Long) {
        // Setting the flag and cancelling the job first stops the countdown's end block from
        // sending a second login after this one.
        stopCountdown = true
        autoLoginJob?.cancel()
        when (type) {
            1 -> {
                logout("")
                // Switching uses only the uid, after the current session has been torn down.
                loginViewModel.changeUser(this, uid)
            }
            0, 2 -> {
                // 根据之前的登录类型，分发接口
                when (loginWay) {
                    0 -> loginViewModel.quickLogin(this, accessToken, token, inviteRedpackCode, uid)
                    1 -> loginViewModel.qqLogin(this, accessToken, inviteRedpackCode, uid)
                    2 -> loginViewModel.wxLogin(this, code, inviteRedpackCode, uid)
                    // With loginWay 3 but no param extra, nothing is sent.
                    3 -> param?.let {
                        loginViewModel.smsLogin(
                            this, it.mCountryCode,
                            it.mPhone, it.mSMSCode, it.mInviteRedpackCode, uid
                        )
                    }
                }
                if (0 == type && !countdownLogin) {
                    MobAgent.pushSpendMoreManualClick(this)
                }
            }
        }
    }

    override fun setStatusBar(color: Int, dark: Boolean) {
        // The color and dark arguments are ignored; immersionBar() sets the bar.
        immersionBar()
    }

    override fun getLayoutID(): Int = R.layout.activity_choose_user
}
