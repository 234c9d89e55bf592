/*
 * Renders the mic seats of a voice room as a ConstraintLayout whose children are replaced by a
 * different layout for each RoomMode, then binds LiveVoiceLinkerManager.linkerList onto the
 * LiveVoiceLinkerViewItem views gathered in seatListView. Assigning roomMode drives a full
 * rebuild: it inflates the layout, collects the seats, binds data, applies mic-show and
 * cross-fight layout, and posts a read of the avatar screen positions into the linker manager.
 * Later updates arrive through the linker-change listener, the room-mode listener held by
 * LiveVoiceManager, and EventBus subscriptions for bomb steps, cross-fight state and speaking
 * volume. Seat clicks open action sheets chosen by admin role and seat state, and bomb animations
 * are SVGA views added to the activity's decor view. init registers with EventBus and the linker
 * manager, and only destroy() unregisters from them, so the owner must call it.
 */
package os.imlive.main.ui.live.widget.voice

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView

import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import os.imlive.framework.view.shape.widget.HConstraintLayout
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.ActivityNormalBomb
import os.imlive.main.data.model.RoomCrossFightBoard
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.model.event.VoiceSpeakingEvent
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.kt.dp
import os.imlive.main.kt.getDimen
import os.imlive.main.kt.getDp
import os.imlive.main.ui.act.GameUtil
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.live.fragment.CrossFightState
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.live.manager.LiveVoiceUserManager
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.DensityUtil
import os.imlive.main.vm.RelaxGameVM
import os.imlive.main.vm.RoomCrossFightVM

import app.util.GlideUtils
import app.util.LogUtil
import app.util.ToastUtils

import app.thread.ThreadUtil

import app.ext.clickWithDelay

