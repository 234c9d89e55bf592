/*
 * Builds the voice room's list dialogs: a plain text list, a single-choice confirm list, a top
 * sheet, and the dialog for the mic queue and online users. showUserListDialog creates that last
 * dialog through BaseListAnyLayerDialog.showDialog with a QueueAdapter. It wires the queue button,
 * the dating-mode mic tabs and the seat buttons, then calls request to fill the list. request
 * observes a RoomViewModel query chosen by the dialog's type (0 or 1 for the mic queue, 2 for
 * online users), rewrites the title and button from LiveVoiceLinkerManager's user state, and
 * passes the rows to update. The dialog reloads on pull-to-refresh, after queue actions, and on
 * each sortMikeChange value until it is dismissed, when that observer is removed.
 */
package os.imlive.main.ui.live.widget.voice

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import com.blankj.utilcode.util.ThreadUtils
import app.util.ToastUtils
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.response.ResponseCode
import os.imlive.main.data.model.UserBase
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.toast
import os.imlive.main.ui.live.adapter.QueueAdapter
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.util.CommonUtils
import os.imlive.main.vm.RoomViewModel
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

/**
 * The queue button label comes from the current user state: state 0 gives the join label, 1 the
 * cancel label, and any other state an empty string. Because it is a getter, the state is read
 * again on every access.
 */
val btnText: String
    get() = when (LiveVoiceLinkerManager.instance.userCurrState) {
        0 -> "马上排队"
        1 -> "取消排队"
        else -> ""
    }

/**
 * value is the room mode value, since callers pass mode.value. With value 1, type 2 gives the
 * online-list title and every other type the mic-interaction title. Otherwise type 0 depends on
 * the user state (0 gives the count label, 1 the rank label), type 1 gives the count label, type 2
 * the online list, and others empty. Example: type 0, value 0, state 1 gives the rank label, which
 * request then suffixes with index/total.
 */
fun getTitle(type: Int, value: Int): String {
    return if (value == 1) {
        if (type == 2) "在线列表" else "上麦互动"
    } else {
        when (type) {
            0 -> when (LiveVoiceLinkerManager.instance.userCurrState) {
                0 -> "排队人数"
                1 -> "当前排名"
                else -> ""
            }
            1 -> "排队人数"
            2 -> "在线列表"
            else -> ""
        }
    }
}

/**
 * Only types 0 and 1 change the text; for any other type the label is left as the layout set it.
 */
fun setBtnText(type: Int, view: TextView) {
    when (type) {
        0 -> view.text = btnText
        1 -> view.text = "抱在线用户"
    }
}

/**
 * Shows the preset account list unless the MMKV flag has been cleared. result always receives a
 * value: an empty string for the skip entry, for the opt-out entry or when the flag is off, and
 * otherwise the chosen text.
 */
fun Context.showAccountDialog(result: (account: String) -> Unit = {}) {
    if (MMKV.defaultMMKV().getBoolean("showAccountDialog", true)) {
        showNormalListDialog("选择登录账号", mutableListOf("123123", "10000000001", "10000000002", "12345678901", "123456789983", "12345678991367", "本次不选", "不再弹出"), true) { _, value ->
            dismiss()
            if (value == "本次不选") {
                result.invoke("")
            } else {
                if (value == "不再弹出") {
                    // Storing false sends every later call straight to the else branch, so the
                    // dialog no longer appears.
                    MMKV.defaultMMKV().putBoolean("showAccountDialog", false)
                    result.invoke("")
                } else {
                    result.invoke(value)
                }
            }
        }
    } else {
        result.invoke("")
    }
}

/**
 * getMySeatIndex returning -1 means uid holds no seat, so an up-seat invite is sent; otherwise a
 * jump-seat invite moves the user to seatIndex. Only a successful result reloads the list and
 * closes the dialog; on failure the dialog stays open.
 */
