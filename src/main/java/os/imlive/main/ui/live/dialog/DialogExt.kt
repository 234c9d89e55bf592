/*
 * Holds the shared entry points that open the app's dialogs: knock password, VIP guidance, mic
 * prompt, anchor cooperation, recharge, red packet, mask, patch update, room fight, mystery
 * permission, real name check, environment switch and consumption reminders. Most functions are
 * extensions on an activity type and pull an activity-scoped ViewModel through the viewModels
 * delegate, then observe its LiveData with that activity as the owner. Layer-based dialogs all go
 * through createBaseDialog, which opens them via LayerActivity and keeps a map keyed by layout id,
 * so each layout has at most one open dialog at a time. Fragment dialogs are shown on the
 * activity's supportFragmentManager. Several paths post a DialogDismissEvent on the default
 * EventBus before a new dialog of that kind is created.
 */
package os.imlive.main.ui.live.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import java.io.Serializable
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.ServiceFactory
import os.imlive.main.data.http.UrlConfig
import os.imlive.main.data.http.UrlType
import os.imlive.main.data.http.adapter.canToast
import os.imlive.main.data.http.goCustomer
import os.imlive.main.data.http.param.CurrencyType
import os.imlive.main.data.http.param.RedPacketResultInfo
import os.imlive.main.data.http.param.RedpacDetailResp
import os.imlive.main.data.http.response.ResponseCode
import os.imlive.main.data.im.payload.live.MaskIM
import os.imlive.main.data.model.ChargeItemInfo
import os.imlive.main.data.model.ChargeWayInfo
import os.imlive.main.data.model.ConsumeAmount
import os.imlive.main.data.model.CooperateAwardInfo
import os.imlive.main.data.model.CooperateAwardsInfo
import os.imlive.main.data.model.CooperateResultIM
import os.imlive.main.data.model.CooperationWarriorInfo
import os.imlive.main.data.model.InviteIM
import os.imlive.main.data.model.MysteryPermissionCheckResp
import os.imlive.main.data.model.OpenVipTipInfo
import os.imlive.main.data.model.createModuleInfo
import os.imlive.main.data.model.event.CooperationAwardEvent
import os.imlive.main.data.model.event.DialogDismissEvent
import os.imlive.main.data.model.event.DialogRedPacketDetailEvent
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.data.repository.KV
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.kt.getString
import os.imlive.main.kt.startFaceVerify
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.ext.cancelKnockingDialog
import os.imlive.main.mvvm.app.ext.dismissLoadingExt
import os.imlive.main.mvvm.app.ext.showCommDialog
import os.imlive.main.mvvm.app.ext.showOneButtonDialog
import os.imlive.main.mvvm.app.ext.updateDialogText
import os.imlive.main.ui.MainActivity
import os.imlive.main.ui.WebViewActivity
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.base.LayerActivity
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.ui.live.widget.voice.showNormalListDialog
import os.imlive.main.ui.me.info.activity.VipActivity
import os.imlive.main.ui.me.setting.activity.SettingActivity
import os.imlive.main.ui.me.wallet.activity.PayOrderActivity
import os.imlive.main.ui.me.wallet.adapter.ChargeListAdapter
import os.imlive.main.ui.widget.GridItemDecoration
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.ui.widget.dialog.KnockPasswordDialog
import os.imlive.main.ui.widget.dialog.tips.TipsDialog
import os.imlive.main.util.DensityUtil
import os.imlive.main.vm.AuthViewModel
import os.imlive.main.vm.ConsumeViewModel
import os.imlive.main.vm.CooperationViewModel
import os.imlive.main.vm.MysteryVM
import os.imlive.main.vm.RedPacketViewModel
import os.imlive.main.vm.RoomViewModel
import os.imlive.main.vm.WalletViewModel
import per.goweii.anylayer.Layer
import per.goweii.anylayer.dialog.DialogLayer

/**
 * Single file-wide reference to the knock password dialog, shared by showKnockDialog and
 * cancelKnockDialog; only one is tracked at a time, so a second show replaces the reference.
 */
private var knockDialog: KnockPasswordDialog? = null

fun AppCompatActivity.cancelKnockDialog() {
    // Dismisses only while showing, then drops the reference in every case, so a later call finds
    // null and skips straight to cancelKnockingDialog.
    if (knockDialog?.isShowing == true) knockDialog?.dismiss()
    knockDialog = null
    cancelKnockingDialog(this)
}

/**
 * 显示敲门密码弹窗
 */
fun AppCompatActivity.showKnockDialog(id: Long, passwordEnter: (String, Dialog, EditText) -> Unit) {
    (this as BaseActivity).cancelDialog()
    // The receiver must be a BaseActivity or the cast above throws; cancelDialog runs first, and
    // only then is a new dialog created and stored in knockDialog.
    knockDialog = KnockPasswordDialog(this)
    knockDialog?.showDialog(id, passwordEnter)
}

