/*
 * Drives the gift-recipient picker in a voice room, switching between one fixed recipient
 * (sendType 1) and a chip row plus a list of seated users (sendType 0). Seated users come from
 * LiveVoiceLinkerManager, excluding the current user and empty seats. Selections are stored as
 * flags on those shared beans and pushed to LiveVoiceUserManager. restoreSelected carries
 * selections over when seats change, and checkAllChecked keeps the all/red/blue chips in step with
 * the user selection. Refreshes run through updateSendUsers and only take effect while
 * isRealVisible is true, which the host must set.
 */
package os.imlive.main.ui.live.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.util.GlideUtils
import app.util.LogUtil
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import os.imlive.framework.view.RoundImageView
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.RoomFightPart
import os.imlive.main.data.model.RoomSendGiftType
import os.imlive.main.data.model.UserBase
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.kt.printCallStack
import os.imlive.main.kt.showUserInfoDialog
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.live.manager.LiveVoiceUserManager
import os.imlive.main.ui.live.widget.voice.RoomMode
import os.imlive.main.ui.live.widget.voice.VoiceLinkerItemBean

class RoomSendGiftUserView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attr, defStyleAttr) {

    /**
     * 0 shows the chip row and the seated-user list, 1 shows the single-recipient group; a chip
     * click resets it to 0.
     */
    var sendType = 0
        private set

    /**
     * Current single recipient; cleared on detach, unlike the backup below.
     */
    private var userBaseSingle: UserBase? = null
    /**
     * Keeps the last non-null recipient, so sendUserId survives setUserBaseSingle(null).
     */
    private var backUpUserSingle: UserBase? = null
    private val logTag = RoomSendGiftUserView::class.java.simpleName

    /**
     * Gates updateSendUsers and every selection push to LiveVoiceUserManager; reset to false on
     * detach.
     */
    var isRealVisible = false

    private val gpSingle: Group? by lazy { findViewById(R.id.gpSingle) }
    private val rivHeadSingle: RoundImageView? by lazy { findViewById(R.id.rivHeadSingle) }
    private val actvNameSingle: AppCompatTextView? by lazy { findViewById(R.id.actvNameSingle) }
    private val htvProfileSingle: HTextView? by lazy { findViewById(R.id.htvProfileSingle) }
    private val rvSendUser: RecyclerView? by lazy { findViewById(R.id.rvSendUser) }
    private val actvSend: AppCompatTextView? by lazy { findViewById(R.id.actvSend) }
    private val rvSendType: RecyclerView? by lazy { findViewById(R.id.rvSendType) }
    private val actvUserEmpty: AppCompatTextView? by lazy { findViewById(R.id.actvUserEmpty) }

    /**
     * 送礼用户列表
     */
    private var sendUserList: MutableList<VoiceLinkerItemBean> = mutableListOf()
    /**
     * Assigned in initRvSendUser; stays null if rvSendUser is missing, so the list updates become
     * no-ops.
     */
    private var rvSendUserAdapter: BindingAdapter? = null

    /**
     * 发送类型
     */
    private var sendTypeList: List<RoomSendGiftType> = listOf(
        RoomSendGiftType(1, "全麦", false)
    )
    /**
     * Chip set for non-fight modes; setRoomMode swaps sendTypeList between this and the fight set,
     * and each set owns its own chip objects, so a selection does not carry across modes.
     */
    private val sendTypeListNormal: List<RoomSendGiftType> = listOf(
        RoomSendGiftType(1, "全麦", false)
    )
    /**
     * isAllType 1, 2 and 3 map to RoomFightPart ALL, RED and BLUE in getAllSelectUserWithType.
     */
    private val sendTypeListFight: List<RoomSendGiftType> = listOf(
        RoomSendGiftType(1, "全麦", false),
        RoomSendGiftType(2, "红方", false),
        RoomSendGiftType(3, "蓝方", false)
    )

    private var rvSendTypeAdapter: BindingAdapter? = null

    interface RoomSendGiftUserListener {
        fun dismiss()
        fun onChangeGiftUser()
        /**
         * isAll is passed as false at every call here; from carries the selected chip's isAllType,
         * or 1 when nothing is selected.
         */
        fun onSendTypeSelected(isAll: Boolean, from: Int)
    }