fun inviteJumpSeat(uid: Long, ctx: Context, seatIndex: Int, dialog: BaseListAnyLayerDialog<UserBase>, activity: ComponentActivity, type: Int, micType: Int, callback: (seat: Int) -> Unit) {
    val mySeatIndex = LiveVoiceLinkerManager.instance.getMySeatIndex(uid)
    if (mySeatIndex == -1) {
        LiveVoiceLinkerHandlerControl.Builder().builder(ctx, null).linkerInviteUpSeat(uid, seatIndex) {
            if (it) {
                dialog.request(activity, type, micType)
                dialog.layer.dismiss()
            }
        }
    } else {
        LiveVoiceLinkerHandlerControl.Builder().builder(ctx, null).linkerInviteJumpSeat(uid, seatIndex) {
            if (it) {
                dialog.request(activity, type, micType)
                dialog.layer.dismiss()
            }
        }
    }
}

/**
 * The dialog's own type, not the type argument, picks the query. Each call adds a new observer,
 * bound to the activity's lifecycle, on the LiveData the view model returns. With changeBtn false
 * (used to preload the other mic tab), only the titles and the refresh spinner are touched; the
 * user state, button and list stay as they were.
 */
fun BaseListAnyLayerDialog<UserBase>.request(activity: ComponentActivity, type: Int, micType: Int, changeBtn: Boolean = true) {
    val mode = LiveVoiceManager.instance.roomMode
    with(activity) {
        // viewModels() on the activity gives the activity-scoped RoomViewModel, the same instance
        // showUserListDialog observes.
        val vm: RoomViewModel by viewModels()
        when (this@request.type) {
            0, 1 -> {
                vm.sortMikeList(LiveVoiceManager.instance.unRoomId, micType).observe(this) { data ->
                    if (data.succeed()) {
                        data.data?.let { bean ->
                            if (changeBtn && this@request.type == 0) {
                                // Whether the current user appears in the returned queue sets the
                                // state: present gives 1, absent gives 0.
                                val user = bean.userInfos.find { it.uid == UserManager.getInstance().myUid }
                                val isHasInStart = if (user != null) 1 else 0
                                // States 0 and 1 are overwritten from the server list. For higher
                                // states, currUserState 2 closes the dialog and skips the rest of
                                // this result, including finishRefresh.
                                if (LiveVoiceLinkerManager.instance.userCurrState <= 1) {
                                    LiveVoiceLinkerManager.instance.currUserState = isHasInStart
                                } else {
                                    if (LiveVoiceLinkerManager.instance.currUserState == 2) {
                                        this@request.layer.dismiss()
                                        return@observe
                                    }
                                }
                            }
                            bean.run {
                                if (this@request.title.isNotEmpty()) {
                                    // In dating mode each mic type has its own tab title on the
                                    // activity, filled with the total. Other modes write the
                                    // dialog's single title built from getTitle.
                                    if (mode.isDating()) {
                                        if (micType == 0) {
                                            activity.findViewById<TextView>(R.id.tvNormalMicTitle)?.text = activity.getString(R.string.normal_mic_title, total)
                                        } else {
                                            activity.findViewById<TextView>(R.id.tvBossMicTitle)?.text = activity.getString(R.string.boss_mic_title, total)
                                        }
                                    } else {
                                        // State 0 shows the title and total, and state 1 shows the
                                        // title and index/total, so index 3 of total 10 reads
                                        // 3/10. Any other state falls back to the title the dialog
                                        // was created with.
                                        this@request.layer.findViewById<TextView>(R.id.titleTv)?.text = when (LiveVoiceLinkerManager.instance.userCurrState) {
                                            0 -> "${getTitle(this@request.type, mode.value)} $total"
                                            1 -> "${getTitle(this@request.type, mode.value)} $index/$total"
                                            else -> {
                                                this@request.title
                                            }
                                        }
                                    }

                                    if (changeBtn && this@request.type == 0) {
                                        this@request.layer.findViewById<TextView>(R.id.tvStart)?.run {
                                            // Inside this branch type is 0, so the button is made
                                            // visible and its label follows btnText.
                                            visibility = if (this@request.type in 0 until 2) {
                                                View.VISIBLE
                                            } else {
                                                View.GONE
                                            }
                                            setBtnText(this@request.type, this)
                                        }
                                    }
                                }
                                if (changeBtn) {
                                    // The adapter gets the mic type before update binds the new
                                    // rows, so both match the tab just loaded.
                                    val queueAdapter = this@request.mAdapter as? QueueAdapter
                                    queueAdapter?.micType = micType
                                    this@request.update(userInfos)
                                }
                            }
                        }
                    } else {
                        FloatingApplication.getInstance().showToast(data.msg)
                    }
                    // Runs after both success and failure, so the pull-to-refresh spinner stops
                    // either way.
                    this@request.layer.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
                }
            }
            2 -> {
                vm.onLineUserList(LiveVoiceManager.instance.unRoomId).observe(this) { data ->
                    if (data.succeed()) {
                        // The payload is cast unchecked to List<UserBase>.
                        this@request.update(data.data as List<UserBase>)
                    } else {
                        FloatingApplication.getInstance().showToast(data.msg)
                    }
                    this@request.layer.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
                }
            }
        }
    }
}

