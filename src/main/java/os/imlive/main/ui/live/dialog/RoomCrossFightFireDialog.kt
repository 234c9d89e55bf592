/*
 * Shows a bottom sheet with two pages of rank lists for a cross-room fight: one for our side and
 * one for the counterpart. `show` stores the starting page in the arguments. `initView` connects
 * each page's refresh callback to `request`, builds the pager, keeps the two tab labels in step
 * with the current page, moves to the saved page and makes the first request. Each `sendRank`
 * result fills both pages at once.
 */
package os.imlive.main.ui.live.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import os.imlive.main.R
import os.imlive.main.databinding.DialogRoomCrossFightFireBinding
import os.imlive.main.kt.getDp
import os.imlive.main.ui.live.adapter.ViewPager2CommonAdapter
import os.imlive.main.ui.live.fragment.RoomCrossFightFireFragment
import os.imlive.main.ui.widget.dialog.BaseDialog2
import os.imlive.main.vm.RoomCrossFightVM

class RoomCrossFightFireDialog : BaseDialog2<RoomCrossFightVM, DialogRoomCrossFightFireBinding>() {


    companion object {
        /**
         * `position` chooses the starting page: 0 opens our side and 1 opens the counterpart. It
         * is read back through the lazy `position` field.
         */
        fun show(context: Context, position: Int) {
            RoomCrossFightFireDialog().apply {
                arguments = Bundle().apply {
                    putInt("position", position)
                }
            }.show(context, RoomCrossFightFireDialog::class.java.simpleName)
        }
    }

    private lateinit var fragmentActivity: FragmentActivity
    /**
     * Both pages are separate instances of the same fragment type. Which list each one shows
     * depends only on which field `request` passes to it.
     */
    private val roomCrossFightFireOurFragment by lazy { RoomCrossFightFireFragment.Companion.newInstance() }
    private val roomCrossFightFireCounterFragment by lazy { RoomCrossFightFireFragment.Companion.newInstance() }

    private val position by lazy {
        // Falls back to 0, our side, when the dialog was created without arguments.
        arguments?.getInt("position", 0) ?: 0
    }

    override fun getHeight(): Int {
        return getDp(523)
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_room_cross_fight_fire
    }


    override fun initView() {
        // A refresh asked by either page calls `request`, which reloads both pages from one
        // response.
        roomCrossFightFireOurFragment.setIUIRefresh(object : IUIRefresh {
            override fun onRequest() {
                request()
            }
        })
        roomCrossFightFireCounterFragment.setIUIRefresh(object : IUIRefresh {
            override fun onRequest() {
                request()
            }
        })

        // The pages are registered with this dialog's child fragment manager and lifecycle, so the
        // dialog owns them and they go away when it is dismissed.
        mViewBind.viewPager2.adapter =
            ViewPager2CommonAdapter(
                childFragmentManager,
                lifecycle,
                listOf(
                    roomCrossFightFireOurFragment,
                    roomCrossFightFireCounterFragment
                )
            )

        mViewBind.viewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // The adapter holds only pages 0 and 1, so no other position needs handling.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        selected(mViewBind.actvOur)
                    }
                    1 -> {
                        selected(mViewBind.actvCounter)
                    }
                }
            }
        })
        // With two pages and a limit of 1, the page next to the visible one is kept as well, so
        // both pages stay alive.
        mViewBind.viewPager2.offscreenPageLimit = 1

        mViewBind.actvOur.setOnClickListener {
            mViewBind.viewPager2.currentItem = 0
        }
        mViewBind.actvCounter.setOnClickListener {
            mViewBind.viewPager2.currentItem = 1
        }

        // Set after the adapter is attached, because the pager needs pages to move to. The value 1
        // opens the counterpart page.
        mViewBind.viewPager2.currentItem = position

        request()
    }

    /**
     * Clears both labels before marking one, so only one tab looks selected at a time.
     */
    private fun selected(view: AppCompatTextView) {
        mViewBind.actvOur.isSelected = false
        mViewBind.actvCounter.isSelected = false
        view.isSelected = true
    }

    private fun request() {
        // One result carries both sides: `selfRankMembers` goes to page 0 and `targetRankMembers`
        // to page 1.
        mViewModel.sendRank {
            roomCrossFightFireOurFragment.setData(it.selfRankMembers)
            roomCrossFightFireCounterFragment.setData(it.targetRankMembers)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This lateinit field is assigned here, before initView runs.
        fragmentActivity = requireActivity()
    }

    /**
     * Given to each page fragment so it can ask the dialog to reload the ranks.
     */
    interface IUIRefresh {
        fun onRequest()
    }
}