/**
 * 貴族专属交互弹窗
 */
fun FragmentActivity.showVipGuidanceDialog() {
    // Tapping the dialog's action opens VipActivity and then dismisses the dialog, in that order.
    val dialog = OpenVipDialog(this)
    dialog.showCustomVipDialog(OpenVipTipInfo().apply {
        remark = "贵族专属弹幕是\n贵族才有的特权哦~"
    }) {
        startActivity(Intent(this, VipActivity::class.java))
        dialog.dismiss()
    }
}

/**
 * 抱上麦位后提示开启麦克风
 */
fun ComponentActivity.showMICInDialog(function: (CommDialog) -> Unit) {
    // The first lambda hands the dialog to function and does not dismiss it; only the second
    // lambda dismisses.
    val dialog = CommDialog(this)
    dialog.showDialogComm(
        { function(dialog) },
        "您已被抱上麦位，快点开启麦克风一起唠嗑吧",
        { dialog.dismiss() },
        "取消",
        "开启麦克风",
        "温馨提示"
    )
}

fun Context.showBottomEndDialog(callback: () -> Unit) {
    BottomEndDialog(this, callback).showDialog()
}

/**
 * Each of these holds the most recently created dialog of its kind; the dismiss functions below
 * close it only while it is showing and never clear the reference.
 */
var anchorCooperationDialog: AnchorCooperationDialog? = null
var anchorCooperationInviteDialog: AnchorCooperationInviteDialog? = null
var anchorCooperationPartnerDialog: AnchorCooperationPartnerDialog? = null

/**
 * 展示主播合作默认字样弹窗
 */
fun Context.showAnchorCooperationWordsDialog() {
    anchorCooperationDialog = AnchorCooperationDialog(this)
    anchorCooperationDialog?.showDialog()
}

/**
 * 展示主播合作收到邀请弹窗
 */
fun Context.showAnchorCooperationInviteDialog(
    inviteIM: InviteIM,
    agreeCallback: () -> Unit,
    rejectCallback: () -> Unit,
) {
    anchorCooperationInviteDialog = AnchorCooperationInviteDialog(this, inviteIM, agreeCallback, rejectCallback)
    anchorCooperationInviteDialog?.showDialog()
}

/**
 * 展示主播合作发送邀请弹窗
 */
fun Context.showAnchorCooperationPartnerDialog(taskId: Int) {
    anchorCooperationPartnerDialog = AnchorCooperationPartnerDialog(this, taskId)
    anchorCooperationPartnerDialog?.showDialog()
}

/**
 * 移除合作默认字样弹窗
 */
fun dismissAnchorCooperationDialog() {
    if (anchorCooperationDialog?.isShowing == true) anchorCooperationDialog?.dismiss()
}

/**
 * 移除合作收到邀请弹窗
 */
fun dismissAnchorCooperationInviteDialog() {
    if (anchorCooperationInviteDialog?.isShowing == true) anchorCooperationInviteDialog?.dismiss()
}

/**
 * 移除合作发送邀请弹窗
 */
fun dismissAnchorCooperationPartnerDialog() {
    if (anchorCooperationPartnerDialog?.isShowing == true) anchorCooperationPartnerDialog?.dismiss()
}

