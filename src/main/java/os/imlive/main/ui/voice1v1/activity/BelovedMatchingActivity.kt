/*
 * Shows a swipeable gallery of match cards that the view model loads for a chosen gender and card
 * id, plays media for the card in view, and starts a voice call when a card's button is tapped.
 * initView reads the launch extras, sets up the empty view, adapter and pager, then loads the
 * list. Page-change callbacks and lifecycle methods share currentItem with playControl, which
 * writes the playVideo and isPlayVoice flags on the current card and redraws it. EventBus
 * registration in initView is paired with unregistration in onDestroy, and a close event finishes
 * the screen.
 */
package os.imlive.main.ui.voice1v1.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.viewpager2.widget.ViewPager2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.util.LogUtil

import os.imlive.main.R
import os.imlive.main.data.model.HeartbeatMatchCardInfos
import os.imlive.main.databinding.ActivityBelovedMatchingBinding
import os.imlive.main.kt.belovedConnect
import os.imlive.main.kt.dp
import os.imlive.main.kt.getResColor
import os.imlive.main.mvvm.app.base.BaseViewBindingActivity
import os.imlive.main.ui.voice1v1.adapter.BelovedMatchingAdapter
import os.imlive.main.ui.voice1v1.dialog.NewUserRechargeDialog
import os.imlive.main.ui.voice1v1.evenbus.BelovedCloseVo
import os.imlive.main.ui.widget.EmptyView
import os.imlive.main.ui.widget.transformer.GalleryTransformer
import os.imlive.main.util.AudioPlayer
import os.imlive.main.util.MobAgent
import os.imlive.main.util.XStatusBarHelper
import os.imlive.main.vm.BelovedVoiceVM

/**
 * 恋人心动 匹配
 */
class BelovedMatchingActivity : BaseViewBindingActivity<BelovedVoiceVM, ActivityBelovedMatchingBinding>(), View.OnClickListener {

    /**
     * Created in initAdapter; initViewpager builds it again if it is still null, then
     * force-unwraps it.
     */
    var adapter: BelovedMatchingAdapter? = null

    /**
     * Only 1 and 2 are used; an extra of 0 is turned into 2 in initView, and sexSelectTv switches
     * between the two values.
     */
    private var selectGender = 2//1.男  2.女
    private var cardId = 0L//个人名片id

    companion object {
        /**
         * Extras are written under the keys that initView reads back, so renaming a key on only
         * one side silently brings back the defaults (card id 0, gender 2).
         */
        fun start(context: Context, cardId: Long = 0, selectGender: Int = 2) {
            val intent = Intent(context, BelovedMatchingActivity::class.java).apply {
                putExtra("selectGender", selectGender)
                putExtra("cardId", cardId)
            }
            context.startActivity(intent)
        }
    }


    /**
     * Created on first use in initEmptyView, so its layout params and styling are set before
     * initAdapter attaches it to the adapter.
     */
    private val emptyView: EmptyView by lazy { EmptyView(this) }

    //语音接听
    fun callJoin(infos: HeartbeatMatchCardInfos) {
        // If the response carries a non-empty chargeConfigInfos, only the recharge dialog is shown
        // and no call starts. A null response counts as empty, so it stops playback and opens the
        // calling screen with a wait time of 0.
        mViewModel.callJoin(infos.cardId, infos.toneId) {
            if (!it?.chargeConfigInfos.isNullOrEmpty()) {//展示返利弹窗
                NewUserRechargeDialog.Companion.showDialog(this, it)
            } else {
                playControl(false)
                BelovedCallingActivity.start(this, 0, infos.cardId, infos.toneId, 0,
                    selectGender, it?.waitDurationSecond ?: 0)
            }
        }
    }


    /**
     * Starts at 0 to match the first card that matchCardList marks as playing; onPageSelected
     * updates it and playControl reads it.
     */
    private var currentItem = 0//当前viewPager展示的条目
    /**
     * Set in onPause, so onResume restarts playback only after a real pause and not on the first
     * resume after creation.
     */
    private var pauseBackResume = false
    private fun initAdapter() {
        adapter = BelovedMatchingAdapter { info ->
            MobAgent.pushBelovedMatchStartBtn(this)
            // Only a true result from belovedConnect goes on to callJoin; false does nothing
            // further.
            belovedConnect(this) {
                if (it) {
                    callJoin(info)
                }
            }
        }
        adapter?.setEmptyView(emptyView)
        // Stays hidden until a load returns; matchCardList then shows it only for an empty list.
        emptyView.visibility = View.GONE
    }


    override fun setStatusBar(mode: Int, darkFont: Boolean) {
        XStatusBarHelper.immersiveStatusBar(this)
    }

    private fun initEmptyView() {
        emptyView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)

        emptyView.setIcon(R.mipmap.ic_empty_view_beloved_match)
        emptyView.setTopMartin(20.dp())
        emptyView.setRefreshVisible(false)
        emptyView.setBgColor(getResColor(R.color.transparent))
        emptyView.setTips("哦吼～暂时没有发现可匹配的对象\n待会再来看看吧")
        emptyView.setTipsColor(getResColor(R.color.white))
        emptyView.setTipsSize(16)
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        cardId = intent?.getLongExtra("cardId", 0) ?: 0
        selectGender = intent?.getIntExtra("selectGender", 2) ?: 2
        // A gender of 0 is treated as female.
        if (selectGender == 0) {
            selectGender = 2
        }
        initEmptyView()
        initAdapter()
        initViewpager()
        mViewBind.sexSelectTv.setOnClickListener(this)
        mViewBind.closeTv.setOnClickListener(this)
        mViewBind.recordRuleTv.setOnClickListener(this)


