/*
 * Shows a centered result dialog for a multi-party fight from a MixScuffleResult passed in the
 * arguments bundle. show() creates the dialog and stores the result. initData wires both close
 * views, plays a header PAG animation and starts a five-second countdown that dismisses the
 * dialog. It then fills the anchor ranking list and up to three top contributor slots. The
 * countdown Job is kept in a field so onDestroy can cancel it. initData and the list binder use
 * fragmentActivity, which is assigned only in onCreate.
 */
package os.imlive.main.ui.live.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import kotlinx.coroutines.Job
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView
import app.util.GlideUtils
import app.util.LogUtil
import os.imlive.main.R
import os.imlive.main.data.model.MixScuffleResult
import os.imlive.main.data.model.MixScuffleScore
import os.imlive.main.databinding.DialogMixFightMultiResultBinding
import os.imlive.main.databinding.ItemMixFightMultiResultBinding
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.dp
import os.imlive.main.loader.ImageLoader
import os.imlive.main.ui.widget.dialog.BaseDialog2
import os.imlive.main.util.NumberFormater
import os.imlive.main.vm.UnionLiveViewModel

class MixFightMultiResultDialog : BaseDialog2<UnionLiveViewModel, DialogMixFightMultiResultBinding>() {

    override fun initView() = Unit

    /**
     * Read once, on first access; a missing argument yields null, which makes initData dismiss the
     * dialog.
     */
    private val mixScuffleResult: MixScuffleResult? by lazy { arguments?.getParcelable("mixScuffleResult") }
    private lateinit var fragmentActivity: FragmentActivity
    /**
     * Kept so onDestroy can stop the countdown; otherwise onTick and onFinish would keep touching
     * the binding after the dialog is destroyed.
     */
    private var countdownJobs: Job? = null

    companion object {
        fun show(context: Context, result: MixScuffleResult?){
            // A null result shows nothing at all, so callers need no null check of their own.
            if (result == null)  return
            MixFightMultiResultDialog().apply {
                val bundle = Bundle().apply {
                    putParcelable("mixScuffleResult", result)
                }
                arguments = bundle
            }.show(context, MixFightMultiResultDialog::class.java.simpleName)
        }
    }

    override fun getHeight(): Int =
        ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getWidth(): Int =
        ViewGroup.LayoutParams.MATCH_PARENT
    override fun getImplLayoutId(): Int =
        R.layout.dialog_mix_fight_multi_result

