/*
 * Wraps the room, a channel token and a count for the knock-to-join-mic entry icon. Gson fills it
 * from JSON, and it is Parcelable so it can pass between components. Reading and writing both
 * follow room, token, count, so the Parcel constructor and writeToParcel must change together.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveVoiceInfoData implements Parcelable {
    /**
     * 房间
     */
    @SerializedName("fullRoom")
    public Room room;


    @SerializedName("token")
    public AgoraChannelToken token;


    /**
     * 失联上麦入口图标数量提醒
     */
    @SerializedName("knockApplyNum")
    public int knockApplyNum;

    /**
     * Each nested object is read with its own class's loader so its CREATOR can be found. A null
     * written by writeParcelable reads back as null.
     */
    public LiveVoiceInfoData(Parcel in) {
        room = in.readParcelable(Room.class.getClassLoader());
        token = in.readParcelable(AgoraChannelToken.class.getClassLoader());
        knockApplyNum = in.readInt();
    }

    public static final Creator<LiveVoiceInfoData> CREATOR = new Creator<LiveVoiceInfoData>() {
        @Override
        public LiveVoiceInfoData createFromParcel(Parcel in) {
            return new LiveVoiceInfoData(in);
        }

        @Override
        public LiveVoiceInfoData[] newArray(int size) {
            return new LiveVoiceInfoData[size];
        }
    };

    public int getKnockApplyNum() {
        return knockApplyNum;
    }

    public Room getRoom() {
        return room;
    }

    public AgoraChannelToken getToken() {
        return token;
    }

    public void setKnockApplyNum(int knockApplyNum) {
        this.knockApplyNum = knockApplyNum;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    public void setToken(AgoraChannelToken token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "LiveVoiceInfoData{" +
                "room=" + room +
                ", token=" + token +
                ", knockApplyNum=" + knockApplyNum +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor: room, token, then the count as an int.
        dest.writeParcelable(room, flags);
        dest.writeParcelable(token, flags);
        dest.writeInt(knockApplyNum);
    }
}
