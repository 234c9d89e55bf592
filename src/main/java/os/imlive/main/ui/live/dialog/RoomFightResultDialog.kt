/*
 * Shows the end-of-fight result of a room fight as a centred dialog. The fight-end payload arrives
 * through the fragment arguments. onCreateDialog sizes the window and calls initViewData, which
 * sets the tie or win visuals, both team totals and the progress bar, places the result icon and
 * text along that bar, and builds a two-page ViewPager2. The two text tabs and the pager stay in
 * step through setCurrentTab. The dialog stays registered with the default EventBus for its
 * lifetime, so a DialogDismissEvent of type ROOM_FIGHT_RESULT can close it from elsewhere.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.data.im.payload.live.RoomFightEndIM
import os.imlive.main.data.im.payload.live.RoomFightPart
import os.imlive.main.data.model.event.DialogDismissEvent
import os.imlive.main.kt.color
import os.imlive.main.ui.live.adapter.ViewPager2CommonAdapter
import os.imlive.main.ui.live.fragment.RoomFightFightFragment
import os.imlive.main.ui.live.fragment.RoomFightRankFragment
import os.imlive.main.ui.live.widget.RoomFightResultProgressView
import os.imlive.main.ui.widget.dialog.BaseDialog
import os.imlive.main.util.DensityUtil

class RoomFightResultDialog : BaseDialog() {
    /**
     * Inflated on first access using fragmentActivity, so it must not be read before onCreate
     * assigns that field; every view field below resolves from it.
     */
    private val rootView: View by lazy {
        View.inflate(fragmentActivity, os.imlive.main.R.layout.dialog_room_fight_result, null)
    }

    private val acivResult: AppCompatImageView by lazy {
        rootView.findViewById(os.imlive.main.R.id.acivResult)
    }

    private val acivResultTie: AppCompatImageView by lazy {
        rootView.findViewById(os.imlive.main.R.id.acivResultTie)
    }

    private val roomFightResultProgressView: RoomFightResultProgressView by lazy {
        rootView.findViewById(os.imlive.main.R.id.roomFightResultProgressView)
    }

    private val actvRedScore: AppCompatTextView by lazy {
        rootView.findViewById(os.imlive.main.R.id.actvRedScore)
    }

    private val actvBlueScore: AppCompatTextView by lazy {
        rootView.findViewById(os.imlive.main.R.id.actvBlueScore)
    }

    private val actvResult: AppCompatTextView by lazy {
        rootView.findViewById(os.imlive.main.R.id.actvResult)
    }

    private val actvResultTie: AppCompatTextView by lazy {
        rootView.findViewById(os.imlive.main.R.id.actvResultTie)
    }

    private val actvFight: AppCompatTextView by lazy {
        rootView.findViewById(os.imlive.main.R.id.actvFight)
    }

    private val htvFight: HTextView by lazy {
        rootView.findViewById(os.imlive.main.R.id.htvFight)
    }

    private val actvRank: AppCompatTextView by lazy {
        rootView.findViewById(os.imlive.main.R.id.actvRank)
    }

    private val htvRank: HTextView by lazy {
        rootView.findViewById(os.imlive.main.R.id.htvRank)
    }

    private val vp2: ViewPager2 by lazy {
        rootView.findViewById(os.imlive.main.R.id.vp2)
    }

    var fragmentActivity: FragmentActivity? = null
    /**
     * Read lazily from the arguments under the key that newInstance writes; it is null when the
     * dialog was built with a null payload.
     */
    private val roomFightEndIM: RoomFightEndIM? by lazy {
        arguments?.getParcelable("roomFightEndIM")
    }

    /**
     * 初始化View数据
     */
    private fun initViewData() {
        roomFightEndIM ?: kotlin.run {
            // 为空则直接销毁
            dismiss()
            return
        }
        roomFightEndIM?.let {
            actvFight.setOnClickListener {
                vp2.currentItem = 0
            }
            actvRank.setOnClickListener {
                vp2.currentItem = 1
            }
            // When winTeam equals RoomFightPart.NONE.name the result is a tie, so the winner text
            // and icon are hidden and the tie text and icon are shown; any other value does the
            // reverse.
            actvResult.visibility =
                if (RoomFightPart.NONE.name == it.winTeam) View.GONE else View.VISIBLE
            acivResult.visibility =
                if (RoomFightPart.NONE.name == it.winTeam) View.GONE else View.VISIBLE
            // 平局时显示
            actvResultTie.visibility =
                if (RoomFightPart.NONE.name == it.winTeam) View.VISIBLE else View.GONE
            acivResultTie.visibility =
                if (RoomFightPart.NONE.name == it.winTeam) View.VISIBLE else View.GONE
            actvRedScore.text = it.redTeamTotal.toString()
            actvBlueScore.text = it.blueTeamTotal.toString()
            roomFightResultProgressView.leftNum = it.redTeamTotal
            roomFightResultProgressView.rightNum = it.blueTeamTotal
            // Runs after leftNum and rightNum are set, so it reads the ratio only once the
            // progress view holds both totals.
            updateResultTextIconLayout()
            val lifecycle = this@RoomFightResultDialog.lifecycle
            val fragmentList: MutableList<Fragment> = mutableListOf()
            // Page order matters: index 0 is the fight fragment and index 1 the rank fragment,
            // matching the tab click handlers above and the positions handled in setCurrentTab.
            fragmentList.add(RoomFightFightFragment.Companion.newInstance(it))
            fragmentList.add(RoomFightRankFragment.newInstance(it))
            val viewPager2CommonAdapter = ViewPager2CommonAdapter(
                childFragmentManager,
                lifecycle, fragmentList
            )
            vp2.adapter = viewPager2CommonAdapter
            // Keeps tab colours and indicators in step whether the page changes by swipe or by tab
            // click.
            vp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    setCurrentTab(position)
                }
            })
            vp2.currentItem = 0
        }
    }

    /**
     * 设置当前选中的Tab
     */
    private fun setCurrentTab(position: Int) {
        // The selected tab gets main_text_color and a visible indicator; the other gets
        // ext_text_color_normal and an INVISIBLE indicator, which keeps its space in the layout.
        // Positions other than 0 and 1 change nothing.
        when (position) {
            // 战况
            0 -> {
                actvFight.color(os.imlive.main.R.color.main_text_color)
                actvRank.color(os.imlive.main.R.color.ext_text_color_normal)
                htvFight.visibility = View.VISIBLE
                htvRank.visibility = View.INVISIBLE
            }
            // 排行
            1 -> {
                actvRank.color(os.imlive.main.R.color.main_text_color)
                actvFight.color(os.imlive.main.R.color.ext_text_color_normal)
                htvRank.visibility = View.VISIBLE
                htvFight.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * 更新结果文本和图标布局
     */
    private fun updateResultTextIconLayout() {
        // Places the result icon and text at the split point of the progress bar: marginStart is
        // leftWidthRatio times the available width, shifted right when the ratio is below 0.5 and
        // pulled left otherwise.
        val leftWidthRatio = roomFightResultProgressView.leftWidthRatio
        // 弹窗可用宽度
        val dialogAvailWidth = com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - DensityUtil.dp2px(64)
        // Example with 1000 px available and 3 px per dp: ratio 0.3 gives an icon margin of 300 +
        // 18 = 318 px and a text margin of 300 + 36 = 336 px. Ratio 0.7 gives 700 − 138 = 562 px
        // and 700 − 108 = 592 px. toInt truncates any fraction.
        var pCLayoutParams = acivResult.layoutParams as ConstraintLayout.LayoutParams
        // 修改icon的左侧起始坐标
        pCLayoutParams.marginStart =
            (leftWidthRatio.times(dialogAvailWidth) - (if (leftWidthRatio < 0.5) -DensityUtil.dp2px(
                6
            ) else DensityUtil.dp2px(46))).toInt()
        // Assigning the params back is what makes the view lay out again with the new margin.
        acivResult.layoutParams = pCLayoutParams
        // 修改文本
        pCLayoutParams = actvResult.layoutParams as ConstraintLayout.LayoutParams
        // 修改文本的左侧起始坐标
        pCLayoutParams.marginStart =
            (leftWidthRatio.times(dialogAvailWidth) - (if (leftWidthRatio < 0.5) -DensityUtil.dp2px(
                12
            ) else DensityUtil.dp2px(
                36
            ))).toInt()
        actvResult.layoutParams = pCLayoutParams
    }

    /**
     * 关闭对话框
     * @param dialogDismissEvent DialogDismissEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dialogDismiss(dialogDismissEvent: DialogDismissEvent) {
        // Dismiss events for other dialog types are ignored; the MAIN thread mode means dismiss
        // runs on the UI thread.
        if (dialogDismissEvent.dialogType == DialogDismissEvent.DialogType.ROOM_FIGHT_RESULT) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Captured here because rootView and onCreateDialog both use it, and onCreate runs before
        // onCreateDialog.
        fragmentActivity = activity
        // Paired with the unregister in onDestroy, so the subscription lasts exactly from creation
        // to destruction.
        EventBus.getDefault().register(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(fragmentActivity!!, os.imlive.main.R.style.Dialog)
        dialog.setContentView(rootView)
        // Uses the same width expression as updateResultTextIconLayout; the height wraps the
        // content.
        val dialogW = com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - DensityUtil.dp2px(64)
        dialog.window?.setLayout(dialogW, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.CENTER)
        // Called after setContentView so the views already belong to the dialog; with a null
        // payload it dismisses straight away.
        initViewData()
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops dismiss events from reaching this instance once it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(
            roomFightEndIM: RoomFightEndIM?
        ) = RoomFightResultDialog().apply {
            val args = Bundle()
            // This key must match the one the roomFightEndIM property reads; a null payload is
            // stored as-is and leads initViewData to dismiss.
            args.putParcelable("roomFightEndIM", roomFightEndIM)
            arguments = args
        }
    }
}
