/*
 * Holds a room's configuration flags and counters, filled from JSON through the Gson name on each
 * field and passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor move the six fields in one fixed order, with booleans as single bytes, so the two
 * must always be changed together. CREATOR is the hook the platform uses to rebuild an instance
 * from a parcel.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RoomConfig implements Parcelable {
    @SerializedName("indexShow")
    public boolean indexShow;
    @SerializedName("mikeCntExpire")
    public long mikeCntExpire;
    @SerializedName("mikeCntHour")
    public long mikeCntHour;
    @SerializedName("mikeCntSwitch")
    public int mikeCntSwitch;
    @SerializedName("onMikeType")
    public int onMikeType;
    @SerializedName("micShow")
    public boolean micShow;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a byte of 1 becomes true
     * and 0 becomes false, and any other nonzero byte would also read as true.
     */
    public RoomConfig(Parcel in) {
        indexShow = in.readByte() != 0;
        mikeCntExpire = in.readLong();
        mikeCntHour = in.readLong();
        mikeCntSwitch = in.readInt();
        onMikeType = in.readInt();
        micShow = in.readByte() != 0;
    }

    /**
     * Lets Parcel and Intent extras recreate RoomConfig objects and arrays of them.
     */
    public static final Creator<RoomConfig> CREATOR = new Creator<RoomConfig>() {
        @Override
        public RoomConfig createFromParcel(Parcel in) {
            return new RoomConfig(in);
        }

        @Override
        public RoomConfig[] newArray(int size) {
            return new RoomConfig[size];
        }
    };

    public long getMikeCntExpire() {
        return mikeCntExpire;
    }

    public long getMikeCntHour() {
        return mikeCntHour;
    }

    public int getMikeCntSwitch() {
        return mikeCntSwitch;
    }

    public int getOnMikeType() {
        return onMikeType;
    }

    public boolean isIndexShow() {
        return indexShow;
    }

    public boolean isMicShow() {
        return micShow;
    }

    public void setIndexShow(boolean indexShow) {
        this.indexShow = indexShow;
    }

    public void setMicShow(boolean micShow) {
        this.micShow = micShow;
    }

    public void setMikeCntExpire(long mikeCntExpire) {
        this.mikeCntExpire = mikeCntExpire;
    }

    public void setMikeCntHour(long mikeCntHour) {
        this.mikeCntHour = mikeCntHour;
    }

    public void setMikeCntSwitch(int mikeCntSwitch) {
        this.mikeCntSwitch = mikeCntSwitch;
    }

    public void setOnMikeType(int onMikeType) {
        this.onMikeType = onMikeType;
    }

    @Override
    public String toString() {
        return "RoomConfig{" +
                "indexShow=" + indexShow +
                ", mikeCntExpire=" + mikeCntExpire +
                ", mikeCntHour=" + mikeCntHour +
                ", mikeCntSwitch=" + mikeCntSwitch +
                ", onMikeType=" + onMikeType +
                ", micShow=" + micShow +
                '}';
    }

    /**
     * Zero, because no field is a file descriptor that needs special parcel handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each boolean goes out as byte 1 or 0, so indexShow true and micShow false write 1 first and
     * 0 last, with the two longs and then the two ints in between.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (indexShow ? 1 : 0));
        dest.writeLong(mikeCntExpire);
        dest.writeLong(mikeCntHour);
        dest.writeInt(mikeCntSwitch);
        dest.writeInt(onMikeType);
        dest.writeByte((byte) (micShow ? 1 : 0));
    }
}
