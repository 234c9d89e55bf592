package os.imlive.main.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The anchors whose rooms hold a lucky red packet, as one row of the home lists (item type 7).
 */
public class HomeRedPacketAnchor implements MultiItemEntity {
    public static final int ITEM_TYPE = 7;

    public List<Anchor> homeRedPacketAnchor;

    public List<Anchor> getHomeRedPacketAnchor() {
        return homeRedPacketAnchor;
    }

    public void setHomeRedPacketAnchor(List<Anchor> homeRedPacketAnchor) {
        this.homeRedPacketAnchor = homeRedPacketAnchor;
    }

    @Override
    public int getItemType() {
        return ITEM_TYPE;
    }
}
