package os.imlive.main.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The recommended voice rooms as one row of the recommend tab (item type 12).
 */
public class HomeRoomRecommendList implements MultiItemEntity {
    public static final int ITEM_TYPE = 12;

    public List<Room> roomList;

    public HomeRoomRecommendList(List<Room> roomList) {
        this.roomList = roomList;
    }

    public List<Room> getRoomList() {
        return roomList;
    }

    @Override
    public int getItemType() {
        return ITEM_TYPE;
    }
}
