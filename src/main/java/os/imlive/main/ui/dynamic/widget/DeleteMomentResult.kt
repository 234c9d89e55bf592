/*
 * Handles a deletion outcome: on success it shows a toast, closes the detail screen if that is the
 * host, and posts a refresh event.
 */
package os.imlive.main.ui.dynamic.widget

import androidx.appcompat.app.AppCompatActivity
import os.imlive.main.kt.toast
import os.imlive.main.ui.dynamic.activity.DynamicDetailActivity
import org.greenrobot.eventbus.EventBus

class DeleteMomentResult(
    private val context: AppCompatActivity
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // A failed deletion stops here, with no toast, no finish and no event.
        if (!success) return
        toast("已删除该内容")
        if (context is DynamicDetailActivity) {
            context.finish()
        }
        EventBus.getDefault().post(DynamicRefreshEvent())
    }
}
