/*
 * Shows a full-width dialog anchored to the bottom of the screen, with a ViewPager2 of four pages:
 * two anchor lists, a match page and an invited page, plus a row of tab text views that mirrors
 * the pager. The values passed to show() go into the arguments, are read back lazily and are
 * handed to the page fragments, and one of them picks the starting page. While the dialog exists
 * it listens on the default EventBus. State events reset the anchor countdowns or update the
 * invited badge and list, and a matching dismiss event closes the dialog.
 */
package os.imlive.main.ui.live.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import os.imlive.main.R
import os.imlive.main.data.model.RoomCrossFightHappyState
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.DialogDismissEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.databinding.DialogRoomCrossFightHappyBinding
import os.imlive.main.kt.getDp
import os.imlive.main.ui.live.adapter.ViewPager2CommonAdapter
import os.imlive.main.ui.live.fragment.RoomCrossFightHappyAnchorFragment
import os.imlive.main.ui.live.fragment.RoomCrossFightHappyInvitedFragment
import os.imlive.main.ui.live.fragment.RoomCrossFightHappyMatchFragment
import os.imlive.main.ui.widget.dialog.BaseDialog2
import os.imlive.main.vm.RoomCrossFightVM

class RoomCrossFightHappyDialog : BaseDialog2<RoomCrossFightVM, DialogRoomCrossFightHappyBinding>() {
    companion object {
        /**
         * Each value goes under a string key that the lazy properties below read back, so the keys
         * must match exactly. The position argument is the starting page index, 0 to 3.
         */
        fun show(context: Context, waitMatchDuration: Int, waitInviteUnRoomId: Long, waitInviteDuration: Int, position: Int) {
            val dialog = RoomCrossFightHappyDialog()
            val bundle = Bundle()
            bundle.putInt("waitMatchDuration", waitMatchDuration)
            bundle.putLong("waitInviteUnRoomId", waitInviteUnRoomId)
            bundle.putInt("waitInviteDuration", waitInviteDuration)
            bundle.putInt("position", position)
            dialog.arguments = bundle
            dialog.show(context, RoomCrossFightHappyDialog::class.java.simpleName)
        }
    }

    /**
     * -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT.
     */
    override fun getWidth(): Int {
        return -1
    }

    override fun getHeight(): Int {
        return getDp(523)
    }

    override fun getImplLayoutId(): Int =
        R.layout.dialog_room_cross_fight_happy

    override fun initGravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * If arguments is null, or the key is missing, the value falls back to 0.
     */
    private val waitMatchDuration by lazy {
        arguments?.getInt("waitMatchDuration", 0) ?: 0
    }

    private val waitInviteUnRoomId by lazy {
        arguments?.getLong("waitInviteUnRoomId", 0L) ?: 0L
    }

    private val waitInviteDuration by lazy {
        arguments?.getInt("waitInviteDuration", 0) ?: 0
    }

    private val position by lazy {
        arguments?.getInt("position", 0) ?: 0
    }

    /**
     * Created once and reused, so the adapter and the event handlers work on the same instance. A
     * second instance would receive refreshes but would not be the page the pager shows.
     */
    private val roomCrossFightHappyInvitedFragment by lazy {
        RoomCrossFightHappyInvitedFragment.newInstance()
    }

    /**
     * The same fragment class is built twice, with first argument 1 here and 2 below. Both get the
     * same invite room id and invite duration.
     */
    private val roomCrossFightHappyOnlineFragment by lazy {
        RoomCrossFightHappyAnchorFragment.newInstance(1, waitInviteUnRoomId, waitInviteDuration)
    }

    private val roomCrossFightHappyFollowFragment by lazy {
        RoomCrossFightHappyAnchorFragment.newInstance(2, waitInviteUnRoomId, waitInviteDuration)
    }

    override fun initData() {
        arguments
    }

    /**
     * Lets the invited fragment report its count, so the badge outside the pager can follow it.
     */
    interface IUIRefresh {
        fun onInvitedCountChanged(count: Int)
    }

