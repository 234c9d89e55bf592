/*
 * Holds a smaller live-room payload: the room, a channel token, an online user id and fight state.
 * Gson fills it from JSON, and Android passes it between components as a Parcelable. writeToParcel
 * and the Parcel constructor, reached through CREATOR, share one field order: room, onlineUid,
 * token, fightType, then the two fight flags.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveUnionInfoData implements Parcelable {
    /**
     * 直播间
     */
    @SerializedName("live")
    public UnionLive mUnionLive;

    @SerializedName("token")
    public AgoraChannelToken token;

    @SerializedName("onlineUid")
    public long onlineUid;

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
     * onlineUid is read before token even though token is declared first. Both this constructor
     * and writeToParcel must keep that stream order, or every later value shifts.
     */
    public LiveUnionInfoData(Parcel source) {
        mUnionLive = source.readParcelable(UnionLive.class.getClassLoader());
        onlineUid = source.readLong();
        token = source.readParcelable(AgoraChannelToken.class.getClassLoader());

        fightType = source.readInt();
        // Each flag comes back true for any nonzero byte, matching the 1 or 0 that writeToParcel
        // writes.
        duringModuleFight = source.readByte() != 0;
        duringModuleScuffle = source.readByte() != 0;
    }

    public UnionLive getUnionLive() {
        return mUnionLive;
    }

    public void setUnionLive(UnionLive unionLive) {
        mUnionLive = unionLive;
    }

    /**
     * This pair duplicates getUnionLive and setUnionLive, and both pairs read and write the same
     * mUnionLive field.
     */
    public UnionLive getmUnionLive() {
        return mUnionLive;
    }

    public void setmUnionLive(UnionLive unionLive) {
        mUnionLive = unionLive;
    }

    public long getOnlineUid() {return onlineUid;}

    public void setOnlineUid(long onlineUid) {this.onlineUid = onlineUid;}

    public AgoraChannelToken getToken() {return token;}

    public void setToken(AgoraChannelToken token) {this.token = token;}

    /**
     * Returns 0, so the written contents declare no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mUnionLive, flags);
        dest.writeLong(this.onlineUid);
        dest.writeParcelable(this.token, flags);
        dest.writeInt(this.fightType);
        dest.writeByte(this.duringModuleFight ? (byte) 1 : (byte) 0);
        dest.writeByte(this.duringModuleScuffle ? (byte) 1 : (byte) 0);
    }

    @Override
    public String toString() {
        return "LiveUnionInfoData{" +
                "mUnionLive=" + mUnionLive +
                ", token=" + token +
                ", onlineUid=" + onlineUid +
                ", fightType=" + fightType +
                ", duringModuleFight=" + duringModuleFight +
                ", duringModuleScuffle=" + duringModuleScuffle +
                '}';
    }

    /**
     * Android finds this static field by name when unparcelling, so its name and modifiers must
     * stay as they are. newArray only allocates an empty array.
     */
    public static final Creator<LiveUnionInfoData> CREATOR = new Creator<LiveUnionInfoData>() {
        @Override
        public LiveUnionInfoData createFromParcel(Parcel source) {
            return new LiveUnionInfoData(source);
        }

        @Override
        public LiveUnionInfoData[] newArray(int size) {
            return new LiveUnionInfoData[size];
        }
    };
}
