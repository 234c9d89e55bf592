/*
 * Holds stream-pull details for a live room, filled by Gson from JSON and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in
 * the same order: the two URL strings, then the AgoraChannelToken, then the four flags as one byte
 * each. CREATOR rebuilds instances through that constructor, so a new field has to be added to
 * both methods at the same position.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveInfoData implements Parcelable {


    @SerializedName("pullUrl")
    public String pullUrl;
    @SerializedName("agoraPullStreamUrl")
    public String agoraPullStreamUrl;
    @SerializedName("pk")
    public boolean pk;
    @SerializedName("cooperate")
    public boolean cooperate;
    /**
     * Nested Parcelable written with writeParcelable, so a null token comes back as null after the
     * round trip.
     */
    @SerializedName("agoraChannelToken")
    public AgoraChannelToken agoraChannelToken;
    @SerializedName("duringModuleFight")
    public boolean duringModuleFight;
    @SerializedName("duringModuleScuffle")
    public boolean duringModuleScuffle;

    /**
     * Reads in write order; a byte of 0 becomes false and any other value true, matching the 1 or
     * 0 written for each flag.
     */
    public LiveInfoData(Parcel in) {
        pullUrl = in.readString();
        agoraPullStreamUrl = in.readString();
        // The class loader of AgoraChannelToken is passed so the unparcelled object can be created
        // as that class.
        agoraChannelToken = in.readParcelable(AgoraChannelToken.class.getClassLoader());
        pk = in.readByte() != 0;
        cooperate = in.readByte() != 0;
        this.duringModuleFight = in.readByte() != 0;
        this.duringModuleScuffle = in.readByte() != 0;
    }

    public boolean isCooperate() {
        return cooperate;
    }

    public void setCooperate(boolean cooperate) {
        this.cooperate = cooperate;
    }

    public String getAgoraPullStreamUrl() {
        return agoraPullStreamUrl;
    }

    public boolean isPk() {
        return pk;
    }

    public String getPullUrl() {
        return pullUrl;
    }

    public boolean isDuringModuleFight() {
        return duringModuleFight;
    }

    public boolean isDuringModuleScuffle() {
        return duringModuleScuffle;
    }

    public void setDuringModuleFight(boolean duringModuleFight) {
        this.duringModuleFight = duringModuleFight;
    }

    public void setDuringModuleScuffle(boolean duringModuleScuffle) {
        this.duringModuleScuffle = duringModuleScuffle;
    }

    public void setAgoraPullStreamUrl(String agoraPullStreamUrl) {
        this.agoraPullStreamUrl = agoraPullStreamUrl;
    }

    public void setPk(boolean pk) {
        this.pk = pk;
    }

    public void setPullUrl(String pullUrl) {
        this.pullUrl = pullUrl;
    }

    public AgoraChannelToken getAgoraChannelToken() {
        return agoraChannelToken;
    }

    public void setAgoraChannelToken(AgoraChannelToken agoraChannelToken) {
        this.agoraChannelToken = agoraChannelToken;
    }

    @Override
    public String toString() {
        // Every field appears, so logs show the full state; the token prints through string
        // concatenation, giving "null" when absent.
        return "LiveInfoData{" +
                "pullUrl='" + pullUrl + '\'' +
                ", agoraPullStreamUrl='" + agoraPullStreamUrl + '\'' +
                ", pk=" + pk +
                ", cooperate=" + cooperate +
                ", agoraChannelToken=" + agoraChannelToken +
            ", duringModuleFight=" + duringModuleFight +
                ", duringModuleScuffle=" + duringModuleScuffle +
                '}';
    }

    public static final Creator<LiveInfoData> CREATOR = new Creator<LiveInfoData>() {
        @Override
        public LiveInfoData createFromParcel(Parcel in) {
            return new LiveInfoData(in);
        }

        @Override
        public LiveInfoData[] newArray(int size) {
            return new LiveInfoData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(pullUrl);
        parcel.writeString(agoraPullStreamUrl);
        parcel.writeParcelable(agoraChannelToken, i);
        // Booleans go out as single bytes because each is read back with readByte.
        parcel.writeByte((byte) (pk ? 1 : 0));
        parcel.writeByte((byte) (cooperate ? 1 : 0));
        parcel.writeByte((byte) (duringModuleFight ? 1 : 0));
        parcel.writeByte((byte) (duringModuleScuffle ? 1 : 0));
    }

}
