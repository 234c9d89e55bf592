/*
 * Holds the pager of the room-choosing tabs and keeps the shared activity view model in step with
 * it. createObserver wires the binding and then the pager. A page change, whether from a swipe or
 * from Click setting currentItem, is written to tabPosition, so the layout only has to observe
 * that one value.
 */
package os.imlive.main.ui.live.fragment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import os.imlive.main.databinding.LiveVoicePrepareChooseFragmentBinding
import os.imlive.main.kt.activityValid
import os.imlive.main.mvvm.app.base.BaseViewBindingFragment
import os.imlive.main.ui.live.activity.LiveVoicePrepareActivity
import os.imlive.main.ui.live.adapter.ViewPager2CommonAdapter
import os.imlive.main.ui.live.vm.LiveVoicePrepareVM

/**
 * 选择语音房：我创建的、我管理的、我收藏的三个页签（页签序号即 LiveVoicePrepareChooseSubFragment 的
 * tabPosition），选中的页签记在 activity 共享的 tabPosition 上，布局据此显示页签下的指示条。
 */
class LiveVoicePrepareChooseFragment :
    BaseViewBindingFragment<LiveVoicePrepareVM, LiveVoicePrepareChooseFragmentBinding>() {

    /**
     * Scoped to the activity, so the activity and this fragment read and write the same
     * tabPosition.
     */
    val activityViewModel by activityViewModels<LiveVoicePrepareVM>()

    /**
     * Built once on first use. Page i is created with tabPosition i, so with TAB_COUNT 3 the pages
     * are 0, 1 and 2.
     */
    private val fragments by lazy {
        (0 until TAB_COUNT).map { LiveVoicePrepareChooseSubFragment.newInstance(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun createObserver() {
        super.createObserver()
        // Without a lifecycle owner the layout's LiveData expressions, such as the indicator bound
        // to tabPosition, would not update.
        mViewBind.lifecycleOwner = this
        mViewBind.vm = activityViewModel
        mViewBind.click = Click()
        mViewBind.vp2MyRoom.adapter = ViewPager2CommonAdapter(childFragmentManager, lifecycle, fragments)
        mViewBind.vp2MyRoom.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                activityViewModel.tabPosition.value = position
            }
        })
    }

    /**
     * Instance bound to the layout's click variable: 0 back to the prepare screen, 1..3 the tabs.
     */
    inner class Click {
        fun click(index: Int) {
            if (index == 0) {
                activityValid(mActivity) {
                    (mActivity as? LiveVoicePrepareActivity)?.showPrepareFragment()
                }
            } else if (index in 1..TAB_COUNT) {
                // Tab numbers start at 1 because 0 means back, so index 2 selects page 1. Any
                // index outside 0..3 does nothing.
                mViewBind.vp2MyRoom.currentItem = index - 1
            }
        }
    }

    companion object {
        const val TAB_COUNT = 3

        fun newInstance(): LiveVoicePrepareChooseFragment = LiveVoicePrepareChooseFragment()
    }
}
