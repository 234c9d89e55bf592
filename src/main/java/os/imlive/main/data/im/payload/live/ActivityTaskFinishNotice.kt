/*
 * Gson-mapped notice giving a finished task's ID and the page URL to open for it.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

data class ActivityTaskFinishNotice(
    @SerializedName("taskFinishPopUrl")
    var taskFinishPopUrl: String,//打开页面的地址
    @SerializedName("taskId")
    var taskId: Int//任务ID
)
