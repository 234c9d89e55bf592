/*
 * Request body naming one user id under the key tid.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PickUpParam {
    @SerializedName("tid")
    public long tid;

    public PickUpParam(long tid) {
        this.tid = tid;
    }

}
