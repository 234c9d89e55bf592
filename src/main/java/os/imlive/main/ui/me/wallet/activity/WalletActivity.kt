/*
 * Runs the wallet recharge screen: the diamond balance, a three-column grid of charge packages, a
 * remembered agreement checkbox, an optional banner web view and a charm-exchange entry. Each
 * onResume asks WalletViewModel for the charge list, and handleChargeList fills the adapter, picks
 * a remembered or default package and toggles the charm-exchange views. The chosen index is saved
 * under CHARGE_DIAMOND_SELECTED by both the adapter callback and the default-selection path, and
 * initVariables reads it back once into selectedIndexLast. The buy button needs the checkbox
 * ticked and a chosen package before it opens PayOrderActivity with that package.
 */
package os.imlive.main.ui.me.wallet.activity

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.UrlConfig
import os.imlive.main.data.http.goCustomer
import os.imlive.main.data.http.param.CurrencyType
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.ChargeItemInfo
import os.imlive.main.data.model.ChargeList
import os.imlive.main.data.model.ChargeWayInfo
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.kt.shakeAnim
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.WebViewActivity
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.widget.BannerWebView
import os.imlive.main.ui.me.wallet.adapter.ChargeListAdapter
import os.imlive.main.ui.widget.GridItemDecoration
import os.imlive.main.util.CommonUtils
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.MobAgent
import os.imlive.main.vm.WalletViewModel

class WalletActivity : BaseActivity() {

    private var mBannerWebView: BannerWebView? = null

    private var mTypeface: Typeface? = null

    private var chargeListAdapter: ChargeListAdapter? = null

    /**
     * Set by a grid tap or by handleChargeList while still null; the buy button sends it to
     * PayOrderActivity and does nothing when it is null.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var currentChargeItemInfo: ChargeItemInfo? = null

    /**
     * Mirrors the checkbox; it is saved under USER_CHARGE_AGREEMENT_CHECKED, so it survives
     * restarts.
     */
    private var chargeAgreementChecked = false

    private val goldTv: AppCompatTextView? by lazy { findViewById(R.id.gold_tv) }
    private val rechargeRv: RecyclerView? by lazy { findViewById(R.id.recharge_rv) }
    private val ckView: CheckBox? by lazy { findViewById(R.id.ck_view) }
    private val llRechargeService: LinearLayoutCompat by lazy { findViewById(R.id.ll_recharge_service) }
    private val charmExchangeLL: LinearLayout? by lazy { findViewById(R.id.charmExchangeLL) }
    private val moreTitleTv: AppCompatTextView? by lazy { findViewById(R.id.moreTitleTv) }//更多充值方式
    private val exchangeAddedBonusTv: HTextView? by lazy { findViewById(R.id.exchangeAddedBonusTv) }

    /**
     * Empty until the first successful response, then replaced as a whole by each response.
     */
    private var chargeItemInfoList: List<ChargeItemInfo> = mutableListOf()
    private val flBanner: FrameLayout? by lazy {
        findViewById<FrameLayout?>(R.id.flBanner)
    }

    private val walletViewModel: WalletViewModel by viewModels()

    /**
     * Read from preferences only once, in initVariables; -1 means nothing stored. Later grid taps
     * update preferences but not this field.
     */
    private var selectedIndexLast: Int = -1
    private var customPopUrl: String = ""
    private var charmExchangeUrl: String = ""  // 魅力值兑换金额的充值url
    private var isCharmExchangeActivity = false  // 魅力值兑换金额是否为活动

    /**
     * Called from onResume, so packages and balance reload every time the screen comes back to the
     * front.
     */
    private fun getChargeList() {
        walletViewModel.listCharge(ChargeWayInfo.RECHARGE_WAY, CurrencyType.DIAMOND)
            .observe(this, ::handleChargeList)
    }

