/*
 * Bundles a rank flag, a rank URL string and a list of Banner items, all held in public fields set
 * by the constructor.
 */
package os.imlive.main.data.model.event;

import java.util.ArrayList;

import os.imlive.main.data.model.Banner;

/**
 * 房间tab内容刷新
 *
 */
public class RefreshRoomSelectFragmentEvent {

    public RefreshRoomSelectFragmentEvent(boolean roomRankFlag, String roomRankUrl, ArrayList<Banner> bannerList) {
        this.roomRankFlag = roomRankFlag;
        this.roomRankUrl = roomRankUrl;
        // Only the list reference is stored, not a copy, so later changes to that list by the code
        // that created the event show through bannerList.
        this.bannerList = bannerList;
    }

    public boolean roomRankFlag;
    public String roomRankUrl;
    public ArrayList<Banner> bannerList;

    public boolean isRoomRankFlag() {
        return roomRankFlag;
    }

    public String getRoomRankUrl() {
        return roomRankUrl;
    }

    public ArrayList<Banner> getBannerList() {
        return bannerList;
    }
}
