/*
 * Holds the main room page setup: a rank page URL and flag, a banner list and a category list,
 * mapped from JSON by their Gson names. The parcel form carries the banner list and then the
 * category list, and each is rebuilt through its element type's CREATOR.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoomMainConfig implements Parcelable {
    @SerializedName("roomRankUrl")
    public String roomRankUrl;
    @SerializedName("roomRankFlag")
    public boolean roomRankFlag;
    @SerializedName("bannerList")
    public List<Banner> bannerList;
    @SerializedName("catList")
    public List<CatList> catList;

    /**
     * The read order must match writeToParcel, bannerList before catList, or each typed list would
     * be decoded with the wrong CREATOR.
     */
    public RoomMainConfig(Parcel in) {
        bannerList = in.createTypedArrayList(Banner.CREATOR);
        catList = in.createTypedArrayList(CatList.CREATOR);
    }

    /**
     * Lets the platform recreate RoomMainConfig objects and arrays of them from a parcel.
     */
    public static final Creator<RoomMainConfig> CREATOR = new Creator<RoomMainConfig>() {
        @Override
        public RoomMainConfig createFromParcel(Parcel in) {
            return new RoomMainConfig(in);
        }

        @Override
        public RoomMainConfig[] newArray(int size) {
            return new RoomMainConfig[size];
        }
    };

    public List<Banner> getBannerList() {
        return bannerList;
    }

    public List<CatList> getCatList() {
        return catList;
    }

    public String getRoomRankUrl() {
        return roomRankUrl;
    }

    public boolean isRoomRankFlag() {
        return roomRankFlag;
    }

    public void setBannerList(List<Banner> bannerList) {
        this.bannerList = bannerList;
    }

    public void setCatList(List<CatList> catList) {
        this.catList = catList;
    }

    public void setRoomRankFlag(boolean roomRankFlag) {
        this.roomRankFlag = roomRankFlag;
    }

    public void setRoomRankUrl(String roomRankUrl) {
        this.roomRankUrl = roomRankUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(bannerList);
        dest.writeTypedList(catList);
    }


}
