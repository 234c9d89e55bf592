/*
 * Shows a paged list of nearby users, with a banner header row above them, inside a
 * pull-to-refresh RecyclerView. initView registers with EventBus, wires the refresh and scroll
 * listeners, and then calls initRecycleView. initData fetches the first page through
 * getFriendList. Later pages load when a scroll comes to rest at the bottom, and a filter change
 * from the dialog or from a NearbyFilterEvent reloads from page 0. Each row can play a voice clip:
 * playPosition tracks the active row, and while a clip plays the banner audio is paused and all
 * rooms are muted. The scroll position is reported through resp, which posts NearbyCallbackEvent
 * unless setCallback replaces it.
 */
package os.imlive.main.ui.home.fragment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.util.GlideUtils
import kotlin.jvm.internal.Ref
import os.imlive.main.R
import os.imlive.main.data.model.ChatUser
import os.imlive.main.data.model.FriendListBean
import os.imlive.main.data.model.NearbyCallbackEvent
import os.imlive.main.data.model.NearbyFilterEvent
import os.imlive.main.databinding.FragmentEntertainNearbyBinding
import os.imlive.main.databinding.ItemFriendHeaderBinding
import os.imlive.main.databinding.ItemNearbyFriendLayoutBinding
import os.imlive.main.kt.dp
import os.imlive.main.kt.isBottom
import os.imlive.main.kt.jumpUserInfoActivity
import os.imlive.main.kt.parseColor
import os.imlive.main.kt.playAudioUrl
import os.imlive.main.kt.setTypefaceAlibabaPuHuiTi
import os.imlive.main.kt.setTypefaceDIN
import os.imlive.main.kt.urlPreview
import os.imlive.main.mvvm.app.base.BaseViewBindingFragment
import os.imlive.main.mvvm.app.ext.setCompoundDrawable
import os.imlive.main.ui.home.dialog.NearbyFilterDialog
import os.imlive.main.ui.live.EnterLiveUtils
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.live.manager.VoiceController
import os.imlive.main.ui.msg.activity.ChatNewActivity
import os.imlive.main.ui.voice1v1.widget.BelovedEntertainBannerView
import os.imlive.main.ui.widget.decoration.FlowLayoutSpacesDecoration
import os.imlive.main.util.AudioPlayer
import os.imlive.main.util.CommonUtils
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.MobAgent
import os.imlive.main.vm.HomeVM
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 首页-附近
 */
class NearbyFragment : BaseViewBindingFragment<HomeVM, FragmentEntertainNearbyBinding>() {

    /**
     * Both views are assigned in initView from the view binding, so any safe call made before that
     * point does nothing.
     */
    private var refreshView: SmartRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Counts the pages loaded so far, and the request offset is pageIndex * limit. For example,
     * after two successful pages pageIndex is 2 and the next request asks for offset 20 with a
     * count of 10. A refresh resets it to 0.
     */
    private var pageIndex = 0
    private var limit = 10
    /**
     * Set when a request starts and cleared only by the success or error callback of the newest
     * request. The scroll listener also reads it before asking for more.
     */
    var isLoading = false
    /**
     * True whenever the last page returned a non-empty details list. A page shorter than limit
     * still counts as having more, so loading stops only after an empty or null page.
     */
    private var hasMore = false

    /**
     * Passed unchanged to the view model as the filter, starting at 0 for sexType and 1 for
     * sortType. updateFilter replaces both values.
     */
    var sexType = 0

    var sortType = 1
    /**
     * The model position whose voice clip was last started from a row tap, or -1 when there is
     * none. It is set in the play click handler and cleared when that row stops or finishes.
     */
    private var playPosition = -1
    /**
     * Captured when the header row's holder is created in onCreate, and null until then. While it
     * is null, a refresh clears and re-adds the header so that the holder gets created.
     */
    private var belovedEntertainBannerView: BelovedEntertainBannerView? = null
    /**
     * One decoration instance is shared by every row's tag list. onBind removes it before adding
     * it, so a recycled tag list never carries it twice.
     */
    private var spacesDecoration = FlowLayoutSpacesDecoration(4.dp(), 8.dp())
    /**
     * Becomes true in the first onResume and false in onDestroyView. It keeps the visibility
     * callbacks from driving the banner while there is no view.
     */
    private var isInit = false //是否初始化
    /**
     * Each request takes the next id, and callbacks whose id is no longer the latest are dropped.
     * For example, a refresh with id 3 starts while a load-more with id 2 is in flight; when id 2
     * answers, 2 != 3, so it is ignored and isLoading stays true until id 3 answers.
     */
    private var loadRequestId = 0

