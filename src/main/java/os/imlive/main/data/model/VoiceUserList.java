/*
 * Describes one user shown in a voice room's mike lists. Gson fills it from JSON, and Parcelable
 * lets these entries be handed between screens. The parcel holds the five plain fields followed by
 * the label list, and the Parcel constructor reads them back in that same order.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A user in a voice room's mike lists (applicants, waiting queue, recently active): who he is,
 * his labels, and whether he has been invited (status 1).
 */
public class VoiceUserList implements Parcelable {
    @SerializedName("uuid")
    public long uuid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("avatarUrl")
    public String avatarUrl;
    /** 1 man, 2 woman. */
    @SerializedName("gender")
    public int gender;
    @SerializedName("status")
    public int status;
    @SerializedName("labelList")
    public List<LabelInfo> labelList;

    public VoiceUserList() {
    }

    /**
     * Reading must mirror writeToParcel field by field. labelList comes last and is rebuilt
     * through LabelInfo.CREATOR, so a list written as null reads back as null and an empty list
     * reads back empty.
     */
    protected VoiceUserList(Parcel in) {
        uuid = in.readLong();
        nickname = in.readString();
        avatarUrl = in.readString();
        gender = in.readInt();
        status = in.readInt();
        labelList = in.createTypedArrayList(LabelInfo.CREATOR);
    }

    public static final Creator<VoiceUserList> CREATOR = new Creator<VoiceUserList>() {
        @Override
        public VoiceUserList createFromParcel(Parcel in) {
            return new VoiceUserList(in);
        }

        @Override
        public VoiceUserList[] newArray(int size) {
            return new VoiceUserList[size];
        }
    };

    public long getUuid() {
        return uuid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getGender() {
        return gender;
    }

    public int getStatus() {
        return status;
    }

    public List<LabelInfo> getLabelList() {
        return labelList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uuid);
        dest.writeString(nickname);
        dest.writeString(avatarUrl);
        dest.writeInt(gender);
        dest.writeInt(status);
        // writeTypedList writes the length, or -1 for a null list, and then writes each LabelInfo
        // through its own writeToParcel.
        dest.writeTypedList(labelList);
    }
}
