/*
 * Shows the user's coin balance and a grid of recharge tiers, and opens the order screen for
 * either a chosen tier or a typed custom amount. initVariables builds the adapter and typeface and
 * reads the saved agreement flag and tier index; initViews then attaches them and wires the
 * checkbox, amount field and banner, so it needs those set first. Each onResume reloads tiers
 * through WalletViewModel, and handleChargeList restores or picks a selection. Tapping a tier
 * clears the typed amount, touching the field clears the tier, and currentChargeItemInfo with
 * isInputCharge record which mode the buy button acts on.
 */
package os.imlive.main.ui.me.wallet.activity

import android.annotation.SuppressLint
import android.animation.Animator
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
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
import os.imlive.main.kt.toast
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.WebViewActivity
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.widget.BannerWebView
import os.imlive.main.ui.me.wallet.adapter.PcoinChargeListAdapter
import os.imlive.main.ui.widget.GridItemDecoration
import os.imlive.main.util.CommonUtils
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.MobAgent
import os.imlive.main.util.SoftInputUtil
import os.imlive.main.vm.WalletViewModel
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer
import per.goweii.anylayer.popup.PopupLayer

class MyPcoinActivity : BaseActivity() {

    private val walletViewModel: WalletViewModel by viewModels()
    /**
     * Views are looked up lazily on first access, so they must not be used before the layout from
     * getLayoutID is set; each is null if its id is absent.
     */
    private val goldTv: AppCompatTextView? by lazy { findViewById<AppCompatTextView>(R.id.gold_tv) }
    private val rechargeRv: RecyclerView? by lazy { findViewById<RecyclerView>(R.id.recharge_rv) }
    private val ckView: CheckBox? by lazy { findViewById<CheckBox>(R.id.ck_view) }
    private val llRechargeService: LinearLayoutCompat? by lazy { findViewById<LinearLayoutCompat>(R.id.ll_recharge_service) }

    //输入充值金额
    private val etChargeMoney: AppCompatEditText? by lazy { findViewById<AppCompatEditText>(R.id.et_charge_money) }
    private val tvReward: AppCompatTextView? by lazy { findViewById<AppCompatTextView>(R.id.tv_reward) }

    //充值档位列表
    private var chargeItemInfoList: List<ChargeItemInfo> = ArrayList()
    /**
     * The tier the buy button orders when no custom amount is typed; null while in custom-input
     * mode or before the first load picks a default.
     */
    private var currentChargeItemInfo: ChargeItemInfo? = null
    private var chargeAgreementChecked: Boolean = false

    //上次选择的档位
    private var selectedIndexLast = -1

    private var pcoinChargeListAdapter: PcoinChargeListAdapter? = null
    private var popupLayerPcoinIntro: PopupLayer? = null


    private var pcoinIntro: String? = ""
    private var customPopUrl: String? = ""
    /**
     * Defaults until the server response overwrites them; the minimum gates ordering in the buy
     * handler, the maximum clamps the text as it is typed, and both decide whether the reward line
     * shows.
     */
    private var customizePriceMin = 10
    private var customizePriceMax = 50000

    /**
     * Set when the user touches the amount field; while true, handleChargeList does not
     * auto-select a default tier. Only a tier tap clears it.
     */
    private var isInputCharge = false
    private var mTypeface: Typeface? = null

    /**
     * Makes no request itself: it only opens PayOrderActivity with the tier as the "chargeItem"
     * extra and "isChargePcoin" set to true.
     */
    private fun fetchRechargeConfigListAndOrder(chargeItem: ChargeItemInfo) {
        startActivity(
            Intent(this@MyPcoinActivity, PayOrderActivity::class.java)
                .putExtra("chargeItem", chargeItem)
                .putExtra("isChargePcoin", true)
        )
    }

    /**
     * Runs on every onResume, so balance and tiers are refreshed whenever the user returns to this
     * screen, for example from the order screen.
     */
    private fun getChargeList() {
        walletViewModel.listCharge(ChargeWayInfo.RECHARGE_WAY, CurrencyType.COIN).observe(this) {
            handleChargeList(it)
        }
    }