    /**
     * Fetches one page of limit users at offset pageIndex * limit. A refresh replaces the list and
     * a load-more appends to it. pageIndex advances only on success, so a failed load-more retries
     * the same offset next time.
     */
    private fun getFriendList(isRefresh: Boolean) {
        // A load-more call made while a request is in flight is dropped, not queued. A refresh from
        // the pull gesture or from the filter always runs, and any older response is ignored.
        if (isLoading && !isRefresh) return
        isLoading = true
        // The id is incremented before the call is made, so ids only grow and the callbacks below
        // can compare by equality.
        val requestId = ++loadRequestId
        if (isRefresh) {
            pageIndex = 0
        }
        mViewModel.getFriendList(
            sexType, sortType,
            pageIndex * limit,
            limit,
            onSuccess@{ friendList ->
                if (requestId != loadRequestId) return@onSuccess
                isLoading = false
                // The server gives no total, so whether more pages exist is inferred from this
                // page being non-empty.
                hasMore = friendList.details?.isNotEmpty() == true
                if (isRefresh) {
                    // If the banner holder does not exist yet, any header is cleared and one
                    // Boolean header model is added. Clearing first keeps the list at a single
                    // header, and creating that header runs onCreate, which captures the banner.
                    if (belovedEntertainBannerView == null) {
                        recyclerView?.let { recyclerView?.bindingAdapter?.clearHeader() }
                        recyclerView?.bindingAdapter?.addHeader(true)
                    }
                    recyclerView?.bindingAdapter?.models = friendList.details
                } else {
                    // A null details list is passed through as it is.
                    recyclerView?.bindingAdapter?.addModels(friendList.details)
                }
                // Runs on both paths, so a refresh leaves pageIndex at 1 and the next load-more
                // asks for offset limit.
                pageIndex++
                refreshView?.finishRefresh()
            },
            onError@{
                // A stale error is ignored as well, so it neither clears isLoading nor stops the
                // refresh indicator of the newer request.
                if (requestId != loadRequestId) return@onError
                isLoading = false
                refreshView?.finishRefresh()
            }
        )
    }

    /**
     * The visibility the banner last reported through isVisibleView. onScrolled reports the scroll
     * offset only while this is true.
     */
    private var isVis = false
    /**
     * Receives true when the banner should be treated as out of view: when the header is hidden,
     * or when the list has scrolled past the banner. The default posts a NearbyCallbackEvent, and
     * setCallback can replace it.
     */
    var resp: ((isVisable: Boolean) -> Unit)? = { isVisable ->
        EventBus.getDefault().post(NearbyCallbackEvent(isVisable))
    }

    /**
     * Shared by the filter dialog and the onFilterChange event. It stores both values and then
     * reloads from page 0 as a refresh, which supersedes any load still in flight.
     */
    fun updateFilter(sexType: Int, sortType: Int) {
        this.sexType = sexType
        this.sortType = sortType
        getFriendList(true)
    }


    /***
     * 实体view的播放音乐的控制
     */
    fun entertainBannerPlayControl(play: Boolean) {
        // The reset is called before every start or stop. Both calls do nothing until the header
        // holder has supplied the banner.
        belovedEntertainBannerView?.resetNeedPlayAudio()
        belovedEntertainBannerView?.playControl(play)
    }

    /**
     * Builds the row background as a left-to-right linear gradient on a rectangle. It returns null
     * when either color is null, and assigning that null removes the background. Both strings go
     * through the parseColor extension with a literal second argument.
     */
    fun generateGradientDrawable(colorFrom: String?, colorTo: String?): GradientDrawable? {
        return if (colorFrom != null && colorTo != null) {
            val start = colorFrom.parseColor("#CDF5FF")
            val end = colorTo.parseColor("#C3DDFF")
            val gradientColors =
                intArrayOf(colorFrom.parseColor("#CDF5FF"), colorTo.parseColor("#C3DDFF"))
            val gradientDrawable = GradientDrawable()
            gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            gradientDrawable.shape = GradientDrawable.RECTANGLE
            gradientDrawable.colors = gradientColors
            gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            gradientDrawable
        } else {
            null
        }
    }

