/*
 * Holds what a live room needs on entry: a nested room record, two banner lists, chat-world prices
 * and count, two rotation intervals, a background URL, a channel token and three feature flags.
 * Gson fills the public fields from the JSON keys in each @SerializedName. Parcelable lets the
 * whole object travel inside an Intent or Bundle. Parcel data is read back by position, so the
 * Parcel constructor and writeToParcel must handle the same fields in the same sequence. Getters
 * and setters read and write those same public fields with no checks.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveEntryData implements Parcelable {
    /**
     * Nested room record. writeParcelable writes a null marker for a null value, and
     * readParcelable returns null for it, so a missing record survives a round trip as null.
     */
    @SerializedName("fullLive")
    public LiveFull mLiveFull;
    /**
     * When writeTypedList is given a null list, createTypedArrayList returns null, so either
     * banner list can come back null after unparceling.
     */
    @SerializedName("bannerList")
    public List<Banner> bannerList;
    @SerializedName("webViewBannerList")
    public List<Banner> webViewBannerList;
    //用户是否被禁言
    @SerializedName("forbidden")
    public boolean forbidden;
    //私聊世界 : 价格
    @SerializedName("chatWorldPrice")
    public int chatWorldPrice;
    //私聊世界 : 原始价格
    @SerializedName("chatWorldOriginalPrice")
    public int chatWorldOriginalPrice;
    //私聊世界 : 全服数量
    @SerializedName("chatWorldNum")
    public int chatWorldNum;
    //旋转banner间隔 秒
    @SerializedName("bannerCycleSecs")
    public int bannerCycleSecs;
    //笔记列表轮播 秒
    @SerializedName("webViewCycleSecs")
    public int webViewCycleSecs;
    //直播间背景图片地址
    @SerializedName("liveBackgroundUrl")
    public String liveBackgroundUrl;
    //声网token信息
    @SerializedName("agoraChannelToken")
    public AgoraChannelToken agoraChannelToken;
    //直播间可点击的banner地址
    @SerializedName("webBannerUrl")
    public String webBannerUrl;

    //直播间是是否开启真爱模式 true(开启) false(关闭)
    @SerializedName("openTrueLove")
    public boolean openTrueLove;

    //直播间模块1V1Fight 互动 true(开启) false(关闭)
    @SerializedName("duringModuleFight")
    public boolean duringModuleFight;

    //直播间模块随机对对碰 互动 true(开启) false(关闭)
    @SerializedName("duringModuleScuffle")
    public boolean duringModuleScuffle;

    /**
     * Reads fields in exactly the sequence writeToParcel writes them, which differs from
     * declaration order: chatWorldNum comes after webViewCycleSecs. Any new field must take the
     * same slot in both methods, or every later value is read from the wrong position.
     */
    public LiveEntryData(Parcel in) {
        // The class loader lets the Parcel find LiveFull.CREATOR when it rebuilds the nested
        // object.
        mLiveFull = in.readParcelable(LiveFull.class.getClassLoader());
        bannerList = in.createTypedArrayList(Banner.CREATOR);
        webViewBannerList = in.createTypedArrayList(Banner.CREATOR);
        // Booleans travel as one byte, and any non-zero byte counts as true. For example,
        // forbidden = true is written as 1, and 1 != 0 reads back as true.
        forbidden = in.readByte() != 0;
        chatWorldPrice = in.readInt();
        chatWorldOriginalPrice = in.readInt();
        bannerCycleSecs = in.readInt();
        webViewCycleSecs = in.readInt();
        chatWorldNum = in.readInt();
        liveBackgroundUrl = in.readString();
        agoraChannelToken = in.readParcelable(AgoraChannelToken.class.getClassLoader());
        webBannerUrl = in.readString();
        openTrueLove = in.readByte() != 0;
        duringModuleFight = in.readByte() != 0;
        duringModuleScuffle = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to rebuild the object. newArray only allocates an
     * array whose slots are all null.
     */
    public static final Creator<LiveEntryData> CREATOR = new Creator<LiveEntryData>() {
        @Override
        public LiveEntryData createFromParcel(Parcel in) {
            return new LiveEntryData(in);
        }

        @Override
        public LiveEntryData[] newArray(int size) {
            return new LiveEntryData[size];
        }
    };

    public LiveFull getLiveFull() {
        return mLiveFull;
    }

    public boolean getOpenTrueLove() {
        return openTrueLove;
    }

    public boolean isDuringModuleFight() {
        return duringModuleFight;
    }

    public boolean isDuringModuleScuffle() {
        return duringModuleScuffle;
    }

    public List<Banner> getBannerList() {
        return bannerList;
    }

    public List<Banner> getWebViewBannerList() {
        return webViewBannerList;
    }

    public String getLiveBackgroundUrl() {
        return liveBackgroundUrl;
    }

    public int getBannerCycleSecs() {
        return bannerCycleSecs;
    }

    public int getWebViewCycleSecs() {
        return webViewCycleSecs;
    }

    public int getChatWorldOriginalPrice() {
        return chatWorldOriginalPrice;
    }

    public int getChatWorldNum() {
        return chatWorldNum;
    }

    public int getChatWorldPrice() {
        return chatWorldPrice;
    }

    public AgoraChannelToken getAgoraChannelToken() {
        return agoraChannelToken;
    }

    public String getWebBannerUrl() {
        return webBannerUrl;
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mLiveFull, flags);
        dest.writeTypedList(bannerList);
        dest.writeTypedList(webViewBannerList);
        dest.writeByte((byte) (forbidden ? 1 : 0));
        dest.writeInt(chatWorldPrice);
        dest.writeInt(chatWorldOriginalPrice);
        dest.writeInt(bannerCycleSecs);
        dest.writeInt(webViewCycleSecs);
        dest.writeInt(chatWorldNum);
        dest.writeString(liveBackgroundUrl);
        // The caller's flags are passed through to the nested token's own writeToParcel.
        dest.writeParcelable(agoraChannelToken,flags);
        dest.writeString(webBannerUrl);
        dest.writeByte((byte) (openTrueLove ? 1 : 0));
        dest.writeByte((byte) (duringModuleFight ? 1 : 0));
        dest.writeByte((byte) (duringModuleScuffle ? 1 : 0));
    }

    public boolean isForbidden() {
        return forbidden;
    }

    public void setForbidden(boolean forbidden) {
        this.forbidden = forbidden;
    }

    public void setLiveBackgroundUrl(String liveBackgroundUrl) {
        this.liveBackgroundUrl = liveBackgroundUrl;
    }

    public void setBannerCycleSecs(int bannerCycleSecs) {
        this.bannerCycleSecs = bannerCycleSecs;
    }

    public void setWebViewCycleSecs(int webViewCycleSecs) {
        this.webViewCycleSecs = webViewCycleSecs;
    }

    public void setAgoraChannelToken(AgoraChannelToken agoraChannelToken) {
        this.agoraChannelToken = agoraChannelToken;
    }

    public void setWebBannerUrl(String webBannerUrl) {
        this.webBannerUrl = webBannerUrl;
    }

    public void setChatWorldNum(int chatWorldNum) {
        this.chatWorldNum = chatWorldNum;
    }

    public void setOpenTrueLove(boolean openTrueLove) {
        this.openTrueLove = openTrueLove;
    }

    public void setDuringModuleFight(boolean duringModuleFight) {
        this.duringModuleFight = duringModuleFight;
    }

    public void setDuringModuleScuffle(boolean duringModuleScuffle) {
        this.duringModuleScuffle = duringModuleScuffle;
    }

    /**
     * Lists all fifteen fields, though not in parcel order. It only builds a string and changes no
     * state.
     */
    @Override
    public String toString() {
        return "LiveEntryData{" +
                "mLiveFull=" + mLiveFull +
                ", bannerList=" + bannerList +
                ", webViewBannerList=" + webViewBannerList +
                ", forbidden=" + forbidden +
                ", chatWorldPrice=" + chatWorldPrice +
                ", liveBackgroundUrl='" + liveBackgroundUrl + '\'' +
                ", chatWorldOriginalPrice=" + chatWorldOriginalPrice +
                ", chatWorldNum=" + chatWorldNum +
                ", bannerCycleSecs=" + bannerCycleSecs +
                ", webViewCycleSecs=" + webViewCycleSecs +
                ", agoraChannelToken=" + agoraChannelToken +
                ", webBannerUrl='" + webBannerUrl + '\'' +
                ", openTrueLove=" + openTrueLove +
                ", duringModuleFight=" + duringModuleFight +
                ", duringModuleScuffle=" + duringModuleScuffle +
                '}';
    }
}