fun FragmentActivity?.showCooperationResultDialog(cooperateResultIM: CooperateResultIM) {
    if (this == null) return
    // Posted before any branch runs, so subscribers get it even when no new dialog follows.
    org.greenrobot.eventbus.EventBus.getDefault().post(DialogDismissEvent(DialogDismissEvent.DialogType.COOPERATION_RESULT_NEXT))
    // A missing inviter or invitee counts as uid 0 in the comparisons below.
    val inviterUid = cooperateResultIM.inviterInfo?.uid ?: 0L
    val inviteeUid = cooperateResultIM.inviteeInfo?.uid ?: 0L
    when {
        UserManager.getInstance().myUid == inviterUid || UserManager.getInstance().myUid == inviteeUid -> {
            // Example: the current user is the inviter and result is 1, so type is 1; inviter with
            // any other result gives 3; invitee gives 2 or 4 the same way.
            val type =
                if (UserManager.getInstance().myUid == inviterUid) {
                    if (cooperateResultIM.result == 1) 1 else 3
                } else {
                    if (cooperateResultIM.result == 1) 2 else 4
                }
            if (cooperateResultIM.result == 1) {
                org.greenrobot.eventbus.EventBus.getDefault().post(CooperationAwardEvent())
            }
            // The fragment tag carries the type, so for example type 3 is added as
            // "cooperationInviteResultDialog3".
            CooperationResultNextDialog.newInstance(cooperateResultIM, type)
                .show(supportFragmentManager, "cooperationInviteResultDialog$type")
        }
        // A bystander on a result of 1 fetches the award list; an empty list falls back to the
        // warrior ranking, and a non-empty list opens the award users dialog.
        cooperateResultIM.result == 1 -> {
            val cooperationVM by viewModels<CooperationViewModel>()
            cooperationVM.cooperateUserAward(cooperateResultIM.cooperateId).observe(this) {
                if (it.succeed()) {
                    (it.data as? CooperateAwardsInfo)?.let { data ->
                        org.greenrobot.eventbus.EventBus.getDefault().post(CooperationAwardEvent())
                        cooperateResultIM.cooperateId?.let { id ->
                            if (data.cooperateAwardVos.isEmpty()) {
                                cooperationVM.cooperationWarrior(id).observe(this) { response ->
                                    if (response.succeed()) {
                                        val warriorInfo = response.data
                                        // With an empty warrior list nothing is shown; a failed
                                        // request only toasts its message.
                                        if (warriorInfo.cooperateWarriorVos.isNotEmpty()) {
                                            showCooperationAwardDetailDialog(warriorInfo)
                                        }
                                    } else {
                                        toast(response.msg)
                                    }
                                }
                            } else if (data.cooperateAwardVos.isNotEmpty()) {
                                showCooperationAwardUsersDialog(id, data)
                            }
                        }
                    } ?: run {
                        //加载默认数据
                        showCooperationStartResultDialog(1, cooperateResultIM.currTaskName, cooperateResultIM.currTaskLevel)
                    }
                } else {
                    // Whether the request fails or the data is not a CooperateAwardsInfo, the
                    // default start result dialog with type 1 is still shown; the toast is
                    // optional, the dialog is not.
                    if (it.code.canToast()) {
                        toast(it.msg)
                    }
                    showCooperationStartResultDialog(1, cooperateResultIM.currTaskName, cooperateResultIM.currTaskLevel)
                }
            }
        }
        else -> showCooperationStartResultDialog(2, cooperateResultIM.currTaskName, cooperateResultIM.currTaskLevel)
    }
}

/**
 * 根据不同结果显示合作结果弹窗
 */
fun FragmentActivity?.showCooperationStartResultDialog(type : Int, currTaskName: String? = "", currTaskLevel : Int = -1) {
    // Shown only when an activity exists and LiveLinkerManager is not in mini mode; otherwise the
    // call does nothing.
    if (this != null && LiveLinkerManager.getInstance().mini.not()) {
        CooperationStartResultDialog.newInstance(type, currTaskName, currTaskLevel)
            .show(supportFragmentManager, "cooperationAwardUserDialog")
    }
}

/**
 * 显示合作结果后续弹窗
 */
fun FragmentActivity?.showCooperationNextDialog(cooperateResultIM: CooperateResultIM) {
    this ?: return
    // Type 0 gives the tag "cooperationInviteResultDialog0", which matches the tag pattern used in
    // showCooperationResultDialog.
    CooperationResultNextDialog.newInstance(cooperateResultIM, 0)
        .show(supportFragmentManager, "cooperationInviteResultDialog0")
}

/**
 * 显示和主播合作成功之后的详情弹窗
 */
fun FragmentActivity?.showCooperationAwardDetailDialog(info: CooperationWarriorInfo) {
    if (this == null) return
    if (LiveLinkerManager.getInstance().mini.not()) {
        CooperationAwardDetailDialog(info, this).show()
    }
}

/**
 * 显示合作玩家榜单（包含用户）
 */
fun FragmentActivity?.showCooperationAwardUsersDialog(cooperateId: String, cooperateAwardsInfo: CooperateAwardsInfo) {
    if (this == null) return
    if (LiveLinkerManager.getInstance().mini.not()) {
        CooperationAwardUsersDialog.newInstance(cooperateId, cooperateAwardsInfo)
            .show(supportFragmentManager, "cooperationAwardUsersDialog")
    }
}

/**
 * 显示合作用户奖励列表
 */
fun FragmentActivity?.showCooperationAwardUserDialog(cooperateAwardInfo: CooperateAwardInfo) {
    this ?: return
    CooperationAwardUserDialog.Companion.newInstance(cooperateAwardInfo)
        .show(supportFragmentManager, "cooperationAwardUserDialog")
}

/**
 * 以 Fragment 作为内容显示弹窗
 */
