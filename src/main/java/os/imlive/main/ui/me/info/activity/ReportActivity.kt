package os.imlive.main.ui.me.info.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import os.imlive.main.R
import os.imlive.main.data.model.ReportType
import os.imlive.main.databinding.ActivityReportBinding
import os.imlive.main.databinding.ItemReportBinding
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.base.BaseViewBindingActivity
import os.imlive.main.util.immersionBar
import os.imlive.main.vm.BaseVM
import os.imlive.main.vm.BelovedVoiceVM
import os.imlive.main.vm.MiscViewModel

/**
 * Opens the report page. The pairs become the intent's extras: "tid" (the reported uid), "type"
 * (a ReportType), and optionally "contentId" (the reported moment, comment or call record).
 */
fun Context.goReport(vararg params: Pair<String, Any?>) {
    startActivity(Intent(this, ReportActivity::class.java).putExtras(bundleOf(*params)))
}

@JvmName("goReportFrom")
fun goReport(context: Context, vararg params: Pair<String, Any?>) = context.goReport(*params)

/**
 * 举报: pick one or more reasons, optionally add a text, and send them with the target and type.
 */
class ReportActivity : BaseViewBindingActivity<BaseVM, ActivityReportBinding>() {

    private val miscViewModel: MiscViewModel by viewModels()
    private val belovedVoiceVM: BelovedVoiceVM by viewModels()

    private val reasons = listOf("色情低俗", "政治敏感", "广告骚扰", "违法违规", "辱骂攻击", "诈骗", "其他")
        .map { ReportItem(it) }

    override fun setStatusBar(statusBarColor: Int, isDark: Boolean) = immersionBar()

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.click = ProxyClick()
        mViewBind.rvOptions.linear().setup {
            addType<ReportItem>(R.layout.item_report)
            onBind { getBinding<ItemReportBinding>().m = getModel() }
            onClick(R.id.item) {
                getModel<ReportItem>().apply { isChoose = !isChoose }
                notifyItemChanged(modelPosition)
            }
        }.models = reasons
    }

    inner class ProxyClick {
        fun onBack() = finish()

        /**
         * Needs at least one reason; the chosen reasons are joined with commas. The page closes on
         * success only.
         */
        fun onSubmit() {
            val reason = reasons.filter { it.isChoose }.joinToString(",") { it.text }
            if (reason.isEmpty()) {
                toast("请选择举报原因")
                return
            }
            val tid = intent.getLongExtra("tid", 0L)
            val type = intent.getSerializableExtra("type") as? ReportType ?: ReportType.user
            val contentId = intent.extras?.get("contentId")?.toString()
            // A user's complaint about a call he rated goes with the call's rating.
            if (type == ReportType.heartbeatLine && intent.hasExtra("assessment")) {
                belovedVoiceVM.callComplaint(contentId!!.toLong(), intent.getIntExtra("assessment", 1), reason,
                    mViewBind.edOpinion.text?.toString() ?: "") {
                    if (it == true) {
                        toast("投诉成功")
                        finish()
                    }
                }
                return
            }
            miscViewModel.report(tid, type, reason, mViewBind.edOpinion.text?.toString(), contentId)
                .observe(this@ReportActivity) {
                    if (it.succeed()) {
                        toast("举报成功")
                        finish()
                    } else {
                        toast(it.msg)
                    }
                }
        }
    }
}
