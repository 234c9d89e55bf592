/*
 * Drives a recharge screen: it fetches charge options and banners through the wallet service, then
 * turns the chosen payment way into an order. submit reads payType and dispatches it. COIN goes
 * through createChargeByCoin and CHARM_EXCHANGE through payCharmExchange. The H5 and in-app ways
 * go through getOrderInfo and then handleCharge, and any other way opens a configured URL in
 * goWeb. chargeItem must be set before submit, since every path reads its amount, price or way
 * list; handleCharge keeps one PayWebUtils, which onCleared releases.
 */
package os.imlive.main.vm

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.tencent.mm.opensdk.openapi.WXAPIFactory

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.ServiceFactory
import os.imlive.main.data.http.adapter.canToast
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.CreateChargeByCoinReq
import os.imlive.main.data.http.param.CreateChargeOrderCustomParam
import os.imlive.main.data.http.param.CreateChargeOrderParam
import os.imlive.main.data.http.param.CurrencyType
import os.imlive.main.data.http.param.UserListChargeParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.service.WalletService
import os.imlive.main.data.model.Account
import os.imlive.main.data.model.ChargeItemInfo
import os.imlive.main.data.model.ChargeList
import os.imlive.main.data.model.ChargeOrderInfo
import os.imlive.main.data.model.ChargeWayInfo
import os.imlive.main.kt.chargeResultTrack
import os.imlive.main.kt.copyUid
import os.imlive.main.kt.getString
import os.imlive.main.kt.isClipEmpty
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.ext.dismissLoadingExt
import os.imlive.main.mvvm.app.ext.showLoadingExt
import os.imlive.main.mvvm.app.ext.showOneButtonDialog
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.dynamic.entity.DynamicBanner
import os.imlive.main.ui.me.income.dialog.ExchangeDialog
import os.imlive.main.util.MobAgent
import os.imlive.main.util.PayUtils
import os.imlive.main.util.PayWebUtils

class WalletViewModel : BaseViewModel() {

