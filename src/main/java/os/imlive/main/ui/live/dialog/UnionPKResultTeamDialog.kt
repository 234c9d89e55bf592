/*
 * Shows the outcome of a team PK as a centered dialog. show parcels the result model into the
 * fragment arguments, and initData reads it back through a lazy property. initData starts a
 * looping top animation and a five-second countdown that closes the dialog, then fills one anchor
 * list per side, the win/lose/tie badges and up to three top contributor slots. The blue side uses
 * the model's result as given, while the red side gets the mirrored value. fragmentActivity is
 * assigned in onCreate and is read by image loading in initData and bind, and onDestroy cancels
 * the countdown job.
 */
package os.imlive.main.ui.live.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.util.GlideUtils
import app.util.LogUtil
import kotlinx.coroutines.Job
import com.drake.brv.utils.dividerSpace; import com.drake.brv.utils.linear; import com.drake.brv.utils.setup
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGTimeStretchMode
import org.libpag.PAGView
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.UnionPKFightAnchor
import os.imlive.main.data.im.payload.live.UnionPKTeamResultModel
import os.imlive.main.databinding.DialogUnionPkResultTeamBinding
import os.imlive.main.databinding.ItemUnionResultValueTeamBinding
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.getDp
import os.imlive.main.loader.ImageLoader
import os.imlive.main.ui.widget.dialog.BaseDialog2
import os.imlive.main.util.NumberFormater
import os.imlive.main.vm.UnionLiveViewModel

class UnionPKResultTeamDialog : BaseDialog2<UnionLiveViewModel, DialogUnionPkResultTeamBinding>() {

    companion object {

        /**
         * A null model shows nothing. The model is stored as a Parcelable under the same key that
         * the lazy unionPKTeamResultModel property reads, and the dialog is tagged with the
         * class's simple name.
         */
        fun show(context: Context, model: UnionPKTeamResultModel?) {
            if (model == null) {
                return
            }
            val tv = UnionPKResultTeamDialog()
            val bundle = Bundle()
            bundle.putParcelable("unionPKTeamResultModel", model)
            tv.arguments = bundle
            tv.show(context, UnionPKResultTeamDialog::class.java.simpleName)
        }
    }

    /**
     * Assigned from requireActivity in onCreate. Any read before that assignment throws
     * UninitializedPropertyAccessException, so code that loads images through it must run after
     * onCreate.
     */
    lateinit var fragmentActivity: FragmentActivity

    /**
     * Holds the countdown started in initData so that onDestroy can cancel it. It is null before
     * the countdown starts and after the dialog is destroyed.
     */
    var countdownJobs: Job? = null

    /**
     * Resolved once, on first access, from the fragment arguments. It is null when the dialog was
     * built without show or when the key is absent.
     */
    private val unionPKTeamResultModel: UnionPKTeamResultModel? by lazy {
        arguments?.getParcelable("unionPKTeamResultModel")
    }

