/*
 * Shows a bottom-anchored dialog with four contribution lists in a ViewPager, each with a tab
 * label and an underline view. The constructor wires the pages and click handlers, and `judgeShow`
 * is the entry point: it needs exactly four entries in `moduleList`, sets the tab labels, asks the
 * shared `MixFightVM` for each list, shows the window and selects a page. Each list is padded to
 * at least three rows before it reaches its page. A page change, whether from a swipe, a label tap
 * or code, restyles the labels through `onPageSelected`.
 */
package os.imlive.main.ui.live.widget

import android.app.Dialog
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.MixScuffleContributionParam
import os.imlive.main.data.model.PKContribution
import os.imlive.main.data.model.UserBase
import os.imlive.main.databinding.DialogMixScuffleContributionBinding
import os.imlive.main.ui.dynamic.vm.MixFightVM
import os.imlive.main.ui.rank.adapter.CloseRankAdapter

import app.ext.clickWithDelay as throttleClick

/**
 * `moduleList` defaults to empty, and with fewer or more than four entries `judgeShow` returns
 * without showing anything; `position` is the index of the page to select, 0 to 3.
 */
class MixScuffleContributionDialog (val context:FragmentActivity
,var moduleList:MutableList<MixScuffleContributionParam> = arrayListOf()
,position:Int):Dialog(context,R.style.TranDialogStyle){
    /**
     * Inflated on the first access, which is `initView` in the constructor, so the views exist
     * before any click wiring or data arrives.
     */
    val mBinding by lazy { DialogMixScuffleContributionBinding.inflate(LayoutInflater.from(context)) }

    /**
     * 四个fragment
     */
    private val mSelfRankFragment by lazy { ContributionListView(context) }
    private val mCounterRankFragment by lazy { ContributionListView(context) }
    private val mThirdRankFragment by lazy { ContributionListView(context) }
    private val mFourthRankFragment by lazy { ContributionListView(context) }
    /**
     * Obtained through the activity, so every dialog built on the same activity shares one
     * `MixFightVM` instance.
     */
    private val vm by lazy { ViewModelProvider(context).get(MixFightVM::class.java) }
    val mLimit = 20
    /**
     * Read when the delayed selection in `initView` runs, so a value set by `judgeShow` within
     * that second is the one applied.
     */
    var position = position

    init {
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        initView()
        onViewClicked()
    }

    /**
     * The argument order matters: `fetchGiftRanks` passes `moduleType` as `platform`, `pkId` as
     * `gameId` and `unModuleId` as `pkId`. Null strings become "" before the request.
     */
    private fun fetchContributionList(
        platform: String? = "",
        gameId: String? = "",
        pkId: Long = 0L,
        fightUserResult: (MutableList<PKContribution>) -> Unit
    ) {
        // A null result becomes an empty list, and `vsAdapterTemp` then pads it to three rows
        // before it is handed to `fightUserResult`.
        vm.getMixScuffleContribution(platform ?: "", gameId ?: "", pkId, {}) {
            fightUserResult.invoke(vsAdapterTemp((it ?: arrayListOf()).toMutableList()))
        }
    }

    /**
     * All four requests start together, and each callback fills only its own page, so the order in
     * which the results arrive does not matter. It indexes 0 to 3 and so relies on the size check
     * in `judgeShow`.
     */
    private fun fetchGiftRanks() {
        // The module marked `isSelf` gets the fixed label "我方". The other modules get their own
        // `name`.
        mBinding.subRankRbDay.text = if (moduleList[0].isSelf) "我方" else moduleList[0].name
        mBinding.subRankRbWeek.text = if (moduleList[1].isSelf) "我方" else moduleList[1].name
        mBinding.subRankRbThird.text = if (moduleList[2].isSelf) "我方" else moduleList[2].name
        mBinding.subRankRbFourth.text = if (moduleList[3].isSelf) "我方" else moduleList[3].name

        fetchContributionList(moduleList[0].moduleType, moduleList[0].pkId, moduleList[0].unModuleId) {
            mSelfRankFragment.setData(it)
        }
        fetchContributionList(moduleList[1].moduleType, moduleList[1].pkId, moduleList[1].unModuleId) {
            mCounterRankFragment.setData(it)
        }
        fetchContributionList(moduleList[2].moduleType, moduleList[2].pkId, moduleList[2].unModuleId) {
            mThirdRankFragment.setData(it)
        }
        fetchContributionList(moduleList[3].moduleType, moduleList[3].pkId, moduleList[3].unModuleId) {
            mFourthRankFragment.setData(it)
        }
    }

    private fun initView() {
        // The third argument is the page's index, 0 to 3, matching its slot in `rankFragments` and
        // its label's page number in `onViewClicked`.
        mSelfRankFragment.init(context, 0L, 0,true)
        mCounterRankFragment.init(context, 0L, 1,true)
        mThirdRankFragment.init(context, 0L, 2,true)
        mFourthRankFragment.init(context, 0L, 3,true)
        val rankFragments = listOf<ContributionListView>(mSelfRankFragment, mCounterRankFragment,mThirdRankFragment,mFourthRankFragment)
        // The page order in this list sets the page indices that `onPageSelected`, the label
        // clicks and `position` all use.
        mBinding.viewPage.setAdapter(CloseRankAdapter(rankFragments));
        mBinding.viewPage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Highlights the selected label in white and dims the other three to white_50. Only
            // the selected label's underline is shown; the others are made INVISIBLE, so they
            // still keep their space in the layout.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        mBinding.subRankRbDay.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.white))
                        mBinding.subRankRbWeek.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.white_50))
                        mBinding.subRankRbThird.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.white_50))
                        mBinding.subRankRbFourth.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.white_50))
                        mBinding.viewRankRbDay.setVisibility(View.VISIBLE)
                        mBinding. viewRankRbWeek.setVisibility(View.INVISIBLE)
                        mBinding. viewRankRbThird.setVisibility(View.INVISIBLE)
                        mBinding. viewRankRbFourth.setVisibility(View.INVISIBLE)
                    }
                    1 -> {
                        mBinding. subRankRbWeek.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.white))
                        mBinding. subRankRbDay.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.white_50))
                        mBinding. subRankRbThird.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.white_50))
                        mBinding. subRankRbFourth.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.white_50))
                        mBinding. viewRankRbDay.setVisibility(View.INVISIBLE)
                        mBinding. viewRankRbWeek.setVisibility(View.VISIBLE)
                        mBinding. viewRankRbThird.setVisibility(View.INVISIBLE)
                        mBinding. viewRankRbFourth.setVisibility(View.INVISIBLE)
                    }
                    2 -> {
                        mBinding.subRankRbThird.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.white))
                        mBinding.subRankRbDay.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.white_50))
                        mBinding.subRankRbWeek.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.white_50))
                        mBinding.subRankRbFourth.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.white_50))
                        mBinding. viewRankRbDay.setVisibility(View.INVISIBLE)
                        mBinding. viewRankRbWeek.setVisibility(View.INVISIBLE)
                        mBinding. viewRankRbThird.setVisibility(View.VISIBLE)
                        mBinding. viewRankRbFourth.setVisibility(View.INVISIBLE)
                    }
                    3 -> {
                        mBinding.subRankRbFourth.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.white))
                        mBinding.subRankRbDay.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.white_50))
                        mBinding. subRankRbWeek.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.white_50))
                        mBinding. subRankRbThird.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.white_50))
                        mBinding.viewRankRbDay.setVisibility(View.INVISIBLE)
                        mBinding. viewRankRbWeek.setVisibility(View.INVISIBLE)
                        mBinding. viewRankRbThird.setVisibility(View.INVISIBLE)
                        mBinding. viewRankRbFourth.setVisibility(View.VISIBLE)
                    }
                }
            }
        })
        // Selects `position` one second after construction. This selection fires `onPageSelected`
        // only if it differs from the current page.
        Handler().postDelayed({
            mBinding.viewPage.currentItem = position
        },1000)
        // Styles page 0 as selected, because the pager starts on page 0. This styling lasts until
        // a later selection fires `onPageSelected`.
        mBinding. subRankRbDay.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.white))
        mBinding. subRankRbWeek.setTextColor( FloatingApplication.getInstance().getResources().getColor(R.color.white_50))
        mBinding. subRankRbThird.setTextColor( FloatingApplication.getInstance().getResources().getColor(R.color.white_50))
        mBinding. subRankRbFourth.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.white_50))

        mBinding. viewRankRbDay.setVisibility(View.VISIBLE)
        mBinding. viewRankRbWeek.setVisibility(View.INVISIBLE)
        mBinding. viewRankRbThird.setVisibility(View.INVISIBLE)
        mBinding. viewRankRbFourth.setVisibility(View.INVISIBLE)
    }
    // 补齐三个对象
    internal fun vsAdapterTemp(list: MutableList<PKContribution>): MutableList<PKContribution> {
        // `size1` is the count of placeholders needed. For 1 item, size1 = 2 and the loop adds
        // two. For 5 items, size1 = -2, `0..-3` is empty and nothing is added.
        val size1 = 3 - list.size
        for (i in 0..size1 - 1) {
            // A placeholder has a fresh `UserBase`, so its `user` field is not null when a row is
            // bound.
            val p =PKContribution()
            p.user = UserBase()
            list.add(p)
        }
        return list
    }

    /**
     * Each call refetches all four lists, so calling it again refreshes the data.
     */
    fun judgeShow(position:Int) {
        // This is the only guard on the four fixed indices used in `fetchGiftRanks`.
        if (moduleList.size != 4){
            return
        }
        this.position = position
        fetchGiftRanks()
        val window = window
        if (null != window) {
            // The content view and layout are applied before show(). setLayout gives full width
            // and wrapped height, and the gravity anchors the dialog to the bottom.
            window.setContentView(mBinding.root)
            val attributes = window.attributes
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            attributes.gravity = Gravity.BOTTOM
            attributes.windowAnimations = R.style.BottomAnim
            window.decorView.setPadding(0, 0, 0, 0)
            window.attributes = attributes
            show()
        }
        // This runs even when `window` is null, in which case nothing is shown.
        mBinding.viewPage.currentItem = position
    }

    /**
     * The label taps go through `throttleClick`, and each one selects its page, which triggers the
     * restyling in `onPageSelected`.
     */
    fun onViewClicked() {
        mBinding.ivClose.throttleClick{dismiss()}
        mBinding.subRankRbDay.throttleClick{
            mBinding.viewPage.setCurrentItem(0)
        }
        mBinding.subRankRbWeek.throttleClick{
            mBinding.viewPage.setCurrentItem(1)
        }
        mBinding.subRankRbThird.throttleClick{
            mBinding.viewPage.setCurrentItem(2)
        }
        mBinding.subRankRbFourth.throttleClick { mBinding.viewPage.setCurrentItem(3) }
    }
}
