/*
 * Shows the outcome of a union PK scuffle in a centered, full-width dialog. It has a PAG header
 * animation, a podium of up to three anchors with avatar, name and score, a list for anchors
 * ranked fourth and below, and the top three contributing users. The companion show method stores
 * the result in the arguments bundle under a key that the lazy property reads back. initData then
 * fills every view from that result, or dismisses at once when it is absent. It also reads
 * fragmentActivity, which must be set in onCreate first. initData starts a five-second countdown
 * that relabels the close button and then dismisses, and onDestroy cancels that job.
 */
package os.imlive.main.ui.live.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.util.GlideUtils
import app.util.LogUtil
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import kotlinx.coroutines.Job
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.UnionPKFightAnchor
import os.imlive.main.data.im.payload.live.UnionPKScuffleResultIM
import os.imlive.main.databinding.DialogUnionPkResultScuffleBinding
import os.imlive.main.databinding.ItemUnionResultValueBinding
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.dp
import os.imlive.main.mvvm.app.ext.fontDIN
import os.imlive.main.ui.widget.dialog.BaseDialog2
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.NumberFormater
import os.imlive.main.vm.UnionLiveViewModel

/**
 * Views are reached through mViewBind, bound to the layout id returned below; initView is empty
 * and all population happens in initData.
 */