    private fun handleChargeList(it: BaseResponse<ChargeList>) {
        if (it.succeed()) {
            val chargeList = it.data
            chargeList?.apply {
                pcoinIntro = currencyTips
                this@MyPcoinActivity.customPopUrl = this.customPopUrl
                etChargeMoney?.hint = this.customizePriceNoticeText ?: ""
                this@MyPcoinActivity.customizePriceMin = this.customizePriceMin
                this@MyPcoinActivity.customizePriceMax = this.customizePriceMax
                // A missing list from the server becomes an empty list, so the selection code
                // below runs safely with no tiers.
                this@MyPcoinActivity.chargeItemInfoList = this.chargeItemInfoList ?: mutableListOf()
                // Selection is decided only while nothing is selected, so a reload on a later
                // resume keeps the user's current tier or custom mode and only refreshes the list.
                this@MyPcoinActivity.chargeItemInfoList.let { list ->
                    if (currentChargeItemInfo == null) {//当前未选中档位对象，且本地保存的选择的档位>=0
                        if (selectedIndexLast >= 0) {
                            // A saved index beyond the new list, e.g. 5 when only 4 tiers come
                            // back, leaves nothing selected instead of falling back to a default.
                            if (selectedIndexLast <= list.size - 1) {//防止数组越界
                                currentChargeItemInfo = list[selectedIndexLast]
                                pcoinChargeListAdapter?.setSelectIndex(selectedIndexLast)
                            }
                        } else {
                            if (!isInputCharge) {//未主动输入充值
                                var selectIndex = -1
                                // Scans every tier; if several have amount 100, a later match
                                // overwrites selectIndex. Amounts [30, 100, 300] give index 1,
                                // [30, 50] match nothing and fall back to 0, and an empty list
                                // leaves -1.
                                list.forEach { chargeItemInfo ->
                                    //默认选中金额100的充值档位，若无100的充值档位则取第一个
                                    if (chargeItemInfo.amount == 100) {
                                        selectIndex = list.indexOf(chargeItemInfo)
                                    }
                                }
                                if (selectIndex == -1) {
                                    if (list.isNotEmpty()) {
                                        selectIndex = 0
                                    }
                                }
                                if (selectIndex >= 0) {
                                    currentChargeItemInfo = list[selectIndex]
                                    pcoinChargeListAdapter?.setSelectIndex(selectIndex)
                                }
                                // The chosen index is saved even when it is -1, so an empty list
                                // also clears any stored selection.
                                UserInfoSharedPreferences.setAppInfoInt(
                                    this@MyPcoinActivity,
                                    UserInfoSharedPreferences.CHARGE_PCOIN_SELECTED,
                                    selectIndex
                                )
                            }
                        }
                    }
                    // Runs on every successful load, whether or not a selection was made above.
                    pcoinChargeListAdapter?.setChargeItemInfoList(list)
                }
                account?.apply {
                    goldTv?.text = this.coin.toString()
                }

                // The exchange entry and its title share one flag, while the bonus label follows
                // the separate activity flag.
                charmExchangeLL?.visibility = if (this.isCharmExchange) View.VISIBLE else View.GONE
                moreTitleTv?.visibility = if (this.isCharmExchange) View.VISIBLE else View.GONE

                exchangeAddedBonusTv?.visibility =
                    if (!this.isCharmExchangeActivity) View.GONE else View.VISIBLE

                // Stored for the charmExchangeLL click listener, which ignores taps while the URL
                // is null or empty.
                this@MyPcoinActivity.charmExchangeUrl = this.charmExchangeUrl
                this@MyPcoinActivity.isCharmExchangeActivity = this.isCharmExchangeActivity
            }
        } else {
            // On failure only the server message is shown; the tiers and balance already on screen
            // stay as they were.
            FloatingApplication.getInstance().showToast(it.msg)
        }
    }

