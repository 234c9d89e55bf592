/*
 * A post-call rating panel lets the user pick one of three ratings and submit it. Assigning
 * endCall fills the list, and tapping an item stores selectIndex, redraws the list and shows the
 * submit button. Submitting sends the rating through BelovedVoiceVM, and the lowest rating also
 * opens the report screen. Once a submit succeeds, taps on items are ignored and the button is
 * hidden.
 */
package os.imlive.main.ui.voice1v1.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ext.clickWithDelay as onClick
import app.util.GlideUtils
import com.drake.brv.utils.setup
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.model.EndCall
import os.imlive.main.data.model.ReportType
import os.imlive.main.kt.getString
import os.imlive.main.kt.toast
import os.imlive.main.ui.me.info.activity.goReport
import os.imlive.main.vm.BelovedVoiceVM
import os.imlive.main.vm.RelationViewModel

/**
 * 描述:心动语聊结束评价
 */
class BelovedCallEndJudgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    var endCall: EndCall? = null
        set(value) {
            field = value
            // Each non-null assignment sets up the list again, while assigning null keeps the
            // current list.
            if (value != null) initView(value)
        }
    var submitSuccess = false
    private val rvJudge by lazy { findViewById<RecyclerView>(R.id.rvJudge) }
    private val tvSubmit by lazy { findViewById<HTextView>(R.id.tvSubmit) }
    /**
     * The hosting context must be an AppCompatActivity, or the cast fails on first use of this
     * property or the view models.
     */
    private val activity by lazy { context as AppCompatActivity }
    /**
     * The view model is scoped to the activity, so it is the same instance other users in that
     * activity get.
     */
    private val belovedVoiceVM by lazy { ViewModelProvider(activity).get(BelovedVoiceVM::class.java) }
    private val relationViewModel by lazy { ViewModelProvider(activity).get(RelationViewModel::class.java) }
    private val list = listOf(
        JudgeItem(R.mipmap.ic_beloved_end_call_dissatisfied_selected, R.mipmap.ic_beloved_end_call_dissatisfied, "不满意"),
        JudgeItem(R.mipmap.ic_beloved_end_call_commonly_selected, R.mipmap.ic_beloved_end_call_commonly, "一般"),
        JudgeItem(R.mipmap.ic_beloved_end_call_satisfied_selected, R.mipmap.ic_beloved_end_call_satisfied, "满意"),
    )
    var selectIndex = 0

    init {
        View.inflate(context, R.layout.view_beloved_call_end_judge, this)
        tvSubmit?.onClick { submit() }
        // A value of -1 means no rating is chosen yet, and submit refuses any value below 0.
        selectIndex = -1
    }

    private fun click(index: Int) {
        val (selectIcon, unSelectIcon, judgeText) = list[index]
        tvSubmit?.apply {
            // Index 0 is the lowest rating, which also leads to a report, so it gets a different
            // button label.
            text = getString(if (index == 0) R.string.judge_and_submit else R.string.submit)
            visibility = View.VISIBLE
        }
    }

    private fun initView(call: EndCall) {
        rvJudge?.setup {
            addType<JudgeItem>(R.layout.item_beloved_call_end_judge)
            onBind {
                val item = getModel<JudgeItem>()
                // The selected position draws the selected icon and a selected label state.
                val select = selectIndex == modelPosition
                GlideUtils.loadWebpResourceIdCrop(activity, if (select) item.selectIcon else item.unSelectIcon, findView<ImageView>(R.id.ivJudge))
                findView<TextView>(R.id.tvText).apply {
                    text = item.text
                    isSelected = select
                }
            }
            onClick(R.id.item) {
                if (submitSuccess) return@onClick
                selectIndex = modelPosition
                // A full refresh is needed so the previously chosen item redraws as unselected.
                notifyDataSetChanged()
                click(modelPosition)
            }
        }?.models = list
    }

    private fun submit() {
        endCall?.apply {
            if (selectIndex < 0) {
                toast("未选择体验评价")
                return
            }
            // The rating is sent as 1 to 3, so index 2 becomes 3.
            belovedVoiceVM.callEvaluation(recordId, selectIndex + 1) {
                if (it == true) {
                    toast("评价成功")
                    submitSuccess = true
                    tvSubmit?.visibility = View.GONE
                }
            }
            // The report screen opens at once and does not wait for the evaluation result.
            if (selectIndex == 0) {
                activity.goReport("tid" to userId, "type" to ReportType.heartbeatLine, "contentId" to recordId, "assessment" to 1)
            }
            return
        }
        // This line is only reached when endCall is null.
        toast("通话结束数据异常")
    }

    data class JudgeItem(val selectIcon: Int, val unSelectIcon: Int, val text: String)

}