fun <T> AppCompatActivity.showDialogWithFragment(fragment: T, fullWidth: Boolean = true)
        where T : Fragment, T : OnDialogInstance {
    // createBaseDialog silently skips when youth mode is on or the dialog_fragment layout is
    // already open, so the fragment may never be attached.
    createBaseDialog(R.layout.dialog_fragment, fullWidth = fullWidth) { dialog, _ ->
        fragment.setInstance(dialog)
        // The fragment is added only if the layout has the dialog_container view; setInstance has
        // already run either way.
        if (dialog.findViewById<FragmentContainerView>(R.id.dialog_container) != null) {
            // Uses the fragment manager of the activity that hosts the layer, not of the receiver
            // activity.
            val transaction = (dialog.activity as FragmentActivity).supportFragmentManager.beginTransaction()
            transaction.add(R.id.dialog_container, fragment)
            transaction.commit()
        }
    }
}

/**
 * Open layers keyed by layout resource id; an entry is added after show and removed in
 * onPreDismiss, which is how createBaseDialog blocks a second dialog with the same layout.
 */
private val map = mutableMapOf<Int, Layer>()

fun dialog1(callback: LayerActivity.OnLayerCreatedCallback) {
    // The layer is created inside a separate LayerActivity started from whatever activity AnyLayer
    // reports as current.
    LayerActivity.start(per.goweii.anylayer.ActivityHolder.getCurrentActivity(), callback)
}

fun AppCompatActivity.createBaseDialog(
    layoutResId: Int,
    gravity: Int = Gravity.BOTTOM,
    fullWidth: Boolean = true,
    outCancel: Boolean = true,
    functionDismiss: (Layer) -> Unit = {},
    radius: Int = 8,
    onBindView: (DialogLayer, Activity) -> Unit
) {
    // Does nothing when the youth mode flag is set or a dialog with this layout is already in map.
    if (!UserInfoSharedPreferences.getAppInfoBoolean(
            this,
            UserInfoSharedPreferences.IS_YOUTH,
            false
        ) && map[layoutResId] == null
    ) {
        dialog1 { it, ac ->
            it.setContentView(layoutResId)
            it.setBackgroundDimDefault()
            it.setGravity(gravity)
            it.setCancelableOnTouchOutside(outCancel)
            it.setCancelableOnClickKeyBack(outCancel)
            if (fullWidth) {
                // Swipe-to-dismiss with the given corner radius is set only for full-width
                // dialogs.
                it.setSwipeDismiss(radius)
            }
            // onBindView runs from the data bind callback, receiving the layer as a DialogLayer
            // and the LayerActivity instance.
            it.addDataBindCallback { value -> onBindView(value as DialogLayer, ac) }
                .addOnDismissListener(object : Layer.OnDismissListener {
                    override fun onPreDismiss(layer: Layer) {
                        // functionDismiss runs before the map entry is removed, and both happen
                        // before the dismiss finishes, so the same layout can be reopened right
                        // after.
                        functionDismiss(it)
                        map.remove(key = layoutResId)
                    }

                    override fun onPostDismiss(layer: Layer) {}
                })
                .show()

            // Stored after show() has been called on the layer.
            map[layoutResId] = it
        }
    }
}

/**
 * 显示充值弹窗
 */