class UnionPKResultScuffleDialog : BaseDialog2<UnionLiveViewModel, DialogUnionPkResultScuffleBinding>() {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_union_pk_result_scuffle
    }

    override fun initView() {

    }
    /**
     * The height wraps the content, so the dialog grows with the number of rows in the overflow
     * list.
     */
    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }
    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * Read once, on first access, under the same key that show writes; it stays null when the
     * dialog is built without show, which makes initData dismiss.
     */
    private val unionPKScuffleResultIM:UnionPKScuffleResultIM? by lazy {
        arguments?.getParcelable<UnionPKScuffleResultIM>("unionPKScuffleResultIM")
    }

    /**
     * Assigned in onCreate; initData uses it for assets and Glide loads, so reading it before
     * onCreate has run throws UninitializedPropertyAccessException.
     */
    lateinit var fragmentActivity: FragmentActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = this.requireActivity()
    }

    /**
     * Everything below runs only when the result is present: close handlers, header animation,
     * countdown, anchor podium, then contributor podium.
     */
    override fun initData() {
        unionPKScuffleResultIM?.let {
            // Both close views simply dismiss; the countdown below dismisses on its own after five
            // seconds if neither is tapped.
            mViewBind.actvClose.setOnClickListener { dismiss() }
            mViewBind.acivClose.setOnClickListener { dismiss() }

            val pagViewTopAnim = mViewBind.pagViewTopAnim
            val pagPath = "pag/union_pk_result_top.pag"
            // The path is a fixed non-empty literal, so only the view null check can skip the
            // animation here.
            if (pagPath.isNotEmpty() && pagViewTopAnim != null) {
                //优先从 assets 加载, 失败再按路径加载
                var file = PAGFile.Load(fragmentActivity.assets, pagPath)
                // PAGFile.Load returns null when the asset is not found, and that triggers the
                // load by file path.
                if (file == null) {
                    file = PAGFile.Load(pagPath)
                }
                if (file == null) {
                    LogUtil.e("PAG", "pag load error file = $file")
                } else {
                    // The composition is sized to the file's own width and height, so the single
                    // layer fills it exactly.
                    val composition = PAGComposition.Make(file.width(), file.height())
                    file.setTimeStretchMode(0)
                    composition.addLayer(file)
                    pagViewTopAnim.setComposition(composition)
                    pagViewTopAnim.setRepeatCount(0)
                    // Every callback is empty, so nothing in the dialog reacts to the animation's
                    // progress.
                    pagViewTopAnim.addListener(object : PAGView.PAGViewListener {
                        override fun onAnimationCancel(view: PAGView?) {}

                        override fun onAnimationEnd(view: PAGView?) {}

                        override fun onAnimationRepeat(view: PAGView?) {}

                        override fun onAnimationStart(view: PAGView?) {}

                        override fun onAnimationUpdate(view: PAGView?) {}
                    })
                    pagViewTopAnim.play()
                }
            }

            //自动消失时间 5 秒
            countdownJobs = countDownCoroutines(5, onTick = { seconds, _ ->
                mViewBind.actvClose.text = "好的${seconds}s"
            }, onFinish = {
                mViewBind.actvClose.text = "好的"
                dismiss()
            })

            (it.anchorRankList ?: emptyList()).let { topList ->
                when (topList.size) {
                    // A null anchor list is treated as empty; with zero anchors all three podium
                    // groups and the overflow list are hidden.
                    0->{
                        mViewBind.groupTop1.visibility = View.GONE
                        mViewBind.groupTop2.visibility = View.GONE
                        mViewBind.groupTop3.visibility = View.GONE
                        mViewBind.rvOverTop4.visibility = View.GONE
                    }
                    // One anchor fills only the first slot; the other slots and the list are
                    // hidden, and background margins keep their layout values.
                    1->{
                        mViewBind.groupTop1.visibility = View.VISIBLE
                        mViewBind.groupTop2.visibility = View.GONE
                        mViewBind.groupTop3.visibility = View.GONE
                        mViewBind.rvOverTop4.visibility = View.GONE

                        topList[0].let { top1 ->
                            GlideUtils.loadWithPlaceholderId(fragmentActivity, top1.head, mViewBind.rivTop1, R.mipmap.default_head_photo)
                            mViewBind.actvNameTop1.text = top1.name
                            NumberFormater.thousandFormatNumber(top1.score, mViewBind.actvValueTop1)
                        }
                    }
                    // Two anchors fill slots one and two, then move the first background to a 40dp
                    // top margin and the second to 204dp.
                    2->{
                        mViewBind.groupTop1.visibility = View.VISIBLE
                        mViewBind.groupTop2.visibility = View.VISIBLE
                        mViewBind.groupTop3.visibility = View.GONE
                        mViewBind.rvOverTop4.visibility = View.GONE

                        topList[0].let { top1 ->
                            GlideUtils.loadWithPlaceholderId(fragmentActivity, top1.head, mViewBind.rivTop1, R.mipmap.default_head_photo)
                            mViewBind.actvNameTop1.text = top1.name
                            NumberFormater.thousandFormatNumber(top1.score, mViewBind.actvValueTop1)
                        }
                        run {
                            topList[1].let { top2 ->
                                GlideUtils.loadWithPlaceholderId(fragmentActivity, top2.head, mViewBind.rivTop2, R.mipmap.default_head_photo)
                                mViewBind.actvNameTop2.text = top2.name
                                NumberFormater.thousandFormatNumber(top2.score, mViewBind.actvValueTop2)
                            }
                            (mViewBind.acivBgTop1.layoutParams as? ConstraintLayout.LayoutParams)?.let { layoutParams ->
                                layoutParams.topMargin = DensityUtil.dp2px(40)
                            }
                            (mViewBind.acivBgTop2.layoutParams as? ConstraintLayout.LayoutParams)?.let { layoutParams ->
                                layoutParams.topMargin  = DensityUtil.dp2px(204)
                                // This end constraint and the zero start margin re-anchor the
                                // second background to the right edge of acivBg for the two-anchor
                                // case.
                                layoutParams.endToEnd = R.id.acivBg
                                layoutParams.marginStart = 0
                            }
                        }
                    }
                    else ->{
                        // Three or more anchors: all podium slots are shown, and the overflow
                        // list's visibility is decided below from the size.
                        mViewBind.groupTop1.visibility = View.VISIBLE
                        mViewBind.groupTop2.visibility = View.VISIBLE
                        mViewBind.groupTop3.visibility = View.VISIBLE

                        // Indexes 0 to 2 always exist in this branch because the size is at least
                        // 3; each index maps to its own avatar, name and score views.
                        for (i in 0 until 3) {
                            topList[i].let { top ->
                                when (i) {
                                    0 -> {
                                        GlideUtils.loadWithPlaceholderId(fragmentActivity, top.head, mViewBind.rivTop1, R.mipmap.default_head_photo)
                                        mViewBind.actvNameTop1.text = top.name
                                        NumberFormater.thousandFormatNumber(top.score, mViewBind.actvValueTop1)
                                    }
                                    1 -> {
                                        GlideUtils.loadWithPlaceholderId(fragmentActivity, top.head, mViewBind.rivTop2, R.mipmap.default_head_photo)
                                        mViewBind.actvNameTop2.text = top.name
                                        NumberFormater.thousandFormatNumber(top.score, mViewBind.actvValueTop2)
                                    }
                                    2 -> {
                                        GlideUtils.loadWithPlaceholderId(fragmentActivity, top.head, mViewBind.rivTop3, R.mipmap.default_head_photo)
                                        mViewBind.actvNameTop3.text = top.name
                                        NumberFormater.thousandFormatNumber(top.score, mViewBind.actvValueTop3)
                                    }
                                }
                            }
                        }

                        // For example, six anchors give the list subList(3, 6), which holds the
                        // anchors ranked fourth, fifth and sixth.
                        if (topList.size > 3){
                            //RecyclerView 展示第4名及之后的主播
                            mViewBind.rvOverTop4.visibility = View.VISIBLE
                            mViewBind.rvOverTop4.linear().dividerSpace(10.dp()).setup {
                                addType<UnionPKFightAnchor>(R.layout.item_union_result_value)
                                onBind {
                                    val binding = getBinding<ItemUnionResultValueBinding>()
                                    val item = getModel<UnionPKFightAnchor>()
                                    // Overflow rows load the avatar with loadWithFallback, while
                                    // the podium slots use a placeholder id.
                                    GlideUtils.loadWithFallback(fragmentActivity, item.head, binding.rivHead)
                                    binding.actvName.text = item.name
                                    //结算信息的价值
                                    NumberFormater.thousandFormatNumber(item.score, binding.actvValue)
                                    binding.actvNumber?.fontDIN()
                                    // The rank is rebuilt from the row position, because the list
                                    // starts at the fourth anchor: position 0 shows "4" and
                                    // position 2 shows "6".
                                    binding.actvNumber?.text = (this.adapterPosition + 4).toString()
                                }
                                // subList is a view backed by topList, not a copy, so it reflects
                                // that list as it stands.
                                models = topList.let {
                                    it.subList(3,it.size)
                                }
                            }
                        }
                        else{
                            mViewBind.rvOverTop4.visibility = View.GONE
                        }

                        // Only when there are exactly four anchors are the first two backgrounds
                        // moved to 45dp and 139dp; three or five and more keep the layout margins.
                        if (topList.size == 4){
                            (mViewBind.acivBgTop1.layoutParams as? ConstraintLayout.LayoutParams)?.let{layoutParams->
                                layoutParams.topMargin = DensityUtil.dp2px(45)
                            }
                            (mViewBind.acivBgTop2.layoutParams as? ConstraintLayout.LayoutParams)?.let{layoutParams->
                                layoutParams.topMargin = DensityUtil.dp2px(139)
                            }
                        }
                    }
                }
            }

            (it.userRankList ?: emptyList()).let { topList ->
                when (topList.size) {
                    // A null contributor list is treated as empty; each unfilled slot shows the
                    // "no contribution" text, and its avatar and score stay as the layout sets
                    // them.
                    0->{
                        mViewBind.actvContributionUnitTop1.text = "暂无贡献"
                        mViewBind.actvContributionUnitTop2.text = "暂无贡献"
                        mViewBind.actvContributionUnitTop3.text = "暂无贡献"
                    }
                    // One contributor fills the first slot's avatar and score; slots two and three
                    // get the "no contribution" text.
                    1->{
                        topList[0].let { top1 ->
                            GlideUtils.loadWithPlaceholderId(fragmentActivity, top1.head, mViewBind.rivContributionTop1, R.mipmap.default_head_photo)
                            NumberFormater.thousandFormatNumber(top1.score, mViewBind.actvContributionTop1)
                        }
                        mViewBind.actvContributionUnitTop2.text = "暂无贡献"
                        mViewBind.actvContributionUnitTop3.text = "暂无贡献"
                    }
                    // Two contributors fill the first two slots; only the third gets the "no
                    // contribution" text.
                    2 ->{
                        topList[0].let { top1 ->
                            GlideUtils.loadWithPlaceholderId(fragmentActivity, top1.head, mViewBind.rivContributionTop1, R.mipmap.default_head_photo)
                            NumberFormater.thousandFormatNumber(top1.score, mViewBind.actvContributionTop1)
                        }
                        run {
                            topList[1].let { top2 ->
                                GlideUtils.loadWithPlaceholderId(fragmentActivity, top2.head, mViewBind.rivContributionTop2, R.mipmap.default_head_photo)
                                NumberFormater.thousandFormatNumber(top2.score, mViewBind.actvContributionTop2)
                            }
                        }
                        mViewBind.actvContributionUnitTop3.text = "暂无贡献"
                    }
                    else ->{
                        // Three or more contributors fill all three slots; entries beyond the
                        // third are ignored, because contributors have no overflow list.
                        for (i in 0 until 3) {
                            topList[i].let { top ->
                                when (i) {
                                    0 -> {
                                        GlideUtils.loadWithPlaceholderId(fragmentActivity, top.head, mViewBind.rivContributionTop1, R.mipmap.default_head_photo)
                                        NumberFormater.thousandFormatNumber(top.score, mViewBind.actvContributionTop1)
                                    }
                                    1 -> {
                                        GlideUtils.loadWithPlaceholderId(fragmentActivity, top.head, mViewBind.rivContributionTop2, R.mipmap.default_head_photo)
                                        NumberFormater.thousandFormatNumber(top.score, mViewBind.actvContributionTop2)
                                    }
                                    2 -> {
                                        GlideUtils.loadWithPlaceholderId(fragmentActivity, top.head, mViewBind.rivContributionTop3, R.mipmap.default_head_photo)
                                        NumberFormater.thousandFormatNumber(top.score, mViewBind.actvContributionTop3)
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }?:run {
            // Without result data, there is nothing to show, so the dialog closes immediately.
            dismiss()
        }
    }

    /**
     * Holds the countdown job from initData so that onDestroy can cancel it; after cancellation,
     * no further tick or finish callback runs.
     */
    private var countdownJobs: Job? = null
    /**
     * Cancelling here keeps onFinish from calling dismiss and writing to mViewBind after the
     * dialog is destroyed, and clearing the field drops the job reference.
     */
    override fun onDestroy() {
        super.onDestroy()
        countdownJobs?.cancel()
        countdownJobs = null
    }

    companion object {
        /**
         * Null data returns before any dialog is created; otherwise the data is put under the key
         * that the lazy property reads, and the class's simple name is used as the tag.
         */
        fun show(context: Context,dialogData: UnionPKScuffleResultIM?) {

            dialogData ?: return
            UnionPKResultScuffleDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("unionPKScuffleResultIM", dialogData)
                }
            }.show(context, UnionPKResultScuffleDialog::class.java.simpleName)
        }
    }


}