    override fun initGravity(): Int = Gravity.CENTER

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireActivity throws if the fragment is not attached; the activity is used for asset
        // loading and as the image-loading context.
        fragmentActivity = requireActivity()
    }

    override fun initData() {
        // The trailing elvis runs dismiss only when the result is null, because the let block ends
        // in a Unit-valued expression, never null.
        mixScuffleResult?.let { result ->
            mViewBind.actvClose.setOnClickListener {
                dismiss()
            }
            mViewBind.acivClose.setOnClickListener {
                dismiss()
            }
            mViewBind.pagViewTopAnim.let { pagView ->
                val path = "pag/union_pk_result_top.pag"
                if (path.isNotEmpty()) {
                    // Loads from the app assets first and falls back to treating the same string
                    // as a file path.
                    val pagFile: PAGFile? = PAGFile.Load(fragmentActivity.assets, path) ?: PAGFile.Load(path)
                    if (pagFile == null) {
                        LogUtil.logInfoTagged("PAG", "pag load error file = $pagFile")
                        // Only the animation setup is skipped; the countdown and the lists below
                        // still run.
                        return@let
                    }

                    // The composition takes the PAG file's own width and height, so the layer
                    // fills it exactly.
                    val pagComposition = PAGComposition.Make(pagFile.width(), pagFile.height())

                    pagFile.setTimeStretchMode(0)
                    pagComposition.addLayer(pagFile)
                    pagView.composition = pagComposition

                    // 设置重复次数
                    pagView.repeatCount = 0

                    pagView.addListener(object : PAGView.PAGViewListener {
                        override fun onAnimationStart(view: PAGView?) {}
                        override fun onAnimationEnd(view: PAGView?) {}
                        override fun onAnimationCancel(view: PAGView?) {}
                        override fun onAnimationRepeat(view: PAGView?) {}
                        override fun onAnimationUpdate(view: PAGView?) {}
                    })
                    pagView.play()
                }
            }
            // The close button doubles as the countdown label; for example, with 3 seconds left it
            // reads "好的3s". When the countdown finishes, the label loses its suffix and the dialog
            // closes itself.
            countdownJobs = countDownCoroutines(5,
                onTick = { secondsUntilFinished, _ ->
                    mViewBind.actvClose.text = "好的" + secondsUntilFinished.toString() + "s"
                },
                onFinish = {
                    mViewBind.actvClose.text = "好的"
                    dismiss()
                }
            )
            // Anchor ranks fill the list; user ranks fill the three fixed top slots below.
            mViewBind.rvContribution.bind(result)
            (result.userRanks ?: emptyList()).let {
                // Picks how many top slots get an avatar and score; unfilled slots get the "暂无贡献"
                // placeholder instead. For example, with two ranks, slots 1 and 2 are filled and
                // slot 3 shows the placeholder. Ranks beyond the third are ignored.
                when (it.size) {
                    0 -> {
                        mViewBind.actvContributionUnitTop1.text = "暂无贡献"
                        mViewBind.actvContributionUnitTop2.text = "暂无贡献"
                        mViewBind.actvContributionUnitTop3.text = "暂无贡献"
                    }
                    1 -> {
                        it[0].let { score ->
                            GlideUtils.loadWithPlaceholderId(fragmentActivity, score.user?.avatar, mViewBind.rivContributionTop1, R.mipmap.default_head_photo)
                            NumberFormater.thousandFormatNumber(score.score, mViewBind.actvContributionTop1)
                        }
                        mViewBind.actvContributionUnitTop2.text = "暂无贡献"
                        mViewBind.actvContributionUnitTop3.text = "暂无贡献"
                    }
                    2 -> {
                        it[0].let { score ->
                            GlideUtils.loadWithPlaceholderId(fragmentActivity, score.user?.avatar, mViewBind.rivContributionTop1, R.mipmap.default_head_photo)
                            NumberFormater.thousandFormatNumber(score.score, mViewBind.actvContributionTop1)
                        }
                        it[1].let { score ->
                            GlideUtils.loadWithPlaceholderId(fragmentActivity, score.user?.avatar, mViewBind.rivContributionTop2, R.mipmap.default_head_photo)
                            NumberFormater.thousandFormatNumber(score.score, mViewBind.actvContributionTop2)

                        }
                        mViewBind.actvContributionUnitTop3.text = "暂无贡献"
                    }
                    else -> {
                        it[0].let { score ->
                            GlideUtils.loadWithPlaceholderId(fragmentActivity, score.user?.avatar, mViewBind.rivContributionTop1, R.mipmap.default_head_photo)
                            NumberFormater.thousandFormatNumber(score.score, mViewBind.actvContributionTop1)
                        }
                        it[1].let { score ->
                            GlideUtils.loadWithPlaceholderId(fragmentActivity, score.user?.avatar, mViewBind.rivContributionTop2, R.mipmap.default_head_photo)
                            NumberFormater.thousandFormatNumber(score.score, mViewBind.actvContributionTop2)
                        }
                        it[2].let { score ->
                            GlideUtils.loadWithPlaceholderId(fragmentActivity, score.user?.avatar, mViewBind.rivContributionTop3, R.mipmap.default_head_photo)
                            NumberFormater.thousandFormatNumber(score.score, mViewBind.actvContributionTop3)
                        }
                    }
                }
            }
        } ?: dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the pending auto-dismiss; setting the field to null drops the reference to the
        // finished Job.
        countdownJobs?.cancel()
        countdownJobs = null
    }

    /**
     * Sets up a vertical list with 15dp spacing and a single MixScuffleScore row type, then
     * assigns anchorRanks as the models, using an empty list when it is null.
     */
    private fun RecyclerView.bind(result: MixScuffleResult) {
        linear().dividerSpace(15.dp()).setup {
            this.addType<MixScuffleScore>(R.layout.item_mix_fight_multi_result)
            onBind {
                val binding = getBinding<ItemMixFightMultiResultBinding>()
                val model = getModel<MixScuffleScore>()
                binding.actvName.text = model.user?.name.orEmpty()
                NumberFormater.thousandFormatNumber(model.score, binding.actvValue)
                // The point value is always shown with a leading plus sign, for example "+12".
                binding.actvScore.text = "+" + model.point
                // The displayed rank is 1-based, derived from the row position rather than from
                // any field in the model.
                binding.actvNumber.text = (adapterPosition + 1).toString()
                // The medal background appears only for the first three rows with a positive
                // score. For example, row index 1 with score 0 hides it. INVISIBLE rather than
                // GONE keeps the row layout the same.
                if (adapterPosition <= 2 && model.score > 0) {
                    binding.acivBg.visibility = View.VISIBLE
                    binding.acivBg.setImageResource(
                        when (adapterPosition) {
                            0 -> R.mipmap.bg_union_pk_result_team_top1
                            1 -> R.mipmap.bg_union_pk_result_team_top2
                            else -> R.mipmap.bg_union_pk_result_team_top3
                        }
                    )
                } else {
                    binding.acivBg.visibility = View.INVISIBLE
                }
                // A null avatar becomes an empty string, so the round placeholder is shown
                // instead.
                ImageLoader.loadCircle(fragmentActivity, model.user?.avatar.orEmpty(), binding.acivHead, R.drawable.comm_head_round)
            }
        }.models = result.anchorRanks ?: emptyList()
    }
}
