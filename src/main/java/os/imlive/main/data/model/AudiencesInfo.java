/*
 * Holds a room's audience snapshot: admin, audience and VIP user lists plus an audience count,
 * filled by Gson or rebuilt from a Parcel. The Parcel constructor reads the three typed lists and
 * then the count, in exactly the order writeToParcel writes them. Changing the order on only one
 * side would feed one list's data into another field. audienceCount is stored separately from the
 * list sizes, and nothing here keeps the two equal.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AudiencesInfo implements Parcelable {
    @SerializedName("adminList")
    public List<LiveAudienceUser> adminList;
    @SerializedName("audienceList")
    public List<LiveAudienceUser> audienceList;
    @SerializedName("vipList")
    public List<LiveAudienceUser> vipList;
    @SerializedName("audienceCount")
    public int audienceCount;


    /**
     * There is no no-arg constructor, so Gson allocates instances without running any constructor;
     * this one serves only unparcelling.
     */
    public AudiencesInfo(Parcel parcel) {
        // A list written as null comes back as null, not as an empty list, so each getter may
        // return null.
        adminList = parcel.createTypedArrayList(LiveAudienceUser.CREATOR);
        audienceList = parcel.createTypedArrayList(LiveAudienceUser.CREATOR);
        vipList = parcel.createTypedArrayList(LiveAudienceUser.CREATOR);
        audienceCount = parcel.readInt();
    }

    public List<LiveAudienceUser> getAdminList() {
        return adminList;
    }

    /**
     * This value comes straight from the JSON or the Parcel and may differ from any list's size.
     */
    public int getAudienceCount() {
        return audienceCount;
    }

    public List<LiveAudienceUser> getAudienceList() {
        return audienceList;
    }

    public List<LiveAudienceUser> getVipList() {
        return vipList;
    }

    public void setAdminList(List<LiveAudienceUser> adminList) {
        this.adminList = adminList;
    }

    public void setAudienceCount(int audienceCount) {
        this.audienceCount = audienceCount;
    }

    public void setAudienceList(List<LiveAudienceUser> audienceList) {
        this.audienceList = audienceList;
    }

    public void setVipList(List<LiveAudienceUser> vipList) {
        this.vipList = vipList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each LiveAudienceUser is written by its own writeToParcel, and LiveAudienceUser.CREATOR
        // reads it back in the constructor.
        parcel.writeTypedList(adminList);
        parcel.writeTypedList(audienceList);
        parcel.writeTypedList(vipList);
        parcel.writeInt(audienceCount);
    }

    /**
     * Android finds this static field by name in order to unparcel the type; it forwards to the
     * Parcel constructor.
     */
    public static final Creator<AudiencesInfo> CREATOR = new Creator<AudiencesInfo>() {
        @Override
        public AudiencesInfo createFromParcel(Parcel in) {
            return new AudiencesInfo(in);
        }

        @Override
        public AudiencesInfo[] newArray(int size) {
            return new AudiencesInfo[size];
        }
    };

    @Override
    public String toString() {
        // The lists print through their own toString, so the output is only as detailed as
        // LiveAudienceUser's toString.
        return "AudiencesInfo{" +
                "adminList=" + adminList +
                ", audienceList=" + audienceList +
                ", vipList=" + vipList +
                ", audienceCount=" + audienceCount +
                '}';
    }
}
