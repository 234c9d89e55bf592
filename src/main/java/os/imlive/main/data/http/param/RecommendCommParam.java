/*
 * Carries an anchor id with an optional page window (limit, offset) as a JSON body whose keys are
 * set by @SerializedName. Every field is public and mutable, so callers may fill limit and offset
 * by setter, by constructor or by direct assignment.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class RecommendCommParam {

    @SerializedName("anchorId")
    public long anchorId;

    @SerializedName("limit")
    public int limit;

    @SerializedName("offset")
    public int offset;

    /**
     * Leaves limit and offset at 0 until a setter or direct assignment changes them.
     */
    public RecommendCommParam(long anchorId) {
        this.anchorId = anchorId;
    }

    public long getAnchorId() {
        return anchorId;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public RecommendCommParam(long anchorId, int limit, int offset) {
        this.anchorId = anchorId;
        this.limit = limit;
        this.offset = offset;
    }
}
