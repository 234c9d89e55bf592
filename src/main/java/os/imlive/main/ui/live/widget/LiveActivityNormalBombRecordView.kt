/*
 * A ConstraintLayout card for a room bomb game that shows a seconds countdown, a count progress
 * bar with a prop icon, and an expandable record list. Assigning base parses a bomb payload out of
 * its JSON ext data, and assigning bomb dispatches on its type to set the room mode, visibility,
 * progress and countdown and to post EventBus events. Assigning detail switches between the
 * compact and expanded layouts, and opening it loads the record list from the activity's
 * RoomViewModel into the RecyclerView adapter. One countdown Job is shared; each new countdown and
 * each detach cancel it.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.drake.brv.BindingAdapter
import com.drake.brv.utils.setup
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson

import os.imlive.framework.view.shape.widget.HConstraintLayout
import os.imlive.main.R
import os.imlive.main.data.http.response.request
import os.imlive.main.data.im.payload.live.ActivityNormalBase
import os.imlive.main.data.im.payload.live.ActivityNormalBomb
import os.imlive.main.data.model.BombGameDetailInfo
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.databinding.ItemBombRecordBinding
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.getDp
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.live.widget.voice.RoomMode
import os.imlive.main.util.NumberFormater
import os.imlive.main.vm.RoomViewModel

import app.util.GlideUtils
import app.util.LogUtil

import kotlinx.coroutines.Job

import app.ext.clickWithDelay

import org.greenrobot.eventbus.EventBus

class LiveActivityNormalBombRecordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val TAG = "BOMB"

    /**
     * The cast happens on first use, so the hosting context must be a BaseActivity by the time the
     * ViewModel, a request or the detail list is first touched.
     */
    private val mContext by lazy { context as BaseActivity }

    /**
     * These lookups resolve after the inflate in init, and each use goes through ?. so a missing
     * id is skipped.
     */
    private val clBombRecord: HConstraintLayout? by lazy { findViewById(R.id.clBombRecord) }
    private val sdvBombRecordTime: SimpleDraweeView? by lazy { findViewById(R.id.sdvBombRecordTime) }
    private val pbBombRecordTime: ProgressBar? by lazy { findViewById(R.id.pbBombRecordTime) }
    private val tvBombRecordTime: TextView? by lazy { findViewById(R.id.tvBombRecordTime) }
    private val ivBombRecordNum: ImageView? by lazy { findViewById(R.id.ivBombRecordNum) }
    private val pbBombRecordNum: ProgressBar? by lazy { findViewById(R.id.pbBombRecordNum) }
    private val tvBombRecordNum: TextView? by lazy { findViewById(R.id.tvBombRecordNum) }
    private val groupBombRecord: Group? by lazy { findViewById(R.id.groupBombRecord) }
    private val groupBombRecordDetail: Group? by lazy { findViewById(R.id.groupBombRecordDetail) }
    private val rvBombRecord: RecyclerView? by lazy { findViewById(R.id.rvBombRecord) }

    /**
     * The setter calls printExtData, which may replace bomb and so rerun initBomb.
     */
    var base: ActivityNormalBase? = null
        set(value) {
            field = value
            LogUtil.logInfoTagged(TAG, "base: $field")
            printExtData()
        }
    /**
     * Every assignment reruns initBomb; null does nothing there.
     */
    var bomb: ActivityNormalBomb? = null
        set(value) {
            field = value
            initBomb()
        }
    /**
     * The setter runs even when the value is unchanged, so setting true again refetches the list.
     */
    var detail: Boolean = false
        set(value) {
            field = value
            showDetail(value)
        }

    private fun getDetailData() {
        // The response data replaces the adapter's models wholesale.
        vm.getBombRecordList().request(mContext) {
            adapter?.models = it?.data
        }
    }

    private fun initBomb() {
        LogUtil.logInfoTagged(TAG, "bomb = $bomb")
        bomb?.let {
            // Type 1 only switches the room mode and leaves visibility as is, type 2 updates only
            // the count, type 3 only the timer, and type 4 clears the timer and hides the card.
            when (it.type) {
                1 -> {
                    LiveVoiceManager.instance.roomMode = RoomMode.BOMB
                }
                2 -> {
                    visibility = VISIBLE
                    updateProgress(it.curNum, it.totalNum)
                }
                3 -> {
                    visibility = VISIBLE
                    startCountDown(it.now, it.endTime)
                }
                4 -> {
                    // With (0, 0) the remaining time is 0, so this only cancels the running job,
                    // blanks the timer text and restores the static icon.
                    startCountDown(0, 0)
                    visibility = GONE
                }
                else -> {
                    if (it.endTime > 0) {
                        visibility = VISIBLE
                        updateProgress(it.curNum, it.totalNum)
                        startCountDown(it.now, it.endTime)
                    } else if (it.targetUuid > 0 && it.targetIndex == 0) {
                        EventBus.getDefault().post(CommonEvent(EventType.RoomBombMaster, it))
                    }
                }
            }
            // Posted for every non-null bomb, after the type-specific handling above.
            EventBus.getDefault().post(CommonEvent(EventType.RoomBombState, it))
            ivBombRecordNum?.setImageResource(
                when (it.propType) {
                    1 -> R.mipmap.icon_room_bomb_record_bomb
                    2 -> R.mipmap.icon_room_bomb_record_shit
                    3 -> R.mipmap.icon_room_bomb_record_egg
                    else -> R.mipmap.icon_room_bomb_record_bomb
                }
            )
        }
    }

    var adapter: BindingAdapter? = null
    private fun initRv() {
        // The adapter returned by setup is kept so getDetailData can assign models to it.
        adapter = rvBombRecord?.setup {
            addType<BombGameDetailInfo>(R.layout.item_bomb_record)
            onBind {
                getBinding<ItemBombRecordBinding>().apply {
                    setItem(getModel<BombGameDetailInfo>())
                    tvPropName.text = " 将${getModel<BombGameDetailInfo>().propName}甩给 "
                }
            }
        }
    }

    /**
     * Scoped to the activity, so this view shares the RoomViewModel instance with anything else in
     * that activity that obtains it.
     */
    val vm: RoomViewModel by lazy { ViewModelProvider(mContext).get(RoomViewModel::class.java) }

    // Parses the bomb payload from the activity's ext data when the activity is of type 3
    private fun printExtData() {
        // Only type 3 touches bomb; null ext data or JSON that fails to parse sets bomb to null.
        base?.takeIf { it.type == 3 }?.let {
            bomb = it.extData?.let { extData ->
                runCatching { Gson().fromJson(extData, ActivityNormalBomb::class.java) }.getOrNull()
            }
        }
    }

    private fun showDetail(isShow: Boolean) {
        groupBombRecord?.visibility = if (isShow) GONE else VISIBLE
        groupBombRecordDetail?.visibility = if (isShow) VISIBLE else GONE
        // The expanded card is 203x219 dp and the compact one 102x83 dp.
        clBombRecord?.layoutParams?.width = if (isShow) getDp(203) else getDp(102)
        clBombRecord?.layoutParams?.height = if (isShow) getDp(219) else getDp(83)
        if (isShow) getDetailData()
    }

    var countDownJob: Job? = null
    private fun startCountDown(now: Long, endTime: Long) {
        LogUtil.logInfoTagged(TAG, "startCountDown now: $now endTime: $endTime")
        // The previous job is cancelled first so only one countdown drives the bar and label.
        countDownJob?.cancel()
        // Example: now 1_000_000 and endTime 1_030_500 differ by 30500 ms, which becomes 30 whole
        // seconds because integer division drops the 500.
        val lastN = (endTime - now).toInt() / 1000
        if (lastN > 0) {
            pbBombRecordTime?.max = lastN
            // Each tick writes its remaining value to both the bar and the label, and the icon
            // switches to the animated image when the value reaches 15.
            countDownJob = (lastN).countDownCoroutines(onTick = { rmn, _ ->
                pbBombRecordTime?.progress = rmn
                tvBombRecordTime?.text = "${rmn}s"
                if (rmn == 15) {
                    GlideUtils.loadWebpResourceIdCrop(context, R.mipmap.icon_room_bomb_record_time_anim, sdvBombRecordTime)
                }
            }, onFinish = {
                pbBombRecordTime?.progress = 0
                tvBombRecordTime?.text = "0"
                GlideUtils.loadWebpResourceIdCrop(context, R.mipmap.icon_room_bomb_record_time, sdvBombRecordTime)
            })
        } else {
            // With no time left, the label is cleared and the static icon is restored.
            tvBombRecordTime?.text = ""
            GlideUtils.loadWebpResourceIdCrop(context, R.mipmap.icon_room_bomb_record_time, sdvBombRecordTime)
        }
    }

    private fun updateProgress(curNum: Int, totalNum: Int) {
        LogUtil.logInfoTagged(TAG, "updateProgress curNum: $curNum totalNum: $totalNum")
        // The max is set before progress because ProgressBar clamps progress to the current max.
        pbBombRecordNum?.max = totalNum
        pbBombRecordNum?.progress = curNum
        // Both numbers go through countToMillion with the "0.00" pattern before being joined as
        // "current/total".
        val currentNum = NumberFormater.countToMillion(curNum.toDouble(), "0.00")
        val totalNumText = NumberFormater.countToMillion(totalNum.toDouble(), "0.00")
        tvBombRecordNum?.text = "$currentNum/$totalNumText"
    }

    init {
        inflate(context, R.layout.view_live_activity_normal_bomb_record, this)
        // The card stays hidden until a bomb state makes it visible.
        visibility = GONE

        // Tapping the card opens the detail view only while a bomb is set and the detail view is
        // not already open.
        clickWithDelay {
            if (bomb != null && !detail) {
                detail = true
            }
        }

        findViewById<ImageView>(R.id.ivClose)?.clickWithDelay {
            detail = false
        }

        initRv()
    }

    fun destroy() {
        // This is also called from onDetachedFromWindow, so the countdown stops when the view
        // leaves the window.
        countDownJob?.cancel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroy()
    }

    /**
     * 开始游戏后中途进入直播间时获取游戏信息
     */
    fun entryRoomAfterStartGame() {
        // The game info is assigned to bomb, so it goes through the same initBomb handling as a
        // pushed payload.
        vm.getGameInfo().request(mContext) {
            bomb = it
        }
    }
}
