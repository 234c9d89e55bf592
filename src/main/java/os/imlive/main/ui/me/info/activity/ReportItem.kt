package os.imlive.main.ui.me.info.activity

import androidx.databinding.BaseObservable

/**
 * 举报内容准备bean
 */
data class ReportItem(var text: String = "", var isChoose: Boolean = false) : BaseObservable()