    override fun initData() {
        // Without a model there is nothing to render, so the dialog closes at once and none of the
        // listeners, animation or countdown below are set up.
        if (unionPKTeamResultModel == null) {
            dismiss()
            return
        }
        mViewBind.actvClose.setOnClickListener {
            dismiss()
        }
        mViewBind.acivClose.setOnClickListener {
            dismiss()
        }

        pagInitialization()

        val secondMax = 5
        // The close label counts down the remaining seconds. onFinish restores the plain label and
        // calls dismiss, so the dialog closes by itself unless the user closes it first.
        countdownJobs = countDownCoroutines(secondMax, onTick = { current, _ ->
            mViewBind.actvClose.text = "好的${current}s"
        }, onFinish = {
            mViewBind.actvClose.text = "好的"
            dismiss()
        })

        unionPKTeamResultModel?.let {
            bind(mViewBind.rvBlue, it, it.result)
            // result is from the blue side's point of view, so 1 and 2 swap for red. For example,
            // result 1 (blue wins) binds red with 2. Every other value, including 0, becomes 0 for
            // red.
            val reverseResult = when (it.result) {
                1 ->2
                2 -> 1
                else-> 0
            }
            bind(mViewBind.rvRed, it, reverseResult)

            // Badges: 0 marks both sides as a tie, 1 gives blue the win and red the loss, and 2 is
            // the reverse. Any other value leaves both images as the layout defines them.
            when(it.result){
                0 -> {
                    mViewBind.acivResultBlue.setImageResource(R.mipmap.ic_union_pk_result_tie)
                    mViewBind.acivResultRed.setImageResource(R.mipmap.ic_union_pk_result_tie)
                }
                1 -> {
                    mViewBind.acivResultBlue.setImageResource(R.mipmap.ic_union_pk_result_win)
                    mViewBind.acivResultRed.setImageResource(R.mipmap.ic_union_pk_result_lose)
                }
                2 -> {
                    mViewBind.acivResultBlue.setImageResource(R.mipmap.ic_union_pk_result_lose)
                    mViewBind.acivResultRed.setImageResource(R.mipmap.ic_union_pk_result_win)
                }
                else-> {

                }
            }

            // A null contributor list counts as empty. Slots are filled by index, so the incoming
            // order decides the ranking, and nothing here sorts the list.
            val list = (it.userFightList ?: emptyList())

            // The list size decides how many slots get an avatar and a score. Each slot with no
            // entry instead shows the no-contribution text on its unit label.
            when(list.size){
                0->{
                    mViewBind.actvContributionUnitTop1.text ="暂无贡献"
                    mViewBind.actvContributionUnitTop2.text ="暂无贡献"
                    mViewBind.actvContributionUnitTop3.text ="暂无贡献"

                }
                1->{
                    list[0].let { item ->
                        GlideUtils.loadWithPlaceholderId(
                            fragmentActivity,
                            item.head,
                            mViewBind.rivContributionTop1,
                            R.mipmap.default_head_photo
                        )
                        NumberFormater.thousandFormatNumber(item.score, mViewBind.actvContributionTop1)
                    }
                    mViewBind.actvContributionUnitTop2.text ="暂无贡献"
                    mViewBind.actvContributionUnitTop3.text ="暂无贡献"
                }
                2->{
                    list[0].let { item ->
                        GlideUtils.loadWithPlaceholderId(
                            fragmentActivity,
                            item.head,
                            mViewBind.rivContributionTop1,
                            R.mipmap.default_head_photo
                        )
                        NumberFormater.thousandFormatNumber(item.score, mViewBind.actvContributionTop1)
                    }
                    list[1].let { item ->
                        GlideUtils.loadWithPlaceholderId(
                            fragmentActivity,
                            item.head,
                            mViewBind.rivContributionTop2,
                            R.mipmap.default_head_photo
                        )
                        NumberFormater.thousandFormatNumber(item.score, mViewBind.actvContributionTop2)
                    }
                    mViewBind.actvContributionUnitTop3.text ="暂无贡献"
                }
                else ->{
                    // Covers three or more entries, so indexes 0 to 2 always exist. Entries past
                    // the third are not shown.
                    list[0].let { item ->
                        GlideUtils.loadWithPlaceholderId(
                            fragmentActivity,
                            item.head,
                            mViewBind.rivContributionTop1,
                            R.mipmap.default_head_photo
                        )
                        NumberFormater.thousandFormatNumber(item.score, mViewBind.actvContributionTop1)
                    }
                    list[1].let { item ->
                        GlideUtils.loadWithPlaceholderId(
                            fragmentActivity,
                            item.head,
                            mViewBind.rivContributionTop2,
                            R.mipmap.default_head_photo
                        )
                        NumberFormater.thousandFormatNumber(item.score, mViewBind.actvContributionTop2)
                    }
                    list[2].let { item ->
                        GlideUtils.loadWithPlaceholderId(
                            fragmentActivity,
                            item.head,
                            mViewBind.rivContributionTop3,
                            R.mipmap.default_head_photo
                        )
                        NumberFormater.thousandFormatNumber(item.score, mViewBind.actvContributionTop3)
                    }
                }
            }
        }
    }

