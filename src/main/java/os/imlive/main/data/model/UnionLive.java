/*
 * Carries one union room's live from the server to the screens. Gson fills the public fields by
 * their JSON keys, and the Parcelable methods copy all seven fields so the object can be passed
 * between components. The getters only return the fields.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The live of a union (multi-anchor) room: its id and short id, title, cover, whether it is an
 * official room, how long it has been live and the background of its module fights.
 */
public class UnionLive implements Parcelable {
    @SerializedName("lid")
    public long lid;
    @SerializedName("lShortId")
    public long lShortId;
    @SerializedName("title")
    public String title;
    @SerializedName("coverUrl")
    public String coverUrl;
    /**
     * This is kept as the raw int the server sends; nothing in this class interprets its value.
     */
    @SerializedName("official")
    public int official;
    @SerializedName("liveTime")
    public long liveTime;
    @SerializedName("moduleBgUrl")
    public String moduleBgUrl;

    public UnionLive() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: lid, lShortId, title,
     * coverUrl, official, liveTime, moduleBgUrl. A string written as null reads back as null.
     */
    protected UnionLive(Parcel in) {
        lid = in.readLong();
        lShortId = in.readLong();
        title = in.readString();
        coverUrl = in.readString();
        official = in.readInt();
        liveTime = in.readLong();
        moduleBgUrl = in.readString();
    }

    public static final Creator<UnionLive> CREATOR = new Creator<UnionLive>() {
        @Override
        public UnionLive createFromParcel(Parcel in) {
            return new UnionLive(in);
        }

        @Override
        public UnionLive[] newArray(int size) {
            return new UnionLive[size];
        }
    };

    public long getLid() {
        return lid;
    }

    public long getLShortId() {
        return lShortId;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getOfficial() {
        return official;
    }

    public long getLiveTime() {
        return liveTime;
    }

    public String getModuleBgUrl() {
        return moduleBgUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be added here and in the Parcel constructor at the same position.
        // Otherwise every later field is read from the wrong bytes.
        dest.writeLong(lid);
        dest.writeLong(lShortId);
        dest.writeString(title);
        dest.writeString(coverUrl);
        dest.writeInt(official);
        dest.writeLong(liveTime);
        dest.writeString(moduleBgUrl);
    }
}
