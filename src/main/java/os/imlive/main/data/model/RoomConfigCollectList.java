/*
 * Wraps a list of Room entries read from the JSON key "list" so the whole list can travel in a
 * parcel as one object.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoomConfigCollectList implements Parcelable {

    @SerializedName("list")
    public List<Room> list;

    public List<Room> getList() {
        return list;
    }

    public void setList(List<Room> list) {
        this.list = list;
    }


    /**
     * Rebuilds the list with Room.CREATOR, matching the writeTypedList call in writeToParcel; a
     * list written as null comes back as null.
     */
    public RoomConfigCollectList(Parcel in) {
        list = in.createTypedArrayList(Room.CREATOR);
    }

    public static final Creator<RoomConfigCollectList> CREATOR = new Creator<RoomConfigCollectList>() {
        @Override
        public RoomConfigCollectList createFromParcel(Parcel in) {
            return new RoomConfigCollectList(in);
        }

        @Override
        public RoomConfigCollectList[] newArray(int size) {
            return new RoomConfigCollectList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }

}
