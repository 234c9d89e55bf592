/*
 * Shows one video moment as a full-screen page: the video loops, with like, comment, follow and
 * author controls laid over it. getNewInstance packs the moment and list position into arguments,
 * and onCreate reads the moment back. initView then binds the views, wires the handlers and
 * configures the player through onBindVideo. onResume starts or resumes playback and onPause
 * pauses it, saving the position. Like and follow results change the moment and post a
 * DynamicEvent tagged with the position. Incoming DynamicRefreshEvents update the comment count.
 * The EventBus registration made in initView lasts until onDestroy.
 */
package os.imlive.main.ui.dynamic.adapter.holder

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.main.R
import os.imlive.main.data.http.ext.followEntryRoom
import os.imlive.main.databinding.ItemDynamicFragmentVideoBinding
import os.imlive.main.kt.isLike
import os.imlive.main.kt.jumpUserInfoActivity
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.base.BaseViewBindingFragment
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.dynamic.vm.DynamicVM
import os.imlive.main.ui.dynamic.widget.DynamicEvent
import os.imlive.main.ui.dynamic.widget.DynamicRefreshEvent
import os.imlive.main.ui.dynamic.widget.ReplyBottomSheetDialog
import os.imlive.main.ui.dynamic.widget.SampleCoverVideo
import os.imlive.main.ui.dynamic.widget.changeFocus
import os.imlive.main.ui.live.EnterOriginType
import os.imlive.main.vm.RelationViewModel
import app.util.GlideUtils
import app.util.LogUtil
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.blankj.utilcode.util.ScreenUtils
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class VideoFragmentHolder : BaseViewBindingFragment<DynamicVM, ItemDynamicFragmentVideoBinding>() {

    companion object {
        const val TAG = "VideoFragment"
        /**
         * 创建带参数的实例
         * @return VideoFragmentHolder
         */
        @JvmStatic
        fun getNewInstance(moment: Moment, position: Int) =
            VideoFragmentHolder().apply {
                // Moment must be Parcelable, since onCreate reads it back with getParcelable under
                // the same "moment" key.
                arguments = bundleOf(
                    "moment" to moment,
                    "position" to position
                )
            }
    }

    /**
     * Stays null until onCreate. Most handlers dereference it with !!, so a fragment built without
     * the "moment" argument throws once initView runs.
     */
    private var moment: Moment? = null
    /**
     * The provider is keyed on the hosting activity, so this ViewModel is shared with that
     * activity. The cast fails if the fragment is not hosted by an AppCompatActivity.
     */
    val relationVM: RelationViewModel by lazy {
        ViewModelProvider(context as AppCompatActivity).get(RelationViewModel::class.java)
    }
    /**
     * A missing argument gives 0. This value identifies the item in every DynamicEvent posted from
     * this fragment.
     */
    private val position: Int by lazy {
        arguments?.getInt("position", 0) ?: 0
    }

    val gsyVideoOptionBuilder: GSYVideoOptionBuilder by lazy { GSYVideoOptionBuilder() }

    /**
     * onResume posts this with a 200 ms delay, and onPause removes it so a pending start cannot
     * fire after the page is paused.
     */
    private val startPlayRunnable = Runnable { mViewBind.videoPlayer.startPlayLogic() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        moment = arguments?.getParcelable("moment")
    }

    /**
     * 初始化视图与点击事件
     * @param savedInstanceState Bundle?
     */
    override fun initView(savedInstanceState: Bundle?) {
        // The guard matters because initView can run again on the same instance while registration
        // lasts until onDestroy, and EventBus rejects a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mViewBind.root.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.main_black
            )
        )

        mViewBind.m = moment!!
        mViewBind.tvFollow.changeFocus(moment!!, true)

        // Comparing with true treats a null inRoom as not in a room, both for the badge visibility
        // and for the animated image load below.
        mViewBind.ivDynamicLiveCircleApng.visibility =
            if (moment!!.inRoom == true) View.VISIBLE else View.GONE
        if (moment!!.inRoom == true) {
            GlideUtils.loadWebpResourceIntoView(
                mViewBind.ivDynamicLiveCircleApng.context, mViewBind.ivDynamicLiveCircleApng, R.mipmap.ic_living_dynamic
            )
        }

        with(mViewBind.videoPlayer) {
            backButton.visibility = View.GONE
            titleTextView.visibility = View.GONE
            fullscreenButton.visibility = View.GONE
            setNeedShowWifiTip(false)
            setLooping(true)
            setDismissControlTime(0)
            // This passes play position 0 to the builder, not the fragment's own position field.
            onBindVideo(0, moment!!)
        }

        with(mViewBind) {

            // A pause gesture on the overlay toggles playback: it pauses if the manager reports
            // playing and resumes otherwise.
            likeLayout.setOnPauseListener {
                if (videoPlayer.gsyVideoManager.isPlaying) {
                    videoPlayer.onVideoPause()
                } else {
                    videoPlayer.onVideoResume(false)
                }

                LogUtil.logInfoTagged(TAG, "performClick")
            }
            mViewBind.ivLike.clickNoRepeat { changeLike() }
            mViewBind.tvLikeCount.clickNoRepeat { changeLike() }
            // This listener only ever likes. The guard keeps a repeated gesture from sending a
            // second like request for an already liked moment.
            likeLayout.setOnLikeListener {
                if (!moment!!.like)
                    liked()
            }
            // Passing false for the animation flag shows the saved like state at bind time without
            // playing the like animation.
            Triple(mViewBind.ivLike, mViewBind.pagViewLike, mViewBind.tvLikeCount).isLike(
                moment!!.like,
                false,
                isVideo = true
            )
            videoPlayer.setOnProgressChangeListener(object :
                SampleCoverVideo.OnProgressChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    secondaryProgress: Int,
                    duration: Int,
                ) {
                    // progress is a percentage, so the elapsed time is duration × progress / 100.
                    // For example, 60000 ms at 25 gives 15000 ms. Multiplying first keeps integer
                    // division from truncating 25/100 to 0.
                    val currentTimeStr = com.shuyu.gsyvideoplayer.utils.CommonUtil.stringForTime(duration * progress / 100)
                    val durationStr = com.shuyu.gsyvideoplayer.utils.CommonUtil.stringForTime(duration)
                    LogUtil.logInfoTagged(
                        TAG,
                        "onProgressChanged: progress = $progress, current = $currentTimeStr, duration = $durationStr}"
                    )

                    mViewBind.tvCurrentStr.text = currentTimeStr
                    mViewBind.tvDurationStr.text = "  /  $durationStr"
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    LogUtil.logInfoTagged(TAG, "onStartTrackingTouch")
                    // While the thumb is dragged, the time readout group appears and the bottom
                    // group is hidden with INVISIBLE, which keeps its layout space.
                    // onStopTrackingTouch reverses this.
                    mViewBind.gpProgress.visibility = View.VISIBLE
                    mViewBind.gpBottom.visibility = View.INVISIBLE
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    LogUtil.logInfoTagged(TAG, "onStopTrackingTouch")
                    mViewBind.gpBottom.visibility = View.VISIBLE
                    mViewBind.gpProgress.visibility = View.GONE
                }
            })

            mViewBind.tvComment.clickNoRepeat { showReplyBottomSheet() }
            mViewBind.commentBtn.clickNoRepeat { showReplyBottomSheet() }
            mViewBind.tvCommentCount.clickNoRepeat { showReplyBottomSheet() }
            // The request asks for the opposite of the current focusOn state, using uid 0 if there
            // is no user. On success the local flag flips, the list is notified and the button
            // redraws. A toast appears only when following, and a failure shows the server
            // message.
            mViewBind.tvFollow.clickNoRepeat {
                moment?.let { m ->
                    relationVM.follow(!m.focusOn, m.userInfo?.uid ?: 0L).observe(context as AppCompatActivity) {
                        if (it.succeed()) {
                            m.focusOn = !m.focusOn
                            EventBus.getDefault().post(DynamicEvent(position, m))
                            mViewBind.tvFollow.changeFocus(m, true)
                            if (m.focusOn)
                                "已关注成功".toast()
                        } else it.msg.toast()
                    }
                }
            }

            // If the author is live, tapping the avatar enters their room and is skipped when
            // there is no uid. Otherwise it opens the profile, as the name does.
            mViewBind.ivHead.clickNoRepeat {
                if (moment?.inRoom == true) {
                  moment?.userInfo?.uid?.let { uid ->
                    (context as AppCompatActivity).followEntryRoom(
                      uid,
                      EnterOriginType.DYNCMIC_SQUARE
                    )
                  }
                } else moment?.let { goUserInfo(context as AppCompatActivity, it) }
            }
            mViewBind.tvName.clickNoRepeat {
              moment?.let { goUserInfo(context as AppCompatActivity, it) }
            }


        }
    }

    private fun changeLike() {
        if (moment!!.like) unLiked() else liked()
    }

    private fun goUserInfo(activity: FragmentActivity, moment: Moment) {
        // Missing user data falls back to uid 0 and a visible profile.
        val uid = moment.userInfo?.uid ?: 0L
        val hideUser = moment.userInfo?.hideUser ?: false
        jumpUserInfoActivity(activity, uid, hideUser)
    }

    fun unLiked() {
        LogUtil.logInfoTagged(TAG, "unLiked")
        likeResult(false)
    }

    fun liked() {
        LogUtil.logInfoTagged(TAG, "liked")
        // Setting likeActive before the request makes the success callback play the like
        // animation. unLiked never clears it, so once set it stays true for this moment.
        moment!!.likeActive = true
        likeResult(true)
    }

    /**
     * This is the playback position captured in onPause. A value of 0 makes onResume schedule a
     * fresh delayed start instead of resuming.
     */
    private var mCurrentPosition: Long = 0L
    fun likeResult(like: Boolean) {
        // The moment and UI change only inside the callback. There the count moves by one toward
        // the new state, for example 10 becomes 11 on a like and 10 becomes 9 on an unlike, and
        // listeners get the updated moment.
        mViewModel.likeMoment(like, moment?.momentId ?: 0L) {
            moment?.let { m ->
                m.like = like
                m.likeCount += if (m.like) 1 else -1
                with(mViewBind) {
                    tvLikeCount.text = m.likeCount.toString()
                    Triple(ivLike, pagViewLike, tvLikeCount).isLike(
                        like,
                        m.likeActive,
                        isVideo = true
                    )
                }
                EventBus.getDefault().post(DynamicEvent(position, m))
            }
        }
    }

    /**
     * 订阅事件后的操作
     * @param event DynamicRefreshEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DynamicRefreshEvent) {
        LogUtil.logInfoTagged(TAG, "onEvent: event = $event")
        // Only the page whose moment matches the event's id updates its comment count, so other
        // pages ignore the broadcast.
        if (moment?.momentId == event.momentId) {
            mViewBind.tvCommentCount.text = event.commentCount.toString()
        }
    }

    /**
     * Caching while playing and looping are enabled, touch gestures are off, and landscape is
     * locked for full screen. build applies these options to the player. After that the title and
     * back views are hidden and the full-screen button is given a handler.
     */
    fun onBindVideo(position: Int, moment: Moment) {
        val url = moment.videoUrl
        LogUtil.logInfoTagged(TAG, "onBind: url = $url")
        with(gsyVideoOptionBuilder) {
            setIsTouchWiget(false)
            setUrl(url)
            setVideoTitle("这是title")
            setCacheWithPlay(true)
            setRotateViewAuto(false)
            setLockLand(true)
            setPlayTag("RecyclerView2List")
            setShowFullAnimation(true)
            setNeedLockFull(true)
            setPlayPosition(position)
            setLooping(true)
            build(mViewBind.videoPlayer)
        }
        mViewBind.videoPlayer.titleTextView.visibility = View.GONE
        mViewBind.videoPlayer.backButton.visibility = View.GONE
        mViewBind.videoPlayer.fullscreenButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                resolveFullBtn(mViewBind.videoPlayer)
            }
        })
        //设置封面
        mViewBind.videoPlayer.loadCoverImage(moment.videoCover, R.mipmap.default_live_bg)
    }

    /**
     * 全屏
     * @param videoGsyPlayer StandardGSYVideoPlayer
     */
    private fun resolveFullBtn(videoGsyPlayer: StandardGSYVideoPlayer) {
        videoGsyPlayer.startWindowFullscreen(context, true, true)
    }

    /**
     * 显示回覆Bottom sheet Dialog
     */
    private fun showReplyBottomSheet() {
        // Showing the dialog on childFragmentManager ties it to this fragment. Only state changes
        // are logged, and offset changes are ignored.
        ReplyBottomSheetDialog.newInstance(context as AppCompatActivity, moment!!,
            object : ReplyBottomSheetDialog.IBehaviorChanged {
                override fun changedState(bottomSheet: View?, newState: Int) {
                    LogUtil.logInfoTagged(TAG, "changedState: state = $newState")
                }

                override fun changedOffset(bottomSheet: View, slideOffset: Float) {
                }
            }).show(childFragmentManager, "ReplyBottomSheetDialog")
    }

    override fun onStart() {
        super.onStart()
        LogUtil.logInfoTagged(TAG, "onStart")
    }

    override fun onResume() {
        super.onResume()
        // Playback that was paused mid-way resumes in place. A first show, or a pause at position
        // 0, starts from the beginning after 200 ms.
        if (mCurrentPosition > 0L) {
            mViewBind.videoPlayer.onVideoResume(false)
        } else {
            mViewBind.videoPlayer.postDelayed(
                startPlayRunnable,
                200
            )
        }
        with(mViewBind) {
            // This reapplies the moment's like state without animation each time the page returns.
            moment?.like?.let {
                Triple(mViewBind.ivLike, mViewBind.pagViewLike, mViewBind.tvLikeCount).isLike(
                    it,
                    false,
                    isVideo = true
                )
            }
        }
        LogUtil.logInfoTagged(TAG, "onResume->mCurrentPosition:$mCurrentPosition")
    }

    override fun onPause() {
        super.onPause()
        mViewBind.likeLayout.onPause()
        // The pending delayed start is removed before pausing, so it cannot restart a paused
        // player. The position is read after the pause, and a missing manager counts as 0.
        mViewBind.videoPlayer.removeCallbacks(startPlayRunnable)
        mViewBind.videoPlayer.onVideoPause()
        mCurrentPosition = mViewBind.videoPlayer.gsyVideoManager?.currentPosition ?: 0L
        LogUtil.logInfoTagged(TAG, "onPause")
    }

    override fun onStop() {
        super.onStop()
        LogUtil.logInfoTagged(TAG, "onStop")
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun startAnimator(view: View) {
        val width = ScreenUtils.getScreenWidth()
        val height = ScreenUtils.getScreenHeight()
        // The scale is the view's y offset plus 50, divided by the screen height. For example, y =
        // 950 on a 2000-pixel screen gives 0.5, so the player shrinks to half size around its
        // top-center pivot.
        val scale = (view.y + 50) / height
        mViewBind.videoPlayer.scaleX = scale
        mViewBind.videoPlayer.scaleY = scale
        mViewBind.videoPlayer.pivotX = width / 2f
        mViewBind.videoPlayer.pivotY = 0f
    }
}