// The view of the selected mic type gets the darker color.
fun ComponentActivity.setSelectTextView(bossTextView: TextView?, mediumTextView: TextView?, type: Int = 0) {
    // type 0 selects the normal mic view: the medium view gets color_333333 and the boss view
    // color_737373. Any other type swaps the two.
    val isMedium = type == 0
    bossTextView?.setTextColor(
            ContextCompat.getColor(
                    this, if (isMedium)
                R.color.color_737373
            else
                R.color.color_333333
            ))
    mediumTextView?.setTextColor(
            ContextCompat.getColor(this, if (isMedium)
        R.color.color_333333
    else
        R.color.color_737373))
}

/**
 * Sample call of showNormalListDialog with two Item values; the click handler closes the dialog
 * and prints the index and item.
 */
fun testNormal() {
    FloatingApplication.getInstance().run {
        showNormalListDialog("title", mutableListOf(
                Item(0, "text1"),
                Item(1, "text2")
        ), true) { type, value ->
            dismiss()
            println("index=$type, value=$value")
        }
    }
}

/**
 * Each item is shown through toString. A click on valueTv calls confirm with the layer as
 * receiver, plus the clicked index and item. useIndex and layoutId are forwarded to showDialog,
 * and cancelTv is registered as the cancel view. The default confirm does not dismiss, so callers
 * call dismiss themselves, as showAccountDialog does.
 */
fun <T> Context.showNormalListDialog(title: String, data: MutableList<T>, useIndex: Boolean = false, @LayoutRes layoutId: Int = R.layout.dialog_base_anylayer, confirm: Layer.(index: Int, value: T) -> Unit = { _, _ -> }): BaseListAnyLayerDialog<T> {
    val mAdapter = object : BaseQuickAdapter<T, BaseViewHolder>(R.layout.dialog_base_anylayer_item) {
        override fun convert(holder: BaseViewHolder, item: T) {
            holder.getView<TextView>(R.id.valueTv).text = item.toString()
        }
    }.apply {
        setNewInstance(data)
    }
    return with(BaseListAnyLayerDialog) {
        this@showNormalListDialog.showDialog(
                title,
                layoutId = layoutId,
                mAdapter = mAdapter,
                childClickListener = { _, index, item, _ ->
                    confirm.invoke(this, index, item)
                },
                cancelId = R.id.cancelTv,
                useIndex = useIndex, id = intArrayOf(R.id.valueTv)
        )
    }
}