    /**
     * Sets up a vertical list with 15dp gaps between rows. result only changes how each row is
     * styled. Which anchor list is shown depends on whether view is rvBlue, not on result.
     */
    private fun bind(
        view: RecyclerView, model: UnionPKTeamResultModel, result: Int
    ) {
        view.linear()
        view.dividerSpace(getDp(15))
        view.setup {
            addType<UnionPKFightAnchor>(R.layout.item_union_result_value_team)
            onBind {
                val bind = getBinding<ItemUnionResultValueTeamBinding>()
                val itemModel = getModel<UnionPKFightAnchor>()
                bind.actvName.text = itemModel.name
                NumberFormater.thousandFormatNumber(itemModel.score, bind.actvValue)
                // 0 (tie) hides the rank background and loads a normal round avatar. 1 (win) adds
                // rank backgrounds to the leading rows. 2 (loss) hides the background and loads
                // the avatar in black and white. A null head is passed as an empty string.
                when (result) {
                    0 -> {
                        bind.acivBg.visibility = View.INVISIBLE
                        ImageLoader.loadCircle(fragmentActivity, itemModel.head ?: "", bind.acivHead, R.drawable.comm_head_round)
                    }
                    1 -> {

                        // Positions 0, 1 and 2 get the top1, top2 and top3 backgrounds, with the
                        // inner else covering only position 2. Rows are recycled, so visibility is
                        // set on both branches to stop a background from leaking into a lower row.
                        if (adapterPosition <=2) {
                            bind.acivBg.visibility = View.VISIBLE
                            val backgroundRes =  when (adapterPosition) {
                                0 -> R.mipmap.bg_union_pk_result_team_top1
                                1 -> R.mipmap.bg_union_pk_result_team_top2
                                else -> R.mipmap.bg_union_pk_result_team_top3
                            }
                            bind.acivBg.setImageResource(backgroundRes)
                        }else{
                            bind.acivBg.visibility = View.INVISIBLE
                        }
                        ImageLoader.loadCircle(fragmentActivity, itemModel.head ?: "", bind.acivHead, R.drawable.comm_head_round)
                    }
                    2 -> {
                        bind.acivBg.visibility = View.INVISIBLE
                        ImageLoader.loadCircleBlackWhite(fragmentActivity, itemModel.head ?: "", bind.acivHead, R.drawable.comm_head_round)
                    }
                    else -> {

                    }
                }
            }
            // rvBlue shows the self side's anchors. Any other list shows the target side's
            // anchors, with null replaced by an empty list.
            models =
                if (view== mViewBind.rvBlue) {
                    model.selfFightAnchorList
                } else {
                    model.targetFightAnchorList ?: emptyList()
                }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = requireActivity()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here keeps the countdown's onFinish from touching views or calling dismiss
        // after the dialog is gone. Clearing the field marks that no countdown is running.
        countdownJobs?.cancel()
        countdownJobs = null
    }

    private fun pagInitialization() {
        val file = "pag/union_pk_result_top.pag"
        val pAGImageView = mViewBind.pagViewTopAnim
        if (file.isEmpty() || pAGImageView == null) {
            return
        }
        // The file is tried first as a bundled asset, then as a plain path if the asset load
        // returns null. If both loads fail, the dialog skips the animation and shows without it.
        var pagFile: PAGFile? = PAGFile.Load(fragmentActivity.assets, file)
        if (pagFile == null) {
            pagFile = PAGFile.Load(file)
        }
        if (pagFile == null) {
            LogUtil.logInfoTagged("PAG", "pag load error file = $pagFile")
            return
        }
        // The composition is made the same size as the file, so the layer fills it exactly.
        // TimeStretchMode None keeps the file at its own duration and frame timing.
        val composition = PAGComposition.Make(pagFile.width(), pagFile.height())
        pagFile.setTimeStretchMode(PAGTimeStretchMode.None)
        composition.addLayer(pagFile)
        pAGImageView.setComposition(composition)
        // In libpag a repeat count of 0 loops the animation without end, so it keeps playing until
        // the view is torn down with the dialog.
        pAGImageView.repeatCount = 0
        pAGImageView.addListener(object : PAGView.PAGViewListener{
            override fun onAnimationStart(view: PAGView) {
            }

            override fun onAnimationEnd(view: PAGView) {
            }

            override fun onAnimationCancel(view: PAGView) {
            }

            override fun onAnimationRepeat(view: PAGView) {
            }

            override fun onAnimationUpdate(view: PAGView) {
            }
        })
        pAGImageView.play()
    }


    /**
     * Spans the full screen width and wraps its content height, centered by initGravity.
     */
    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_union_pk_result_team
    }

    override fun initView() {

    }

    override fun initGravity(): Int {
        return Gravity.CENTER
    }
}
