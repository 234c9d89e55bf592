/*
 * Hosts a DynamicFragment inside a pull-to-refresh layout and links the two for refreshing.
 * initView attaches the child with the same four settings. It makes this fragment the child's
 * finish listener and keeps the child as refreshListener when it implements OnRefreshListener. A
 * pull calls onStartRefresh on the child, and the child's onFinish call ends the layout's refresh.
 * A TAB_DOUBLE_CLICK bus event for tab 2 that arrives while this fragment is visible goes through
 * the child's onPreRefresh first. Bus registration is made in initView and undone in
 * onDestroyView.
 */
package os.imlive.main.ui.dynamic.fragment

import android.os.Bundle
import androidx.core.os.bundleOf

import org.greenrobot.eventbus.ThreadMode

import os.imlive.main.R
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.databinding.DynamicFragmentBinding
import os.imlive.main.mvvm.app.base.BaseViewBindingFragment
import os.imlive.main.ui.dynamic.listener.OnRefreshFinishListener
import os.imlive.main.ui.dynamic.listener.OnRefreshListener
import os.imlive.main.ui.dynamic.vm.DynamicVM

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/*
 * 动态容器
 * */
class DynamicContainerFragment(
    targetUid: Long? = null,
    showBanner: Boolean = false,
    onlyShowFocus: Boolean = false,
    showFollow: Boolean = true) : BaseViewBindingFragment<DynamicVM, DynamicFragmentBinding>(), OnRefreshFinishListener {

    // The settings are kept in the arguments, which the system hands back when it recreates this
    // fragment through its no-argument constructor; the properties below read them from there.
    init {
        arguments = bundleOf(TARGET_UID to targetUid, SHOW_BANNER to showBanner,
            ONLY_SHOW_FOCUS to onlyShowFocus, SHOW_FOLLOW to showFollow)
    }
    /**
     * The uid is read with a plain get and a cast, so an absent or null entry gives null instead
     * of a default number.
     */
    val targetUid: Long? get() = requireArguments().get(TARGET_UID) as Long?
    val showBanner: Boolean get() = requireArguments().getBoolean(SHOW_BANNER)
    val onlyShowFocus: Boolean get() = requireArguments().getBoolean(ONLY_SHOW_FOCUS)
    val showFollow: Boolean get() = requireArguments().getBoolean(SHOW_FOLLOW)

    companion object {
        val TAG = "DynamicContainerFragment"
        private const val TARGET_UID = "targetUid"
        private const val SHOW_BANNER = "showBanner"
        private const val ONLY_SHOW_FOCUS = "onlyShowFocus"
        private const val SHOW_FOLLOW = "showFollow"
        fun newInstance(
            targetUid: Long? = null,
            showBanner: Boolean = false,
            onlyShowFocus: Boolean = false,
            showFollow: Boolean = true
        ): DynamicContainerFragment {
            // Goes through the constructor, whose init block stores all four values in the
            // arguments.
            return DynamicContainerFragment(targetUid, showBanner, onlyShowFocus, showFollow)
        }
    }

    /**
     * Set only when the child implements OnRefreshListener, and cleared in onDestroy so this
     * fragment stops holding the child.
     */
    var refreshListener: OnRefreshListener? = null
    override fun initView(state: Bundle?) {
        activity ?: return
        // The guard stops a repeated initView on the same instance from registering twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        val fragment = DynamicFragment.newInstance(
            targetUid,
            showBanner,
            onlyShowFocus,
            showFollow
        )
        // commitNow attaches the child synchronously, so it is in place before its listeners are
        // wired below.
        childFragmentManager.beginTransaction().replace(R.id.flContainer, fragment).commitNow()

        fragment.finishListener = this
        // If the child does not implement OnRefreshListener, refreshListener stays null and
        // refresh calls do nothing.
        if (fragment is OnRefreshListener) {
            refreshListener = fragment
        }
        mViewBind.refresh.setOnRefreshListener {
            refreshListener?.onStartRefresh()
        }
    }

    override fun lazyLoadData() {}

    /**
     * Follows the visibility callbacks below. It starts true, so a double click that arrives
     * before any callback still triggers a refresh.
     */
    private var realVisible = true

    override fun onDestroy() {
        super.onDestroy()
        refreshListener = null
    }

    override fun onDestroyView() {
        // Pairs with the registration in initView, so events stop once the view and mViewBind are
        // gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Called by the child through finishListener, and ends the layout's refresh state.
     */
    override fun onFinish() {
        mViewBind.refresh.finishRefresh()
    }

    override fun onInvisibleToUser() {
        super.onInvisibleToUser()
        realVisible = false
    }

    override fun onVisibleToUser() {
        super.onVisibleToUser()
        realVisible = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tabDoubleClick(commonEvent: CommonEvent<Int>?) {
        // Null events, other event types and a missing tab position are all ignored.
        commonEvent?:return
        when (commonEvent.type) {
            EventType.TAB_DOUBLE_CLICK -> {
                val tabPosition = commonEvent.data ?: return
                // 2 为动态页的 tab 位置
                if (2 == tabPosition && realVisible) {
                    // autoRefresh runs only if and when the child invokes the passed block.
                    refreshListener?.onPreRefresh {
                        mViewBind.refresh.autoRefresh()
                    }
                }
            }
            else -> {}
        }
    }
}
