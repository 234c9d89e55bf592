/*
 * List item for a multi-type adapter that carries a rank flag and rank URL from JSON and reports a
 * fixed view type.
 */
package os.imlive.main.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class LiveHotBanner implements MultiItemEntity {
    @SerializedName("rankFlag")
    public boolean rankFlag;
    @SerializedName("rankUrl")
    public String rankUrl;

    public boolean isRankFlag() {
        return rankFlag;
    }

    public void setRankFlag(boolean rankFlag) {
        this.rankFlag = rankFlag;
    }

    public String getRankUrl() {
        return rankUrl;
    }

    public void setRankUrl(String rankUrl) {
        this.rankUrl = rankUrl;
    }

    /**
     * Constant type key. Items that return the same number share one layout in the adapter.
     */
    @Override
    public int getItemType() {
        return 4;
    }
}
