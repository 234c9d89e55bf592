package os.imlive.main.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The anchors recommended to follow, as one row of the home lists (item type 8).
 */
public class HomeFollowRecomAnchor implements MultiItemEntity {
    public static final int ITEM_TYPE = 8;

    public List<Anchor> homeFollowRecom;

    public List<Anchor> getHomeFollowRecom() {
        return homeFollowRecom;
    }

    public void setHomeFollowRecom(List<Anchor> homeFollowRecom) {
        this.homeFollowRecom = homeFollowRecom;
    }

    @Override
    public int getItemType() {
        return ITEM_TYPE;
    }
}
