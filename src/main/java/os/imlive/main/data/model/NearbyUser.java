/*
 * Holds two lists of the same NearbyUserList type, one read from the JSON key nearbyList and one
 * from recommendList; either stays null when its key is missing.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NearbyUser {
    @SerializedName("nearbyList")
    public List<NearbyUserList> nearbyList;
    @SerializedName("recommendList")
    public List<NearbyUserList> recommendList;

    public List<NearbyUserList> getNearbyList() {
        return nearbyList;
    }

    public void setNearbyList(List<NearbyUserList> nearbyList) {
        this.nearbyList = nearbyList;
    }

    public List<NearbyUserList> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<NearbyUserList> recommendList) {
        this.recommendList = recommendList;
    }
}