    override fun initView() {
        // The callback is assigned before the pager gets its adapter, so it is already in place
        // when the fragment is shown.
        roomCrossFightHappyInvitedFragment.setIUIRefresh(object : IUIRefresh {
            override fun onInvitedCountChanged(count: Int) {
                mViewBind.htvInvitedCount.visibility = if (count > 0) View.VISIBLE else View.GONE
                mViewBind.htvInvitedCount.text = count.toString()
            }
        })

        // The order of this list sets the page indices used by the tab clicks and the page
        // callback: 0 online, 1 follow, 2 match, 3 invited. The adapter uses the dialog's
        // child fragment manager and lifecycle.
        mViewBind.viewPager2.adapter = ViewPager2CommonAdapter(
            this.childFragmentManager,
            this.lifecycle,
            mutableListOf(
                roomCrossFightHappyOnlineFragment,
                roomCrossFightHappyFollowFragment,
                RoomCrossFightHappyMatchFragment.newInstance(waitMatchDuration),
                roomCrossFightHappyInvitedFragment
            )
        )

        // Keeps the tab highlight in step with swipes as well as clicks, because the clicks only
        // set currentItem.
        mViewBind.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(index: Int) {
                when (index) {
                    0 -> selected(mViewBind.actvOnline)
                    1 -> selected(mViewBind.actvFollow)
                    2 -> selected(mViewBind.actvMatch)
                    3 -> selected(mViewBind.actvInvited)
                }
            }
        })

        // With four pages, a limit of 3 keeps every created page attached, so event calls reach
        // live fragments.
        mViewBind.viewPager2.offscreenPageLimit = 3

        mViewBind.acivQuestion.setOnClickListener {
            RoomCrossFightRuleDialog.show(fragmentActivity)
        }

        mViewBind.acivHistory.setOnClickListener {
            RoomCrossFightHistoryDialog.show(fragmentActivity)
        }

        mViewBind.actvOnline.setOnClickListener {
            mViewBind.viewPager2.currentItem = 0
        }

        mViewBind.actvFollow.setOnClickListener {
            mViewBind.viewPager2.currentItem = 1
        }

        mViewBind.actvMatch.setOnClickListener {
            mViewBind.viewPager2.currentItem = 2
        }

        mViewBind.actvInvited.setOnClickListener {
            mViewBind.viewPager2.currentItem = 3
        }

        // Set after the page callback is registered, so the tab highlight can follow the starting
        // page.
        mViewBind.viewPager2.currentItem = position
    }

    /**
     * Assigned in onCreate. Reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentActivity: FragmentActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = requireActivity()
        // Pairs with the unregister call in onDestroy, so events stop once the dialog is
        // destroyed.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Clears all four tabs first, so exactly one tab ends up selected.
     */
    private fun selected(findViewById: AppCompatTextView) {
        mViewBind.actvOnline.isSelected = false
        mViewBind.actvFollow.isSelected = false
        mViewBind.actvMatch.isSelected = false
        mViewBind.actvInvited.isSelected = false
        findViewById.isSelected = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateState(commonEvent: CommonEvent<RoomCrossFightHappyState>) {
        // Generic types are erased, so EventBus delivers every CommonEvent here whatever its
        // payload. This type check is the filter.
        if (EventType.RoomHappyDialog == commonEvent.type) {
            // State 0 resets both anchor countdowns. State 1 shows the badge only when the count
            // is positive (3 shows "3", 0 hides it) and reloads the invited list. Null data or any
            // other state does nothing.
            when (commonEvent.data?.state) {
                0 -> {
                    roomCrossFightHappyOnlineFragment.resetCountdownZero()
                    roomCrossFightHappyFollowFragment.resetCountdownZero()
                }

                1 -> {
                    val inviteCount = commonEvent.data.inviteCount
                    mViewBind.htvInvitedCount.visibility = if (inviteCount > 0) View.VISIBLE else View.GONE
                    mViewBind.htvInvitedCount.text = inviteCount.toString()
                    roomCrossFightHappyInvitedFragment.refresh()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dialogDismiss(dialogDismissEvent: DialogDismissEvent) {
        // Other code can close this dialog by posting a dismiss event of this type.
        if (dialogDismissEvent.dialogType == DialogDismissEvent.DialogType.ROOM_CROSS_FIGHT_HAPPY) {
            dismiss()
        }
    }
}