    /**
     * Created on first use under a lock, so concurrent first accesses share one service instance.
     */
    private val apiService: WalletService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ServiceFactory.create(WalletService::class.java)
    }

    /**
     * payType holds the way code that submit branches on; payPlatform is read only by goWeb, to
     * pick among entries that share a way.
     */
    var payType = StringObservableField()
    var payPlatform = StringObservableField()

    //只有第三方商户支付才显示uid
    var uidVisible: ObservableBoolean = object : ObservableBoolean(payType) {
        override fun get(): Boolean {
            return payType.get() == "THIRD_SHOP"
        }
    }

    var uid = StringObservableField()
    /**
     * Set true when a web or external payment is started and false when the external URL cannot be
     * opened; with PayWebUtils it follows whether the listener code is positive.
     */
    var isPlaying = MutableLiveData<Boolean>()
    var rechargeConfirmText = StringObservableField()
    var shouldPayText = StringObservableField()
    var shouldPayTextTitle = StringObservableField()
    var rechargeTitleText = StringObservableField()

    /**
     * Returns the service's LiveData directly; the request wraps the way codes and the currency's
     * value, which is DIAMOND unless given.
     */
    fun listCharge(
        way: Array<String>,
        currencyType: CurrencyType = CurrencyType.DIAMOND
    ): LiveData<BaseResponse<ChargeList>> {
        return apiService.listCharge(BaseParam(UserListChargeParam(way, currencyType.value)))
    }

    /**
     * Same request shape as listCharge plus the type field, answering with a single ChargeItemInfo
     * instead of a list.
     */
    fun listChargeByCustom(
        way: Array<String>,
        currencyType: CurrencyType = CurrencyType.DIAMOND,
        type: Int
    ): LiveData<BaseResponse<ChargeItemInfo>> {
        return apiService.listChargeByCustom(BaseParam(UserListChargeParam(way, currencyType.value, type)))
    }

    /**
     * The currently selected charge option; COIN and CHARM_EXCHANGE do nothing or show a toast
     * while it is null, and other ways find no catalog code.
     */
    var chargeItem: ChargeItemInfo? = null
    fun chargeBanner(): LiveData<BaseResponse<List<DynamicBanner>>> {
        return apiService.chargeBanner(BaseParam(Any()))
    }

    fun submit(context: AppCompatActivity) {
        // Analytics click events fire only for the three H5 ways, before the dispatch below.
        when (payType.get()) {
            "WEIXINH5" -> MobAgent.pushRechargeWechatClick(context)
            "UNIONPAYH5" -> MobAgent.pushRechargeUnionClick(context)
            "ALIPAYH5" -> MobAgent.pushRechargeAlipayClick(context)
        }
        when (payType.get()) {
            "COIN" -> { //钻石支付
                doChargeByCoin(context)
            }
            "CHARM_EXCHANGE" -> { //魅力值兑换
                // Falls back to an empty code when chargeItem, its list or a CHARM_EXCHANGE entry
                // is missing, which leads to the no-way toast.
                val catalogCode =
                    chargeItem?.list?.firstOrNull { charge -> charge.way == "CHARM_EXCHANGE" }?.catalogCode
                        ?: ""
                if (catalogCode.isNotEmpty()) {
                    payCharmExchange(context, catalogCode)
                } else {
                    FloatingApplication.getInstance().showToast(R.string.charge_no_way)
                }
            }
            "WEIXINH5", "ALIPAYH5", "UNIONPAYH5", "WEIXIN", "ALIPAY" -> getOrderInfo(context, payType.get())
            else -> goWeb(context, payType.get(), payPlatform.get())
        }
    }

    private fun doChargeByCoin(activity: AppCompatActivity) {
        chargeItem?.let {
            showLoadingExt(activity, "")
            // Observed with the activity as lifecycle owner, so the callback stops being delivered
            // once the activity is destroyed.
            createChargeByCoin(it.amount).observe(
                activity
            ) { response ->
                if (response.succeed()) {
                    // Reads chargeItem?.amount again when the response arrives, not the amount
                    // that was sent.
                    val tip = String.format(
                        getString(R.string.order_diamond_num), chargeItem?.amount
                    )
                    activity.showOneButtonDialog(
                        getString(R.string.order_charge_success),
                        tip,
                        getString(R.string.order_sure)
                    ) {
                        // Confirming the success dialog closes the screen.
                        activity.finish()
                    }
                } else {
                    // Failure messages are shown only when canToast accepts the response code.
                    if (canToast(response.code)) {
                        toast(response.msg)
                    }
                }
            }
        }
    }

    //获取支付信息
    private fun getOrderInfo(activity: AppCompatActivity, payType: String) {
        showLoadingExt(activity, "")
        // Computed before the custom-price branch, but only the fixed-price branch uses it.
        val catalogCode =
            getCatalogCodeWithPayType(
                payType,
                chargeItem?.list
            )
        val anchorUid = FloatingApplication.getInstance().anchorUid
        if (chargeItem?.isCustomizePrice() == true) {//自定义金额支付
            // A missing price is sent as 0; this branch neither checks nor sets the loading flag.
            createChargeCustom(
                chargeItem?.price ?: 0,
                payType,
                anchorUid
            ).observe(
                activity
            ) { response -> handleCharge(activity, response, payType) }
        }
        else {
            if (catalogCode.isEmpty()) {
                dismissLoadingExt()
                FloatingApplication.getInstance().showToast(R.string.charge_no_way)
                return
            }
            // Blocks a second fixed-price order while one is pending; handleCharge clears the flag
            // when a response arrives.
            if (loading) {
                dismissLoadingExt()
                return
            }
            loading = true
            createCharge(
                catalogCode,
                anchorUid
            ).observe(
                activity
            ) { response -> handleCharge(activity, response, payType) }
        }
    }

    /**
     * Returns the first entry whose way equals payType, or "" for a null list or no match; for
     * example, "ALIPAY" against a list holding only "WEIXIN" gives "".
     */
    fun getCatalogCodeWithPayType(payType: String, list: List<ChargeWayInfo>?): String {
        return list?.firstOrNull { it.way == payType }?.catalogCode ?: ""
    }

    var loading = false

    //支付方式跳转
    private var payWebUtils: PayWebUtils? = null

    private fun handleCharge(
        activity: AppCompatActivity,
        response: BaseResponse<ChargeOrderInfo>,
        payType: String
    ) {
        // Tracking and the flag reset come before the success check, so failed orders are recorded
        // and also release the guard.
        chargeResultTrack(activity, response.code, payType)
        loading = false
        if (response.succeed()) {
            val result = response.data
            // Paid in the WeChat or Alipay app: the order goes to its SDK, as the new user's gift pack pays.
            if (payType == "WEIXIN" || payType == "ALIPAY") {
                dismissLoadingExt()
                if (payType == "WEIXIN") {
                    // WeChat receives the order's wxpayParam, while Alipay receives its sign
                    // string.
                    PayUtils.weiChatPayData(WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false), result.wxpayParam)
                } else {
                    PayUtils.aliPayData(activity, result.sign, object : PayUtils.OnPaySuccessListener {
                        override fun onPaySuccess() {}
                        override fun onPayError() {}
                    })
                }
                return
            }
            // One PayWebUtils is kept per view model and reused; the title flag and listener are
            // reassigned on every call because payType can differ between orders.
            if (payWebUtils == null) {
                payWebUtils =
                    PayWebUtils(
                        activity
                    )
            }
            payWebUtils?.showTitle = payType == "UNIONPAYH5"
            payWebUtils?.setListener { code ->
                isPlaying.value = code > 0
            }
            // The order's skipWay, url and refererUrl are handed over together with the way code.
            payWebUtils?.pay(
                result.skipWay,
                payType,
                result.url,
                result.refererUrl
            )
        } else {
            if (canToast(response.code)) {
                toast(response.msg)
            }
        }
    }

    private fun goWeb(activity: AppCompatActivity, payType: String, platform: String) {
        // Requires an entry matching both way and platform; with none, it returns silently without
        // a toast.
        val info = chargeItem?.list?.firstOrNull {
            (it.way == payType) && (it.platform == platform)
        } ?: return
        val url = info.skipUrl

        // A null or empty skip URL shows the error toast and opens nothing.
        if (url.isNullOrEmpty()) {
            toast("\u8be5\u652f\u4ed8\u65b9\u5f0f\u914d\u7f6e\u5f02\u5e38\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d")
            return
        }

        try {
            // The uid is copied to the clipboard only when the clipboard is empty, before the
            // external page is opened.
            if (activity.isClipEmpty()) {
                activity.copyUid()
            }
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            isPlaying.value = true
        } catch (e: ActivityNotFoundException) {
            isPlaying.value = false
            toast("\u8be5\u652f\u4ed8\u65b9\u5f0f\u914d\u7f6e\u5f02\u5e38\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d")
        }
    }

    /**
     * Destroys and drops the PayWebUtils before the base cleanup runs.
     */
    public override fun onCleared() {
        payWebUtils?.also {
            it.destroy()
        }
        payWebUtils = null
        super.onCleared()
    }

    fun createCharge(
        catalogCode: String,
        anchorUid: Long
    ): LiveData<BaseResponse<ChargeOrderInfo>> {
        // anchorUid comes from FloatingApplication when called by getOrderInfo.
        return apiService.createCharge(BaseParam(CreateChargeOrderParam(catalogCode, anchorUid)))
    }


    fun createChargeByCoin(amount: Int): LiveData<BaseResponse<Any>> {
        // Sends only the amount; callers read just success, code and message from the untyped
        // body.
        return apiService.createChargeByCoin(BaseParam(CreateChargeByCoinReq(amount)))
    }

    fun createChargeCustom(
        price: Int,
        chargeway: String,
        anchorUid: Long
    ): LiveData<BaseResponse<ChargeOrderInfo>> {
        // Sends a price and the way code in place of a catalog code, along with the anchor uid.
        return apiService.createChargeCustom(
            BaseParam(
                CreateChargeOrderCustomParam(
                    price,
                    chargeway,
                    anchorUid
                )
            )
        )
    }

    //魅力值
    private fun payCharmExchange(activity: AppCompatActivity, catalogCode: String) {
        // On success the returned Account is shown in ExchangeDialog; its callback jumps to
        // activityUrl and closes the screen only when that URL is not empty.
        payCharmExchange(catalogCode).observe(activity) { response ->
            if (response.succeed()) {
                ExchangeDialog.showDialog(
                    activity,
                    response.data
                ) {
                    if (!TextUtils.isEmpty(response.data.activityUrl)) {
                        PageRouter.jump(activity, response.data.activityUrl)
                        activity.finish()
                    }
                }
            } else {
                if (canToast(response.code))
                    toast(response.msg)
            }
        }
    }

    fun payCharmExchange(catalogCode: String): LiveData<BaseResponse<Account>> {
        // Reuses CreateChargeOrderParam with only a catalog code.
        return apiService.payCharmExchange(BaseParam(CreateChargeOrderParam(catalogCode)))
    }
}
