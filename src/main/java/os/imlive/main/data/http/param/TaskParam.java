/*
 * Wraps one assignment id, sent under the key "assignmentId".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class TaskParam {

    @SerializedName("assignmentId")
    public long mAssignmentId;


    public TaskParam(long assignmentId) {
        this.mAssignmentId = assignmentId;
    }
}
