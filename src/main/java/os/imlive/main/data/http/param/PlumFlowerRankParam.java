/*
 * Request body naming one user id for a rank query, sent as tid.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PlumFlowerRankParam {
    @SerializedName("tid")
    public long tid;

    public PlumFlowerRankParam(long tid) {
        this.tid = tid;
    }

}