        if (selectGender == 1) {
            mViewBind.sexSelectTv.text = os.imlive.main.kt.getString(R.string.male)
        } else {
            mViewBind.sexSelectTv.text = os.imlive.main.kt.getString(R.string.female)
        }
        matchCardList()
    }

    /**
     * 初始化viewpager
     */
    private fun initViewpager() {
        if (adapter == null) {
            initAdapter()
        }
        val vp = mViewBind.mSuperViewPager
        // Three cards share the screen; matchCardList drops this to 1 when there are no cards so
        // the empty tip fills the width.
        vp.visibleItem = 3
        vp.adapter = adapter!!
        vp.setPageTransformer(GalleryTransformer())
        // Dragging stops audio on the current card and reaching idle turns it back on, so audio
        // never plays during a swipe.
        vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                when (state) {
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        LogUtil.logWarnWithTag("DynamicCoverController", "心动匹配页面 onPageScrollStateChanged -> SCROLL_STATE_DRAGGING")
                        playControl(false)
                    }
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        LogUtil.logWarnWithTag("DynamicCoverController", "心动匹配页面 onPageScrollStateChanged -> SCROLL_STATE_IDLE")
                        playControl(true)
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                LogUtil.logWarnWithTag("DynamicCoverController", "心动匹配页面 onPageSelected， position=$position")
                adapter?.playingIndex = position

                // The size check skips a stale currentItem that no longer fits the list. Example:
                // moving from 0 to 2 sets card 0's isPlayPause false and playVideo 0 and redraws
                // it, then sets currentItem to 2 and card 2's playVideo to 1. Selecting the same
                // page only resets isPlayPause and sets playVideo to 1 again.
                adapter?.data?.let { dataList ->
                    if (dataList.size > currentItem) {
                        //设置上一个视频播放完毕，不自动播放
                        dataList[currentItem].isPlayPause = false
                        if (currentItem != position) {
                            //重置上一个条目的视频状态
                            dataList[currentItem].playVideo = 0
                            adapter?.notifyItemChanged(currentItem)
                        }
                        currentItem = position
                        //处理视频播放器
                        dataList[currentItem].playVideo = 1
                    }
                }

            }
        })
    }


    /**
     * 获取卡片列表
     */
    private fun matchCardList() {
        //每次刷新重新加载，清空当前音频的播放状态
        AudioPlayer.instance.stopPlay()
        // Called on start and on each gender switch. The callback replaces the whole list, and the
        // player is stopped first so audio from the old list cannot keep running.
        mViewModel.matchCardList(selectGender, cardId) {
            adapter?.matchCardInfo = it
            it?.heartbeatMatchCardInfos?.let { info ->
                if (info.size > 0) {
                    // The first card is flagged for both video and voice so it plays without
                    // waiting for a page-change callback.
                    info[0].playVideo = 1
                    info[0].isPlayVoice = true
                }
                emptyView.visibility = if (info.size > 0) View.GONE else View.VISIBLE
                // The empty tip takes the whole width; cards show three to a screen.
                mViewBind.mSuperViewPager.visibleItem = if (info.size > 0) 3 else 1
                adapter?.setList(info)
                if (info.size > 0) {
                    //默认滑动到第一个视频
                    mViewBind.mSuperViewPager.viewPager.setCurrentItem(0, false)
                }
            }
        }
    }


    /**
     * 播放控制
     */
    private fun playControl(play: Boolean) {
        // Only play=false stops the shared AudioPlayer. play=true just sets isPlayVoice on the
        // current card and redraws that item.
        if (!play) {
            AudioPlayer.instance.stopPlay()
        }
        adapter?.let {
            it.data?.let { data ->
                if (data.size > currentItem) {
                    data[currentItem].isPlayVoice = play
                    adapter?.notifyItemChanged(currentItem)
                }
            }
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.closeTv -> {
                finish()
            }
            R.id.recordRuleTv -> {
                BelovedRoleAndCallRecordActivity.Companion.start(this)
            }
            R.id.sexSelectTv -> {
                // Each tap flips between 1 and 2, updates the label and reloads the list for the
                // new gender.
                if (selectGender == 1) {
                    mViewBind.sexSelectTv.text = os.imlive.main.kt.getString(R.string.female)
                    selectGender = 2
                } else {
                    mViewBind.sexSelectTv.text = os.imlive.main.kt.getString(R.string.male)
                    selectGender = 1
                }
                matchCardList()
            }
        }
    }


    /**
     * 收到关闭匹配页的事件时关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun baseChatEvent(belovedCloseDialogVo: BelovedCloseVo) {
        // Events whose isCloseMatchAty is false are ignored.
        if (belovedCloseDialogVo.isCloseMatchAty()) {
            finish()
        }
    }

    override fun onPause() {
        // Playback is stopped and the flag is set before super.onPause, so onResume knows to
        // restart it.
        playControl(false)
        pauseBackResume = true
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        if (pauseBackResume) {
            playControl(true)
        }
    }

    override fun onDestroy() {
        // Pairs with the register call in initView; the subscriber would otherwise stay registered
        // after the activity is destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
