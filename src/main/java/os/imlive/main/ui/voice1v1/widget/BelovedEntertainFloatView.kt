/*
 * Shows a draggable floating overlay whose banner auto-turns through card covers for the heartbeat
 * voice entry, and opens a screen chosen by the server role when tapped. Data flows from
 * requestData through the view model callback into updateUI, which fills the adapter, works out
 * whether anything can be shown and restarts a countdown that requests data again when it ends.
 * The overlay appears only while needVisible is true and the latest data was non-empty with
 * showEntry set. A SYSTEM_HEARTBEAT_LINE broadcast received over EventBus triggers an immediate
 * refresh.
 */
package os.imlive.main.ui.voice1v1.widget

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.util.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.to.aboomy.pager2banner.Banner
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.main.R
import os.imlive.main.data.model.BelovedVoiceEntry
import os.imlive.main.data.model.BelovedVoiceEntryCardIdCover
import os.imlive.main.data.model.event.SystemBroadcastEvent
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.ui.voice1v1.activity.BelovedMatchAnchorListActivity
import os.imlive.main.ui.voice1v1.activity.BelovedMatchingActivity
import os.imlive.main.util.MobAgent
import os.imlive.main.vm.BelovedVoiceVM
import per.goweii.anylayer.overlay.OverlayLayer

/**
 * 心动语音间 定制 浮动view
 */
class BelovedEntertainFloatView(val context: Context) : OverlayLayer(context) {

    /**
     * 心动卡片的浮动轮播图
     */
    private val pager2banner: Banner? by lazy {
        // Lazy, so the first read inflates rootView even though rootView is declared below.
        rootView.findViewById<Banner>(R.id.pager2banner)
    }
    /**
     * 外部布局
     */
    private val rootView: View by lazy {
        View.inflate(context, R.layout.view_beloved_entertain_float, null)
    }
    /**
     * 心动卡片的VM
     */
    private val belovedVoiceVM: BelovedVoiceVM by lazy {
        // The view model is scoped to the hosting activity; a context that is not an
        // AppCompatActivity throws ClassCastException on first use.
        ViewModelProvider(
            context as AppCompatActivity
        ).get(BelovedVoiceVM::class.java)
    }

    /**
     * 心动卡片的轮播图的轮播间隔 ms
     */
    private val bannerInterval = 3000L

    /**
     * 是否有可展示的数据
     */
    private var dataVisible = false

    /**
     * 心动间 entry 数据集
     */
    private var data: List<BelovedVoiceEntryCardIdCover>? = null

    /**
     * Holds the running refresh countdown; it is cancelled before a new one starts and in destroy.
     */
    private var job: Job? = null

    /**
     * 服务端标识的， 当前用户是 1 匹配， 还是2 被匹配
     */
    private var role = 0

    private val belovedEntertainFloatAdapter: BelovedEntertainFloatAdapter by lazy {
        BelovedEntertainFloatAdapter(context)
    }

    /**
     * 性别
     */
    private var selectGender = 2


    init {
        // 初始化 浮动view
        initFloatView(rootView)
        // 初始化 pager2banner
        pager2banner?.setAdapter(belovedEntertainFloatAdapter)
        pager2banner?.viewPager2?.apply {
            // Swiping is disabled, so pages change only by auto-turning, and the click handler
            // reads currentPager to pick the tapped card.
            isUserInputEnabled = false
        }
        pager2banner?.setAutoTurningTime(bannerInterval)
    }

    /**
     * 是否需要展示
     */
    var needVisible: Boolean = false
        set(value) {
            field = value
            // Turning off always hides; turning on shows only when the last data was non-empty
            // and the server showed the entry.
            if (!field) {
                dismiss(false)
            } else if (dataVisible) {
                show(false)
            }
        }


    /**
     * init float view settings
     */
    private fun initFloatView(view: View) {
        setOverlayView(view)
            .setSnapEdge(15)
            .setOutside(true)
            .setDefPercentX(0.90f)
            .setDefPercentY(0.55f)
            .setPaddingLeft(45)
            .setPaddingTop(45)
            .setPaddingRight(45)
            .setPaddingBottom(45)
            .setMarginLeft(0).setMarginTop(0).setMarginRight(0).setMarginBottom(0).addOnOverlayClickListener { view, shadowView ->
                if (role == 1) {
                    MobAgent.pushBelovedMatchFloating(context)
                    // Role 1 with no cards opens matching without a card id; otherwise it passes
                    // the id of the card on the current page, whose index matches data because the
                    // adapter was given the same list.
                    if (data.isNullOrEmpty() || pager2banner == null) {
                        BelovedMatchingActivity.start(context, selectGender = selectGender)
                    } else {
                        data?.get(pager2banner!!.currentPager)?.let {
                            BelovedMatchingActivity.start(context,it.cardId,selectGender)
                        }
                    }
                } else if (role == 2) {
                    // Role 2 opens the anchor list; any other role makes the tap do nothing.
                    BelovedMatchAnchorListActivity.start(context)
                }
            }
    }

