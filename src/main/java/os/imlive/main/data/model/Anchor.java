/*
 * Gathers what the UI needs about one anchor: live info, channel init data, relation, base user
 * info, interaction info, stream uids and a few display fields. Gson fills the fields from JSON.
 * It also implements MultiItemEntity, so a multi-type list adapter can pick a view type from
 * itemType. writeToParcel and the Parcel constructor share a strict positional order: five nested
 * Parcelables, then randomTagColor, bio, distance, city, itemType and finally the streamUids list.
 * Any change to one side must be mirrored in the other.
 */
package os.imlive.main.data.model;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Anchor implements Parcelable, MultiItemEntity {
    @SerializedName("live")
    public Live mLive; // 直播信息
    @SerializedName("channelInit")
    public ChannelInit channelInit;
    @SerializedName("relation")
    public Relation mRelation; // 关系
    @SerializedName("user")
    public UserBase mUserBase; // 用户基础信息
    @SerializedName("liveInteractInfo")
    public InteractInfo liveInteractInfo;
    @SerializedName("streamUids")
    public List<Long> streamUids;
    @SerializedName("randomTagColor")
    public int randomTagColor;
    @SerializedName("bio")
    public String bio;
    @SerializedName("distance")
    public long distance;
    @SerializedName("city")
    public String city;
    /**
     * This field has no SerializedName, yet Gson still matches it by its field name. If the JSON
     * lacks it, the value stays 2, because Gson runs the no-arg constructor first.
     */
    public int itemType = 2;


    /**
     * Returns a new token object on each call, holding only the channel and token copied from
     * channelInit, so edits to the result do not reach channelInit. It returns null when
     * channelInit is absent.
     */
    public AgoraChannelToken getChannelInit() {
        return channelInit != null ? new AgoraChannelToken(channelInit.getChannel(), channelInit.getToken()) : null;
    }

    public String getBio() {
        return bio;
    }

    public String getCity() {
        return city;
    }

    public long getDistance() {
        return distance;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Live getLive() {
        return mLive;
    }

    public InteractInfo getLiveInteractInfo() {
        return liveInteractInfo;
    }

    public int getRandomTagColor() {
        return randomTagColor;
    }

    public Relation getRelation() {
        return mRelation;
    }

    public List<Long> getStreamUids() {
        return streamUids;
    }

    public UserBase getUserBase() {
        return mUserBase;
    }

    public void setChannelInit(ChannelInit channelInit) {
        this.channelInit = channelInit;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Takes an int and widens it into the long field; values beyond the int range can only arrive
     * through Gson or the Parcel.
     */
    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLive(Live live) {
        mLive = live;
    }

    public void setLiveInteractInfo(InteractInfo liveInteractInfo) {
        this.liveInteractInfo = liveInteractInfo;
    }

    public void setRandomTagColor(int randomTagColor) {
        this.randomTagColor = randomTagColor;
    }

    public void setRelation(Relation relation) {
        mRelation = relation;
    }

    public void setStreamUids(List<Long> streamUids) {
        this.streamUids = streamUids;
    }

    public void setUserBase(UserBase userBase) {
        mUserBase = userBase;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeParcelable accepts null for any of these five objects, and readParcelable then
        // returns null, so missing sections survive the round trip.
        parcel.writeParcelable(mLive, i);
        parcel.writeParcelable(channelInit, i);
        parcel.writeParcelable(mRelation, i);
        parcel.writeParcelable(mUserBase, i);
        parcel.writeParcelable(liveInteractInfo, i);
        parcel.writeInt(randomTagColor);
        parcel.writeString(bio);
        parcel.writeLong(distance);
        parcel.writeString(city);
        parcel.writeInt(itemType);
        // A null list is written as a length of -1; reading it back adds nothing, so a null
        // streamUids returns as an empty list, not null.
        parcel.writeList(streamUids);
    }

    public static final Creator<Anchor> CREATOR = new Creator<Anchor>() {
        @Override
        public Anchor createFromParcel(Parcel in) {
            return new Anchor(in);
        }

        @Override
        public Anchor[] newArray(int size) {
            return new Anchor[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public Anchor() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, and each nested type is loaded through its
     * own class loader.
     */
    public Anchor(Parcel parcel) {
        mLive = parcel.readParcelable(Live.class.getClassLoader());
        channelInit = parcel.readParcelable(ChannelInit.class.getClassLoader());
        mRelation = parcel.readParcelable(Relation.class.getClassLoader());
        mUserBase = parcel.readParcelable(UserBase.class.getClassLoader());
        liveInteractInfo = parcel.readParcelable(InteractInfo.class.getClassLoader());

        randomTagColor = parcel.readInt();
        bio = parcel.readString();
        distance = parcel.readLong();
        city = parcel.readString();
        itemType = parcel.readInt();
        // readList appends into an existing list and cannot take null, so a fresh list is created
        // first; the field starts null in this constructor.
        if (streamUids == null) {
            streamUids = new ArrayList<>();
        }
        parcel.readList(streamUids, Long.class.getClassLoader());
    }
}
