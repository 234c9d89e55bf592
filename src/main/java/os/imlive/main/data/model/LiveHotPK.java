/*
 * Carries the PK section of the hot-live data and, through MultiItemEntity, tells a multi-type
 * list adapter which item layout to use.
 */
package os.imlive.main.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LiveHotPK implements MultiItemEntity {
    public static final int LIVE_PK_BANNER = 6;
    public static final int LIVE_PK_NORMAL = 14;
    @SerializedName("pkLiveList")
    public ArrayList<Anchor> pkLiveList = new ArrayList<>();
    @SerializedName("type")
    public int type;

    @Override
    public int getItemType() {
        // Type 1 gives LIVE_PK_BANNER (6); any other value, for example 0 or 2, gives
        // LIVE_PK_NORMAL (14).
        return type == 1 ? LIVE_PK_BANNER : LIVE_PK_NORMAL;
    }

    public ArrayList<Anchor> getPkLiveList() {
        return pkLiveList;
    }

    public int getType() {
        return type;
    }

    public void setPkLiveList(ArrayList<Anchor> pkLiveList) {
        this.pkLiveList = pkLiveList;
    }

    public void setType(int type) {
        this.type = type;
    }
}