class LiveVoiceLinkerView @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null, i: Int = 0
) : ConstraintLayout(context, set, i) {

    /**
     * A list position is matched against VoiceLinkerItemBean.index, not against the view id. In
     * DATING mode the view with id seat8Item sits at position 7 and so shows the bean with index
     * 7. An entry is null when the inflated layout has no view with that id.
     */
    private var seatListView: MutableList<LiveVoiceLinkerViewItem?> = mutableListOf()

    /**
     * The initial VOICE value writes the backing field without running the setter. The setter
     * first runs when init assigns the value read from XML, after every field declared above has
     * been initialized.
     */
    var roomMode: RoomMode = RoomMode.VOICE
        set(value) {
            field = value
            // View.inflate below attaches the new layout to this view. Without this call the
            // previous mode's children would stay, and findViewById could return stale seats.
            removeAllViews()
            val view = when (value) {
                // With a non-null root and attachment, View.inflate returns the root, so `view` is
                // this LiveVoiceLinkerView and the delayed block resizes this view itself.
                RoomMode.VOICE -> View.inflate(context, R.layout.view_voice_linker, this)
                RoomMode.DATING -> View.inflate(context, R.layout.view_voice_linker_blind_date, this)
                RoomMode.FIGHT -> View.inflate(context, R.layout.view_voice_linker_pk, this)
                RoomMode.CROSS_FIGHT -> View.inflate(context, R.layout.view_voice_linker_cross_pk, this)
                RoomMode.BOMB -> View.inflate(context, R.layout.view_voice_linker_bomb, this)
                RoomMode.RELAX_GAME -> View.inflate(context, R.layout.view_voice_linker_relax_game, this)
            }
            // The relax game layout fills the screen except for the bottom area
            postDelayed({
                // Runs 500 ms after the mode change. If the layout params are still null then,
                // nothing changes. For example, if getScreenHeight returns 2340 and getDp(260)
                // returns 780, a relax-game height of 1560 is set.
                view?.layoutParams = view?.layoutParams?.apply {
                    height = if (value.isRelaxGame()) {
                        DensityUtil.getScreenHeight() - getDp(260)
                    } else {
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }
            }, 500L)
            // Must follow inflation, because it looks up the relax-game buttons in the new layout
            // (inside a post).
            relaxGameShrinkExpand()
            // Must run after inflation and before any data binding, because setLinkerData, micShow
            // and getSetUserImgLocal all iterate the seatListView built here.
            changeMicViewList(value)
            initLinkerData()
            micShow(LiveVoiceManager.instance.micShow)
            // The reset comes after micShow, so micShow lays out the cross-fight seats with the
            // state that was current before the mode change.
            LiveVoiceManager.instance.crossFightState = CrossFightState.END
            // Posts a read of avatar positions, so it happens after the new layout has been
            // measured.
            getSetUserImgLocal()
        }

    /**
     * Registered with the linker manager in init and removed in destroy(). A full linker change
     * rebinds seats, the seat tag list and avatar positions, while the narrower callbacks refresh
     * only headwear or seat values.
     */
    val listener: LiveVoiceLinkerManager.OnLinkerChangerListener = object : LiveVoiceLinkerManager.OnLinkerChangerListener {
        override fun onLinkerChanger() {
            setLinkerData()
            updateMasterSeatTag()
            getSetUserImgLocal()
        }

        override fun onlyHeadwearthChange() {
            setLinkerHeadwearData()
        }

        override fun onlyFocusSeatValueChange() {
            setLinkerSeatValueData()
        }

        override fun onlyFocusLinkChange() {
        }
    }

    /**
     * Kept as one lambda instance, so the contains check and remove() in the holder list compare
     * the same reference. A fresh lambda on each call would never match.
     */
    private val roomModeListener: (RoomMode) -> Unit = { roomMode = it }

    /**
     * Resolved on first use against the hosting activity, so it is shared with anything else
     * scoped to that activity. The cast throws if the context is not a FragmentActivity.
     */
    private val vm by lazy {
        ViewModelProvider(context as FragmentActivity).get(RoomCrossFightVM::class.java)
    }

    private val relaxGameVM by lazy {
        ViewModelProvider(context as FragmentActivity).get(RelaxGameVM::class.java)
    }

    /**
     * Used both as the size of each bomb image and as the offset that centers the image on a seat.
     */
    private val DEFAULT_BOMB_WIDTH: Int = getDp(78)
    private val DEFAULT_BOMB_HEIGHT: Int = getDp(78)

    /**
     * Created only when the first bomb animation needs to decode an asset.
     */
    private val svgaParser by lazy {
        SVGAParser(context)
    }

    init {
        EventBus.getDefault().register(this)

        // Reads the LiveVoiceLinkerViewItem styleable even though this is a different view class.
        // The integer at styleable index 3, or 0 when it is absent, is mapped by RoomMode.find.
        val array =
            context.obtainStyledAttributes(set, R.styleable.LiveVoiceLinkerViewItem)
        // Assigning roomMode here runs its setter, so the first layout is inflated and bound
        // during construction.
        roomMode = RoomMode.find(array.getInt(3, 0))
        // TypedArray must be recycled after reading, or the pooled instance is not returned.
        array.recycle()

        // onAttachedToWindow repeats this check-then-add, so registering in both places never
        // leaves duplicate entries.
        with(LiveVoiceManager.HolderInstance.roomModeListener) {
            if (!this.contains(roomModeListener)) {
                this.add(roomModeListener)
            }
        }

        val linkerManager = LiveVoiceLinkerManager.instance
        linkerManager.addOnLinkerChangeListener(listener)
    }

    /**
     * Switches the cross-fight layout between the fighting state (BEGIN) and every other state.
     * Only seat0Item and the indicatorSelf label are repositioned. Every lookup uses a safe call,
     * so views missing from the current layout are skipped.
     */
    private fun changeTo(state: CrossFightState) {
        changeUserRole(state)
        initLinkerData()
        val myLinkerItem = findViewById<LiveVoiceLinkerViewItem>(R.id.seat0Item)
        val outPkResult = findViewById<HTextView>(R.id.indicatorSelf)
        (findViewById<LiveVoiceLinkerTargetView>(R.id.targetView))?.changeTo(state)
        findViewById<Group>(R.id.groupCrossPkFighting)?.visibility =
            if (state == CrossFightState.BEGIN) View.VISIBLE else View.INVISIBLE
        // The own-result label is shown only when the mic panel is shown and the fight has begun;
        // in every other case it stays INVISIBLE and keeps its space.
        outPkResult?.visibility =
            if (LiveVoiceManager.instance.micShow && state == CrossFightState.BEGIN) View.VISIBLE else View.INVISIBLE
        findViewById<Space>(R.id.spaceFighting)?.visibility =
            if (state == CrossFightState.BEGIN) View.VISIBLE else View.GONE
        updateMasterSeatTag()
        when (state) {
            CrossFightState.BEGIN -> {
                // A new LayoutParams object replaces all earlier constraints, so every constraint
                // the seat needs must be set in this block.
                myLinkerItem?.layoutParams = ConstraintLayout.LayoutParams(
                    getDimen(R.dimen.cross_fight_anchor_w),
                    getDimen(R.dimen.cross_fight_anchor_h)
                ).apply {
                    startToStart = R.id.ivBg
                    endToStart = R.id.centerLine
                    topToTop = R.id.ivBg
                    topMargin = getDp(60)
                    rightMargin = getDp(20)
                }
                outPkResult?.layoutParams = ConstraintLayout.LayoutParams(getDp(108), getDp(30)).apply {
                    startToStart = R.id.ivBg
                    topToTop = R.id.ivBg
                    setMargins(10.dp(), 10.dp(), 0, 0)
                }
            }
            else -> {
                // Outside a fight, seat0Item stays the normal anchor size while the mic panel is
                // shown. When the panel is hidden it uses the big size with a 20 dp top margin.
                val (width, height) = if (LiveVoiceManager.instance.micShow) {
                    getDimen(R.dimen.cross_fight_anchor_w) to getDimen(R.dimen.cross_fight_anchor_h)
                } else {
                    getDimen(R.dimen.cross_fight_anchor_big_w) to getDimen(R.dimen.cross_fight_anchor_big_h)
                }
                myLinkerItem?.layoutParams = ConstraintLayout.LayoutParams(width, height).apply {
                    startToStart = R.id.ivBg
                    endToEnd = R.id.ivBg
                    topToTop = R.id.ivBg
                    if (!LiveVoiceManager.instance.micShow) {
                        topMargin = 20.dp()
                    }
                }
                // The label spans the width of seat0Item and sits 67 dp below the rvTag list.
                outPkResult?.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT, 30.dp()
                ).apply {
                    startToStart = R.id.seat0Item
                    endToEnd = R.id.seat0Item
                    topToBottom = R.id.rvTag
                    topMargin = 67.dp()
                }
            }
        }
        // Seat positions change above, so the stored avatar coordinates are re-read after layout.
        getSetUserImgLocal()
    }

    /**
     * Only seats 1 to 4 change role; seat 0 keeps whatever role it had. END maps to CROSS_NORMAL,
     * and BEGIN or any other state maps to CROSS_NORMAL_FIGHTING.
     */
    private fun changeUserRole(state: CrossFightState) {
        val role = if (state == CrossFightState.END) {
            RoomUserRole.CROSS_NORMAL
        } else {
            RoomUserRole.CROSS_NORMAL_FIGHTING
        }
        findViewById<LiveVoiceLinkerViewItem>(R.id.seat1Item)?.setUserRole(role)
        findViewById<LiveVoiceLinkerViewItem>(R.id.seat2Item)?.setUserRole(role)
        findViewById<LiveVoiceLinkerViewItem>(R.id.seat3Item)?.setUserRole(role)
        findViewById<LiveVoiceLinkerViewItem>(R.id.seat4Item)?.setUserRole(role)
    }

    /**
     * The lock check comes first, so a locked seat always takes the locked-seat path, whether it
     * is empty or occupied.
     */
    private fun clickItem(bean: VoiceLinkerItemBean) {
        if (bean.isLockSeat()) {
            clickLockSeat(bean)
        } else {
            if (bean.isNoneSeat()) {
                clickNoneSeatEmpty(bean)
            } else {
                clickLinkerItem(bean)
            }
        }
    }

    /**
     * Click on an occupied seat.
     */
    private fun clickLinkerItem(bean: VoiceLinkerItemBean) {
        val isAdmin = LiveVoiceManager.instance.isAdmin()
        if (isAdmin) {
            // An admin tapping their own seat gets a sheet with only the downMickHandler action,
            // not the management actions below.
            if (bean.user?.uid == UserManager.getInstance().myUid) {
                LiveVoiceLinkerHandlerControl.Builder()
                    .setTitle("${bean.index}号麦")
                    .downMickHandler()
                    .builder(context, bean)
                    .show()
                return
            }

            // The sheet adds actions in a fixed order. Manager set/cancel is offered only to the
            // master role outside cross-fight mode, and each toggle offers the opposite of the
            // seat's current flag.
            LiveVoiceLinkerHandlerControl.Builder().setTitle("${bean.index}号麦")
                .apply {
                    if (LiveVoiceManager.instance.isMasterRole() && LiveVoiceManager.instance.roomMode.isNotCrossFight()) {
                        if (bean.isManager()) {
                            cancelManagerHandler()
                        } else {
                            setManagerHandler()
                        }
                    }
                }
                .userInfoHandler()
                .giftHandler()
                .apply {
                    if (bean.isCloseMikeSeat()) {
                        unCloseMickSeatHandler()
                    } else {
                        closeMickSeatHandler()
                    }
                }
                .addDownBaoMickHandler()
                .apply {
                    if (bean.isMuteTall()) {
                        unMuteTailHandler()
                    } else {
                        muteTailHandler()
                    }
                }
                .muteRoomSeatHandler()
                .reportHandler()
                .builder(context, bean).show()
        } else {
            if (bean.user?.uid == UserManager.getInstance().myUid) {
                LiveVoiceLinkerHandlerControl.Builder()
                    .setTitle("${bean.index}号麦")
                    .downMickHandler()
                    .builder(context, bean)
                    .show()
            } else {
                // A non-admin tapping someone else's seat opens that user's profile flow. The cast
                // requires the hosting activity to be LiveVoiceRoomActivity and throws in any
                // other activity. Nothing happens if the seat has no user.
                val dstUser = bean.user
                dstUser?.let {
                    LiveVoiceUserManager.instance.setUser(it)
                    (context as LiveVoiceRoomActivity).fragment.clickUser()
                }
            }
        }
    }

    /**
     * Click on a locked seat.
     */
    private fun clickLockSeat(bean: VoiceLinkerItemBean) {
        // Admins get unlock and open/close actions; everyone else only sees a toast.
        val isAdmin = LiveVoiceManager.instance.isAdmin()
        if (isAdmin) {
            LiveVoiceLinkerHandlerControl.Builder()
                .setTitle("${bean.index}号麦")
                .unLockMickHandler()
                .apply {
                    if (bean.isCloseMikeSeat()) {
                        unCloseMickSeatHandler()
                    } else {
                        closeMickSeatHandler()
                    }
                }
                .builder(context, bean)
                .show()
        } else {
            ToastUtils.showToast("当前麦位已加锁！")
        }
    }

    /**
     * Click on an empty seat.
     */
    private fun clickNoneSeatEmpty(bean: VoiceLinkerItemBean) {
        val isAdmin = LiveVoiceManager.instance.isAdmin()
        if (isAdmin) {
            LiveVoiceLinkerHandlerControl.Builder()
                .setTitle("${bean.index}号麦")
                .addUpMickHandler()
                .apply {
                    // The anchor seat never offers addBaoMickHandler, and lockMickHandler is left
                    // out in dating mode.
                    if (!bean.isAnchorSeat()) {
                        addBaoMickHandler()
                    }
                }
                .apply {
                    if (LiveVoiceManager.instance.roomMode.isNotDating()) {
                        lockMickHandler()
                    }
                }
                .apply {
                    if (bean.isCloseMikeSeat()) {
                        unCloseMickSeatHandler()
                    } else {
                        closeMickSeatHandler()
                    }
                }
                .builder(context, bean)
                .show()
        } else {
            // Outside cross-fight mode, a non-admin tapping the anchor seat gets a toast and the
            // click ends here.
            if (bean.isAnchorSeat() && LiveVoiceManager.instance.roomMode.isNotCrossFight()) {
                ToastUtils.showToast("只有房主和管理员可上主持麦位")
                return
            }
            // currUserState 0 calls upLinkerHandler for this seat, 1 opens showUserListDialog(0),
            // and any other value calls linkerJumpSeat from getMySeatIndex() to this seat's index.
            when (LiveVoiceLinkerManager.instance.currUserState) {
                0 -> {
                    LiveVoiceLinkerHandlerControl.Builder()
                        .builder(context, bean)
                        .upLinkerHandler(bean.index)
                }
                1 -> {
                    context.showUserListDialog(0)
                }
                else -> {
                    LiveVoiceLinkerHandlerControl.Builder()
                        .builder(context, bean)
                        .linkerJumpSeat(
                            true, UserManager.getInstance().myUid, bean.index, LiveVoiceLinkerManager.instance.getMySeatIndex()
                        )
                }
            }
        }
    }

    /**
     * Throws the bomb from the first seat towards the second one.
     */
    private fun sendBomb(first: View?, second: View?, propType: Int) {
        // Nothing is drawn if either seat view is null. The step-1 image starts centered on
        // `first`. Once its SVGA has decoded, it moves to the center of `second` over 500 ms and
        // is then removed. For example, a seat at screen x 100 with width 200 and a bomb width of
        // 234 starts the image at 100 + 100 − 117 = 83.
        if (first == null || second == null) return
        val firstLoc = IntArray(2)
        first.getLocationOnScreen(firstLoc)

        createThrowImageView(
            firstLoc[0] + first.width / 2f - DEFAULT_BOMB_WIDTH / 2f,
            firstLoc[1] + first.height / 2f - DEFAULT_BOMB_HEIGHT / 2f,
            propType, 1, -1, { bombImageView ->
                val (targetX, targetY) = getLocationPair(second)
                bombImageView.animate().x(targetX).y(targetY).setDuration(500L).withEndAction {
                    addToParent(bombImageView, false)
                }.start()
            }) {}
    }

    /**
     * Adds an SVGA image for the given bomb step on top of the window.
     */
    private fun createThrowImageView(
        x: Float,
        y: Float,
        propType: Int,
        step: Int,
        loopCount: Int = 0,
        onInit: (SVGAImageView) -> Unit,
        onFinished: (SVGAImageView) -> Unit = {}
    ) {
        // The resource is looked up by prop type and then by step, and falls back to an empty
        // string. With an empty resource the view is still added, but no decoding happens and
        // neither onInit nor onFinished is invoked.
        val resource = GameUtil.resourceMap[propType]?.get(step) ?: ""
        val bombImageView = SVGAImageView(context).apply {
            loops = loopCount
            tag = resource
            layoutParams = ConstraintLayout.LayoutParams(DEFAULT_BOMB_WIDTH, DEFAULT_BOMB_HEIGHT)
            scaleType = ImageView.ScaleType.CENTER_CROP
            // x and y are screen coordinates from getLocationOnScreen, applied directly to a child
            // of the decor view.
            this.x = x
            this.y = y
        }

        LogUtil.logInfoTagged(
            "sendBomb",
            "createThrowImageView: $resource, x=$x, y=$y, width=$DEFAULT_BOMB_WIDTH, height=$DEFAULT_BOMB_HEIGHT, step=$step, loopCount=$loopCount, propType=$propType"
        )

        // The view is added before decoding starts, so it sits on screen without content until the
        // parser completes.
        addToParent(bombImageView, true)
        val parser = svgaParser
        if (resource.isNotEmpty()) {
            // onInit runs only after a successful decode, once playback has started. Parse errors
            // are ignored, which leaves the view in place.
            parser.decodeFromAssets(resource, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                bombImageView.setVideoItem(videoItem)
                bombImageView.startAnimation()
                onInit.invoke(bombImageView)
                }

                override fun onError() {}
            })
            // onFinished fires when the SVGA playback ends. Callers use it to remove the view and,
            // in the throw sequence, to start the next step.
            bombImageView.callback = object : SVGACallback {
                override fun onPause() {}
                override fun onFinished() {
                    LogUtil.logInfoTagged("sendBomb", "onFinished: $resource")
                    onFinished.invoke(bombImageView)
                }

                override fun onRepeat() {}
                override fun onStep(frame: Int, percentage: Double) {}
            }
        }
    }

    /**
     * Returns the top-left position that centers a bomb-sized image on the view. For a null view
     * the location stays 0, so the result is (−DEFAULT_BOMB_WIDTH/2, −DEFAULT_BOMB_HEIGHT/2).
     */
    private fun getLocationPair(first: View?): Pair<Float, Float> {
        val firstLoc = IntArray(2)
        first?.getLocationOnScreen(firstLoc)
        return (firstLoc[0] + (first?.width ?: 0) / 2f - DEFAULT_BOMB_WIDTH / 2f) to (firstLoc[1] + (first?.height ?: 0) / 2f - DEFAULT_BOMB_HEIGHT / 2f)
    }

    /**
     * Uses targetIndex as a seatListView position and shows the step-1 resource on that seat. A
     * null entry at that position is skipped.
     */
    private fun initBombMasterIndex(bombInfo: ActivityNormalBomb) {
        val targetIndex = bombInfo.targetIndex
        val item = seatListView[targetIndex] ?: return
        item.showBomb(GameUtil.resourceMap[bombInfo.propType]?.get(1) ?: "", -1)
    }

    private fun initLinkerData() {
        setLinkerData()
    }

    /**
     * Binds the linker data to the seat views.
     */
    fun setLinkerData() {
        val curUid = UserManager.getInstance().myUid
        val linkerList = LiveVoiceLinkerManager.instance.linkerList
        val curUserHadBomb = linkerList.firstOrNull { it.bombTime?.inCurUser == true }?.user?.uid == curUid

        LogUtil.logInfoTagged(
            "LiveVoiceLinkerView",
            "setLinkerData linkerList = ${linkerList.filter { it.user != null }.map { " \n index = ${it.index}, userName = ${it.user?.name}, bombTime = ${it.bombTime}, inCurUser = ${it.bombTime?.inCurUser}" }} \n curUserHadBomb = $curUserHadBomb \n"
        )
        // Binds each non-null seat view to the bean whose index equals the view's list position.
        // Views without a matching bean keep their previous content.
        seatListView.forEachIndexed { index, item ->
            if (item == null) return@forEachIndexed
            val bean = linkerList.firstOrNull { it.index == index }
            if (null == bean) return@forEachIndexed

            item.showSeatData(bean)

            // The relax-game layout also has compact avatars for seats 0 to 2. An occupied seat
            // falls back to the default head image, and an empty seat shows the shrink-game icon.
            if (roomMode.isRelaxGame()) {
                if (bean.index == 0) {
                    GlideUtils.loadWithPlaceholderId(
                        context, bean.user?.avatar, findViewById<ImageView>(R.id.rivHeadGame0),
                        if (bean.user != null) R.mipmap.default_head_photo else R.mipmap.ic_seat_shrink_game
                    )
                }
                if (bean.index == 1) {
                    GlideUtils.loadWithPlaceholderId(
                        context, bean.user?.avatar, findViewById<ImageView>(R.id.rivHeadGame1),
                        if (bean.user != null) R.mipmap.default_head_photo else R.mipmap.ic_seat_shrink_game
                    )
                }
                if (bean.index == 2) {
                    GlideUtils.loadWithPlaceholderId(
                        context, bean.user?.avatar, findViewById<ImageView>(R.id.rivHeadGame2),
                        if (bean.user != null) R.mipmap.default_head_photo else R.mipmap.ic_seat_shrink_game
                    )
                }
            }

            // The click handler is rebound on every pass, so it always captures the latest bean
            // for this seat.
            item.clickWithDelay {
                clickItem(bean)
            }
            // The countdown is computed 500 ms later from the wall clock, and integer division
            // truncates it. For example, an endTime 10 500 ms ahead yields (10 500 − 500) / 1000 =
            // 10 seconds. A non-positive endTime shows 0. Seats without bombTime are not touched
            // here.
            bean.bombTime?.let { bombTime ->
                if (bombTime.endTime > 0) {
                    ThreadUtil.postDelayed({
                        item.showBombCountDown(((bombTime.endTime - System.currentTimeMillis()) / 1000).toInt())
                    }, 500L)
                } else {
                    item.showBombCountDown(0)
                }
                // The "pass to him" marker appears only when the current user holds the bomb and
                // this seat is occupied, is not the holder and is not seat 0.
                if (curUserHadBomb && !bombTime.inCurUser && bean.user != null && bean.index != 0) {
                    item.showBombToHim(true)
                } else {
                    item.showBombToHim(false)
                }
            }
        }
    }

    /**
     * Refreshes only headwear, matching seat views to beans by index in the same way as
     * setLinkerData.
     */
    fun setLinkerHeadwearData() {
        val linkerList = LiveVoiceLinkerManager.instance.linkerList
        seatListView.forEachIndexed { index, item ->
            LogUtil.logInfoTagged("sendBomb", "changeHeadwear systemHeadUrl position= $index")
            if (item != null) {
                val bean = linkerList.firstOrNull { it.index == index }
                if (bean != null) {
                    item.changeHeadwear(bean)
                }
            }
        }
    }

    /**
     * Refreshes only the seat value for each seat view that has a matching bean.
     */
    fun setLinkerSeatValueData() {
        val linkerList = LiveVoiceLinkerManager.instance.linkerList
        seatListView.forEachIndexed { index, item ->
            if (item != null) {
                val bean = linkerList.firstOrNull { it.index == index }
                if (bean != null) {
                    item.setSeatValue(bean.value)
                }
            }
        }
    }

    /**
     * Ignored for a null value or outside cross-fight mode. Only isSelf stores the value in
     * LiveVoiceManager. changeTo lays out with the stored value, and the two visibilities after it
     * are then overridden using `b`, which can differ when isSelf is false.
     */
    fun micShow(b: Boolean?, isSelf: Boolean = false) {
        if (b == null) return
        if (!roomMode.isCrossFight()) return
        if (isSelf) {
            LiveVoiceManager.instance.micShow = b
        }
        val state = LiveVoiceManager.instance.crossFightState
        changeTo(state)
        val outPkResult = findViewById<HTextView>(R.id.indicatorSelf)
        outPkResult?.visibility = if (b && state == CrossFightState.BEGIN) View.VISIBLE else View.INVISIBLE
        findViewById<Group>(R.id.groupMicShow)?.visibility = if (b) View.VISIBLE else View.GONE
    }

    /**
     * Type 3 runs a throw: the target seat is locked, and an invisible step-0 image plays once at
     * the source seat. When it finishes, that image is removed and sendBomb flies the step-1 image
     * to the target. Type 4 plays the step-2 explosion on the target and unlocks it when the
     * animation ends. Type 1 shows the bomb on its target seat. Any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBombState(event: CommonEvent<ActivityNormalBomb>) {
        if (event.type != EventType.RoomBombState) return
        val data = event.data ?: return
        when (data.type) {
            3 -> {
                val fromView = seatListView[data.index]
                val toView = seatListView[data.targetIndex]
                // This lock stays on until the type-4 explosion's onEnd clears it.
                toView?.setLockBomb(true)
                val (firstX, firstY) = getLocationPair(fromView)
                val secondLocation = getLocationPair(toView)
                LogUtil.logInfoTagged(
                    "sendBomb",
                    "first[x,y] = [$firstX, $firstY], second[x,y] = [${secondLocation.first}, ${secondLocation.second}]"
                )
                createThrowImageView(
                    firstX,
                    firstY,
                    data.propType, 0, 1, { it.alpha = 0f }
                ) {
                    addToParent(it, false)
                    sendBomb(fromView, toView, data.propType)
                }
            }
            4 -> {
                // A type-4 event with no target uid posts RoomBombing with −1 and switches the
                // room back to VOICE without animating.
                if (data.targetUuid <= 0L) {
                    LogUtil.logInfoTagged("sendBomb", "没有指定目标，结束游戏")
                    EventBus.getDefault().post(CommonEvent(EventType.RoomBombing, -1))
                    LiveVoiceManager.instance.roomMode = RoomMode.VOICE
                    return
                }

                val item = seatListView[data.targetIndex] ?: return
                val resource = GameUtil.resourceMap[data.propType]?.get(2) ?: ""
                // The second argument is true only when the exploding seat is the current user's
                // own seat.
                GameUtil().shakeAnim(item, data.targetIndex == LiveVoiceLinkerManager.instance.getMySeatIndex())
                item.showBomb(resource, isBomb = true, onStart = {
                    LogUtil.logInfoTagged("sendBomb", "onStart: $resource")
                }, onEnd = {
                    LogUtil.logInfoTagged("sendBomb", "onAnimFinished: $resource, targetIndex = ${data.targetIndex}")
                    item.setLockBomb(false)
                })
            }
            1 -> {
                initBombMasterIndex(data)
            }
        }
    }

    /**
     * Does the same work as a type-1 RoomBombState event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBombMaster(event: CommonEvent<ActivityNormalBomb>) {
        if (event.type != EventType.RoomBombMaster) return
        val data = event.data ?: return
        initBombMasterIndex(data)
    }

    /**
     * Does nothing unless the fight has begun. With no board passed in, it fetches one through the
     * view model and applies it in the callback.
     */
    fun changeCrossFightState(roomCrossFightBoard: RoomCrossFightBoard? = null) {
        if (LiveVoiceManager.instance.crossFightState == CrossFightState.BEGIN) {
            if (roomCrossFightBoard == null) {
                vm.board {
                    updateBoard(it)
                }
            } else {
                updateBoard(roomCrossFightBoard)
            }
        }
    }

    /**
     * Collects the seat views used by the given room mode.
     */
    fun changeMicViewList(roomMode: RoomMode) {
        seatListView.clear()
        when (roomMode) {
            RoomMode.VOICE, RoomMode.FIGHT, RoomMode.BOMB, RoomMode.RELAX_GAME -> {
                seatListView.addAll(
                    listOf(
                        findViewById<LiveVoiceLinkerViewItem>(R.id.seat0Item),
                        findViewById<LiveVoiceLinkerViewItem>(R.id.seat1Item),
                        findViewById<LiveVoiceLinkerViewItem>(R.id.seat2Item),
                        findViewById<LiveVoiceLinkerViewItem>(R.id.seat3Item),
                        findViewById<LiveVoiceLinkerViewItem>(R.id.seat4Item),
                        findViewById<LiveVoiceLinkerViewItem>(R.id.seat5Item),
                        findViewById<LiveVoiceLinkerViewItem>(R.id.seat6Item),
                        findViewById<LiveVoiceLinkerViewItem>(R.id.seat7Item),
                        findViewById<LiveVoiceLinkerViewItem>(R.id.seat8Item)
                    )
                )
            }
            RoomMode.DATING   -> {
                seatListView.addAll(
                    listOf(
                        findViewById<LiveVoiceLinkerViewItem>(R.id.seat0Item),
                        findViewById<LiveVoiceLinkerViewItem>(R.id.seat1Item),
                        findViewById<LiveVoiceLinkerViewItem>(R.id.seat2Item),
                        findViewById<LiveVoiceLinkerViewItem>(R.id.seat3Item),
                        findViewById<LiveVoiceLinkerViewItem>(R.id.seat4Item),
                        findViewById<LiveVoiceLinkerViewItem>(R.id.seat5Item),
                        findViewById<LiveVoiceLinkerViewItem>(R.id.seat6Item),
                        findViewById<LiveVoiceLinkerViewItem>(R.id.seat8Item)
                    )
                )
            }
            RoomMode.CROSS_FIGHT   -> {
                seatListView.addAll(
                    listOf(
                        findViewById<LiveVoiceLinkerViewItem>(R.id.seat0Item),
                        findViewById<LiveVoiceLinkerViewItem>(R.id.seat1Item),
                        findViewById<LiveVoiceLinkerViewItem>(R.id.seat2Item),
                        findViewById<LiveVoiceLinkerViewItem>(R.id.seat3Item),
                        findViewById<LiveVoiceLinkerViewItem>(R.id.seat4Item)
                    )
                )
            }
        }
    }

    /**
     * Undoes the EventBus and linker-manager registrations made in init. The room-mode listener is
     * handled separately on attach and detach.
     */
    fun destroy() {
        EventBus.getDefault().unregister(this)
        LiveVoiceLinkerManager.instance.removeOnLinerChangeListener(listener)
    }

    /**
     * Stores the on-screen avatar position of every seat in the linker manager.
     */
    fun getSetUserImgLocal() {
        post {
            val linkerViewPositionList = mutableListOf<IntArray>()
            seatListView.forEach {
                if (it != null) {
                    val userImageLocal = it.userImageLocal
                    LogUtil.logInfoTagged(
                        "LiveVoiceLinkerView",
                        "getSetUserImgLocal linkerViewPosition = ${userImageLocal.toList()}"
                    )
                    linkerViewPositionList.add(userImageLocal)
                }
            }
            LiveVoiceLinkerManager.instance.userImgLocalList.clear()
            LiveVoiceLinkerManager.instance.userImgLocalList.addAll(linkerViewPositionList)
        }
    }

    /**
     * The close button shows only when both flags are true. Each call rebinds its click, which
     * asks for confirmation and then calls gameClose on the relax-game view model.
     */
    fun relaxGameCloseVisible(b: Boolean, hasLinkUser: Boolean) {
        val tvCloseGame = findViewById<TextView>(R.id.tvCloseGame)
        tvCloseGame?.clickWithDelay {
            CommDialog.Builder(context).setContent("是否关闭游戏").setCancelBtnText("取消")
                .setConfirmBtnText("关闭游戏").setConfirmClickListener {
                    relaxGameVM.gameClose {}
                }.build()
        }
        tvCloseGame?.visibility = if (b && hasLinkUser) View.VISIBLE else View.GONE
    }

    /**
     * A null state is treated as END. The seat layout changes only in cross-fight mode, but the
     * own-result image is hidden on every state event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventCrossFightState(event: CommonEvent<CrossFightState>) {
        if (event.type == EventType.RoomCrossFightState) {
            val crossFightState = event.data ?: CrossFightState.END
            if (roomMode.isCrossFight()) {
                changeTo(crossFightState)
            }
            val mIvSelfResult = findViewById<ImageView>(R.id.ivSelfResult)
            mIvSelfResult?.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventVoiceSpeakingEvent(voiceSpeakingEvent: VoiceSpeakingEvent) {
        // The SDK reports the local user with uid 0
        for (info in voiceSpeakingEvent.audioVolumeInfoList) {
            // Only the first entry with uid 0 is rewritten to the current user's uid.
            if (info.uid == 0) {
                info.uid = UserManager.getInstance().myUid.toInt()
                break
            }
        }
        voiceSpeakingEvent.audioVolumeInfoList.forEach {
            // Entries with volume below 1 trigger no animation.
            if (it.volume < 1) return@forEach
            LiveVoiceLinkerManager.instance.linkerList.forEach { bean ->
                if (bean.user?.let { user -> it.uid == user.uid.toInt() } == true) {
                    Log.e(
                        "VoiceSpeakingEvenFor",
                        "local index=${bean.index}local uid=${bean.user?.uid} sdk uid=${it.uid}"
                    )
                    // The bean index is used directly as a seatListView position.
                    seatListView[bean.index]?.showVoiceAnim(bean.animation)
                }
                try {
                    // Remote uids may carry a "10" prefix; compare them with it removed
                    val uidRemoteReplaceStr = it.uid.toString()
                    // For example, an SDK uid of 1012345 becomes "12345" and matches a user whose
                    // uid is 12345. A uid of exactly 10 leaves an empty string, and the resulting
                    // NumberFormatException is swallowed by the catch.
                    if (uidRemoteReplaceStr.startsWith("10")) {
                        val repUid = it.uid.toString().removePrefix("10")
                        if (repUid.toInt() == bean.user?.uid?.toInt()) {
                            Log.e(
                                "VoiceSpeakingEvenFoF",
                                "local index=${bean.index}uidRemoteReplaceStr${repUid}local uid=${bean.user?.uid} sdk uid=${it.uid}"
                            )
                            seatListView[bean.index]?.showVoiceAnim(bean.animation)
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Re-adds the room-mode listener when the view is attached again after a detach. The contains
     * check keeps it single.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        with(LiveVoiceManager.HolderInstance.roomModeListener) {
            if (!this.contains(roomModeListener)) {
                this.add(roomModeListener)
            }
        }
    }

    /**
     * Detaching stops room-mode updates. The EventBus and linker registrations stay until
     * destroy().
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LiveVoiceManager.HolderInstance.roomModeListener.remove(roomModeListener)
    }

    /**
     * Focus changes can follow layout changes, so the avatar positions are read again.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        getSetUserImgLocal()
    }

    /**
     * Bomb images live in the activity's decor view so they can fly across the whole window. If
     * the context is not an Activity, or its decor view is not a ViewGroup, nothing is added or
     * removed. Removal stops the SVGA playback first.
     */
    fun addToParent(it: View?, isAddChild: Boolean) {
        if (isAddChild) {
            (context as? Activity)?.window?.decorView.let { it1 ->
                if (it1 is ViewGroup) it1 else null
            }?.addView(it)
        } else {
            (it as? SVGAImageView)?.stopAnimation()
            (context as? Activity)?.window?.decorView.let { it1 ->
                if (it1 is ViewGroup) it1 else null
            }?.removeView(it)
        }
    }

    /**
     * Sets up the expand and shrink buttons of the relax game seats.
     */
    private fun relaxGameShrinkExpand() {
        // The wiring is posted so it runs against the layout inflated by the current mode.
        // Expanding shows the seat panel, anchors the close button below it and slides it in while
        // the expand button slides out. Shrinking does the reverse.
        post {
            if (roomMode.isRelaxGame()) {
                val clSeatItem = findViewById<ConstraintLayout>(R.id.clSeatItem)
                val hclExpandGame = findViewById<HConstraintLayout>(R.id.hclExpandGame)
                val hclShrinkGame = findViewById<HConstraintLayout>(R.id.hclShrinkGame)
                hclExpandGame?.clickWithDelay {
                    clSeatItem?.visibility = View.VISIBLE
                    relaxGameLayout(true)
                    seatAndExpandAppearsAnim(clSeatItem, hclExpandGame)
                }
                hclShrinkGame?.clickWithDelay {
                    hclExpandGame?.visibility = View.VISIBLE
                    relaxGameLayout(false)
                    seatAndExpandAppearsAnim(hclExpandGame, clSeatItem)
                }
            }
        }
    }

    /**
     * Slides the first view in and the second view out.
     */
    fun seatAndExpandAppearsAnim(enterView: View?, exitView: View?) {
        if (enterView == null || exitView == null) return
        val enter = ObjectAnimator.ofFloat(enterView, "translationX", enterView.measuredWidth.toFloat(), 0F)
        val exit = ObjectAnimator.ofFloat(exitView, "translationX", 0F, exitView.measuredWidth.toFloat())
        enter.duration = 500L
        exit.duration = 500L
        AnimatorSet().apply {
            this.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    enterView.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    exitView.visibility = View.GONE
                    getSetUserImgLocal()
                }
            })
            this.play(enter).with(exit)
            this.start()
        }
    }

    /**
     * The flag chooses the anchor for the close button. true places it below clSeatItem with a 1
     * dp margin, and false places it below hclExpandGame with an 8 dp margin. The layout is
     * skipped if it has no close button.
     */
    fun relaxGameLayout(isAnim: Boolean) {
        val tvCloseGame = findViewById<TextView>(R.id.tvCloseGame)
        if (tvCloseGame != null) {
            tvCloseGame.layoutParams = (tvCloseGame.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                topToBottom = if (isAnim) R.id.clSeatItem else R.id.hclExpandGame
                topMargin = getDp(if (isAnim) 1 else 8)
            }
        }
    }

    /**
     * The tag list shows only outside a fight, and only when seat 0 has a non-empty tagList. The
     * adapter is created once with the tagList of that moment, and later calls only notify it.
     * Otherwise the list is made INVISIBLE, so it keeps its space.
     */
    private fun updateMasterSeatTag() {
        val rvTag = findViewById<RecyclerView>(R.id.rvTag)
        val linkerList = LiveVoiceLinkerManager.instance.linkerList
        if (LiveVoiceManager.instance.crossFightState == CrossFightState.END
                   && linkerList.isNotEmpty() && linkerList[0].tagList?.isNotEmpty() == true) {
            rvTag?.visibility = View.VISIBLE
            if (rvTag?.adapter == null) {
                rvTag?.adapter = VoiceRoomTagAdapter(linkerList[0].tagList)
            } else {
                rvTag.adapter?.notifyDataSetChanged()
            }
        } else {
            rvTag?.visibility = View.INVISIBLE
        }
    }

    /**
     * Passes the board to the fight and target views. The result is decided only when period is 2.
     * A draw is checked first, so with no target seat the target uid is 0 and a winUuid of 0 still
     * counts as a draw. Every seat then receives the board's micSilence flag.
     */
    private fun updateBoard(value: RoomCrossFightBoard?) {
        getSetUserImgLocal()
        findViewById<LiveVoiceCrossFightView>(R.id.crossFightView)?.updateBoard(value)
        findViewById<LiveVoiceLinkerTargetView>(R.id.targetView)?.updateBoard(value)
        value?.let {
            if (value.period == 2) {
                val targetUid = value.targetRoomSeatList?.getOrNull(0)?.user?.uid ?: 0L
                // 0 -> draw, target uid -> lost, otherwise won
                val result = when (value.winUuid) {
                    0L -> 0
                    targetUid -> -1
                    else -> 1
                }
                bindResult(result)
            }
            seatListView.forEach { item ->
                item?.showMuteForceImg(value.micSilence)
            }
        }
    }

    /**
     * −1 shows the fail image, 0 the draw image, and any other value the win image. The image
     * stays visible until the next cross-fight state event hides it.
     */
    fun bindResult(result: Int) {
        val predicate = when (result) {
            -1 -> R.mipmap.icon_room_cross_fight_fail
            0 -> R.mipmap.icon_room_cross_fight_dogfall
            else -> R.mipmap.icon_room_cross_fight_win
        }
        findViewById<ImageView>(R.id.ivSelfResult)?.apply {
            setBackgroundResource(predicate)
            visibility = View.VISIBLE
        }
    }

}
