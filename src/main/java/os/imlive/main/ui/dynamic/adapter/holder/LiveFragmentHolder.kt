/*
 * Shows one anchor's stream inside a pager page, with a looping PAG animation as the background.
 * onCreate reads an AnchorSlide from the arguments. initView requests channel data: anchor plus
 * live info for ordinary slides, union info for type 2. On success it joins the Agora channel with
 * the returned token and keeps the token so onResume can rejoin. Player callbacks resize the video
 * container to the stream's shape, and EventBus events hide the video while the pager moves. They
 * also set pauseWithPageSelect, which decides whether onPause only mutes remote streams or
 * destroys Agora.
 */
package os.imlive.main.ui.dynamic.adapter.holder

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import os.imlive.main.util.DensityUtil
import app.ext.clickWithDelay as click
import app.util.GlideUtils
import app.util.LogUtil
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView
import os.imlive.main.R
import os.imlive.main.data.http.ServiceFactory
import os.imlive.main.data.http.param.AnchorParam
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.response.ResponseCode
import os.imlive.main.data.http.service.AnchorService
import os.imlive.main.data.model.AgoraChannelToken
import os.imlive.main.data.model.Anchor
import os.imlive.main.data.model.AnchorSlide
import os.imlive.main.data.model.LiveInfoData
import os.imlive.main.data.model.LiveUnionInfoData
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.databinding.ItemDynamicFragmentLiveBinding
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.base.BaseViewBindingFragment
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.pusher.agora.AgoraAgentType
import os.imlive.main.pusher.agora.PlayerListener
import os.imlive.main.ui.live.EnterLiveUtils
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.vm.LiveViewModel
import os.imlive.main.vm.UnionLiveViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class LiveFragmentHolder :
    BaseViewBindingFragment<LiveViewModel, ItemDynamicFragmentLiveBinding>(),
    PlayerListener {

    /**
     * Filled in onCreate from the "anchor" argument; initView dereferences it with !!, so a
     * fragment created without a slide throws there.
     */
    private var anchor: AnchorSlide? = null
    /**
     * True from onResume until onPause.
     */
    var isShowing = false
    /**
     * Set by DynamicLivePauseWithPageSelect events. When true, onPause mutes instead of destroying
     * Agora, and onResume unmutes and resets it to false.
     */
    var pauseWithPageSelect = false
    /**
     * Scoped to the activity, so the ViewModel is shared with other fragments of that activity;
     * lazy, so requireActivity runs only on first use.
     */
    private val unionVM by lazy { ViewModelProvider(requireActivity()).get(UnionLiveViewModel::class.java) }

    override fun initView(savedInstanceState: Bundle?) {
        // 注册一个事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Type 2 marks a union slide; any other type, and a null anchor, takes the live path.
        if (anchor?.type != 2) {
            requestLive()
        } else {
            requestUnion()
        }
        mViewBind.m = anchor!!
        mViewBind.tvName.text = "@" + anchor!!.name

        val process: String = "pag/dynamic_live_bg.pag"
        val context: Context? = context
        if (process.length != 0 && context != null) {
            // Tries the APK assets first, then falls back to loading the same string as a plain
            // file path.
            var file = PAGFile.Load(context.assets, process)
            file ?: run {
                file = PAGFile.Load(process)
            }
            if (file == null) {
                LogUtil.logInfoTagged("PAG", "pag load error file = $file")
            } else {
                val pagComposition =
                    PAGComposition.Make(file!!.width(), file!!.height())
                file!!.setTimeStretchMode(0)
                pagComposition.addLayer(file)
                mViewBind.pagView.composition = pagComposition
                // A repeat count of 0 makes PAG loop the background indefinitely.
                mViewBind.pagView.setRepeatCount(0)
                mViewBind.pagView.addListener(object : PAGView.PAGViewListener {
                    override fun onAnimationCancel(view: PAGView?) {}
                    override fun onAnimationEnd(view: PAGView?) {}
                    override fun onAnimationRepeat(view: PAGView?) {}
                    override fun onAnimationStart(view: PAGView?) {}
                    override fun onAnimationUpdate(view: PAGView?) {}
                })
                mViewBind.pagView.play()
            }
        }

        // Union slides open the union room unconditionally; other slides are blocked with a toast
        // once requestLive has found the stream gone.
        mViewBind.clParent.click {
            context?.let { ctx ->
                anchor?.let { slide ->
                    if (slide.type == 2) {
                        EnterLiveUtils.enterLiveUnion(ctx, slide.lid)
                    } else {
                        if (!isLiving) {
                            toast(ctx.getString(R.string.live_mini_finished))
                            return@click
                        }
                        EnterLiveUtils.enterLivePlay(ctx, requireActivity(), slide.uid)
                    }
                }
            }
        }
    }

    /**
     * Null until a request succeeds, so a resume before the response arrives joins nothing; the
     * response callback does the join instead.
     */
    var agoraChannelToken: AgoraChannelToken? = null
    /**
     * Starts true so a click before any response still enters the room; only the not-found branch
     * of requestLive clears it.
     */
    var isLiving: Boolean = true

    private fun requestLive() {
        // The liveInfo request is issued inside the anchor callback, so it waits for that response
        // whatever its outcome; the anchor payload is stored in LiveLinkerManager only if liveInfo
        // then succeeds. Missing uid or lid fall back to 0.
        ServiceFactory.create(AnchorService::class.java)
            .fetchAnchor(BaseParam(AnchorParam(anchor?.uid ?: 0)))
            .observe(this) {
                mViewModel.liveInfo(anchor?.lid ?: 0).observe(this) { response ->
                    LogUtil.logInfoTagged(TAG, "liveInfo: $response")
                    if (response.isSucces() && response.data != null) {
                        LiveLinkerManager.getInstance().anchor = it.data
                        agoraChannelToken = response.data!!.agoraChannelToken
                        joinAgoraChannel(agoraChannelToken!!)
                    } else if (response.code == ResponseCode.F_NOT_FOUND) {
                        // Not found means the broadcast has ended: mark it, hide the video and
                        // show the cover image instead.
                        isLiving = false
                        mViewBind.tvStatus.text = getString(R.string.live_mini_finished)
                        mViewBind.videoContainer.isVisible = false
                        mViewBind.ivCover.isVisible = true
                        GlideUtils.loadWithFallback(
                            context,
                            anchor?.rectangleCoverUrl,
                            mViewBind.ivCover
                        )
                    } else {
                        // Any other failure only shows the server message and leaves the view as
                        // it is.
                        toast(response.msg)
                    }
                }
            }
    }

    /**
     * Union rooms have no not-found handling, so isLiving stays true on every failure path.
     */
    private fun requestUnion() {
        unionVM.unionInfo(anchor?.lid ?: 0)
            .observe(this) {
                LogUtil.logInfoTagged(TAG, "unionInfo: $it")
                if (it.isSucces() && it.data != null) {
                    agoraChannelToken = it.data!!.token
                    joinAgoraChannel(it.data!!.token)
                } else {
                    toast(it.msg)
                }
            }
    }

    /**
     * Uses the same type rule as initView, so rejoining from onResume picks the same agent type as
     * the first join.
     */
    private fun joinAgoraChannel(token: AgoraChannelToken) {
        if (anchor?.type != 2) {
            joinLive(token)
        } else {
            joinUnion(token)
        }
    }

    /**
     * The order matters: pick the agent type, bind this fragment as listener, attach the player to
     * the container, join, unmute the anchor, then bind and render the anchor's remote view.
     */
    private fun joinLive(agoraChannelToken: AgoraChannelToken) {
        AgoraAgentDelegate.initAgoraAgent(AgoraAgentType.AGORA_LIVE)
        AgoraAgentDelegate.initContext(context as FragmentActivity, agoraChannelToken, this)
        AgoraAgentDelegate.initPlayer(mViewBind.videoContainer, null)
        AgoraAgentDelegate.joinChannelEx(agoraChannelToken)
        subscribeAll(subscribeStream = true)
        AgoraAgentDelegate.updateRemoteView((anchor?.uid ?: 0).toInt())
        AgoraAgentDelegate.updateRemoteViewRender()
    }

    /**
     * Same sequence as joinLive with the union agent type and without the extra render call.
     */
    private fun joinUnion(agoraChannelToken: AgoraChannelToken) {
        AgoraAgentDelegate.initAgoraAgent(AgoraAgentType.AGORA_UNION)
        AgoraAgentDelegate.initContext(context as FragmentActivity, agoraChannelToken, this)
        AgoraAgentDelegate.initPlayer(mViewBind.videoContainer, null)
        AgoraAgentDelegate.joinChannelEx(agoraChannelToken)
        subscribeAll(subscribeStream = true)
        AgoraAgentDelegate.updateRemoteView((anchor?.uid ?: 0).toInt())
    }

    private fun resetVideoSize(videoWidth: Int, videoHeight: Int) {
        val videoContainer = mViewBind.videoContainer
        // Fresh params each call, so constraints from an earlier size never carry over.
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        val screenWidth = DensityUtil.getScreenWidth()
        val screenHeight = DensityUtil.getScreenHeight()
        // Both zero means no usable size yet; a single zero still passes and lands in one of the
        // branches below.
        if (videoWidth == 0 && videoHeight == 0) return
        LogUtil.logInfoTagged(
            TAG,
            "resetVideoSize videoWidth = $videoWidth, videoHeight = $videoHeight"
        )
        // Landscape keeps the aspect at full screen width. For example, 1280x720 on a 1080-pixel
        // screen gives 720*1080/1280 = 607 (integer division), with a top margin of 607 and the
        // bottom anchored to middleLine. Square or portrait video fills the whole screen.
        if (videoWidth > videoHeight) {
                    val height = videoHeight * screenWidth / videoWidth
                    layoutParams.width = screenWidth
                    layoutParams.height = height
                    layoutParams.topMargin = height
                    layoutParams.bottomToBottom = R.id.middleLine
                } else {
                    layoutParams.width = screenWidth
                    layoutParams.height = screenHeight
                    layoutParams.topMargin = 0
                    layoutParams.topToTop = LayoutParams.PARENT_ID
                    layoutParams.bottomToBottom = LayoutParams.PARENT_ID
                }
            videoContainer.layoutParams = layoutParams
    }

    /**
     * Passing false mutes. Live channels mute audio and video separately, while union channels use
     * one call for all streams of the anchor uid.
     */
    private fun subscribeAll(subscribeStream: Boolean) {
        if (anchor?.type != 2) {
            AgoraAgentDelegate.muteRemoteAudioStreamEx(anchor?.uid ?: 0, !subscribeStream)
            AgoraAgentDelegate.muteRemoteVideoStreamEx(anchor?.uid ?: 0, !subscribeStream)
        } else {
            AgoraAgentDelegate.muteRemoteAllStreamEx(anchor?.uid ?: 0, !subscribeStream)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key matches the one written by getNewInstance.
        anchor = arguments?.getParcelable("anchor")
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.logInfoTagged(TAG, "onDestroy")
        // Leaving the page for good releases Agora and the EventBus registration made in initView.
        AgoraAgentDelegate.destroyAgora()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtil.logInfoTagged(TAG, "onDestroyView")
    }

    override fun onDetach() {
        super.onDetach()
        LogUtil.logInfoTagged(TAG, "onDetach")
    }

    @Subscribe
    fun onPageScroll(event: CommonEvent<Int>) {
        // Data 1 is ignored, 2 hides the video, and any other value, including null, shows it
        // again.
        if (event.type == EventType.DynamicViewPagerScrollState) {
            when (event.data) {
                1 -> {
                }
                2 -> {
                    LogUtil.logInfoTagged("VideoFragment", "onPageScrollStateChanged videoContainer.isVisible = false ")
                    mViewBind.videoContainer.isVisible = false
                }
                else -> {
                    mViewBind.videoContainer.isVisible = true
                }
            }
        }
    }

    override fun onPause() {
        isShowing = false
        super.onPause()
        LogUtil.logInfoTagged(TAG, "onPause")
        // When the pause comes from a page switch, the channel stays joined and only the streams
        // are muted, so the next resume can simply unmute. Otherwise Agora is torn down and must
        // be rejoined.
        if (pauseWithPageSelect) {
            subscribeAll(subscribeStream = false)
        } else {
            AgoraAgentDelegate.destroyAgora()
        }
    }

    @Subscribe
    fun onPauseWithPageSelect(event: CommonEvent<Boolean>) {
        if (event.type == EventType.DynamicLivePauseWithPageSelect) {
            // A null payload counts as false.
            pauseWithPageSelect = event.data ?: false
        }
    }

    override fun onRemoteVideoSizeChanged(videoWidth: Int, videoHeight: Int) {
        LogUtil.logInfoTagged(
            TAG,
            "onRemoteVideoSizeChanged videoWidth = $videoWidth, videoHeight = $videoHeight"
        )
        resetVideoSize(videoWidth, videoHeight)
    }

    override fun onResume() {
        isShowing = true
        // Undoes any hide left by a scroll event before the page became current.
        mViewBind.videoContainer.isVisible = true
        LogUtil.logInfoTagged("VideoFragment", "onPageScrollStateChanged videoContainer.isVisible = true ")
        super.onResume()
        LogUtil.logInfoTagged(TAG, "onResume")
        // Mirrors onPause: unmute after a page-select pause, otherwise rejoin with the stored
        // token if one exists.
        if (pauseWithPageSelect) {
            pauseWithPageSelect = false
            subscribeAll(subscribeStream = true)
        } else {
            agoraChannelToken?.let {
                joinAgoraChannel(it)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        LogUtil.logInfoTagged(TAG, "onStop")
    }

    /**
     * Resizing here as well covers the case where the first frame reports the size before any
     * size-change callback.
     */
    override fun onVideoRenderStart(uid: String?, time: Long, videoWidth: Int, videoHeight: Int) {
        LogUtil.logInfoTagged(
            TAG,
            "onVideoRenderStart videoWidth = $videoWidth, videoHeight = $videoHeight"
        )
        resetVideoSize(videoWidth, videoHeight)
    }

    /**
     * The remaining player callbacks are no-ops.
     */
    override fun onJoinChannelSuccess(elapsed: Int) {}
    override fun onUserOffline(uid: String?, reason: Int) {}
    override fun onRemoteVideoRenderStart(uid: Int) {}
    override fun onRealFirstFrameRender(uid: String?) {}

    companion object {
        const val TAG = "LiveFragmentHolder"

        @JvmStatic
        fun getNewInstance(anchor: AnchorSlide?): LiveFragmentHolder {
            return LiveFragmentHolder().apply {
                arguments = bundleOf(Pair("anchor", anchor))
            }
        }
    }
}