    /**
     * 从首页进入心动房间的入口
     */
    private fun requestData() {
        // A null entry returns early, so role, data and visibility keep their previous values.
        belovedVoiceVM.entryFromHome { entry: BelovedVoiceEntry? ->
            val belovedVoiceEntry = entry ?: return@entryFromHome
            role = belovedVoiceEntry.role
            val data = ArrayList<BelovedVoiceEntryCardIdCover>()
            // Role 1 builds items from match cards with ids, role 2 only from head image URLs
            // without a cardId; null covers become an empty string.
            if (role == 1) {
                belovedVoiceEntry.heartbeatMatchCardInfos?.forEach {
                    data.add(
                        BelovedVoiceEntryCardIdCover(
                            cardCover = it.cardCover ?: "",
                            cardId = it.cardId
                        )
                    )
                }
            } else if (role == 2) {
                belovedVoiceEntry.matchUserHeadList?.forEach {
                    data.add(BelovedVoiceEntryCardIdCover(cardCover = it ?: ""))
                }
            }
            selectGender = belovedVoiceEntry.selectGender
            updateUI(data, belovedVoiceEntry.showEntry)
        }
    }

    private fun sendMsgInQueue(byEvent: Boolean = false) {
        // An event-driven refresh requests data now and also restarts the countdown, sized from
        // the data held at the time of the call.
        if (byEvent) {
            requestData()
        }
        job?.cancel()
        // One full banner cycle in seconds: 3000 ms gives 3, times 4 items is 12, raised to the
        // floor of 30; 15 items give 45.
        val tick = (bannerInterval / 1000).toInt() * (data?.size ?: 0)
        job = tick.coerceAtLeast(30).countDownCoroutines(onFinish = {
            requestData()
        })
    }

    /**
     * 更新UI
     */
    private fun updateUI(data: List<BelovedVoiceEntryCardIdCover>?, showEntry: Boolean) {
        belovedEntertainFloatAdapter.setList(data)
        this.data = data
        // Kept so that a later needVisible = true can show the overlay without new data.
        dataVisible = data?.isNotEmpty() == true && showEntry
        sendMsgInQueue()
        // destroy cancels the countdown just started, so periodic refresh keeps going only while
        // the overlay is shown.
        if (data.isNullOrEmpty() || !showEntry) {
            destroy()
        } else {
            if (needVisible) {
                show()
            } else {
                destroy()
            }
        }
    }

    /**
     * Cancels the countdown as well as dismissing, unlike the needVisible setter, which only
     * dismisses.
     */
    fun destroy() {
        job?.cancel()
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        // Registering here and unregistering in onDestroy ties the broadcast subscription to the
        // overlay's lifetime.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    /**
     * 再次主动更新数据
     */
    fun refreshData() {
        sendMsgInQueue(true)
    }

    /**
     * class for view pager item view
     */
    class BelovedEntertainFloatAdapter(val mContext: Context) : BaseQuickAdapter<BelovedVoiceEntryCardIdCover, BaseViewHolder>(R.layout.item_beloved_entertain_float) {


        override fun convert(holder: BaseViewHolder, item: BelovedVoiceEntryCardIdCover) {
            // A null cover is passed as an empty string, and default_live_bg is used as the
            // placeholder image.
            GlideUtils.loadWithPlaceholderId(
                mContext,
                item.cardCover ?: "",
                holder.getView<ImageView>(R.id.rivImg),
                R.mipmap.default_live_bg
            )
        }
    }

    /**
     * MAIN_ORDERED queues delivery onto the main thread, so the refresh and the UI update run
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onSystemNotifyMessage(systemBroadcastEvent: SystemBroadcastEvent) {
        systemBroadcastEvent.also {
            if (it.type == SystemBroadcastEvent.SYSTEM_HEARTBEAT_LINE) {
                refreshData()
            }
        }
    }
}