    private fun handleChargeList(response: BaseResponse<ChargeList>) {
        if (response.succeed()) {
            response.data.apply {
                this?.run {
                    this@WalletActivity.customPopUrl = this.customPopUrl
                    this@WalletActivity.chargeItemInfoList = this.chargeItemInfoList ?: mutableListOf()
                    // The default choice is made only while nothing is chosen, so later refreshes
                    // keep the user's current package.
                    if (currentChargeItemInfo == null) {
                        if (selectedIndexLast >= 0) {
                            // A remembered index beyond the new list, e.g. 5 with only 4 items,
                            // selects nothing and saves nothing.
                            if (selectedIndexLast <= this@WalletActivity.chargeItemInfoList.size - 1) {
                                currentChargeItemInfo = this@WalletActivity.chargeItemInfoList[selectedIndexLast]
                                chargeListAdapter?.setSelectIndex(selectedIndexLast)
                            }
                        } else {
                            // Default: with 6 items index 2 (the third, end of the first grid row)
                            // is chosen; with 1 or 2 items index 0; with an empty list -1.
                            var selectedIndex = -1
                            if (this@WalletActivity.chargeItemInfoList.size > 2) {
                                selectedIndex = 2
                            } else if (this@WalletActivity.chargeItemInfoList.isNotEmpty()) {
                                selectedIndex = 0
                            }
                            if (selectedIndex >= 0) {
                                currentChargeItemInfo = this@WalletActivity.chargeItemInfoList[selectedIndex]
                                chargeListAdapter?.setSelectIndex(selectedIndex)
                            }
                            // Saved even when it is -1, so an empty list also clears the
                            // remembered choice.
                            UserInfoSharedPreferences.setAppInfoInt(
                                this@WalletActivity,
                                UserInfoSharedPreferences.CHARGE_DIAMOND_SELECTED,
                                selectedIndex
                            )
                        }

                    }
                    chargeListAdapter?.setChargeItemInfoList(this@WalletActivity.chargeItemInfoList)
                    account?.let {
                        val usableDiamond = it.jewel
                        goldTv?.text = usableDiamond.toString()
                    }

                    // Inside run, isCharmExchange and isCharmExchangeActivity resolve to the
                    // ChargeList properties, so these views follow the response.
                    charmExchangeLL?.visibility =
                        if (isCharmExchange) View.VISIBLE else View.GONE   // 魅力值兑换金额功能是否显示
                    moreTitleTv?.visibility =
                        if (isCharmExchange) View.VISIBLE else View.GONE   // 更多充值方式标题是否显示
                    exchangeAddedBonusTv?.visibility =
                        if (isCharmExchangeActivity) View.VISIBLE else View.GONE //充值赠送文本是否显示
                    // The charmExchangeLL click handler reads this URL; an empty value makes that
                    // click a no-op.
                    this@WalletActivity.charmExchangeUrl = this.charmExchangeUrl
                    this@WalletActivity.isCharmExchangeActivity = this.isCharmExchangeActivity
                }
            }
        } else {
            // On failure only a toast appears; the list, selection and balance stay as they were.
            FloatingApplication.getInstance().showToast(response.msg)
        }
    }

