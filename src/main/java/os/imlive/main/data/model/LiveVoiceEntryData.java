/*
 * Holds what the server returns on entering a voice live room: the room, a channel token, two
 * banner lists with their cycle times, world-chat supplement pricing and count, a mute flag, a
 * heat total and several URLs. Gson fills the public fields by their serialized names, and the
 * class is Parcelable so the whole bundle can pass between Android components. The Parcel
 * constructor and writeToParcel follow the same order, which differs from the declaration order. A
 * mismatch between them would shift every later value.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveVoiceEntryData implements Parcelable {
    /**
     * 房间
     */
    @SerializedName("fullRoom")
    public Room room;

    @SerializedName("liveBackgroundUrl")
    public String liveBackgroundUrl;

    /**
     * 广告banner
     */
    @SerializedName("bannerList")
    public List<Banner> bannerList;

    /**
     * webView广告banner
     */
    @SerializedName("webViewBannerList")
    public List<Banner> webViewBannerList;


    /**
     * 禁言
     */
    @SerializedName("forbidden")
    public boolean forbidden;

    /**
     * 补充包价格
     */
    @SerializedName("chatWorldPrice")
    public int chatWorldPrice;

    /**
     * 补充包原价（折扣前）
     */
    @SerializedName("chatWorldOriginalPrice")
    public int chatWorldOriginalPrice;

    /**
     * 全服聊天条数
     */
    @SerializedName("chatWorldNum")
    public int chatWorldNum;

    /**
     * banner切换时间
     */
    @SerializedName("bannerCycleSecs")
    public int bannerCycleSecs;

    /**
     * webView游戏切换时间
     */
    @SerializedName("webViewCycleSecs")
    public int webViewCycleSecs;

    /**
     * Travels as a nested Parcelable. A null token is written as a null marker and reads back as
     * null.
     */
    @SerializedName("token")
    public AgoraChannelToken token;

    /**
     * Long, so it takes a long slot in the parcel after role; reading it as an int would break the
     * fields that follow.
     */
    @SerializedName("hotValueSum")
    public long hotValueSum;

    /**
     * 角色
     */
    @Deprecated
    @SerializedName("role")
    public String role;

    @SerializedName("webBannerUrl")
    public String webBannerUrl;

    /**
     * Reads in this fixed order: room, token, both banner lists, forbidden as a byte, the five
     * ints, background URL, role, hotValueSum, webBannerUrl. Room and token come first although
     * they are declared apart.
     */
    public LiveVoiceEntryData(Parcel in) {
        // Each nested object is read with its own class's loader so the framework can find its
        // CREATOR.
        room = in.readParcelable(Room.class.getClassLoader());
        token = in.readParcelable(AgoraChannelToken.class.getClassLoader());
        // Pairs with writeTypedList below. A list written as null comes back as null, not as an
        // empty list.
        bannerList = in.createTypedArrayList(Banner.CREATOR);
        webViewBannerList = in.createTypedArrayList(Banner.CREATOR);
        // The boolean travels as one byte, and any nonzero byte reads as true, matching the 1 or 0
        // written in writeToParcel.
        forbidden = in.readByte() != 0;
        chatWorldPrice = in.readInt();
        chatWorldOriginalPrice = in.readInt();
        // bannerCycleSecs and webViewCycleSecs come before chatWorldNum here, unlike the
        // declaration order; writeToParcel uses the same sequence.
        bannerCycleSecs = in.readInt();
        webViewCycleSecs = in.readInt();
        chatWorldNum = in.readInt();
        liveBackgroundUrl = in.readString();
        role = in.readString();
        hotValueSum = in.readLong();
        webBannerUrl = in.readString();
    }

    public static final Creator<LiveVoiceEntryData> CREATOR = new Creator<LiveVoiceEntryData>() {
        @Override
        public LiveVoiceEntryData createFromParcel(Parcel in) {
            return new LiveVoiceEntryData(in);
        }

        @Override
        public LiveVoiceEntryData[] newArray(int size) {
            return new LiveVoiceEntryData[size];
        }
    };

    public int getBannerCycleSecs() {
        return bannerCycleSecs;
    }

    public List<Banner> getBannerList() {
        return bannerList;
    }

    public int getChatWorldNum() {
        return chatWorldNum;
    }

    public int getChatWorldOriginalPrice() {
        return chatWorldOriginalPrice;
    }

    public int getChatWorldPrice() {
        return chatWorldPrice;
    }

    public long getHotValueSum() {
        return hotValueSum;
    }

    public String getLiveBackgroundUrl() {
        return liveBackgroundUrl;
    }


    /**
     * Still read from and written to the parcel, so dropping the field means changing the
     * constructor and writeToParcel together.
     */
    @Deprecated
    public String getRole() {
        return role;
    }

    public Room getRoom() {
        return room;
    }

    public AgoraChannelToken getToken() {
        return token;
    }


    public List<Banner> getWebViewBannerList() {
        return webViewBannerList;
    }

    public boolean isForbidden() {
        return forbidden;
    }

    public void setBannerCycleSecs(int bannerCycleSecs) {
        this.bannerCycleSecs = bannerCycleSecs;
    }

    public void setChatWorldNum(int chatWorldNum) {
        this.chatWorldNum = chatWorldNum;
    }


    public void setForbidden(boolean forbidden) {
        this.forbidden = forbidden;
    }

    public void setHotValueSum(long hotValueSum) {
        this.hotValueSum = hotValueSum;
    }

    public void setLiveBackgroundUrl(String liveBackgroundUrl) {
        this.liveBackgroundUrl = liveBackgroundUrl;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    public void setToken(AgoraChannelToken token) {
        this.token = token;
    }

    public int getWebViewCycleSecs() {
        return webViewCycleSecs;
    }

    public void setWebViewCycleSecs(int webViewCycleSecs) {
        this.webViewCycleSecs = webViewCycleSecs;
    }

    public String getWebBannerUrl() {
        return webBannerUrl;
    }

    public void setWebBannerUrl(String webBannerUrl) {
        this.webBannerUrl = webBannerUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(room, flags);
        dest.writeParcelable(token, flags);
        dest.writeTypedList(bannerList);
        dest.writeTypedList(webViewBannerList);
        // Writes 1 for true and 0 for false, which the constructor turns back with != 0.
        dest.writeByte((byte) (forbidden ? 1 : 0));
        dest.writeInt(chatWorldPrice);
        dest.writeInt(chatWorldOriginalPrice);
        dest.writeInt(bannerCycleSecs);
        dest.writeInt(webViewCycleSecs);
        dest.writeInt(chatWorldNum);
        dest.writeString(liveBackgroundUrl);
        dest.writeString(role);
        dest.writeLong(hotValueSum);
        dest.writeString(webBannerUrl);
    }

    /**
     * Builds a debug string by concatenation, so nested objects and lists show through their own
     * toString and null fields print as "null".
     */
    @Override
    public String toString() {
        return "LiveVoiceEntryData{" +
                "room=" + room +
                ", bannerList=" + bannerList +
                ", webViewBannerList=" + webViewBannerList +
                ", forbidden=" + forbidden +
                ", chatWorldPrice=" + chatWorldPrice +
                ", liveBackgroundUrl='" + liveBackgroundUrl + '\'' +
                ", chatWorldOriginalPrice=" + chatWorldOriginalPrice +
                ", chatWorldNum=" + chatWorldNum +
                ", bannerCycleSecs=" + bannerCycleSecs +
                ", webViewCycleSecs=" + webViewCycleSecs +
                ", token=" + token +
                ", hotValueSum=" + hotValueSum +
                ", role='" + role + '\'' +
                '}';
    }
}