    private var roomSendGiftUserListener: RoomSendGiftUserListener? = null

    /**
     * Casts on first use, so the view must be hosted by a FragmentActivity before the profile
     * click or updateSingle runs.
     */
    private val fragmentActivity: FragmentActivity by lazy { context as FragmentActivity }

    private var roomMode: RoomMode = LiveVoiceManager.instance.roomMode

    /**
     * Only the focus-link event triggers a refresh, using source code 3, which lets
     * restoreSelected return an empty list when no one is seated.
     */
    private val linkerChangeListener: LiveVoiceLinkerManager.OnLinkerChangerListener =
        object : LiveVoiceLinkerManager.OnLinkerChangerListener {
            override fun onlyFocusLinkChange() {
                // 房间用户更新变化
                updateSendUsers(3)
            }

            override fun onLinkerChanger() {}

            override fun onlyFocusSeatValueChange() {}

            override fun onlyHeadwearthChange() {}
        }

    /**
     * Kept as one lambda instance so that the same reference can be found and removed in
     * onDetachedFromWindow.
     */
    private val roomModeListener: (RoomMode) -> Unit = {
        setRoomMode(it)
    }

    init {
        inflate(context, R.layout.view_room_send_gift_user, this)
        // The listeners in initViewData need the inflated children, so inflation must come first.
        initViewData()
    }

    fun changeSendType(type: Int, user: UserBase?, from: Int = 0) {
        printCallStack("changeSendType", 15)
        sendType = type
        setUserBaseSingle(user)
        val isOnMikeEmpty = getVoiceLinkers().isEmpty()

        LogUtil.info(logTag, "changeSendType sendType:$sendType userBase:$user from:$from onMikeEmpty:$isOnMikeEmpty")

        // && binds tighter than ||, so the empty state shows for a single-recipient request
        // without a user, or a list request with no other seated user.
        if (user == null && type == 1 || isOnMikeEmpty && type == 0) {
            actvUserEmpty?.isVisible = true
            gpSingle?.isGone = true
            rvSendUser?.isGone = true
            rvSendType?.isGone = true
            actvSend?.isGone = true
            return
        }
        actvSend?.isVisible = true
        actvUserEmpty?.isGone = true

        when (type) {
            0 -> {
                gpSingle?.isGone = true
                rvSendUser?.isVisible = true
                rvSendType?.isVisible = true
            }
            1 -> {
                // In single mode, updateSingle is skipped only when seats are occupied, a chip is
                // selected and from is outside 0..2 (e.g. 3, 4 or -1).
                if (isOnMikeEmpty || (!isSelectAll() || from in 0..2)) {
                    updateSingle(from)
                }
            }
        }
    }

    private fun updateSingle(from: Int) {
        gpSingle?.isVisible = true
        rvSendUser?.isGone = true
        // Sources 0 and 1 show the chip row and source 2 hides it; other sources leave its
        // visibility as it was.
        if (from in 0..2) {
            rvSendType?.isVisible = when (from) {
                2 -> false
                else -> true
            }
        }

        notifySelectGiftUser(userBaseSingle?.uid, true)

        actvNameSingle?.text = userBaseSingle?.name ?: ""
        GlideUtils.loadCircleCrop(
            fragmentActivity,
            userBaseSingle?.avatar ?: "",
            rivHeadSingle
        )

        // Clears the list selection so the fixed recipient is the only one highlighted, then
        // clears the chips and reports "nothing chosen" as 1.
        sendUserList.forEach { it.sendGiftUserSelected = false }
        updateSendUserList(sendUserList)

        modifyTypeList { false }

        roomSendGiftUserListener?.onSendTypeSelected(false, 1)

    }

    internal fun checkAllChecked() {
        // Rule: a chip lights only when the selected users are exactly one part's users. For
        // example, if the red side holds uids 4 and 6 and exactly those two are selected, the ALL
        // check fails on size and RED lights chip 2.
        val fRes = sendUserList.filter { it.sendGiftUserSelected }
        val allUsers = getAllSelectUser(RoomFightPart.ALL)
        val redUsers = getAllSelectUser(RoomFightPart.RED)
        val blueUsers = getAllSelectUser(RoomFightPart.BLUE)
        when {
            // ALL is tested first, so if the red side alone makes up the whole seat list, chip 1
            // wins.
            checkEach(fRes, allUsers, 1) -> return
            checkEach(fRes, redUsers, 2) -> return
            checkEach(fRes, blueUsers, 3) -> return
            else -> modifyTypeList { false }
        }
    }

