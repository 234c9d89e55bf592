/*
 * Shows a recharge order screen: it reads a charge item from the intent and lists that item's
 * payment ways as a single-choice list. Each selection writes the pay type, platform and price
 * texts into the WalletViewModel that the layout binds to. The first way is checked up front, so
 * the texts are filled before the user acts. Submitting hands off to the view model, and on resume
 * a pending isPlaying flag triggers a one-time dialog asking whether payment finished.
 */
package os.imlive.main.ui.me.wallet.activity

import android.os.Bundle
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import os.imlive.main.R
import os.imlive.main.data.model.ChargeItemInfo
import os.imlive.main.data.model.ChargeWayInfo
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.databinding.ActivityRechargePayOrderBinding
import os.imlive.main.kt.copyUid
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.base.BaseViewBindingActivity
import os.imlive.main.mvvm.app.ext.showCommDialog
import os.imlive.main.vm.WalletViewModel

class PayOrderActivity : BaseViewBindingActivity<WalletViewModel, ActivityRechargePayOrderBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // The `as?` cast gives null when the extra is missing or has another type, so the check
        // below covers both cases.
        mViewModel.chargeItem =
            intent?.getSerializableExtra("chargeItem") as? ChargeItemInfo
        val isChargePcoin = intent?.getBooleanExtra("isChargePcoin", false) ?: false
        // This exits before any binding happens, because every later text reads chargeItem.
        if (mViewModel.chargeItem == null) {
            toast("充值参数为空, 请检查")
            finish()
            return
        }
        val payWays = mViewModel.chargeItem?.list

        val regular = mViewBind.rvPayType.linear().setup {
            addType<ChargeWayInfo>(R.layout.item_check_mode)
            // payType and payPlatform are written on every call, checked or not, and null values
            // become empty strings; the display texts are set only when checked.
            onChecked { position, checked, allChecked ->
                val checkWay = getModel<ChargeWayInfo>(position)
                checkWay.checked = checked
                checkWay.notifyChange()

                mViewModel.payType.set(checkWay.way ?: "")
                mViewModel.payPlatform.set(checkWay.platform ?: "")
                if (checked) {
                    // CHARM_EXCHANGE quotes the item's amount, while COIN and every other way
                    // quote its price, each with its own string resource.
                    mViewModel.rechargeConfirmText.set(
                        when (checkWay.way) {
                            "CHARM_EXCHANGE" -> {
                                String.format(
                                    os.imlive.main.kt.getString(R.string.order_confirm_pay_charm),
                                    mViewModel.chargeItem?.amount
                                )
                            }
                            "COIN" -> {
                                String.format(
                                    os.imlive.main.kt.getString(R.string.order_confirm_pcoin),
                                    mViewModel.chargeItem?.price
                                )
                            }
                            else -> {
                                String.format(
                                    os.imlive.main.kt.getString(R.string.recharge_confirm),
                                    mViewModel.chargeItem?.price
                                )
                            }
                        }
                    )
                    mViewModel.shouldPayText.set(
                        when (checkWay.way) {
                            "CHARM_EXCHANGE" -> {
                                String.format(
                                    os.imlive.main.kt.getString(R.string.order_price_should_pay_charm),
                                    mViewModel.chargeItem?.amount
                                )
                            }
                            "COIN" -> {
                                String.format(
                                    os.imlive.main.kt.getString(R.string.order_price_should_pay_pcoin),
                                    mViewModel.chargeItem?.price
                                )
                            }
                            else -> {
                                String.format(
                                    os.imlive.main.kt.getString(R.string.price_format),
                                    mViewModel.chargeItem?.price
                                )
                            }
                        }
                    )
                    // The title always uses price_format with the price, whatever the chosen way.
                    mViewModel.shouldPayTextTitle.set(
                        String.format(
                            os.imlive.main.kt.getString(R.string.price_format),
                            mViewModel.chargeItem?.price
                        )
                    )
                }
            }
            onClick(R.id.item) {
                // Tapping a row checks it; with singleMode, the previously checked row is
                // unchecked.
                setChecked(adapterPosition, true)
            }
            singleMode = true
        }
        // Models must be set before setChecked(0), so that position 0 exists; a null or empty list
        // skips the preselection and leaves the texts unset.
        regular.models = payWays
        if (!payWays.isNullOrEmpty()) {
            regular.setChecked(0, true)
        }
        mViewBind.m = mViewModel.chargeItem
        mViewBind.vm = mViewModel
        mViewBind.click = ProxyClick()
        // The short uid shown here is what the copy action copies.
        mViewModel.uid.set(UserManager.getInstance().getMyShortUid().toString())
        //充值的是钻石还是p币
        mViewModel.rechargeTitleText.set(
            if (isChargePcoin) {
                String.format(
                    os.imlive.main.kt.getString(R.string.order_charge_num_pcoin),
                    mViewModel.chargeItem?.amount
                )
            } else {
                String.format(
                    os.imlive.main.kt.getString(R.string.recharge_diamonds),
                    mViewModel.chargeItem?.amount
                )
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // The comparison with true treats a null value as not pending.
        if (mViewModel.isPlaying.value == true) {
            showCommDialog(
                "", "已跳转支付页面，请确定是否已完成支付",
                "已完成支付", {
                    finish()
                }
            )
            // Clearing the flag right away keeps the dialog from reappearing on later resumes
            // until the view model sets it again.
            mViewModel.isPlaying.value = false
        }
    }

    inner class ProxyClick {
        fun submit() {
            // The activity is passed so that the view model's submit can start payment from it.
            mViewModel.submit(this@PayOrderActivity)
        }

        fun copy() {
            copyUid()
        }

        fun close() {
            finish()
        }
    }


}