    /**
     * Starts another app's launcher activity by explicit component in a new task; if that app is
     * not installed, ActivityNotFoundException is caught and a toast is shown.
     */
    private fun toToWx() {
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cmp
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            FloatingApplication.getInstance().showToast(R.string.uninstall_wx_recharge)
        }

    }

    override fun getLayoutID() = R.layout.activity_recharge_main

    override fun initVariables(savedInstanceState: Bundle?) {
        // One typeface object serves both the package grid and the balance text.
        mTypeface = Typeface.createFromAsset(assets, "fonts/DIN-AlternateBold.ttf")
        // The adapter starts with the still-empty list; its tap callback records the item and
        // saves the tapped index for the next visit.
        chargeListAdapter = ChargeListAdapter(chargeItemInfoList, this, mTypeface) { index, info ->
            currentChargeItemInfo = info
            UserInfoSharedPreferences.setAppInfoInt(this, UserInfoSharedPreferences.CHARGE_DIAMOND_SELECTED, index)
        }
        chargeAgreementChecked =
            UserInfoSharedPreferences.getAppInfoBoolean(this, UserInfoSharedPreferences.USER_CHARGE_AGREEMENT_CHECKED, false)
        // -1 marks that no package was ever chosen, which sends handleChargeList to its default
        // choice.
        selectedIndexLast =
            UserInfoSharedPreferences.getAppInfoInt(this, UserInfoSharedPreferences.CHARGE_DIAMOND_SELECTED, -1)
    }

    override fun initViews() {
        // Three spans; the decoration gets the same span count plus 13dp spacing, so both must
        // change together.
        rechargeRv?.layoutManager = GridLayoutManager(this, 3)
        rechargeRv?.addItemDecoration(GridItemDecoration(DensityUtil.dp2px(13), 3))
        rechargeRv?.adapter = chargeListAdapter

        goldTv?.typeface = mTypeface

        // The state is restored before the listener is attached, so restoring it does not write
        // the preference again.
        ckView?.isChecked = chargeAgreementChecked
        ckView?.setOnCheckedChangeListener { _, isChecked ->
            chargeAgreementChecked = isChecked
            UserInfoSharedPreferences.setAppInfoBoolean(this, UserInfoSharedPreferences.USER_CHARGE_AGREEMENT_CHECKED, isChecked)
        }
        // 打开魅力值兑换页面
        charmExchangeLL?.setOnClickListener {
            if (TextUtils.isEmpty(charmExchangeUrl))
                return@setOnClickListener
            PageRouter.jump(this, charmExchangeUrl)
        }

        // Banner: a successful response with data shows the container, and an empty one hides it;
        // a failed response leaves it unchanged.
        walletViewModel.chargeBanner().observe(this) {
            if (it.succeed()) {
                val banner = it.data
                flBanner?.visibility = if (banner.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                if (!banner.isNullOrEmpty()) {
                    // The single BannerWebView is reused, so it must be detached here before
                    // addView, since a view that already has a parent cannot be added again.
                    flBanner?.removeAllViews()
                    if (mBannerWebView == null) {
                        mBannerWebView = BannerWebView(this, UrlConfig.getChargeBanner(), 2)
                    } else {
                        mBannerWebView?.loadUrl(UrlConfig.getChargeBanner())
                    }
                    flBanner?.addView(mBannerWebView)
                }
            }
        }
    }

    /**
     * Nothing to do here; the charge list loads in onResume.
     */
    override fun loadData() {
    }

    override fun onResume() {
        super.onResume()
        // For example, returning from PayOrderActivity reloads the balance through this call.
        getChargeList()
    }

    @OnClick(
        R.id.back_img,
        R.id.ll_contact,
        R.id.bt_service,
        R.id.buy_tv,
        R.id.recharge_tv_service
    )
    /**
     * Clicks on the back button, two customer-service entries, the agreement link and the buy
     * button all come through here.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_img -> finish()// 返回
            R.id.ll_contact, R.id.bt_service -> {
                goCustomer()
            }
            R.id.recharge_tv_service -> {
                startActivity(
                    WebViewActivity.newIntent(
                        this@WalletActivity,
                        UrlConfig.getUserRechargeAgreement()
                    )
                )
            }
            // The recharge event is logged before any check, because also runs its block after
            // pushRechargeButton returns; so rapid or rejected taps are recorded too.
            R.id.buy_tv -> MobAgent.pushRechargeButton(this).also {
                // This return leaves onViewClicked entirely, not just the also block.
                if (CommonUtils.isMultipleClicks()) return
                // If the checkbox view is missing, null == false is false, so the agreement check
                // is skipped.
                if (ckView?.isChecked == false) {
                    // Shakes the agreement row to point the user to the unticked checkbox.
                    llRechargeService.shakeAnim(0f, 30f)
                    return
                }
                currentChargeItemInfo?.let {
                    // The package is passed under the "chargeItem" extra; with no package chosen,
                    // nothing is started.
                    startActivity(Intent(this, PayOrderActivity::class.java).putExtra("chargeItem", it))
                }
            }
        }
    }
}
