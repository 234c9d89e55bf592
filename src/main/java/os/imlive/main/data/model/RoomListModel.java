/*
 * Carries a list of MyRoom entries from the JSON key "list" and passes it through a parcel.
 * writeToParcel writes the count followed by each room as a Serializable, and Creator reads that
 * count and then that many objects back. MyRoom must therefore stay Serializable for both sides to
 * work. The no-arg and mask constructors both end in the one-list constructor, which gives an
 * empty ArrayList by default.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RoomListModel implements Parcelable {

    public final List<MyRoom> getList() {
        return (List<MyRoom>) this.list;
    }

    public final void setList(List<? extends MyRoom> list) {
        this.list = list;
    }

    @SerializedName("list")
    public List<? extends MyRoom> list;

    public RoomListModel(List<? extends MyRoom> list) {
        super();
        this.list = list;
    }

    // Default-argument constructor: bit 1 of the mask means "use an empty list"
    public RoomListModel(List list, int mask, DefaultConstructorMarker constructorMarker) {
        this((mask & 1) != 0 ? new ArrayList() : list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        List<? extends MyRoom> rooms = this.list;
        out.writeInt(rooms.size());
        // Each room is written with Java serialization rather than as a Parcelable.
        for (Serializable room : rooms) {
            out.writeSerializable(room);
        }

    }

    /**
     * Starts with an empty, mutable list instead of null.
     */
    public RoomListModel() {
        this((List) (new ArrayList()));
    }

    public static final Parcelable.Creator<RoomListModel> CREATOR = new RoomListModel.Creator();

    public static final class Creator implements Parcelable.Creator<RoomListModel> {

        @Override
        public final RoomListModel createFromParcel(Parcel parcel) {
            int size = parcel.readInt();

            List list;
            // Counts size down to zero, reading one object per step; for a stored count of 3 it
            // makes three readSerializable calls in order.
            for (list = new ArrayList(size); size != 0; --size) {
                list.add(parcel.readSerializable());
            }
            return new RoomListModel(list);
        }

        @Override
        public final RoomListModel[] newArray(int size) {
            return new RoomListModel[size];
        }
    }
}