    /**
     * Builds the voice pill background: a left-to-right gradient where only the top-left corner is
     * rounded, because only the first x,y pair of cornerRadii is non-zero. It returns null when
     * either color is missing.
     */
    fun generateGradientDrawable2(colorFrom: String?, colorTo: String?): GradientDrawable? {
        return if (colorFrom != null && colorTo != null) {
            // Despite the name, this holds 28dp converted to pixels and is used as the corner
            // radius.
            val mDensity: Float = DensityUtil.dp2px(28).toFloat()
            val radius = floatArrayOf(
                mDensity,
                mDensity,
                0f,
                0f,
                0f,
                0f,
                0f,
                0f
            )
            // The colors are expected as hex without '#'. For example, "FF8A00" becomes "#FF8A00".
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            val gradientColors =
                intArrayOf(Color.parseColor("#" + colorFrom), Color.parseColor("#" + colorTo))
            val gradientDrawable = GradientDrawable()
            gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            gradientDrawable.shape = GradientDrawable.RECTANGLE
            gradientDrawable.cornerRadii = radius
            gradientDrawable.colors = gradientColors
            gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            gradientDrawable
        } else {
            null
        }
    }


    /**
     * Must run after initView assigns recyclerView, or it returns without setting anything up.
     * Boolean models render as the banner header and Details models render as user rows.
     */
    private fun initRecycleView() {
        if (recyclerView == null) {
            return
        }
        recyclerView?.linear()?.setup {
            addType<Boolean>(R.layout.item_friend_header)
            addType<FriendListBean.Details>(R.layout.item_nearby_friend_layout)
            // onCreate runs once per created holder, so the banner listener is attached once per
            // header holder. The field points to the most recently created header.
            onCreate {
                val binding = getBinding<ViewDataBinding>()
                when (binding) {
                    is ItemFriendHeaderBinding -> {
                        belovedEntertainBannerView = binding.belovedEntertainBannerView
                        // Loads banner data when the header is created. The pull-to-refresh
                        // listener makes the same call.
                        belovedEntertainBannerView?.refreshData(2)
                        belovedEntertainBannerView?.setOnBelovedBannerListener(object :
                            BelovedEntertainBannerView.OnBelovedBannerListener {
                            // When the banner starts its own audio, the playing row is rebound.
                            // onBind then resets that row's icons to paused and gives it a fresh
                            // playing flag.
                            override fun onPlayVoice() {
                                if (playPosition != -1) {
                                    recyclerView?.let {
                                        it.bindingAdapter?.notifyItemChanged(playPosition)
                                    }
                                }
                            }

                            // The header is removed, and re-added only while the banner is
                            // visible, so a hidden banner takes up no row. The callback receives
                            // the opposite of the visibility.
                            override fun isVisibleView(isVisble: Boolean) {
                                recyclerView?.let { recyclerView?.bindingAdapter?.clearHeader() }
                                if (isVisble) {
                                    recyclerView?.bindingAdapter?.addHeader(true)
                                }
                                isVis = isVisble
                                binding.headerLL.visibility =
                                    if (isVisble) View.VISIBLE else View.GONE
                                resp?.invoke(!isVis)
                            }
                        })
                    }
                }
            }
            // Runs on every bind of a recycled holder, so each view state is set in both branches
            // of every condition to overwrite whatever the previous model left behind.
            onBind {
                val binding = getBinding<ViewDataBinding>()
                when (binding) {
                    is ItemFriendHeaderBinding -> {

                    }
                    is ItemNearbyFriendLayoutBinding -> {
                        //子项绑定
                        val model = getModel<FriendListBean.Details>()
                        setTypefaceAlibabaPuHuiTi((binding as ItemNearbyFriendLayoutBinding).rightBtnTv)
                        setTypefaceDIN((binding as ItemNearbyFriendLayoutBinding).voiceDurationTv)
                        (binding as ItemNearbyFriendLayoutBinding).voicePlayIv.setImageResource(R.mipmap.ic_beloved_match_voice_pause)
                        (binding as ItemNearbyFriendLayoutBinding).voiceWaveIv.setImageResource(R.mipmap.ic_beloved_match_voice_wave)
                        // The button text color uses bgColorTo with '#' prepended, so it must be
                        // hex without '#'.
                        model.userExpandStyle?.bgColorTo?.let { bgColorTo ->
                            (binding as ItemNearbyFriendLayoutBinding).rightBtnTv.setTextColor(Color.parseColor("#$bgColorTo"))
                        }
                        (binding as ItemNearbyFriendLayoutBinding).itemBgCL.background =
                            generateGradientDrawable(
                                model.userExpandStyle?.bgColorFrom,
                                model.userExpandStyle?.bgColorTo
                            )
                        (binding as ItemNearbyFriendLayoutBinding).voiceLL.background =
                            generateGradientDrawable2(
                                model.userExpandStyle?.buttonColorFrom,
                                model.userExpandStyle?.buttonColorTo
                            )
                        GlideUtils.loadByExtension(
                            this@NearbyFragment.context,
                            model.head,
                            (binding as ItemNearbyFriendLayoutBinding).userHeadIv
                        )
                        // The tag image is hidden when tagUrl is null or empty, and otherwise
                        // loaded into tagIv.
                        if (TextUtils.isEmpty(model.userExpandStyle?.tagUrl)) {
                            (binding as ItemNearbyFriendLayoutBinding).tagIv.visibility =
                                View.GONE
                        } else {
                            (binding as ItemNearbyFriendLayoutBinding).tagIv.visibility =
                                View.VISIBLE
                            GlideUtils.loadByExtension(
                                this@NearbyFragment.context,
                                model.userExpandStyle?.tagUrl,
                                (binding as ItemNearbyFriendLayoutBinding).tagIv
                            )
                        }
                        (binding as ItemNearbyFriendLayoutBinding).userNameTv.text =
                            model.name
                        (binding as ItemNearbyFriendLayoutBinding).userAboutTv.text =
                            model.about
                        (binding as ItemNearbyFriendLayoutBinding).userAboutTv.visibility =
                            if (TextUtils.isEmpty(model.about)) View.GONE else View.VISIBLE
                        (binding as ItemNearbyFriendLayoutBinding).distanceTv.text =
                            model.positionInfo
                        (binding as ItemNearbyFriendLayoutBinding).voiceDurationTv.text =
                            "${model.voiceDuration}s"
                        // Only sex == 1 takes the male icons. Every other value, including 0,
                        // takes the female ones.
                        if (model.sex == 1) {
                            //男性
                            (binding as ItemNearbyFriendLayoutBinding).userNameTv.setCompoundDrawable(
                                right = R.mipmap.ic_nearby_friend_sex_man
                            )
                            (binding as ItemNearbyFriendLayoutBinding).userSexBigIv.setBackgroundResource(
                                R.mipmap.ic_nearby_friend_sex_big_man
                            )
                        } else {
                            //女性
                            (binding as ItemNearbyFriendLayoutBinding).userNameTv.setCompoundDrawable(
                                right = R.mipmap.ic_nearby_friend_sex_woman
                            )
                            (binding as ItemNearbyFriendLayoutBinding).userSexBigIv.setBackgroundResource(
                                R.mipmap.ic_nearby_friend_sex_big_woman
                            )
                        }

                        // A non-empty module marks the user as in a room or a live session. The
                        // row then shows the "look" label at 13sp with a live effect on the avatar
                        // and hides the status view. Otherwise it shows the greeting label at
                        // 14sp.
                        if (!TextUtils.isEmpty(model.module)) {
                            //需要显示 --  看他的状态
                            (binding as ItemNearbyFriendLayoutBinding).rightBtnTv.text =
                                getString(
                                    R.string.str_nearby_look
                                )
                            (binding as ItemNearbyFriendLayoutBinding).rightBtnTv.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP,
                                13f
                            )
                            (binding as ItemNearbyFriendLayoutBinding).rightBtnView.setImageResource(
                                R.mipmap.ic_nearby_friend_look
                            )
                            (binding as ItemNearbyFriendLayoutBinding).userHeadEffectIv.visibility =
                                View.VISIBLE
                            (binding as ItemNearbyFriendLayoutBinding).statusView.visibility =
                                View.GONE
                            GlideUtils.loadWebpResourceIntoView(
                                this@NearbyFragment.context,
                                (binding as ItemNearbyFriendLayoutBinding).userHeadEffectIv,
                                R.mipmap.ic_living
                            )
                        } else {
                            //不需要显示 -- 打招呼
                            (binding as ItemNearbyFriendLayoutBinding).rightBtnTv.text =
                                getString(
                                    R.string.str_nearby_hi
                                )
                            (binding as ItemNearbyFriendLayoutBinding).rightBtnTv.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP,
                                14f
                            )
                            (binding as ItemNearbyFriendLayoutBinding).rightBtnView.setImageResource(
                                R.mipmap.ic_nearby_friend_hi
                            )
                            (binding as ItemNearbyFriendLayoutBinding).userHeadEffectIv.visibility =
                                View.GONE
                            (binding as ItemNearbyFriendLayoutBinding).statusView.visibility =
                                View.VISIBLE
                        }

                        // The living label needs a non-empty module other than "ROOM". The album
                        // clicks below use the same test.
                        if (!TextUtils.isEmpty(model.module) && model.module != "ROOM") {
                            //需要显示 --  看他的状态
                            (binding as ItemNearbyFriendLayoutBinding).livingStatusTv.visibility =
                                View.VISIBLE
                        } else {
                            //不需要显示
                            (binding as ItemNearbyFriendLayoutBinding).livingStatusTv.visibility =
                                View.GONE
                        }
                        (binding as ItemNearbyFriendLayoutBinding).album1Iv.visibility =
                            View.GONE
                        (binding as ItemNearbyFriendLayoutBinding).album2Iv.visibility =
                            View.GONE
                        (binding as ItemNearbyFriendLayoutBinding).album3Iv.visibility =
                            View.GONE
                        // All three album slots are hidden first, and then up to the first three
                        // photos are shown. For example, a list of 2 shows album1Iv and album2Iv
                        // while album3Iv stays hidden; photos beyond the third are never shown.
                        val phoneList = model.phoneList
                        if (phoneList != null) {
                            if (phoneList.isNotEmpty()) {
                                //存在相册,照片的数量大于0，显示布局
                                (binding as ItemNearbyFriendLayoutBinding).userAlbumLL.visibility =
                                    View.VISIBLE
                                (binding as ItemNearbyFriendLayoutBinding).album1Iv.visibility =
                                    View.VISIBLE
                                GlideUtils.loadByExtension(
                                    this@NearbyFragment.context,
                                    phoneList[0],
                                    (binding as ItemNearbyFriendLayoutBinding).album1Iv
                                ) //照片1存在，显示
                                if (phoneList.size > 1) {
                                    (binding as ItemNearbyFriendLayoutBinding).album2Iv.visibility =
                                        View.VISIBLE
                                    GlideUtils.loadByExtension(
                                        this@NearbyFragment.context,
                                        phoneList[1],
                                        (binding as ItemNearbyFriendLayoutBinding).album2Iv
                                    ) //照片2存在，显示
                                }
                                if (phoneList.size > 2) {
                                    (binding as ItemNearbyFriendLayoutBinding).album3Iv.visibility =
                                        View.VISIBLE
                                    GlideUtils.loadByExtension(
                                        this@NearbyFragment.context,
                                        phoneList[2],
                                        (binding as ItemNearbyFriendLayoutBinding).album3Iv
                                    ) //照片3存在，显示
                                }
                            } else {
                                //不存在相册，照片的数量不大于0，不显示布局
                                (binding as ItemNearbyFriendLayoutBinding).userAlbumLL.visibility =
                                    View.GONE
                            }
                        } else {
                            (binding as ItemNearbyFriendLayoutBinding).userAlbumLL.visibility =
                                View.GONE
                        }
                        // A new manager is created on each bind, laying tags out in left-aligned
                        // rows that wrap.
                        val flexboxLayoutManager =
                            FlexboxLayoutManager((binding as ItemNearbyFriendLayoutBinding).labelRV.context)
                        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
                        flexboxLayoutManager.flexDirection = FlexDirection.ROW
                        flexboxLayoutManager.alignItems = AlignItems.STRETCH
                        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START

                        (binding as ItemNearbyFriendLayoutBinding).labelRV.apply {
                            var rvParam = this.layoutParams

                            // flexGrow is set only when labelRV's own layout params are
                            // FlexboxLayoutManager.LayoutParams; otherwise the params are left as
                            // they are.
                            if (rvParam is FlexboxLayoutManager.LayoutParams) {
                                rvParam.flexGrow = 1.0f
                            }
                            layoutManager = flexboxLayoutManager
                            removeItemDecoration(spacesDecoration)
                            addItemDecoration(spacesDecoration)
                            // The tag adapter is set up again on each bind and then receives this
                            // user's tagList. Each tag background goes through parseColor with
                            // "#FFFFFF" as the second argument.
                            setup {
                                addType<FriendListBean.Details.TagBean>(R.layout.item_nearby_tag)
                                onBind {
                                    val tag = getModel<FriendListBean.Details.TagBean>()
                                    findView<TextView>(R.id.tagTv).text = tag.tagName
                                    findView<TextView>(R.id.tagTv).setBackgroundColor(tag.bgColor.parseColor("#FFFFFF"))
                                }
                            }
                        }.models = model.tagList
                        (binding as ItemNearbyFriendLayoutBinding).voiceLL.visibility =
                            if (TextUtils.isEmpty(model.voiceUrl)) View.GONE else View.VISIBLE
                        //声音播放
                        //按钮播放控制
                        var playingBool = Ref.BooleanRef()
                        (binding as ItemNearbyFriendLayoutBinding).voicePlayIv.setOnClickListener {
                            //声音播放
                            MobAgent.pushHomeVoiceMakefriendsRecord(context)
                            // playingBool above is new on each bind and starts false. When another
                            // row was playing, that row is rebound at adapter position
                            // playPosition + headerCount, which resets its icons and replaces its
                            // flag. For example, with 1 header and a previous playPosition of 3,
                            // position 4 is rebound.
                            if (playPosition != modelPosition) {
                                if (playPosition != -1) {
                                    notifyItemChanged(playPosition + headerCount)
                                }
                                playPosition = modelPosition
                            }
                            // Flipping the flag makes odd taps on the same binding start playback
                            // and even taps stop it.
                            playingBool.element = !playingBool.element
                            if (playingBool.element) {
                                //停止首页实体的播放
                                entertainBannerPlayControl(false)
                                // Rooms stay muted while the clip plays. They are unmuted by the
                                // playback callback or by the stop branch.
                                VoiceController.muteAllRoom(requireContext(), true)
                                //开始播放
                                (binding as ItemNearbyFriendLayoutBinding).voicePlayIv.setImageResource(
                                    R.mipmap.ic_beloved_match_voice_play
                                )
                                GlideUtils.loadWebpResourceIntoView(
                                    this@onBind.context, (binding as ItemNearbyFriendLayoutBinding).voiceWaveIv,
                                    R.mipmap.ic_beloved_voice_play
                                )
                                // When the callback reports true, the row returns to its idle
                                // icons. muteAllRoom(false) runs on every invocation, whatever the
                                // value passed.
                                model.voiceUrl.playAudioUrl(this@onBind.context) {
                                    if (it) {
                                        //播放结束，修改状态
                                        playingBool.element = false
                                        AudioPlayer.getInstance().stopPlay()
                                        (binding as ItemNearbyFriendLayoutBinding).voicePlayIv.setImageResource(
                                            R.mipmap.ic_beloved_match_voice_pause
                                        )
                                        (binding as ItemNearbyFriendLayoutBinding).voiceWaveIv.setImageResource(
                                            R.mipmap.ic_beloved_match_voice_wave
                                        )
                                        if (!TextUtils.isEmpty(model.module)) {
                                            //需要显示 --  看他的状态
                                            (binding as ItemNearbyFriendLayoutBinding).rightBtnView.setImageResource(
                                                R.mipmap.ic_nearby_friend_look
                                            )
                                        } else {
                                            //不需要显示 -- 打招呼
                                            (binding as ItemNearbyFriendLayoutBinding).rightBtnView.setImageResource(
                                                R.mipmap.ic_nearby_friend_hi
                                            )
                                        }
                                        // playPosition is cleared only if it still points at this
                                        // row, so a row tapped later keeps its claim.
                                        if (playPosition == modelPosition) {
                                            playPosition = -1
                                        }
                                    }
                                    VoiceController.muteAllRoom(requireContext(), false)
                                }

                                // While the clip plays, the right button shows the animated
                                // version of its current label, look or greeting.
                                if (!TextUtils.isEmpty(model.module)) {
                                    //需要显示 --  看他的状态
                                    GlideUtils.loadWebpResourceIntoView(
                                        this@NearbyFragment.context,
                                        (binding as ItemNearbyFriendLayoutBinding).rightBtnView,
                                        R.mipmap.ic_nearby_friend_look_effect
                                    )
                                } else {
                                    //不需要显示 -- 打招呼
                                    GlideUtils.loadWebpResourceIntoView(
                                        this@NearbyFragment.context,
                                        (binding as ItemNearbyFriendLayoutBinding).rightBtnView,
                                        R.mipmap.ic_nearby_friend_hi_effect
                                    )
                                }
                            } else {
                                // The stop branch undoes the start: it stops the player, unmutes
                                // rooms, and restores the static icons.
                                AudioPlayer.getInstance().stopPlay()
                                VoiceController.muteAllRoom(requireContext(), false)
                                (binding as ItemNearbyFriendLayoutBinding).voicePlayIv.setImageResource(
                                    R.mipmap.ic_beloved_match_voice_pause
                                )
                                (binding as ItemNearbyFriendLayoutBinding).voiceWaveIv.setImageResource(
                                    R.mipmap.ic_beloved_match_voice_wave
                                )
                                if (!TextUtils.isEmpty(model.module)) {
                                    //需要显示 --  看他的状态
                                    (binding as ItemNearbyFriendLayoutBinding).rightBtnView.setImageResource(
                                        R.mipmap.ic_nearby_friend_look
                                    )
                                } else {
                                    //不需要显示 -- 打招呼
                                    (binding as ItemNearbyFriendLayoutBinding).rightBtnView.setImageResource(
                                        R.mipmap.ic_nearby_friend_hi
                                    )
                                }
                                if (playPosition == modelPosition) {
                                    playPosition = -1
                                }
                            }
                        }
                    }
                }
            }
            // An avatar tap opens the room for any non-empty module, including "ROOM". Otherwise
            // it opens the user page and passes isHideUser along.
            onClick(R.id.userHeadRL) {
                //点击用户头像     跳转个人页面/跳转房间
                MobAgent.pushHomeVoiceMakefriendsList(context)
                val item = getModel<FriendListBean.Details>()
                if (!TextUtils.isEmpty(item.module)) {
                    startRoom(item.module, item.unModuleId)
                } else {
                    jumpUserInfoActivity(context as? FragmentActivity, item.uid, item.isHideUser)
                }
            }
            // The album strip opens a room only for non-"ROOM" modules. Otherwise this container
            // click does nothing, and the photo clicks below handle preview.
            onClick(R.id.userAlbumLL) {
                MobAgent.pushHomeVoiceMakefriendsList(context)
                val item = getModel<FriendListBean.Details>()
                if (!TextUtils.isEmpty(item.module) && item.module != "ROOM") {
                    startRoom(item.module, item.unModuleId)
                }
            }
            // The preview receives the whole phoneList and starts at index 0. The next two
            // handlers start at 1 and 2.
            onClick(R.id.album1Iv) {
                //点击相册1    图片预览
                val item = getModel<FriendListBean.Details>()
                if (!TextUtils.isEmpty(item.module) && item.module != "ROOM") {
                    startRoom(item.module, item.unModuleId)
                } else {
                    item.phoneList?.let { it.urlPreview(requireActivity(), 0) }
                }
            }
            onClick(R.id.album2Iv) {
                //点击相册2    图片预览
                val item = getModel<FriendListBean.Details>()
                if (!TextUtils.isEmpty(item.module) && item.module != "ROOM") {
                    startRoom(item.module, item.unModuleId)
                } else {
                    item.phoneList?.let { it.urlPreview(requireActivity(), 1) }
                }
            }
            onClick(R.id.album3Iv) {
                //点击相册3    图片预览
                val item = getModel<FriendListBean.Details>()
                if (!TextUtils.isEmpty(item.module) && item.module != "ROOM") {
                    startRoom(item.module, item.unModuleId)
                } else {
                    item.phoneList?.let { it.urlPreview(requireActivity(), 2) }
                }
            }
            // With a module set, the right button enters the room and returns early. Otherwise it
            // builds a ChatUser from the row, with sex as a string and age as a Long, and opens
            // the chat screen.
            onClick(R.id.rightBtnLL) {
                //右边按钮  正在直播/房间，直接进入，未直播/房间，点击打招呼，跳转聊天页面
                MobAgent.pushHomeVoiceMakefriendsList(context)
                val item = getModel<FriendListBean.Details>()
                if (!TextUtils.isEmpty(item.module)) {
                    startRoom(item.module, item.unModuleId)
                    return@onClick
                }
                val user = ChatUser().apply {
                    this.id = item.uid
                    this.name = item.name
                    this.gender = item.sex.toString()
                    this.age = item.age.toLong()
                }
                startActivity(ChatNewActivity.newIntent(context, user, false))
            }

