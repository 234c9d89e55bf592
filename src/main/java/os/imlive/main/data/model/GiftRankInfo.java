/*
 * Gson target for a gift ranking page: the ranked entries, the caller's own entry and position,
 * and a total count, exposed through getters only.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftRankInfo {
    @SerializedName("list")
    public List<GiftRank> giftRankList;
    @SerializedName("self")
    public GiftRank selfInfo;
    /**
     * Boxed, so it stays null when the key is absent; check for null before unboxing to an int,
     * which would throw.
     */
    @SerializedName("selfIndex")
    public Integer selfIndex;
    @SerializedName("count")
    public long mCount;

    public List<GiftRank> getGiftRankList() {
        return giftRankList;
    }

    public Integer getSelfIndex() {
        return selfIndex;
    }

    public GiftRank getSelfInfo() {
        return selfInfo;
    }

    public long getmCount() {
        return mCount;
    }
}
