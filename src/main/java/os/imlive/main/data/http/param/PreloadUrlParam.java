/*
 * Request body whose Java field anchorId is written to JSON as tid, while the getter and setter
 * keep the Java name.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PreloadUrlParam {
    @SerializedName("tid")
    public long anchorId;

    public PreloadUrlParam(long anchorId) {
        this.anchorId = anchorId;
    }

    public long getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }
}