            // The dialog opens with the current filter. Its callback parameters shadow the fields
            // and are applied through updateFilter.
            onClick(R.id.titleTv) {
                //筛选按钮
                NearbyFilterDialog.showDialog(requireContext(), sexType, sortType) { sexType, sortType ->
                    updateFilter(sexType, sortType)
                }
            }

        }
    }

    /**
     * Repeated taps are blocked by the multi-click check. Only "ROOM", "LIVE" and "ULIVE" lead
     * anywhere, and any other module string is ignored.
     */
    private fun startRoom(moduleType: String, moduleId: Long) {
        if (CommonUtils.isEnterRoomMultiClick()) {
            return
        }
        when (moduleType) {
            "ROOM" -> {
                LiveVoiceRoomActivity.start(context as AppCompatActivity, moduleId)
            }
            "LIVE" -> {
                (context as AppCompatActivity).let { EnterLiveUtils.enterLivePlay(it, it, moduleId) }
            }
            "ULIVE" -> {
                EnterLiveUtils.enterLiveUnion(requireContext(), moduleId)
            }
        }
    }

    /**
     * Starts the first load as a refresh and asks the banner to play. The banner call has no
     * effect until the header holder exists.
     */
    override fun initData() {
        getFriendList(true)
        entertainBannerPlayControl(true)
    }

    override fun lazyLoadData() {
    }

    /**
     * Marks the fragment as initialised before resuming banner audio, so the visibility callbacks
     * become active from now on.
     */
    override fun onResume() {
        super.onResume()
        isInit = true
        entertainBannerPlayControl(true)
    }

    override fun onVisibleToUser() {
        super.onVisibleToUser()
        if (isInit) {
            entertainBannerPlayControl(true)
        }
    }

    /**
     * Pauses banner audio when the fragment is hidden, but only while isInit holds.
     */
    override fun onInvisibleToUser() {
        super.onInvisibleToUser()
        if (isInit) {
            entertainBannerPlayControl(false)
        }
    }

    /**
     * Besides pausing the banner, a playing row is rebound to its idle icons, the player is
     * stopped and rooms are unmuted. playPosition itself keeps its value.
     */
    override fun onPause() {
        super.onPause()
        entertainBannerPlayControl(false)
        if (playPosition != -1) {
            recyclerView?.let {
                it.bindingAdapter?.notifyItemChanged(playPosition)
            }
            AudioPlayer.getInstance().stopPlay()
            VoiceController.muteAllRoom(requireContext(), false)
        }

    }

    /**
     * Unregisters in onDestroy, which pairs with the guarded register in initView. The guard
     * matters because initView can run again when the view is recreated.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * After the view is destroyed, visibility callbacks stop controlling the banner until the next
     * onResume.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        isInit = false
    }

    /**
     * Registers for events and binds the views before initRecycleView, which needs recyclerView to
     * be set.
     */
    override fun initView(savedInstanceState: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        recyclerView = mViewBind.recycleView
        refreshView = mViewBind.refreshView
        // A pull refresh reloads both the list and the banner data.
        refreshView?.setOnRefreshListener {
            getFriendList(true)
            belovedEntertainBannerView?.refreshData(2)
        }
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Acts only once the scroll has settled, at the bottom, with more pages expected
                // and no request running.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (recyclerView.isBottom() && hasMore && !isLoading) {
                        getFriendList(false)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Compared against the banner height plus 55dp. For example, a 300px banner at 3x
                // density gives 300 + 165 = 465, so an offset of 500 reports true.
                val offset = recyclerView.computeVerticalScrollOffset()

                val bv = belovedEntertainBannerView

                if (isVis && bv != null) {

                    if (offset > bv.height + DensityUtil.dp2px(55)) {
                        //滑动
                        resp?.invoke(true)
                    } else {
                        resp?.invoke(false)
                    }
                }
            }
        })

        initRecycleView()
    }

    /**
     * Replaces the default handler that posts NearbyCallbackEvent on EventBus.
     */
    fun setCallback(resp: (isVisable: Boolean) -> Unit) {
        this.resp = resp
    }

    /**
     * Uses EventBus's default posting thread mode, so it runs on the thread that posted the event.
     */
    @Subscribe
    fun onFilterChange(event: NearbyFilterEvent) {
        updateFilter(event.sexType, event.sortType)
    }

    companion object {
        /**
         * Creates the fragment with an empty arguments bundle. Everything else starts from the
         * field defaults.
         */
        fun newInstance(): NearbyFragment {
            val args = Bundle().apply {

            }
            return NearbyFragment().apply {
                arguments = args
            }
        }
    }
}