/**
 * currIndex and currSelect start from index and select, and each row click updates them and
 * rebinds every row. A negative index means nothing is chosen yet: confirm then calls
 * negativeSelect instead of confirm, and cancel calls dismissSelect instead of dismissing.
 * Example: with index -1, tapping row 2 and then confirm calls confirm(2, item) and dismisses.
 */
fun <T> Context.showConfirmListDialog(title: String, index: Int, select: T, data: MutableList<T>, @LayoutRes layoutId: Int = R.layout.dialog_base_confirm_anylayer, negativeSelect: Layer.(index: Int, value: T) -> Unit = { _, _ -> dismiss() }, dismissSelect: Layer.() -> Unit = { dismiss() }, confirm: Layer.(index: Int, value: T) -> Unit = { _, _ -> }): BaseListAnyLayerDialog<T> {
    var currSelect = select
    var currIndex = index
    val mAdapter = object : BaseQuickAdapter<T, BaseViewHolder>(R.layout.dialog_base_confirm_item) {
        override fun convert(holder: BaseViewHolder, item: T) {
            holder.getView<TextView>(R.id.valueTv).text = item.toString()
            // Selection compares items with equals, so equal items in data are all marked
            // together.
            holder.getView<TextView>(R.id.valueTv).isSelected = currSelect == item
        }
    }.apply {
        setNewInstance(data)
    }
    return with(BaseListAnyLayerDialog) {
        this@showConfirmListDialog.showDialog(
                title,
                layoutId = layoutId,
                listener = { _ ->
                    findViewById<TextView>(R.id.confirmTv)?.setOnClickListener {
                        if (currIndex >= 0) {
                            confirm.invoke(this, currIndex, currSelect)
                            dismiss()
                        } else {
                            negativeSelect.invoke(this, currIndex, currSelect)
                        }
                    }
                    findViewById<TextView>(R.id.cancelTv)?.setOnClickListener {
                        if (currIndex >= 0) {
                            dismiss()
                        } else {
                            dismissSelect.invoke(this)
                        }
                    }
                },
                mAdapter = mAdapter,
                childClickListener = { _, selectIndex, item, dialog ->
                    currIndex = selectIndex
                    currSelect = item
                    dialog.mAdapter?.notifyDataSetChanged()
                }, useIndex = true, id = intArrayOf(R.id.valueTv)
        )
    }
}

/**
 * Anchors an AnyLayer dialog to the top with swipe dismissal. onClick runs with the layer as
 * receiver for clicks on any view in ids, and a click with a null layer is ignored.
 */
fun Context.showTop(@LayoutRes layoutId: Int = R.layout.dialog_list, onClick: Layer.(View) -> Unit = {}, vararg ids: Int) {
    val builder = AnyLayer.dialog(this)
    builder.setContentView(layoutId)
    builder.setGravity(Gravity.TOP)
    builder.setSwipeDismiss(2)
    builder.addOnClickListener({ layer: Layer?, view: View ->
        if (layer != null) {
            onClick.invoke(layer, view)
        }
    }, *ids)
    builder.show()
}

/**
 * Returns the mic queue dialog (type 0 or 1) or the online-user dialog (type 2). The starting
 * mikeType is 1 in dating mode when seatIndex is 7; for type 2 with rankType >= 0 it takes
 * rankType; otherwise it is 0. The listeners below capture and change mikeType and seatNum, so
 * later requests use the current tab and seat.
 */
