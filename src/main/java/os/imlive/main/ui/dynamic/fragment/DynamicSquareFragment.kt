/*
 * Shows two pages, recommended and followed, in a ViewPager joined to a MagicIndicator title bar.
 * It also keeps the notification red dot and the background in step with EventBus events,
 * registering in initView and unregistering in onDestroy. DynamicVM is asked for the unread state
 * on first data load, each time the page becomes visible, and on each
 * DynamicRefreshUnreadMsgEvent. The background is the square image saved in
 * AppConfigSharedPreferences, loaded at setup and again on a SKIN_MODULE_BG event.
 */
package os.imlive.main.ui.dynamic.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import app.util.GlideUtils
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.main.R
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.model.event.SkinModuleBgEvent
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.databinding.DynamicSquareFragmentBinding
import os.imlive.main.mvvm.app.base.BaseViewBindingFragment
import os.imlive.main.ui.dynamic.activity.DynamicNotifyActivity
import os.imlive.main.ui.dynamic.activity.PublishDynamicActivity
import os.imlive.main.ui.dynamic.adapter.ListTabAdapter
import os.imlive.main.ui.dynamic.vm.DynamicVM
import os.imlive.main.ui.dynamic.widget.DynamicRefreshUnreadMsgEvent
import os.imlive.main.util.MobAgent

/**
 * 动态广场：推荐 / 关注 两页动态，右上角是通知（带未读红点）和发布入口
 */
class DynamicSquareFragment : BaseViewBindingFragment<DynamicVM, DynamicSquareFragmentBinding>() {

    companion object {
        val TAG = "DynamicSquareFragment"
        fun newInstance(): DynamicSquareFragment {
            val args = Bundle()
            val fragment = DynamicSquareFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Lazy because getString needs the fragment attached; the first read happens in initView.
     */
    private val tabTitles: Array<String> by lazy {
        arrayOf(
            getString(R.string.tab_recommend),
            getString(R.string.tab_follow)
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The check stops a repeated initView from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mViewBind.click = ProxyClick()
        // Called directly with a SKIN_MODULE_BG event, so the saved background shows before any
        // event arrives.
        updateModuleBg(CommonEvent(EventType.SKIN_MODULE_BG, SkinModuleBgEvent()))
        // 推荐页带 banner；关注页只看关注的人
        val fragments = listOf(
            DynamicContainerFragment.newInstance(showBanner = true),
            DynamicContainerFragment.newInstance(onlyShowFocus = true, showFollow = false)
        )
        mViewBind.vpDynamic.adapter = ListTabAdapter(childFragmentManager, tabTitles, fragments)
        // The limit equals the page count, so both pages stay alive while the user switches
        // between them.
        mViewBind.vpDynamic.offscreenPageLimit = tabTitles.size
        initCategory()
    }

    private fun initCategory() {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = tabTitles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ColorTransitionPagerTitleView(context)
                titleView.text = tabTitles[index]
                titleView.textSize = 18f
                titleView.normalColor = context.resources.getColor(R.color.color_99FFFFFF)
                titleView.selectedColor = context.resources.getColor(R.color.white)
                // Passing false switches pages without the scroll animation.
                titleView.setOnClickListener { mViewBind.vpDynamic.setCurrentItem(index, false) }
                return titleView
            }

            // No indicator is drawn under the titles; the selected page shows only through the
            // title color.
            override fun getIndicator(context: Context): IPagerIndicator? = null
        }
        mViewBind.magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(mViewBind.magicIndicator, mViewBind.vpDynamic)
    }

    override fun lazyLoadData() {}

    override fun initData() {
        refreshUnread()
    }

    override fun onVisibleToUser() {
        super.onVisibleToUser()
        refreshUnread()
    }

    /**
     * 通知未读红点
     */
    private fun refreshUnread() {
        mViewModel.unreadMessages { hasUnread ->
            if (!isAdded) return@unreadMessages
            mViewBind.ivRedDot.isVisible = hasUnread
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUnreadMsg(event: DynamicRefreshUnreadMsgEvent) {
        refreshUnread()
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread even when the event is posted from it, so it
     * never runs inside the poster's call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun updateModuleBg(skinModuleBgEvent: CommonEvent<SkinModuleBgEvent>) {
        // Other CommonEvent types that reach this subscriber are ignored.
        if (EventType.SKIN_MODULE_BG == skinModuleBgEvent.type) {
            activity?.takeIf { !it.isFinishing }?.let { activity ->
                val squareBg =
                    AppConfigSharedPreferences.getAppInfoString(activity, AppConfigSharedPreferences.SP_SQUARE_BG, "")
                // An empty saved value leaves the current background as it is.
                if (!TextUtils.isEmpty(squareBg)) {
                    GlideUtils.loadByExtensionWithPlaceholder(
                        activity, squareBg, mViewBind.imvBg, R.mipmap.ic_default_main_top
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    inner class ProxyClick {
        fun goNotify() {
            // The dot is hidden as soon as the notifications page opens, before any fresh unread
            // check runs.
            mViewBind.ivRedDot.visibility = View.GONE
            startActivity(Intent(requireContext(), DynamicNotifyActivity::class.java))
        }

        fun publish() {
            // The tap on the publish entry is recorded before the publish screen opens.
            MobAgent.pushSquareReleaseEntrance(requireContext())
            PublishDynamicActivity.start(requireContext())
        }
    }
}