    //打开微信
    private fun toToWx() {
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            val name = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = name
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            FloatingApplication.getInstance().showToast(R.string.uninstall_wx_recharge)
        }
    }

    /**
     * Butter Knife routes taps on these six views to onViewClicked, which dispatches on the view
     * id.
     */
    @OnClick(
        R.id.recharge_tv_service,
        R.id.buy_tv,
        R.id.back_img,
        R.id.bt_service,
        R.id.ll_contact,
        R.id.iv_question,
    )
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.recharge_tv_service -> startActivity(
                WebViewActivity.newIntent(
                    this, UrlConfig.getUserRechargeAgreement()
                )
            )
            R.id.back_img -> finish()
            R.id.bt_service, R.id.ll_contact -> goCustomer()

            R.id.buy_tv -> {
                //单纯记录支付事件
                MobAgent.pushRechargeButton(this)

                // The analytics call above runs on every tap, including rapid repeats that this
                // guard then drops.
                if (CommonUtils.isMultipleClicks()){
                    return
                }
                // An unchecked agreement box blocks the purchase and only shakes the agreement row
                // to draw attention to it.
                if (ckView?.isChecked == false) {
                    llRechargeService.shakeAnim(0f, 30f)
                } else {
                    val inputChargeMoney = etChargeMoney?.text?.trim().toString()
                    // Empty text means tier mode: the current tier is ordered, and nothing happens
                    // if no tier is selected.
                    if (inputChargeMoney.isEmpty()) {
                        currentChargeItemInfo?.let {
                            fetchRechargeConfigListAndOrder(it)
                        }
                    } else {
                        // Text that is not an integer parses to 0 and, like a typed 0, falls back
                        // to ordering the selected tier.
                        val chargeMoney = inputChargeMoney.toIntOrNull() ?: 0
                        if (chargeMoney > 0) {
                            // Amounts below the minimum are refused here, e.g. with a minimum of
                            // 10, typing 5 shows the minimum-amount toast. Amounts above the
                            // maximum cannot reach this point because the text watcher clamps
                            // them.
                            if (chargeMoney >= customizePriceMin) {
                                // The server returns a tier for the custom amount, which is marked
                                // customizePrice before going to the order screen; a failed call
                                // or missing data shows the server message.
                                walletViewModel.listChargeByCustom(
                                    ChargeWayInfo.RECHARGE_WAY,
                                    CurrencyType.COIN,
                                    chargeMoney
                                ).observe(this@MyPcoinActivity) {
                                    val chargeItemInfo = it.data
                                    if (it.succeed() && chargeItemInfo != null) {
                                        chargeItemInfo.customizePrice = true
                                        fetchRechargeConfigListAndOrder(chargeItemInfo)
                                    } else {
                                        toast(it.msg)
                                    }
                                }
                            } else {
                                toast("最低充值金额${customizePriceMin}元")
                            }
                        } else {
                            currentChargeItemInfo?.let {
                                fetchRechargeConfigListAndOrder(it)
                            }
                        }
                    }
                }
            }
            R.id.iv_question -> {
                // No popup until the server has supplied intro text through handleChargeList.
                if (pcoinIntro.isNullOrEmpty())
                    return
                // The popup is built once, anchored below the question icon and right-aligned,
                // then reused; later taps on the icon toggle it between shown and dismissed.
                if (popupLayerPcoinIntro == null) {
                    popupLayerPcoinIntro = AnyLayer.popup(findViewById(R.id.iv_question)).apply {
                        setAlign(per.goweii.anylayer.popup.PopupLayer.Align.Direction.VERTICAL, per.goweii.anylayer.popup.PopupLayer.Align.Horizontal.ALIGN_RIGHT, per.goweii.anylayer.popup.PopupLayer.Align.Vertical.BELOW, true)
                        setOutsideTouchToDismiss(true)
                        setContentView(R.layout.popup_my_pcoin_intro)
                        setAnimator(object : Layer.AnimatorCreator {
                            override fun createInAnimator(content: View): Animator {
                                return per.goweii.anylayer.utils.AnimatorHelper.createTopInAnim(content)
                            }

                            override fun createOutAnimator(content: View): Animator {
                                return per.goweii.anylayer.utils.AnimatorHelper.createTopOutAnim(content)
                            }
                        })
                        addDataBindCallback { dialogLayer ->
                            dialogLayer.requireViewById<AppCompatTextView>(R.id.tv_description)
                                .text = pcoinIntro
                        }
                    }
                }
                popupLayerPcoinIntro?.apply {
                    if (isShown) {
                        dismiss()
                    } else {
                        show()
                    }
                }
            }
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_my_pcoin
    }

    /**
     * Nothing is fetched here; loading happens in onResume through getChargeList.
     */
    override fun loadData() {
    }

    override fun initVariables(bundle: Bundle?) {
        // Typeface shared by the balance text and the tier adapter.
        mTypeface = Typeface.createFromAsset(assets, "fonts/DIN-AlternateBold.ttf")
        // Called with the tapped index and tier; it saves the index to preferences but leaves
        // selectedIndexLast unchanged.
        pcoinChargeListAdapter = PcoinChargeListAdapter(chargeItemInfoList, this@MyPcoinActivity, mTypeface) { index, chargeItemInfo ->
            currentChargeItemInfo = chargeItemInfo
            UserInfoSharedPreferences.setAppInfoInt(
                this@MyPcoinActivity,
                UserInfoSharedPreferences.CHARGE_PCOIN_SELECTED,
                index
            )

            //选择档位充值，清除输入框
            if (index >= 0) {
                // A non-negative index means a real tier was chosen, so the typed amount, keyboard
                // and focus are cleared and custom mode ends. Clearing the text runs
                // afterTextChanged with 0, which hides the reward line whenever the minimum is
                // above 0.
                etChargeMoney?.apply {
                    setText("")
                    SoftInputUtil.hide(this@MyPcoinActivity, this)
                    clearFocus()
                }
                isInputCharge = false
            }
        }
        chargeAgreementChecked = UserInfoSharedPreferences.getAppInfoBoolean(
            this@MyPcoinActivity,
            UserInfoSharedPreferences.USER_CHARGE_AGREEMENT_CHECKED,
            false
        )
        // -1 is returned when no tier index has been saved.
        selectedIndexLast = UserInfoSharedPreferences.getAppInfoInt(
            this@MyPcoinActivity,
            UserInfoSharedPreferences.CHARGE_PCOIN_SELECTED, -1
        )
    }


    private val charmExchangeLL: LinearLayout? by lazy { findViewById<LinearLayout>(R.id.charmExchangeLL) }
    private var charmExchangeUrl: String? = ""
    private val moreTitleTv: AppCompatTextView? by lazy { findViewById<AppCompatTextView>(R.id.moreTitleTv) }
    private val exchangeAddedBonusTv: HTextView? by lazy { findViewById<HTextView>(R.id.exchangeAddedBonusTv) }
    private val flBanner: FrameLayout? by lazy { findViewById<FrameLayout>(R.id.flBanner) }
    private var isCharmExchangeActivity = false//魅力值兑换是否是活动期间

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        // Three-column grid, with 13dp spacing passed to GridItemDecoration.
        rechargeRv?.layoutManager = GridLayoutManager(this, 3)
        rechargeRv?.addItemDecoration(GridItemDecoration(DensityUtil.dp2px(13), 3))
        rechargeRv?.adapter = pcoinChargeListAdapter
        goldTv?.typeface = mTypeface
        ckView?.isChecked = chargeAgreementChecked
        // Each toggle is saved, so the agreement state is kept after leaving the screen.
        ckView?.setOnCheckedChangeListener { _, isChecked ->
            chargeAgreementChecked = isChecked
            UserInfoSharedPreferences.setAppInfoBoolean(
                this,
                UserInfoSharedPreferences.USER_CHARGE_AGREEMENT_CHECKED,
                isChecked
            )
        }
        charmExchangeLL?.setOnClickListener {
            if (charmExchangeUrl.isNullOrEmpty()) return@setOnClickListener
            PageRouter.jump(this, charmExchangeUrl)
        }
        etChargeMoney?.apply {
            filters = arrayOf(object : InputFilter {
                /**
                 * @param source：被输入的文字
                 * @param start：输入字符的开始位置
                 * @param end：输入字符的结束位置
                 * @param dest：当前输入框的文本
                 * @param dstart：输入字符在输入框中的开始位置
                 * @param dend：输入字符在输入框中的结束位置
                 */
                override fun filter(
                    source: CharSequence?,
                    start: Int,
                    end: Int,
                    dest: Spanned?,
                    dstart: Int,
                    dend: Int
                ): CharSequence? {
                    // Rejects a "0" typed at the first position, e.g. into an empty field, so
                    // amounts cannot start with zero; a "0" after other digits, as in "10",
                    // passes.
                    if (dstart == 0 && "0" == source) return ""//禁止首位输入0
                    return source
                }
            })
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(content: Editable?) {
                    // Blank text counts as 0.
                    val money = if (content?.toString()?.trim()?.isNotEmpty() == true) {
                        content.toString().trim()
                    } else {
                        "0"
                    }
                    var chargeMoney = money.toIntOrNull() ?: 0
                    // Typing past the maximum rewrites the field; with a maximum of 50000, "60000"
                    // becomes "50000". The rewrite fires this watcher again, but the value then
                    // equals the maximum, so no further rewrite happens.
                    if (chargeMoney > customizePriceMax) {
                        chargeMoney = customizePriceMax
                        etChargeMoney?.setText("$chargeMoney")
                    }
                    tvReward?.apply {
                        val text =
                            os.imlive.main.kt.getString(R.string.charge_pcoin_reward).format("$chargeMoney")
                        this.text = text
                    }
                    // The reward line shows only inside the allowed range; with the defaults 10
                    // and 50000, "5" or a blank field hides it.
                    tvReward?.visibility =
                        if (chargeMoney in customizePriceMin..customizePriceMax) View.VISIBLE else View.GONE
                }
            })
            // On touch-down the tier grid is deselected, the stored index set to -1 and custom
            // mode turned on; returning false lets the field still handle the touch itself, so it
            // gains focus and opens the keyboard.
            setOnTouchListener { _, event ->
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    //用户主动输入充值金额,界面不选中档位
                    selectedIndexLast = -1
                    pcoinChargeListAdapter?.setSelectIndex(selectedIndexLast)
                    pcoinChargeListAdapter?.notifyDataSetChanged()
                    this@MyPcoinActivity.currentChargeItemInfo = null
                    UserInfoSharedPreferences.setAppInfoInt(
                        this@MyPcoinActivity,
                        UserInfoSharedPreferences.CHARGE_PCOIN_SELECTED,
                        selectedIndexLast
                    )
                    isInputCharge = true
                }
                false
            }
        }

        // Only whether the banner list is non-empty matters; the banner content itself is loaded
        // from UrlConfig.getChargeBanner into a single reused BannerWebView.
        walletViewModel.chargeBanner()
            .observe(this@MyPcoinActivity) { result ->
                if (result.succeed()) {
                    val list = result.data
                    flBanner?.visibility =
                        if (list != null && list.isNotEmpty()) View.VISIBLE else View.GONE
                    if (list != null && list.isNotEmpty()) {
                        // Clearing the frame first detaches the reused web view, because a view
                        // that still has a parent cannot be added again.
                        flBanner?.removeAllViews()
                        if (null == mBannerWebView) {
                            mBannerWebView = BannerWebView(
                                this@MyPcoinActivity, UrlConfig.getChargeBanner(), 2
                            )
                        } else {
                            mBannerWebView?.loadUrl(UrlConfig.getChargeBanner())
                        }
                        flBanner?.addView(mBannerWebView)
                    }
                }
            }
    }

    /**
     * Created on the first non-empty banner response and reloaded, not recreated, on later
     * responses.
     */
    private var mBannerWebView: BannerWebView? = null

    override fun onResume() {
        super.onResume()
        getChargeList()
    }


}