fun AppCompatActivity.showRechargeDialog() {
    createBaseDialog(R.layout.dialog_live_recharge, fullWidth = false, onBindView = { dialog, _ ->
        val myTypeFace: Typeface = Typeface.createFromAsset(assets, "fonts/DIN-AlternateBold.ttf")
        var payType = 2
        var recycler: RecyclerView? = dialog.findViewById<RecyclerView>(R.id.recharge_rv)
        val btnAli = dialog.findViewById<LinearLayout>(R.id.btn_ali_pay)
        val btnWx = dialog.findViewById<LinearLayout>(R.id.btn_wx_pay)
        val gold = dialog.findViewById<AppCompatTextView>(R.id.gold_tv)
        val btnService: ImageView? = dialog.findViewById(R.id.bt_service)

        // 档次列表
        val walletVM by viewModels<WalletViewModel>()
        var chargeItems: List<ChargeItemInfo> = arrayListOf()
        var currentItem: ChargeItemInfo? = null
        val adapter =
            chargeItems.run {
                // The adapter starts with an empty list; the real items arrive through
                // setChargeItemInfoList once the request returns, and taps store the tapped item
                // in currentItem.
                ChargeListAdapter(
                    this,
                    this@showRechargeDialog,
                    myTypeFace
                ) { _, chargeItemInfo -> currentItem = chargeItemInfo }
            }
        recycler?.adapter = adapter
        recycler?.addItemDecoration(GridItemDecoration(DensityUtil.dp2px(13), 3))

        btnAli?.isSelected = true
        gold?.typeface = myTypeFace

        var isCharmExchangeActivity = false
        walletVM.listCharge(ChargeWayInfo.RECHARGE_WAY, CurrencyType.DIAMOND)
            .observe(this) { response ->
                if (response.succeed()) {
                    val data = response.data
                    if (data != null) {
                        chargeItems = data.chargeItemInfoList ?: arrayListOf()
                        // Example: 5 items preselect index 2, 2 items preselect index 0, and an
                        // empty list gives -1, so nothing is preselected.
                        val selectIndex = if(chargeItems.size>2) 2 else if(chargeItems.isNotEmpty()) 0 else -1
                        // Preselects only while nothing is chosen yet, so a later delivery of the
                        // data does not overwrite the user's pick.
                        if (currentItem == null && selectIndex >= 0) {
                            currentItem = chargeItems[selectIndex]
                            adapter.setSelectIndex(selectIndex)
                        }
                        adapter.setChargeItemInfoList(chargeItems)
                        gold?.text = data.account?.jewel?.toString()
                        isCharmExchangeActivity = data.isCharmExchangeActivity
                    }
                } else {
                    toast(response.msg)
                }
            }

        // 支付方式
        btnAli?.setOnClickListener {
            // Ali pay starts selected, matching the initial payType of 2; Wx pay sets 1.
            btnWx?.isSelected = false
            btnAli.isSelected = true
            payType = 2
        }

        btnWx?.setOnClickListener {
            btnWx.isSelected = true
            btnAli?.isSelected = false
            payType = 1
        }

        val ckView: CheckBox? = dialog.findViewById(R.id.ck_view)

        dialog.findViewById<TextView>(R.id.buy_tv)?.setOnClickListener {
            // A missing checkbox does not block the purchase, since a null isChecked is not equal
            // to false.
            if (ckView?.isChecked == false) {
                toast("请先阅读并同意" + this@showRechargeDialog.getString(R.string.recharge_service_protocol))
            } else {
                // With no item chosen the tap does nothing; otherwise the chosen item goes to
                // PayOrderActivity as a Serializable extra under "chargeItem" and the dialog is
                // closed.
                if (currentItem != null) {
                    startActivity(
                        Intent(this@showRechargeDialog, PayOrderActivity::class.java)
                            .putExtra("chargeItem", currentItem as Serializable)
                    )
                    dialog.dismiss()
                }
            }
        }
        dialog.findViewById<TextView>(R.id.recharge_tv_service)?.setOnClickListener {
            startActivity(
                WebViewActivity.newIntent(this, UrlConfig.getUserRechargeAgreement())
            )
        }

        btnService?.setOnClickListener {
            goCustomer()
        }
    })
}

/**
 * 显示红包弹窗
 */
fun showRedPacketDialog(activity: FragmentActivity?) {
    activity?.run {
        val redPacketVM by viewModels<RedPacketViewModel>()
        redPacketVM.redPacketDetail().observe(this) {
            if (it.succeed()) {
                // A success whose data is not a RedpacDetailResp ends the observer silently.
                val response = it.data as? RedpacDetailResp ?: return@observe
                // The detail event is posted for every successful response, before it is decided
                // which dialog, if any, opens.
                org.greenrobot.eventbus.EventBus.getDefault().post(DialogRedPacketDetailEvent(response))
                val processDetailResp = response.processInfo
                val redpackInfoVo = response.redpackInfoVo

                val type =
                    when {
                        (redpackInfoVo != null) -> {
                            // A prize already obtained shows the result dialog and returns early,
                            // so neither the RED_PACKET dismiss event nor RedPacketDialog follows.
                            if (redpackInfoVo.obtainPrize != null) {
                                val obtainPrize = redpackInfoVo.obtainPrize
                                val (moduleName, moduleId) = createModuleInfo()
                                // The first argument is 1 for red packet type 1 and 0 for any
                                // other type; a null module name becomes an empty string.
                                RedPacketResultDialog(
                                    if (redpackInfoVo.type == 1) 1 else 0,
                                    moduleName ?: "",
                                    redpackInfoVo.redPackId,
                                    moduleId,
                                    this@run,
                                    redpackInfoVo.obtainPrize?.hasThank ?: false
                                ).also { dialog ->
                                    dialog.show()
                                    dialog.setDate(
                                        redpackInfoVo.user?.name ?: "",
                                        redpackInfoVo.user?.uid ?: 0L,
                                        RedPacketResultInfo(
                                            redpackInfoVo.obtainPrize?.hasThank
                                                ?: false, obtainPrize
                                        )
                                    )
                                }
                                return@observe
                            }
                            when {
                                // Type mapping: when taskSkip is false, type 1 gives 4 and type 2
                                // gives 1; when waitSeconds is above 0, 1 gives 5 and 2 gives 2;
                                // otherwise 1 gives 6 and 2 gives 3; any other type gives -1.
                                !redpackInfoVo.taskSkip -> when (redpackInfoVo.type) {
                                    1 -> 4
                                    2 -> 1
                                    else -> -1
                                }
                                redpackInfoVo.waitSeconds > 0 -> when (redpackInfoVo.type) {
                                    1 -> 5
                                    2 -> 2
                                    else -> -1
                                }
                                else -> when (redpackInfoVo.type) {
                                    1 -> 6
                                    2 -> 3
                                    else -> -1
                                }
                            }
                        }
                        // Only when there is no red packet info but there is process info does the
                        // dialog open with type 0.
                        processDetailResp != null -> 0
                        else -> -1
                    }
                // A type of -1 shows nothing and posts no dismiss event.
                if (type != -1) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(DialogDismissEvent(DialogDismissEvent.DialogType.RED_PACKET))
                    RedPacketDialog.newInstance(type, processDetailResp, redpackInfoVo)
                        .show(supportFragmentManager, "redPacketDialog$type")
                }
            } else {
                if (it.code.canToast()) {
                    toast(it.msg)
                }
            }
        }
    }
}