    private fun checkEach(
        fRes: List<VoiceLinkerItemBean>,
        partUsers: List<VoiceLinkerItemBean>,
        fCheckType: Int
    ) = (fRes.size == partUsers.size && fRes.containsAll(partUsers)).also {
        if (it) {
            LogUtil.info("checkAll", "checkEach success: type = $fCheckType")
            modifyTypeList { it.isAllType == fCheckType }
        }
    }

    private fun clearAll() {
        getVoiceLinkers().forEach { it.sendGiftUserSelected = false; }
    }

    /**
     * 获得全麦/红方/蓝方列表
     */
    private fun getAllSelectUser(fight: RoomFightPart): List<VoiceLinkerItemBean> {
        return LiveVoiceLinkerManager.instance.getLinkerListInPK(fight, false)
    }

    /**
     * 根据选定的获得列表
     */
    private fun getAllSelectUserWithType(
        sendGiftType: RoomSendGiftType? = getRoomSendGiftType()
    ) = getAllSelectUser(
        when (sendGiftType?.isAllType) {
            1 -> RoomFightPart.ALL
            2 -> RoomFightPart.RED
            3 -> RoomFightPart.BLUE
            else -> RoomFightPart.ALL
        }
    ).onEach { it.sendGiftUserSelected = true }

    /**
     * 获得选定的发送类型
     */
    private fun getRoomSendGiftType(): RoomSendGiftType? {
        return sendTypeList.find { it.selected }
    }

    /**
     * 获得麦上用户
     */
    private fun getVoiceLinkers(): List<VoiceLinkerItemBean> =
        LiveVoiceLinkerManager.instance.linkerList
            .filter { it.user != null && it.user?.uid != UserManager.getInstance().myUid }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRvSendType() {
        // An 8-unit transparent divider is used purely as spacing between horizontal chips.
        rvSendTypeAdapter = rvSendType?.linear(RecyclerView.HORIZONTAL)?.divider {
            setDivider(8, true)
            setColorRes(R.color.transparent)
        }?.setup {
            addType<RoomSendGiftType>(R.layout.item_room_send_gift_send_type)
            onBind {
                setChangeTypeItem(this)
            }
            onPayload {
                setChangeTypeItem(this)
            }
            onClick(R.id.actvSendType) {
                // Any chip tap switches to list mode before isAllChecked recomputes visibility and
                // selection.
                sendType = 0
                if (bindingAdapterPosition >= 0) {
                    // Makes the chips mutually exclusive; with a single chip there is nothing else
                    // to clear.
                    if (sendTypeList.size > 1) {
                        sendTypeList.forEachIndexed { index, roomSendGiftType ->
                            if (index != bindingAdapterPosition) {
                                roomSendGiftType.selected = false
                                notifyItemChanged(index, roomSendGiftType)
                            }
                        }
                    }

                    val sendGiftType = getModel<RoomSendGiftType>()
                    // Toggling lets a second tap on the same chip deselect it, which makes
                    // isSelectAll false.
                    sendGiftType.selected = !sendGiftType.selected
                    notifyItemChanged(bindingAdapterPosition, sendGiftType)
                }

                isAllChecked()

            }
        }
        updateSendTypeList(sendTypeList)
    }

