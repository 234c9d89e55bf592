/*
 * Holds the entry payload for a live room: the room, two banner lists with cycle times, chat
 * prices and counts, a channel token, user and manager info, queue size and fight flags. Gson
 * fills it from JSON through the @SerializedName keys, and the Parcelable side lets Android pass
 * it between components. writeToParcel writes the fields in one fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Nested objects travel
 * as Parcelables, and both banner lists travel as typed lists rebuilt with Banner.CREATOR.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveUnionEntryData implements Parcelable {

    /**
     * 直播间
     */
    @SerializedName("live")
    public UnionLive mUnionLive;
    /**
     * Banner
     */
    @SerializedName("bannerList")
    public List<Banner> bannerList;

    /**
     * A second Banner list, parcelled right after bannerList with the same typed-list calls.
     */
    @SerializedName("webViewBannerList")
    public List<Banner> webViewBannerList;

    public List<Banner> getWebViewBannerList() {
        return webViewBannerList;
    }

    public void setWebViewBannerList(List<Banner> webViewBannerList) {
        this.webViewBannerList = webViewBannerList;
    }

    @SerializedName("forbidden")
    public boolean forbidden;

    @SerializedName("chatWorldPrice")
    public int chatWorldPrice;

    @SerializedName("chatWorldOriginalPrice")
    public int chatWorldOriginalPrice;

    @SerializedName("bannerCycleSecs")
    public int bannerCycleSecs;

    @SerializedName("webViewCycleSecs")
    public int webViewCycleSecs;

    @SerializedName("chatWorldNum")
    public int chatWorldNum;

    @SerializedName("liveBackgroundUrl")
    public String liveBackgroundUrl;

    /**
     * Sent with writeParcelable, so AgoraChannelToken must itself be Parcelable, and on reading it
     * is rebuilt with its own class loader.
     */
    @SerializedName("token")
    public AgoraChannelToken token;
    @SerializedName("liveUser")
    public UnionLiveUser liveUser;//直播间用户信息
    @SerializedName("managerUser")
    public UnionManagerUser managerUser;//直播间管理员信息

    @SerializedName("anchorQueueNum")
    public int anchorQueueNum; //排队人数
    @SerializedName("webBannerUrl")
    public String webBannerUrl;

    /**
     * fightType and the two fight flags below are parcelled together, just before follow, at the
     * end of the stream.
     */
    @SerializedName("fightType")
    public int fightType;
    public int getFightType() {return fightType;}
    public void setFightType(int fightType) {this.fightType = fightType;}

    @SerializedName("duringModuleFight")
    public boolean duringModuleFight;
    @SerializedName("duringModuleScuffle")
    public boolean duringModuleScuffle;

    public boolean isDuringModuleScuffle() {return duringModuleScuffle;}
    public void setDuringModuleScuffle(boolean duringModuleScuffle) {this.duringModuleScuffle = duringModuleScuffle;}
    public boolean isDuringModuleFight() {return duringModuleFight;}
    public void setDuringModuleFight(boolean duringModuleFight) {this.duringModuleFight = duringModuleFight;}

    /**
     * Reads the fields strictly in the order writeToParcel wrote them. A read that falls out of
     * step shifts every later value, so a new field has to go at the same position in both
     * methods.
     */
    public LiveUnionEntryData(Parcel source) {
        // Each nested object is read with its own class's loader so the Parcel can resolve the
        // concrete type. A null that writeParcelable wrote comes back as null.
        mUnionLive = source.readParcelable(UnionLive.class.getClassLoader());
        // Rebuilds each Banner through Banner.CREATOR. A list that writeTypedList wrote as null
        // comes back as null, not as an empty list.
        bannerList = source.createTypedArrayList(Banner.CREATOR);
        webViewBannerList = source.createTypedArrayList(Banner.CREATOR);
        // Booleans travel as one byte, and any nonzero byte reads as true, which matches the 1 or
        // 0 that writeToParcel writes.
        forbidden = source.readByte() != 0;
        chatWorldPrice = source.readInt();
        chatWorldOriginalPrice = source.readInt();
        bannerCycleSecs = source.readInt();
        webViewCycleSecs = source.readInt();
        chatWorldNum = source.readInt();
        liveBackgroundUrl = source.readString();
        token = source.readParcelable(AgoraChannelToken.class.getClassLoader());
        liveUser = source.readParcelable(UnionLiveUser.class.getClassLoader());
        managerUser = source.readParcelable(UnionManagerUser.class.getClassLoader());

        anchorQueueNum = source.readInt();
        webBannerUrl = source.readString();

        fightType = source.readInt();
        duringModuleFight = source.readByte() != 0;
        duringModuleScuffle = source.readByte() != 0;
        // follow is declared far down the class but sits last in the stream, matching its place at
        // the end of writeToParcel.
        follow = source.readByte() != 0;
    }

    public List<Banner> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<Banner> bannerList) {
        this.bannerList = bannerList;
    }

    public UnionLive getUnionLive() {
        return mUnionLive;
    }

    public void setUnionLive(UnionLive unionLive) {
        mUnionLive = unionLive;
    }

    public int getBannerCycleSecs() {
        return bannerCycleSecs;
    }

    public void setBannerCycleSecs(int bannerCycleSecs) {
        this.bannerCycleSecs = bannerCycleSecs;
    }

    public int getWebViewCycleSecs() {
        return webViewCycleSecs;
    }

    public void setWebViewCycleSecs(int webViewCycleSecs) {
        this.webViewCycleSecs = webViewCycleSecs;
    }

    public int getChatWorldPrice() {
        return chatWorldPrice;
    }

    public void setChatWorldPrice(int chatWorldPrice) {
        this.chatWorldPrice = chatWorldPrice;
    }

    public int getChatWorldOriginalPrice() {
        return chatWorldOriginalPrice;
    }

    public void setChatWorldOriginalPrice(int chatWorldOriginalPrice) {
        this.chatWorldOriginalPrice = chatWorldOriginalPrice;
    }

    public boolean isForbidden() {
        return forbidden;
    }

    public void setForbidden(boolean forbidden) {
        this.forbidden = forbidden;
    }


    public int getChatWorldNum() {
        return chatWorldNum;
    }

    public void setChatWorldNum(int chatWorldNum) {
        this.chatWorldNum = chatWorldNum;
    }

    public AgoraChannelToken getToken() {return token;}

    public void setToken(AgoraChannelToken token) {this.token = token;}

    public String getLiveBackgroundUrl() {return liveBackgroundUrl;}

    public void setLiveBackgroundUrl(String liveBackgroundUrl) {this.liveBackgroundUrl = liveBackgroundUrl;}

    @SerializedName("follow")
    public boolean follow;

    public UnionLiveUser getLiveUser() {return liveUser;}

    public void setLiveUser(UnionLiveUser liveUser) {this.liveUser = liveUser;}

    public UnionManagerUser getManagerUser() {return managerUser;}

    public void setManagerUser(UnionManagerUser managerUser) {this.managerUser = managerUser;}

    public boolean isFollow() {return follow;}

    public void setFollow(boolean follow) {this.follow = follow;}

    public int getAnchorQueueNum() {return anchorQueueNum;}

    public void setAnchorQueueNum(int anchorQueueNum) {this.anchorQueueNum = anchorQueueNum;}

    public String getWebBannerUrl() {return webBannerUrl;}

    public void setWebBannerUrl(String webBannerUrl) {this.webBannerUrl = webBannerUrl;}

    /**
     * Returns 0, so the written contents declare no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these writes is the wire layout. Moving a line without moving the matching read
     * in the constructor corrupts every value after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mUnionLive, flags);
        // Writes the element count and then each Banner. A null list writes a marker that
        // createTypedArrayList turns back into null.
        dest.writeTypedList(this.bannerList);
        dest.writeTypedList(this.webViewBannerList);
        dest.writeByte(this.forbidden ? (byte) 1 : (byte) 0);
        dest.writeInt(this.chatWorldPrice);
        dest.writeInt(this.chatWorldOriginalPrice);
        dest.writeInt(this.bannerCycleSecs);
        dest.writeInt(this.webViewCycleSecs);
        dest.writeInt(this.chatWorldNum);
        dest.writeString(this.liveBackgroundUrl);
        dest.writeParcelable(this.token, flags);
        dest.writeParcelable(this.liveUser, flags);
        dest.writeParcelable(this.managerUser, flags);
        dest.writeInt(this.anchorQueueNum);
        dest.writeString(this.webBannerUrl);
        dest.writeInt(this.fightType);
        dest.writeByte(this.duringModuleFight ? (byte) 1 : (byte) 0);
        dest.writeByte(this.duringModuleScuffle ? (byte) 1 : (byte) 0);
        dest.writeByte(this.follow ? (byte) 1 : (byte) 0);
    }

    /**
     * Names every parcelled field, but in its own order, which has no tie to the parcel layout.
     */
    @Override
    public String toString() {
        return "LiveUnionEntryData{" +
                "mUnionLive=" + mUnionLive +
                ", bannerList=" + bannerList +
                ", webViewBannerList=" + webViewBannerList +
                ", forbidden=" + forbidden +
                ", chatWorldPrice=" + chatWorldPrice +
                ", token=" + token +
                ", liveBackgroundUrl='" + liveBackgroundUrl + '\'' +
                ", chatWorldOriginalPrice=" + chatWorldOriginalPrice +
                ", chatWorldNum=" + chatWorldNum +
                ", bannerCycleSecs=" + bannerCycleSecs +
                ", webViewCycleSecs=" + webViewCycleSecs +
                ", liveUser=" + liveUser +
                ", managerUser=" + managerUser +
                ", anchorQueueNum=" + anchorQueueNum +
                ", webBannerUrl='" + webBannerUrl + '\'' +
                ", fightType=" + fightType +
                ", duringModuleFight=" + duringModuleFight +
                ", duringModuleScuffle=" + duringModuleScuffle +
                ", follow=" + follow +
                '}';
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public, static and named
     * CREATOR. newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<LiveUnionEntryData> CREATOR = new Creator<LiveUnionEntryData>() {
        @Override
        public LiveUnionEntryData createFromParcel(Parcel source) {
            return new LiveUnionEntryData(source);
        }

        @Override
        public LiveUnionEntryData[] newArray(int size) {
            return new LiveUnionEntryData[size];
        }
    };
}