/**
 * 显示模糊遮罩弹窗
 */
fun FragmentActivity?.showIndistinctDialog(necessary: Boolean, maskIM: MaskIM?) {
    this ?: return
    // The dismiss event is always posted, so a call with necessary false only closes an open mask
    // dialog.
    org.greenrobot.eventbus.EventBus.getDefault().post(DialogDismissEvent(DialogDismissEvent.DialogType.INDISTINCT))
    if (necessary) {
        IndistinctDialog.newInstance(maskIM).show(
            supportFragmentManager,
            IndistinctDialog::class.java.simpleName
        )
    }
}

/**
 * 显示补丁更新弹窗
 */
fun AppCompatActivity.showPatchLoadingDialog(state: Int, info: String) {
    val isSetting = this is SettingActivity
    when (state) {
        // States 9 and 100 only update the loading text, and only in SettingActivity; elsewhere
        // they are ignored.
        9, 100 -> {
            if (isSetting) {
                updateDialogText(getErrorText(state))
            }
        }
        // State 12 has no entry in getErrorText; it closes the loading dialog and goes to the
        // relaunch prompt.
        12 -> {
            dismissLoadingExt()
            showRelaunchAppDialog()
        }
        else -> {
            // Every other state closes the loading dialog; the failure dialog with its text from
            // getErrorText appears only in SettingActivity.
            dismissLoadingExt()
            if (isSetting) {
                showOneButtonDialog(
                    "更新失败，请重试",
                    getErrorText(state),
                    "立即更新"
                ) {}
            }
        }
    }
}

/**
 * 补丁更新完成后提示重启，非设置页和主页时记录下次提示
 */
fun AppCompatActivity.showRelaunchAppDialog() {
    // Only SettingActivity and MainActivity prompt right away; in any other activity the KV flag
    // "showRelaunchAppDialog" is set to true instead.
    if (this is SettingActivity || this is MainActivity) {
        showCommDialog(
            "补丁更新完成，现在重启" + resources.getString(R.string.app_name) + "？",
            "",
            "立即重启",
            {},
            "取消",
            {}
        )
    } else {
        KV.setBoolean("showRelaunchAppDialog", true)
    }
}

/**
 * 房间对战入口，准备成功后显示对战时间弹窗
 */
fun FragmentActivity.roomFightEntry() {
    val vm by viewModels<RoomViewModel>()
    vm.roomFightPrepare().observe(this) { response ->
        if (response.succeed() && response.data) {
            // Shown only when the request succeeds and its data is true; newInstance may return
            // null, in which case nothing is shown.
            RoomFightTimeDialog.newInstance()
                ?.show(supportFragmentManager, "roomFightTimeDialog")

        } else {
            if (response.code.canToast()) {
                toast(response.msg)
            }
        }
    }
}

/**
 * 确认神秘人权限
 */
fun FragmentActivity?.mysteryPermissionCheck(type: Int) {
    this ?: return
    // Stops before touching the ViewModel or the fragment manager once the activity is finishing
    // or destroyed.
    if (isDestroyed || isFinishing) return
    val vm by viewModels<MysteryVM>()
    vm.permissionCheck(type) {
        // Only a failure with code F_PERMISSION is handled; success and other failures do nothing
        // here.
        if (!it.succeed() && it.code == ResponseCode.F_PERMISSION) {
            // The info string is parsed as MysteryPermissionCheckResp JSON; a null info or a parse
            // exception yields null and the data error toast.
            val mysteryData = it.info?.let { info ->
                runCatching { Gson().fromJson(info, MysteryPermissionCheckResp::class.java) }.getOrNull()
            }
            if (mysteryData != null) {
                MysteryCheckDialog.Companion.newInstance(mysteryData)
                    .show(supportFragmentManager, MysteryCheckDialog::class.java.simpleName)
            } else {
                toast(R.string.data_error)
            }
        }
    }
}

