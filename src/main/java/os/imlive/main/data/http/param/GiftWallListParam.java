/*
 * Carries an int sortType and a long tid under JSON keys equal to their field names. Gson reads
 * the public fields directly, so the getters and setters only matter to Java callers.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 礼物墙
 */
public final class GiftWallListParam {
    @SerializedName("sortType")
    public int sortType;
    @SerializedName("tid")
    public long tid;

    public GiftWallListParam(int sortType, long tid) {
        this.sortType = sortType;
        this.tid = tid;
    }

    public final int getSortType() {
        return this.sortType;
    }

    public final long getTid() {
        return this.tid;
    }

    public final void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public final void setTid(long tid) {
        this.tid = tid;
    }
}
