/*
 * Opens the report screen for one moment, passing the author's uid as tid, the moment report type,
 * and the moment id as contentId.
 */
package os.imlive.main.ui.dynamic.widget

import androidx.appcompat.app.AppCompatActivity
import os.imlive.main.data.model.ReportType
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.me.info.activity.goReport

class ReportMomentAction(
    private val activity: AppCompatActivity,
    private val uid: Long,
    private val moment: Moment
) : () -> Unit {
    override fun invoke() {
        goReport(
            activity,
            "tid" to uid,
            "type" to ReportType.moment,
            "contentId" to moment.momentId
        )
    }
}