/**
 * 实名认证弹窗
 */
fun AppCompatActivity.showAuthCheckNameDialog() {
    // Waits until the activity is resumed before building the dialog.
    lifecycleScope.launchWhenResumed {
        val authVM by viewModels<AuthViewModel>()
        // On submit the id card and name go to checkName with the current uid; only a failure
        // toasts, a success does nothing here.
        AuthCheckNameDialog(this@showAuthCheckNameDialog) { name, idCard ->
            authVM.checkName(idCard, name, UserManager.getInstance().myUid).observe(this@showAuthCheckNameDialog) { response ->
                if (!response.succeed()) {
                    toast(response.msg)
                }
            }
        }.show()
    }
}

/**
 * 切换环境
 */
fun AppCompatActivity.showChooseUrlTypeDialog(onChange: (type: UrlType) -> Unit) {
    showNormalListDialog(
        "切换开发环境",
        mutableListOf("测试环境", "预发布环境", "正式环境"),
        true
    ) { _, text ->
        dismiss()
        // A label outside the three listed maps to null, so the dialog closes and nothing else
        // happens.
        val type = when (text) {
            "正式环境" -> UrlType.RELEASE
            "预发布环境" -> UrlType.PRE_RELEASE
            "测试环境" -> UrlType.DEBUG
            else -> null
        }
        type?.let { newType ->
            ServiceFactory.getInstance().changeUrl(newType)
            UrlConfig.changeUrl(newType)
            AppConfigSharedPreferences.setAppInfoString(
                FloatingApplication.getInstance(),
                AppConfigSharedPreferences.DEBUG_TYPE, newType.name
            )
            onChange(newType)
        }
    }
}

/**
 * 根据消费限制码显示提醒弹窗
 */
fun AppCompatActivity.showConsume(code: String, msg: String?) {
    // Only the user remind code shows the go-setting button; the other two codes show the plain
    // reminder, and any other code shows nothing.
    when (code) {
        "F_CONSUME_LIMIT_USER_REMIND" -> showConsumeRemindDialog(msg, true)
        "F_CONSUME_LIMIT_REMIND", "F_CONSUME_LIMIT_USE" -> showConsumeRemindDialog(
            msg
        )
    }
}

/**
 * 消费提醒弹窗
 */
private fun AppCompatActivity.showConsumeRemindDialog(
    msg: String?,
    goSetting: Boolean = false,
    doAction: () -> Unit = {},
) {
    createBaseDialog(R.layout.dialog_consume_remind, gravity = Gravity.CENTER, fullWidth = false) { dialog, _ ->
        val tv = dialog.findViewById<TextView>(R.id.tvRemind)
        tv?.text = msg
        dialog.findViewById<TextView>(R.id.tvGetIt)?.setOnClickListener {
            dialog.dismiss()
        }
        if(goSetting) {
            // The go-setting view is made visible and wired only when goSetting is true; tapping
            // it closes this dialog and then opens the duration setting dialog.
            dialog.findViewById<TextView>(R.id.tvRemindGoSetting)?.let { view ->
                view.visibility = View.VISIBLE
                view.setOnClickListener {
                    dialog.dismiss()
                    showConsumeDialog()
                }
            }
        }
    }
}

/**
 * 时长设置弹窗
 */
fun AppCompatActivity.showConsumeDialog() {
    // Uses the defaults: bottom gravity, full width and swipe dismiss.
    createBaseDialog(R.layout.dialog_consume, onBindView = ShowConsumeDialogLambda)
}

/**
 * 展示设置日提醒金额弹窗
 */
internal fun AppCompatActivity.showConsumeAmountDialog(
    dataList: List<ConsumeAmount>?,
    curId: String?,
    selectResult: (result: String) -> Unit
) {
    val viewModel by viewModels<ConsumeViewModel>()
    // A null list toasts and returns before any dialog is built; an empty list still opens the
    // dialog.
    if (dataList == null) {
        toast("未获取 日提醒金额列表数据")
        return
    }
    // Matched by toString against curId; no match or a null curId gives -1.
    val selectIndex = dataList.indexOfFirst {
        it.toString() == curId
    }
    showConsumeSelectAmountDialog(
        selectIndex,
        curId,
        dataList.map { it.toString() }.toMutableList(),
        { _, _, _ -> },
        {
            // Closing without a new confirmed choice saves the consume info with false and reports
            // an empty string.
            viewModel.saveConsumeInfo(false)
            selectResult("")
        },
        { _, position, text ->
            viewModel.saveConsumeInfo(true, dataList[position].id) {
                selectResult(text)
            }
        }
    )
}

/**
 * 日提醒金额选择弹窗
 */
