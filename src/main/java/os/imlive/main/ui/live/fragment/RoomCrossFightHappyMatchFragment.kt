/*
 * Shows a cross-room fight matching screen whose state is drawn with SVGA animations from assets.
 * Tapping the match animation asks the view model to start matching. On success, a countdown runs
 * on the cancel button, and the new bottom-menu state is posted through EventBus. The cancel
 * button asks for confirmation, then calls the view model to cancel and resets the screen. A
 * positive duration passed in the arguments resumes the countdown when the view is built, and a
 * match-success payload stops it.
 */
package os.imlive.main.ui.live.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.opensource.svgaplayer.SVGAImageView
import kotlinx.coroutines.Job
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import org.greenrobot.eventbus.ThreadMode
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.model.RoomCrossFightMenuState
import os.imlive.main.data.model.RoomCrossFightMenuType
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.databinding.FragmentRoomCrossFightHappyMatchBinding
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.mvvm.app.base.BaseViewBindingFragment
import os.imlive.main.ui.widget.dialog.tips.TipsDialog
import os.imlive.main.vm.RoomCrossFightVM
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class RoomCrossFightHappyMatchFragment :
    BaseViewBindingFragment<RoomCrossFightVM, FragmentRoomCrossFightHappyMatchBinding>() {
    /**
     * Set in onCreate, so svgaParser, which reads it lazily, must not be touched before onCreate
     * runs.
     */
    private lateinit var fragmentActivity: FragmentActivity
    /**
     * The one running countdown. It is cancelled before a new one starts, on confirmed cancel, on
     * a match-success payload and in onDestroy.
     */
    private var waitMatchDurationJob: Job? = null
    private val svgaParser by lazy {
        SVGAParser(fragmentActivity)
    }

    /**
     * The key matches the one written by newInstance; with no arguments this is 0, which gives the
     * idle UI.
     */
    private val waitMatchDuration by lazy { arguments?.getInt("waitMatchDuration", 0) ?: 0 }

    // Parses the SVGA asset at the given path and plays it in this view
    private fun SVGAImageView?.loadResAnime(parser: SVGAParser, path: String) {
        val svgView = this
        // A null view or an empty path does nothing, so callers need no checks. Parsing is
        // asynchronous and playback starts only in onComplete.
        if (svgView != null && path.isNotEmpty()) {
            parser.decodeFromAssets(path, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    app.util.LogUtil.logInfoTagged("svga", "parse onComplete , path=$path")
                    svgView.setImageDrawable(SVGADrawable(videoItem))
                    svgView.startAnimation()
                }

                override fun onError() {
                    app.util.LogUtil.logInfoTagged("svga", "parse onError , path=$path")
                }
            })
            // This callback only logs the end of playback; pause, repeat and step are ignored.
            svgView.callback = (object : com.opensource.svgaplayer.SVGACallback {
                override fun onFinished() {
                    app.util.LogUtil.logInfoTagged("svga", "play onFinished , path=$path")
                }

                override fun onPause() {}

                override fun onRepeat() {}

                override fun onStep(frame: Int, percentage: Double) {}
            })
        }
    }

    /**
     * Switches to the waiting state for duration seconds. For example, 300 shows "300s" at once
     * and the label then falls on each tick. The MATCH state carries the same duration for the
     * bottom menu.
     */
    private fun matchIngOperation(duration: Int) {
        mViewBind.actvCancel.visibility = View.VISIBLE
        mViewBind.actvTips.visibility = View.GONE
        mViewBind.svgaMatch.loadResAnime(svgaParser, "svga/cross_fight_match3.svga")
        mViewBind.actvCancel.text = "取消匹配 ${duration}s"
        EventBus.getDefault().post(CommonEvent(
            EventType.RoomBottomMenu,
            RoomCrossFightMenuState(RoomCrossFightMenuType.MATCH, duration)
        ))
        // Cancels any earlier countdown so that two jobs never write the same label.
        waitMatchDurationJob?.cancel()
        // When the count ends, the UI returns to idle and DEFAULT is posted, matching what a
        // confirmed cancel does.
        waitMatchDurationJob = countDownCoroutines(
            duration,
            onTick = { second, _ ->
                mViewBind.actvCancel.text = "取消匹配 ${second}s"
            },
            onFinish = {
                matchNormalUI()
                EventBus.getDefault().post(CommonEvent(
                    EventType.RoomBottomMenu,
                    RoomCrossFightMenuState(RoomCrossFightMenuType.DEFAULT)
                ))
            })
    }

    /**
     * Idle state only; it does not stop the countdown, so callers cancel waitMatchDurationJob
     * themselves when needed.
     */
    private fun matchNormalUI() {
        mViewBind.actvTips.visibility = View.VISIBLE
        mViewBind.actvCancel.visibility = View.GONE
        mViewBind.svgaMatch.loadResAnime(svgaParser, "svga/cross_fight_match1.svga")
        mViewBind.actvCancel.text = "取消匹配 0s"
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The ring animation is loaded once here and is never changed by the match states.
        mViewBind.svgaMatchRing.loadResAnime(svgaParser, "svga/cross_fight_match_ring.svga")
        mViewBind.svgaMatch.loadResAnime(svgaParser, "svga/cross_fight_match1.svga")

        // match2 plays while the request is pending. With success and data, the server's
        // waitMatchDuration drives the countdown, or 300 when it is null. Any other result
        // restores match1.
        mViewBind.svgaMatch.clickNoRepeat {
            mViewBind.svgaMatch.loadResAnime(svgaParser, "svga/cross_fight_match2.svga")
            mViewModel.match {
                if (it.succeed() && it.data != null) {
                    mViewBind.svgaMatch.loadResAnime(
                        svgaParser,
                        "svga/cross_fight_match3.svga"
                    )
                    matchIngOperation(it.data?.waitMatchDuration ?: 300)
                } else {
                    mViewBind.svgaMatch.loadResAnime(
                        svgaParser,
                        "svga/cross_fight_match1.svga"
                    )
                }
            }
        }

        // The dialog is modal (outside touches are ignored); which == 1 is handled as confirming
        // the cancel, and other buttons do nothing here.
        mViewBind.actvCancel.clickNoRepeat {
            TipsDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setTips("是否取消本次PK邀请？")
                .setCancelStr("继续邀请")
                .setSureStr("取消邀请")
                .isCloseClickSure(true)
                .create(fragmentActivity.supportFragmentManager)
                .setOnBtnClickListener(object : TipsDialog.OnBtnClickListener {
                    override fun onClick(which: Int) {
                        if (which == 1) {
                            // The local state is reset only inside the matchCancel callback, so
                            // the countdown keeps running until the view model answers.
                            mViewModel.matchCancel {
                                waitMatchDurationJob?.cancel()
                                waitMatchDurationJob = null
                                matchNormalUI()
                                EventBus.getDefault().post(CommonEvent(
                                    EventType.RoomBottomMenu,
                                    RoomCrossFightMenuState(RoomCrossFightMenuType.DEFAULT)
                                ))
                            }
                        }
                    }
                }
                )
        }

        // Resumes a wait already in progress when built with a positive duration; zero or negative
        // shows the idle state.
        if (waitMatchDuration > 0)
            matchIngOperation(waitMatchDuration)
        else
            matchNormalUI()


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = requireActivity()
        // Registered here and unregistered in onDestroy, so payloadReceive gets events for the
        // whole fragment lifetime, even while the view is gone.
        EventBus.getDefault().register(this)
    }


    override fun onDestroy() {
        waitMatchDurationJob?.cancel()
        waitMatchDurationJob = null
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    /**
     * Delivered on the main thread. Only the match-success payload is handled: it stops the
     * countdown but leaves the UI and the menu state as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payloadReceive(wrapper: PayloadWrapper<*>) {
        when (wrapper.payloadType) {

            PayloadType.ROOM_CROSS_FIGHT_MATCH_SUCCESS -> {
                waitMatchDurationJob?.cancel()
                waitMatchDurationJob = null
            }

            else -> {}
        }
    }

    companion object {
        /**
         * Stores the duration under the key that waitMatchDuration reads, so it survives fragment
         * re-creation through arguments.
         */
        fun newInstance(waitMatchDuration: Int): RoomCrossFightHappyMatchFragment {
            return RoomCrossFightHappyMatchFragment()
                .apply {
                    val bundle = Bundle()
                    bundle.putInt("waitMatchDuration", waitMatchDuration)
                    arguments = bundle
                }
        }
    }
}
