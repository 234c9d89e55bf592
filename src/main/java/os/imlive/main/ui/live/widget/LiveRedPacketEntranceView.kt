/*
 * Shows the red packet entries from RedPacketViewModel as a pager of cover images, and opens the
 * room for the entry on the current page when the block given to clickNoRepeat runs.
 * updateRedPacketTurningList observes the view model's list and passes each successful result to
 * update. update fills the adapter, stores the data and restarts the countdown in sendMsgInQueue,
 * which fetches again when it ends, so the refresh keeps going in a loop. The host starts the loop
 * with onResume and stops it with onStop, and the view needs an AppCompatActivity context.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.to.aboomy.pager2banner.Banner
import kotlinx.coroutines.Job
import os.imlive.main.R
import os.imlive.main.data.http.param.LiveRedPacketTurningList
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.loadLocal
import os.imlive.main.kt.toast
import os.imlive.main.ui.live.EnterLiveUtils
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.util.MobAgent
import os.imlive.main.vm.RedPacketViewModel
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import app.util.GlideUtils

class LiveRedPacketEntranceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defAttr: Int = 0
) : ConstraintLayout(context, attrs, defAttr) {
    val TAG = "LiveRedPacketEntranceView"
    val banner: Banner? by lazy { findViewById<Banner>(R.id.pager) }
    val ivBgEntrance: SimpleDraweeView? by lazy { findViewById(R.id.ivBgEntrance) }

    //ViewModel
    val vm by lazy{
        // The cast requires an AppCompatActivity context, and it scopes the ViewModel to that
        // activity.
        ViewModelProvider(context as AppCompatActivity).get(RedPacketViewModel::class.java)
    }

    lateinit var adapter : ImageAdapter
    var job : Job? = null  //定时器
    var data: List<LiveRedPacketTurningList>? = null
        private set
    /**
     * Records whether the last update had a non-empty list. The needVisible setter checks it, so
     * the view shows only when both flags are true.
     */
    private var dataVisible = false
    var needVisible = false
        set(value) {
            field = value
            if (value){
                if (dataVisible) visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    init {
        inflate(context, R.layout.view_live_red_packet_entrance, this)
        // The view stays hidden until both data and needVisible allow it.
        visibility = View.GONE
        val adapter = ImageAdapter(context)
        banner?.apply {
            setAdapter(adapter)
        }
        this.adapter = adapter
        banner?.viewPager2?.isUserInputEnabled = false
        banner?.setAutoTurningTime(BANNER_INTERVAL.toLong())
        this@LiveRedPacketEntranceView.clickNoRepeat{
            if (!data.isNullOrEmpty() && banner != null) {
                // The pager position indexes into data, which update fills in the same order as
                // the adapter's list.
                val model = data!![banner!!.currentPager]
                MobAgent.pushHomeRedPacketEntrance(context)
                // The module value picks the destination, and any unknown module only shows a
                // toast.
                when(model.module){
                    "LIVE" -> {
                        (context as AppCompatActivity).let { EnterLiveUtils.enterLivePlay(it, it, model.unModuleId) }
                    }
                    "ROOM" -> {
                        LiveVoiceRoomActivity.start(context as AppCompatActivity, model.unModuleId)
                    }

                    "ULIVE" -> {
                        EnterLiveUtils.enterLiveUnion(context, model.unModuleId)
                    }
                    else -> {
                        toast("暂不支持此房间，请升至最新版本")
                    }
                }
            }
        }

        ivBgEntrance?.loadLocal("asset:///icon_live_red_packet_entrance_bg.webp")
    }

    /**
     * 队列消息发送
     */
    private fun sendMsgInQueue(refresh: Boolean = false) {
        if (refresh) {
            // Registers the observer first, so a fetch starts right away instead of after the
            // countdown.
            updateRedPacketTurningList()
        }
        // Cancels any earlier countdown so only one is pending at a time.
        job?.cancel()
        val total = when(data?.size) {
            null -> 10
            else -> {
                (data?.size ?: 0) * 3
            }
        }
        // Sets the countdown length from the data. Null data gives 10, five entries give 15, two
        // entries give 6 which is raised to 10, and an empty list gives 0 which is also raised to
        // 10.
        val time = Math.max(total, 10)
        // 定时刷新数据
        job = time.countDownCoroutines{updateRedPacketTurningList()}
    }

    fun onResume(){
        sendMsgInQueue(true)
    }

    fun onStop(){
        job?.cancel()
    }

    fun update(data: List<LiveRedPacketTurningList>?){
        // 首页默认浮层隐藏
        val visible = data != null && data.isNotEmpty()
        visibility = if (visible && needVisible) View.VISIBLE else View.GONE
        dataVisible = visible
        // The adapter and data are given the same list, so the pager positions match the data
        // indexes.
        adapter.setList(data)
        this.data = data
        // 继续定时拉取数据
        sendMsgInQueue()
    }

    fun updateRedPacketTurningList(){
        // On success, update shows the data and reschedules the next fetch. On failure, the
        // countdown is restarted directly, so fetching continues either way.
        vm?.redPacketTurningList?.observe(context as AppCompatActivity){
            if (it.isSucces()){
                update(it.data)
            } else {
                // 如果数据异常，需要继续拉取数据
                sendMsgInQueue()
            }
        }
    }

    class ImageAdapter(val mContext: Context) : BaseQuickAdapter<LiveRedPacketTurningList, BaseViewHolder>(R.layout.simple_image) {
        override fun convert(helper: BaseViewHolder, item: LiveRedPacketTurningList) {
            // Loads the entry's coverUrl into the img view of each page through GlideUtils.preloadAndLoadHeadPhoto.
            GlideUtils.preloadAndLoadHeadPhoto(mContext, item.coverUrl, helper.getView<androidx.appcompat.widget.AppCompatImageView>(R.id.img))
        }
    }

    companion object{
        const val BANNER_INTERVAL = 3000
    }

}