fun Context.showUserListDialog(type: Int, seatIndex: Int = -1, rankType: Int = -1, confirm: Layer.(changeMike: Boolean) -> Unit = {}): BaseListAnyLayerDialog<UserBase> {
    val mode = LiveVoiceManager.instance.roomMode

    var mikeType = 0
    if (mode.isDating() && seatIndex == 7) {
        mikeType = 1
    } else if (type == 2 && rankType >= 0) {
        mikeType = rankType
    }
    // inviteJumpSeat's callback writes the seat here. A value above 0 sends a seat tap straight to
    // that seat instead of opening the seat chooser.
    var seatNum = seatIndex

    // The cast throws when the context is not a ComponentActivity.
    val activity = this as ComponentActivity
    val vm: RoomViewModel by activity.viewModels()

    val title = getTitle(type, mode.value)
    val mAdapter = QueueAdapter(type, mikeType, R.layout.item_queue, null)

    val dialog = with(BaseListAnyLayerDialog) {
        activity.showDialog(
                title,
                type,
                R.layout.dialog_room_list_select,
                listener = { listDialog ->
                    val startTv = findViewById<TextView>(R.id.tvStart)
                    val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                    startTv?.let { btn ->
                        btn.visibility = if (type in 0 until 2) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        setBtnText(type, btn)
                        var countDownJob: Job? = null // delayed list refresh after joining the queue
                        btn.setOnClickListener {
                            // Repeated quick taps are dropped by CommonUtils.isMultipleClicks.
                            if (!CommonUtils.isMultipleClicks()) {
                                when (type) {
                                    0 -> {
                                        // State 0 joins the queue after identity auth, 1 leaves
                                        // it, and 2 only closes the dialog.
                                        when (LiveVoiceLinkerManager.instance.userCurrState) {
                                            0 -> {
                                                activity.checkIdentityAuth { passed ->
                                                    if (passed) {
                                                        vm.linkerApplySortMike(LiveVoiceManager.instance.unRoomId, mikeType).observe(activity) { response ->
                                                            if (response.succeed()) {
                                                                // The local state becomes 1 at once, so the next tap
                                                                // cancels. The list reload goes through
                                                                // countDownCoroutines with a 500 ms interval, and
                                                                // any pending reload job is cancelled first, so
                                                                // rapid joins trigger one reload.
                                                                LiveVoiceLinkerManager.instance.userCurrState = 1
                                                                countDownJob?.cancel(CancellationException("来新任务了"))
                                                                countDownJob = 1.countDownCoroutines(interval = 500L) {
                                                                    listDialog.request(activity, type, mikeType)
                                                                    countDownJob = null
                                                                }
                                                                ToastUtils.show("等待房主或管理员连麦")
                                                                btn.text = "取消排队"
                                                            } else {
                                                                // F_EXIST also closes the dialog; every failure
                                                                // shows the server message.
                                                                if (response.code == ResponseCode.F_EXIST) {
                                                                    dismiss()
                                                                }
                                                                ToastUtils.show(response.msg)
                                                            }
                                                        }
                                                    } else {
                                                        dismiss()
                                                    }
                                                }
                                            }
                                            1 -> {
                                                vm.linkerCancelSortMike(LiveVoiceManager.instance.unRoomId, mikeType).observe(activity) { response ->
                                                    if (response.succeed()) {
                                                        // Leaving sets the state back to 0 and reloads at
                                                        // once, without the delay used when joining.
                                                        LiveVoiceLinkerManager.instance.userCurrState = 0
                                                        listDialog.request(activity, type, mikeType)
                                                        ToastUtils.show("已取消")
                                                        btn.text = "马上排队"
                                                    } else {
                                                        if (response.code == ResponseCode.F_EXIST) {
                                                            dismiss()
                                                        }
                                                        ToastUtils.show(response.msg)
                                                    }
                                                }
                                            }
                                            2 -> dismiss()
                                        }
                                    }
                                    1 -> {
                                        // The type 1 button opens a type 2 dialog for the same
                                        // seat and passes mikeType as rankType, so the new dialog
                                        // starts on the same mic list; then this one closes.
                                        this@showUserListDialog.showUserListDialog(2, seatNum, mikeType)
                                        dismiss()
                                    }
                                }
                            }
                        }
                    }
                    refreshLayout?.setOnRefreshListener { listDialog.request(activity, type, mikeType) }
                    if (mode.isDating()) {
                        // Dating mode replaces the title with fixed text and shows the two mic
                        // tabs for every type except the online list.
                        val llMicTitle = findViewById<LinearLayout>(R.id.llMicTitle)
                        llMicTitle?.visibility = if (type == 2) View.GONE else View.VISIBLE
                        findViewById<TextView>(R.id.titleTv)?.text = "上麦互动"
                        val mediumTextView = findViewById<TextView>(R.id.tvNormalMicTitle)
                        val bossTextView = findViewById<TextView>(R.id.tvBossMicTitle)
                        activity.setSelectTextView(bossTextView, mediumTextView, mikeType)
                        mediumTextView?.setOnClickListener {
                            // Switching tab updates the captured mikeType, the adapter, the list
                            // and the tab colors, so later button taps and sortMikeChange reloads
                            // use the new tab.
                            mikeType = 0
                            val queueAdapter = listDialog.mAdapter as? QueueAdapter
                            queueAdapter?.micType = mikeType
                            listDialog.request(activity, type, mikeType)
                            activity.setSelectTextView(bossTextView, mediumTextView, mikeType)
                        }
                        bossTextView?.setOnClickListener {
                            mikeType = 1
                            val queueAdapter = listDialog.mAdapter as? QueueAdapter
                            queueAdapter?.micType = mikeType
                            listDialog.request(activity, type, mikeType)
                            activity.setSelectTextView(bossTextView, mediumTextView, mikeType)
                        }
                    }
                },
                mAdapter = mAdapter,
                childClickListener = { view, _, item, listDialog ->
                    if (view.id == R.id.tvUpSeat) {
                        // The boss mic (1) always targets seat 7 and is refused locally when
                        // linkerList has at least 8 entries and seat 7 already holds a user.
                        // Otherwise a known seatNum above 0 is used directly, and without one the
                        // seat chooser opens.
                        if (mikeType == 1) {
                            val linkerList = LiveVoiceLinkerManager.instance.linkerList
                            if (linkerList.size >= 8 && linkerList[7].user != null) {
                                toast("抱上麦失败，老板麦上已有上麦用户")
                            } else {
                                inviteJumpSeat(item.uid, this@showUserListDialog, 7, listDialog, activity, type, mikeType) { seatNum = it }
                            }
                        } else if (seatNum > 0) {
                            inviteJumpSeat(item.uid, this@showUserListDialog, seatNum, listDialog, activity, type, mikeType) { seatNum = it }
                        } else {
                            // When the chooser's callback fires, the list reloads through a
                            // one-count countDownCoroutines.
                            VoiceLinkerChooseSeatNumDialog.showDialog(this@showUserListDialog, item.name, item.uid) {
                                1.countDownCoroutines {
                                    listDialog.request(activity, type, mikeType)
                                }
                            }
                        }
                    }
                }, id = intArrayOf(R.id.tvUpSeat)
        )
    }

    // Loads the other mic type once so its title shows a count too.
    if (mode.isDating() && type != 2) {
        // changeBtn false keeps this preload to the other tab's title count.
        dialog.request(activity, type, if (mikeType == 0) 1 else 0, false)
    }

    // The main load is posted to the UI thread 150 ms after the dialog is shown.
    ThreadUtils.runOnUiThreadDelayed({
        dialog.request(activity, type, mikeType)
    }, 150L)

    // Each change on sortMikeChange refreshes this dialog with the current mikeType while it is shown.
    val sortMikeObserver = Observer<Int> {
        dialog.request(activity, it, mikeType)
    }
    vm.sortMikeChange.observe(activity, sortMikeObserver)
    // The observer is bound to the activity lifecycle, not the dialog. Removing it on dismiss
    // stops reloads of a closed dialog and keeps observers from piling up each time the dialog
    // opens.
    dialog.layer.addOnDismissListener(object : Layer.OnDismissListener {
        override fun onPreDismiss(layer: Layer) {}
        override fun onPostDismiss(layer: Layer) {
            vm.sortMikeChange.removeObserver(sortMikeObserver)
        }
    })

    return dialog
}
