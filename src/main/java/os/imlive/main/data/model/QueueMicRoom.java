/*
 * Pairs a user with his live so a search list can show the hit as row type 11 and the pair can be
 * passed in a Parcel. writeToParcel writes userBase then live, and the Parcel constructor reads
 * them back in that order, so the two methods must change together.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

/**
 * A search hit of a user who is live now, with his live (item type 11 of the search list).
 */
public class QueueMicRoom implements Parcelable, MultiItemEntity {
    public static final int ITEM_TYPE = 11;

    @SerializedName("user")
    public UserBase userBase;
    @SerializedName("live")
    public Live live;

    public QueueMicRoom() {
    }

    /**
     * Each class loader lets readParcelable rebuild the nested object; a null written by
     * writeParcelable reads back as null.
     */
    protected QueueMicRoom(Parcel in) {
        userBase = in.readParcelable(UserBase.class.getClassLoader());
        live = in.readParcelable(Live.class.getClassLoader());
    }

    public static final Creator<QueueMicRoom> CREATOR = new Creator<QueueMicRoom>() {
        @Override
        public QueueMicRoom createFromParcel(Parcel in) {
            return new QueueMicRoom(in);
        }

        @Override
        public QueueMicRoom[] newArray(int size) {
            return new QueueMicRoom[size];
        }
    };

    public UserBase getUserBase() {
        return userBase;
    }

    public Live getLive() {
        return live;
    }

    @Override
    public int getItemType() {
        return ITEM_TYPE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(userBase, flags);
        dest.writeParcelable(live, flags);
    }
}
