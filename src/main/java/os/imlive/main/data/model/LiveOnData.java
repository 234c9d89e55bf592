/*
 * Keeps what the start-live call returns: the push stream URL, the Agora publish URL and the
 * LiveEntryData, and carries them between components as a Parcelable. The Parcel constructor reads
 * the two strings and then the entry data in the same order writeToParcel writes them.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能描述:开播返回的状态
 */
public class LiveOnData implements Parcelable {

    public static final Parcelable.Creator<LiveOnData> CREATOR = new Parcelable.Creator<LiveOnData>() {
        public LiveOnData createFromParcel(Parcel source) {
            return new LiveOnData(source);
        }
        public LiveOnData[] newArray(int size) {
            return new LiveOnData[size];
        }
    };
    public String mPushStreamUrl;

    /** 声网推流地址 */
    public String agoraPublishStreamUrl;

    public LiveEntryData mEntryData;

    /**
     * The first argument is the Agora URL and the second the push URL, the reverse of the field
     * order, so swapping them at a call site stores each URL in the other field.
     */
    public LiveOnData(String agoraPublishStreamUrl,String pushStreamUrl, LiveEntryData entryData) {
        mPushStreamUrl = pushStreamUrl;
        this.agoraPublishStreamUrl = agoraPublishStreamUrl;
        mEntryData = entryData;
    }

    public LiveEntryData getEntryData() {
        return mEntryData;
    }

    public String getPushStreamUrl() {
        return mPushStreamUrl;
    }

    public void setEntryData(LiveEntryData entryData) {
        mEntryData = entryData;
    }

    public void setPushStreamUrl(String pushStreamUrl) {
        mPushStreamUrl = pushStreamUrl;
    }

    public String getAgoraPublishStreamUrl() {
        return agoraPublishStreamUrl;
    }

    public void setAgoraPublishStreamUrl(String agoraPublishStreamUrl) {
        this.agoraPublishStreamUrl = agoraPublishStreamUrl;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.mPushStreamUrl);
        parcel.writeString(this.agoraPublishStreamUrl);
        // Nested Parcelable; the Parcel constructor reads it back with LiveEntryData's class
        // loader.
        parcel.writeParcelable(this.mEntryData, i);
    }

    public LiveOnData(Parcel in) {
        this.mPushStreamUrl = in.readString();
        this.agoraPublishStreamUrl = in.readString();
        this.mEntryData = in.readParcelable(LiveEntryData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