private fun AppCompatActivity.showConsumeSelectAmountDialog(
    currentIndex: Int,
    currentItem: String?,
    data: List<String>,
    negativeSelect: (Layer, Int, String) -> Unit = { _, _, _ -> },
    dismissSelect: (Layer) -> Unit = {},
    confirm: (Layer, Int, String) -> Unit = { _, _, _ -> },
) {
    // result, select and index are captured and changed by the lambdas below, so the dismiss check
    // sees the latest values.
    var result = currentItem ?: ""
    var select = currentItem ?: ""
    var index = currentIndex
    createBaseDialog(
        R.layout.dialog_base_confirm_anylayer,
        fullWidth = false,
        functionDismiss = { dialog ->
            if (index >= 0) {
                if (result == "") {
                    dismissSelect(dialog)
                }
            } else {
                dismissSelect(dialog)
            }
        }
    ) { dialog, _ ->
        dialog.findViewById<TextView>(R.id.titleTv)?.text = "设置日提醒金额"
        val confirmTv = dialog.findViewById<TextView>(R.id.confirmTv)?.apply {
            // At the start, confirm is enabled only when no current item was found.
            isEnabled = currentIndex <= -1
            setOnClickListener {
                result = select
                // Confirming with a valid index calls confirm, then dismisses; result is already
                // set, so the dismiss check skips dismissSelect. With index below 0,
                // negativeSelect runs and the dialog stays open.
                if (index >= 0) {
                    confirm(dialog, index, result)
                    dialog.dismiss()
                } else {
                    negativeSelect(dialog, index, result)
                }
            }
        }
        dialog.findViewById<TextView>(R.id.cancelTv)?.setOnClickListener {
            // dismissSelect runs from functionDismiss when the dialog closes.
            dialog.dismiss()
        }
        val recycler = dialog.findViewById<RecyclerView>(R.id.rv)
        // 当前选中的金额高亮显示
        val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_consume_amount) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.valueTv, item)
                // Highlighting compares strings, so every item equal to the selected text is
                // marked.
                holder.getView<TextView>(R.id.valueTv).isSelected = item == select
            }
        }
        adapter.addChildClickViewIds(R.id.valueTv)
        adapter.setOnItemChildClickListener { _, _, position ->
            index = position
            select = data[position]
            // Picking the item that was already current disables confirm again.
            confirmTv?.isEnabled = select != currentItem
            adapter.notifyDataSetChanged()
        }
        recycler?.adapter = adapter
        adapter.setList(data)
    }
}

/**
 * 补丁状态码对应的提示文字
 */
private fun getErrorText(errorCode: Int): String = when (errorCode) {
    // Maps the patch state codes to display text; any code without an entry, 12 included, gets the
    // unknown error text.
    0 -> "开始请求补丁包"
    1 -> "加载新补丁成功"
    2 -> "没有初始化热修复 sdk 或初始化失败"
    3 -> "只允许在主进程中查询补丁"
    4 -> "当前设备不支持热修复功能"
    5 -> "拉取补丁信息详情失败"
    6 -> "没有补丁更新包"
    7 -> "已经是最新版本"
    8 -> "下载地址错误"
    9 -> "补丁合成中..."
    10 -> "补丁文件已损坏"
    11 -> "解压补丁文件错误"
    13 -> "加载补丁失败"
    14 -> "没有找到要加载的补丁文件"
    15 -> "appid未配置"
    16 -> "token无效"
    17 -> "请求不可用"
    18 -> "网络错误类型错误"
    19 -> "两个连续的请求不应短于 3s"
    20 -> "补丁无效，因为补丁不存在或者是 dir 或者不是 jar 压缩文件"
    21 -> "可调试是错误的！出于安全原因禁止加载本地补丁！"
    100 -> "预加载补丁成功..."
    else -> "未知错误"
}

/**
 * 弹窗选择实名或刷脸校验
 */
fun showRealNameOrFaceDialog(activity: AppCompatActivity?, tips: String?) {
    // A null activity returns before the builder is created.
    activity ?: return

    TipsDialog.Builder()
        .setCanceledOnTouchOutside(false)
        .isShowCloseIv(true)
        .setTitle(getString(R.string.warm_prompt))
        .setTips(tips ?: "")
        .setCancelStr("实名校验")
        .setSureStr("刷脸校验")
        .isCloseClickSure(true)
        .create(activity.supportFragmentManager)
        .setOnBtnClickListener(object : TipsDialog.OnBtnClickListener {
            override fun onClick(view: Int) {
                // Button index 0 opens the name check dialog and 1 starts face verification with
                // false; any other index does nothing.
                if (view == 0) {
                    activity.showAuthCheckNameDialog()
                } else if (view == 1) {
                    activity.startFaceVerify(false)
                }
            }
        })

}
