/*
 * Holds a count and a list of voice users read from JSON, and is passed across a Parcel as the int
 * followed by a typed list. The only constructor takes a Parcel, so Gson, having no no-arg
 * constructor, allocates instances without running any constructor.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApplyUser implements Parcelable {
    @SerializedName("count")
    public int mCount;
    @SerializedName("voiceUserList")
    public List<VoiceUserList> mVoiceUserList;

    /**
     * Reads in the same order writeToParcel writes: count first, then the list.
     */
    public ApplyUser(Parcel parcel) {
        mCount = parcel.readInt();
        // createTypedArrayList returns null when a null list was written, so a null list stays
        // null across the Parcel.
        mVoiceUserList = parcel.createTypedArrayList(VoiceUserList.CREATOR);
    }

    public int getCount() {
        return mCount;
    }

    public List<VoiceUserList> getVoiceUserList() {
        return mVoiceUserList;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public void setVoiceUserList(List<VoiceUserList> voiceUserList) {
        mVoiceUserList = voiceUserList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(mCount);
        // writeTypedList writes each element through its own writeToParcel, so VoiceUserList must
        // read its fields back in a matching order.
        parcel.writeTypedList(mVoiceUserList);
    }

    public static final Creator<ApplyUser> CREATOR = new Creator<ApplyUser>() {
        @Override
        public ApplyUser createFromParcel(Parcel in) {
            return new ApplyUser(in);
        }

        @Override
        public ApplyUser[] newArray(int size) {
            return new ApplyUser[size];
        }
    };
}
