/*
 * Groups the results of a search into four lists: users from the JSON key "userList" (kept in the
 * field userLiveWithBio), rooms, living users and union lives. As a Parcelable it writes the lists
 * in a fixed order, rooms, userLiveWithBio, livingUsers and then unionLives. The Parcel
 * constructor reads them back in that same order, each with its element type's CREATOR.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchUserRoom implements Parcelable {

    /**
     * The JSON key and the field name differ: "userList" fills userLiveWithBio.
     */
    @SerializedName("userList")
    public List<Anchor> userLiveWithBio;

    public List<Anchor> getUserLiveWithBio() {
        return userLiveWithBio;
    }

    @SerializedName("rooms")
    public List<Room> rooms;

    @SerializedName("livingUsers")
    public List<QueueMicRoom> livingUsers;
    @SerializedName("unionLives")
    public List<Anchor> unionLives;

    /**
     * userLiveWithBio and unionLives both use Anchor.CREATOR, so swapping those two reads would
     * not fail but would put each list in the other's field.
     */
    public SearchUserRoom(Parcel in) {
        rooms = in.createTypedArrayList(Room.CREATOR);
        userLiveWithBio = in.createTypedArrayList(Anchor.CREATOR);
        livingUsers = in.createTypedArrayList(QueueMicRoom.CREATOR);
        unionLives = in.createTypedArrayList(Anchor.CREATOR);
    }

    /**
     * Lets the platform recreate SearchUserRoom objects and arrays of them from a parcel.
     */
    public static final Creator<SearchUserRoom> CREATOR = new Creator<SearchUserRoom>() {
        @Override
        public SearchUserRoom createFromParcel(Parcel in) {
            return new SearchUserRoom(in);
        }

        @Override
        public SearchUserRoom[] newArray(int size) {
            return new SearchUserRoom[size];
        }
    };

    public List<QueueMicRoom> getLivingUsers() {
        return livingUsers;
    }

    public List<Room> getRooms() {
        return rooms;
    }

    public List<Anchor> getUnionLives() {
        return unionLives;
    }

    public void setLivingUsers(List<QueueMicRoom> livingUsers) {
        this.livingUsers = livingUsers;
    }

    public void setRooms(List<Room> rooms) {
        this.rooms = rooms;
    }

    public void setUnionLives(List<Anchor> unionLives) {
        this.unionLives = unionLives;
    }

    public void setUserLiveWithBio(List<Anchor> userLiveWithBio) {
        this.userLiveWithBio = userLiveWithBio;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(rooms);
        dest.writeTypedList(userLiveWithBio);
        dest.writeTypedList(livingUsers);
        dest.writeTypedList(unionLives);
    }


}