    /**
     * The model is read through the receiver and the view through the parameter; both callers pass
     * the same holder.
     */
    private fun BindingAdapter.BindingViewHolder.setChangeTypeItem(
        bindingHolder: BindingAdapter.BindingViewHolder,
    ) {
        val sendGiftType = this.getModel<RoomSendGiftType>()
        val actvSendType = bindingHolder.findView<AppCompatTextView>(R.id.actvSendType)
        actvSendType.text = sendGiftType.isAllTypeName
        actvSendType.isSelected = sendGiftType.selected
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRvSendUser() {
        rvSendUserAdapter = rvSendUser?.linear(RecyclerView.HORIZONTAL)?.divider {
            setDivider(8, true)
            setColorRes(R.color.transparent)
        }?.setup {
            addType<VoiceLinkerItemBean>(R.layout.item_room_send_gift_send_user)

            onBind {
                setChangeUserItem(this)
            }
            onPayload {
                setChangeUserItem(this)
            }

            onClick(R.id.clParent) {
                // The listener is told before the toggle, even when the position is already
                // invalid.
                roomSendGiftUserListener?.onChangeGiftUser()

                if (bindingAdapterPosition >= 0) {
                    val voiceLinkerItemBean = getModel<VoiceLinkerItemBean>()
                    voiceLinkerItemBean.sendGiftUserSelected =
                        !voiceLinkerItemBean.sendGiftUserSelected
                    notifyItemChanged(bindingAdapterPosition, voiceLinkerItemBean)

                    notifySelectGiftUser(voiceLinkerItemBean)
                }

                // Re-derives the chip state from the new user selection, e.g. deselecting one red
                // user unlights the red chip.
                checkAllChecked()
            }
        }
        updateSendUserList(sendUserList)
    }

    private fun BindingAdapter.BindingViewHolder.setChangeUserItem(
        bindingHolder: BindingAdapter.BindingViewHolder,
    ) {
        val voiceLinkerItemBean = this.getModel<VoiceLinkerItemBean>()
        val viewBg = bindingHolder.findView<View>(R.id.viewBg)
        viewBg.setSelected(voiceLinkerItemBean.sendGiftUserSelected)

        GlideUtils.loadCircleCrop(
            context,
            voiceLinkerItemBean.user?.avatar,
            bindingHolder.findView(R.id.rivHead)
        )

        val acivNumberHost = bindingHolder.findView<AppCompatImageView>(R.id.acivNumberHost)
        val actvNumber = bindingHolder.findView<AppCompatTextView>(R.id.actvNumber)
        actvNumber.setSelected(voiceLinkerItemBean.sendGiftUserSelected)

        // Seat index 0 shows the host badge, in its selected or unselected image, instead of a
        // number.
        if (voiceLinkerItemBean.index == 0) {
            actvNumber.text = ""
            acivNumberHost.isVisible = true
            acivNumberHost.setImageResource(
                if (actvNumber.isSelected) {
                    R.mipmap.ic_send_gift_to_number_host
                } else {
                    R.mipmap.ic_send_gift_to_number_host_unselected
                }
            )
        } else {
            actvNumber.text = "${voiceLinkerItemBean.index}"
            acivNumberHost.isVisible = false
        }

    }

    private fun initViewData() {
        htvProfileSingle?.setOnClickListener {
            userBaseSingle?.let {
                roomSendGiftUserListener?.dismiss()
                fragmentActivity.showUserInfoDialog(it.uid, it.hideUser, it.avatar, it.name)
            }
        }

        // Both adapters must exist before any room-mode or seat callback calls updateSendTypeList
        // or updateSendUserList.
        initRvSendUser()
        initRvSendType()
        // onAttachedToWindow removes then re-adds this listener, so it is registered only once.
        LiveVoiceLinkerManager.instance.addOnLinkerChangeListener(linkerChangeListener)
    }

    /**
     * Rebuilds the user selection from the chip state: every flag is cleared first, then the
     * chosen part's users are re-marked. With no chip selected the list ends fully deselected.
     */
    internal fun isAllChecked(): List<VoiceLinkerItemBean> {
        val selectType = getRoomSendGiftType()
        val isSelectAll = selectType != null

        sendUserList.forEach { it.sendGiftUserSelected = false }
        if (selectType != null) {
            //全麦点击：点亮对应选中的
            val selectAllUser = getAllSelectUserWithType(selectType)
            // Source 5 skips the pick-first rule in restoreSelected and only copies the part's
            // flags onto the current list by uid.
            sendUserList = restoreSelected(selectAllUser, sendUserList, 5)
            roomSendGiftUserListener?.onSendTypeSelected(false, selectType.isAllType)
        } else {
            //全麦取消
            roomSendGiftUserListener?.onSendTypeSelected(false, 1)
        }
        updateSendUserList(sendUserList, isSelectAll)
        // A selected chip forces list mode: the single group hides and the user list shows.
        gpSingle?.isGone = isSelectAll || sendType != 1
        rvSendUser?.isVisible = isSelectAll || sendType == 0

        // Returns the mutated list; the only caller here, the chip click, ignores it.
        return sendUserList
    }

    /**
     * 通知用户状态变更
     */
    internal fun notifySelectGiftUser(voiceLinkerItemBean: VoiceLinkerItemBean) {
        notifySelectGiftUser(voiceLinkerItemBean.user?.uid, voiceLinkerItemBean.sendGiftUserSelected)
    }

    /**
     * Merges selection flags from waitSelectedSendUserList into voiceLinkerItemBeans by uid. Flags
     * are only ever set to true, never cleared. E.g. wait [5 selected, 7 not], dest [5, 7, 9]
     * gives 5 selected, while 7 and 9 keep their own flags.
     */
    private fun restoreSelected(
        waitSelectedSendUserList: List<VoiceLinkerItemBean>,
        voiceLinkerItemBeans: List<VoiceLinkerItemBean>,
        from: Int // 3:麦上用户变化，4:房间模式切换，5:全麦选择
    ): MutableList<VoiceLinkerItemBean> {
        LogUtil.info(logTag, "restoreSelected ->  from:$from ||| waitSelectedSendUserList:$waitSelectedSendUserList ||| voiceLinkerItemBeans:$voiceLinkerItemBeans")
        // Only a seat change (3) may empty the list; other sources with no seats keep the old
        // list.
        if (from == 3 && voiceLinkerItemBeans.isEmpty()) {
            return mutableListOf()
        }
        if (voiceLinkerItemBeans.isEmpty()) {
            return waitSelectedSendUserList.toMutableList()
        }

        LogUtil.info(logTag, "restoreSelected set first true ->  from:$from ||| !isSelectAll():${!isSelectAll()} ||| all(!it.sendGiftUserSelected):${waitSelectedSendUserList.all { !it.sendGiftUserSelected }}")
        // Only the default source 0 auto-selects the first seat, and only when no chip is selected
        // and nothing was selected before.
        if (from == 0 && !isSelectAll() && waitSelectedSendUserList.all { !it.sendGiftUserSelected }) {
            // 单选且没有选中任何人时选中第一个
            voiceLinkerItemBeans.firstOrNull()?.let {
                LogUtil.info(logTag, "restoreSelected set first true ->  success ")
                it.sendGiftUserSelected = true // 选中第一个
            }
        }

        voiceLinkerItemBeans.forEach { dest ->
            waitSelectedSendUserList.find { it.user?.uid == dest.user?.uid }?.let { origin ->
                if (origin.sendGiftUserSelected) {
                    dest.sendGiftUserSelected = origin.sendGiftUserSelected
                }
            }
        }

        return voiceLinkerItemBeans.toMutableList()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Reapplies the current mode on each attach, because mode changes while detached are not
        // heard.
        setRoomMode(LiveVoiceManager.instance.roomMode)

        LiveVoiceLinkerManager.instance.removeOnLinerChangeListener(linkerChangeListener)
        LiveVoiceLinkerManager.instance.addOnLinkerChangeListener(linkerChangeListener)

        roomModeListener.also { modeListener ->
            if (!LiveVoiceManager.HolderInstance.roomModeListener.contains(modeListener)) {
                LiveVoiceManager.HolderInstance.roomModeListener.add(modeListener)
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Cleared first so that the refreshes below cannot push any selection during teardown.
        isRealVisible = false
        setUserBaseSingle(null)
        LiveVoiceManager.HolderInstance.roomModeListener.remove(roomModeListener)
        LiveVoiceLinkerManager.instance.removeOnLinerChangeListener(linkerChangeListener)
        super.onDetachedFromWindow()
    }

    private fun setRoomMode(it: RoomMode) {
        sendTypeList = when (it) {
            RoomMode.FIGHT -> sendTypeListFight
            else -> sendTypeListNormal
        }
        updateSendTypeList(sendTypeList)
        // Runs before roomMode is updated, so the refresh still sees the old mode value.
        updateSendUsers(4)
        roomMode = it
    }

    private fun setUserBaseSingle(userBase: UserBase?) {
        userBaseSingle = userBase
        if (userBase != null) {
            backUpUserSingle = userBase
        }
    }

    private fun updateSendTypeList(list: List<RoomSendGiftType>) {
        rvSendTypeAdapter?.models = list
    }

    /**
     * fromSelectAll forces per-user pushes even in single mode, so chip-driven selections reach
     * LiveVoiceUserManager.
     */
    private fun updateSendUserList(list: List<VoiceLinkerItemBean>, fromSelectAll: Boolean = false) {
        rvSendUserAdapter?.models = list
        if (list.isEmpty()) {
            LiveVoiceUserManager.instance.clearGiftUserAnim()
        } else {
            list.forEach { voiceLinkerItemBean ->
                if (sendType == 0 || fromSelectAll) {
                    notifySelectGiftUser(voiceLinkerItemBean)
                } else {
                    LiveVoiceUserManager.instance.clearGiftUserAnim()
                    notifySelectGiftUser(userBaseSingle?.uid, true)
                }
            }
        }
    }

    fun setRoomSendGiftUserListener(roomSendGiftUserListener: RoomSendGiftUserListener) {
        this.roomSendGiftUserListener = roomSendGiftUserListener
    }

    /**
     * From codes used here: 0 default, -1 from a dialog, 3 seat change, 4 mode change. When
     * invisible nothing happens and the next visible call rebuilds everything.
     */
    fun updateSendUsers(from: Int = 0) {
        if (isRealVisible) {
            changeSendType(sendType, userBaseSingle, from)

            val hasSelectAll = isSelectAll()
            // With a chip selected, sources 0..2 rebuild the selection from that part; other
            // sources keep the current flags.
            val selectAllOut = hasSelectAll && from in 0..2
            // The fresh seat list is the destination, so users who left their seats drop out and
            // new seats start with their own flags.
            sendUserList = restoreSelected(
                if (selectAllOut) getAllSelectUserWithType() else sendUserList,
                getVoiceLinkers(),
                from
            )
            LogUtil.logDebugWithTag(logTag, "updateSendUsers-$sendUserList")
            updateSendUserList(sendUserList, isSelectAll())
            // Skipped when the part was just applied, since the chip already matches it.
            if (!selectAllOut) {
                checkAllChecked()
            }
        }
    }

    fun updateSendUsersFromDialog(selectedPosition: Int) {
        // Position 1 maps to source 0, which allows auto-selecting the first seat; any other
        // position maps to -1, which does not.
        updateSendUsers(if (selectedPosition == 1) 0 else -1)
    }

    private fun notifySelectGiftUser(uid: Long?, isSelect: Boolean) {
        // A null uid counts as 0, so it is never pushed, just like non-positive uids.
        if (isRealVisible && (uid ?: 0L) > 0L) {
            LiveVoiceUserManager.instance.onSingleSelect(uid, isSelect)
        }
    }

    /**
     * Deselects users and chips and pushes the deselection per user, but leaves sendType and the
     * single recipient unchanged.
     */
    fun cleanState() {
        sendUserList.forEach { it.sendGiftUserSelected = false }
        updateSendUserList(sendUserList, false)
        modifyTypeList { false }
    }

    /**
     * 获得选择的用户id列表
     */
    fun getSelectedSendUserIds(): List<Long> =
        sendUserList
            .filterNot { it.user?.uid == 0L }
            .filter { it.sendGiftUserSelected}
            .map { it.user!!.uid }

    /**
     * Falls back to the backup recipient, so it still answers after detach; it is 0 if no
     * recipient was ever set.
     */
    val sendUserId: Long
        get() = backUpUserSingle?.uid ?: 0

    /**
     * "Select all" here means any chip is selected, red or blue included.
     */
    fun isSelectAll() = getRoomSendGiftType() != null

    /**
     * The predicate decides every chip's flag, e.g. { false } clears all chips and { it.isAllType
     * == 2 } selects only red.
     */
    fun modifyTypeList(action: (RoomSendGiftType) -> Boolean) {
        sendTypeList.forEach {
            it.selected = action(it)
        }
        updateSendTypeList(sendTypeList)
    }
}
