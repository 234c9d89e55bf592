/*
 * Holds a user's profile details (age, bio, photo lists, height, weight, home region, voice clip
 * and location) as Gson fills them from JSON, and lets Android move them between components as a
 * Parcel. Gson sets the public fields by the JSON keys named in each annotation, so the Java field
 * names never appear in the JSON. writeToParcel and the Parcel constructor are a matched pair: the
 * constructor reads back exactly the sequence of values that writeToParcel wrote. That sequence is
 * not the order the fields are declared in, so the two methods must be edited together.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserDetail implements Parcelable {

    @SerializedName("age")
    public int mAge;
    @SerializedName("bio")
    public String mBio;
    /**
     * Filled from the JSON key "photoList"; getCovers and setCovers read and write this list.
     */
    @SerializedName("photoList")
    public List<String> mCovers;
    @SerializedName("auditPhotoList")
    public List<String> auditPhotoList;
    @SerializedName("height")
    public int mHeight;
    @SerializedName("weight")
    public int mWeight;
    @SerializedName("vocation")
    public String mVocation;
    @SerializedName("homeProvince")
    public String mHomeProvince;
    @SerializedName("homeCity")
    public String mHomeCity;
    @SerializedName("constellation")
    public String mConstellation;
    @SerializedName("voiceDuration")
    public int voiceDuration;
    @SerializedName("voiceUrl")
    public String voiceUrl;
    @SerializedName("location")
    public String location;
    @SerializedName("ipBelong")
    public String ipBelong;


    /**
     * Rebuilds the object from a Parcel by reading values in the same order writeToParcel wrote
     * them. For example, location and ipBelong come right after mBio here, even though they are
     * declared near the end of the class. Reading one value out of step would shift every value
     * after it into the wrong field.
     */
    public UserDetail(Parcel in) {
        mAge = in.readInt();
        mBio = in.readString();
        location = in.readString();
        ipBelong = in.readString();
        // createStringArrayList gives back null when writeStringList was handed a null list, so a
        // missing photo list stays null and does not become empty.
        mCovers = in.createStringArrayList();
        auditPhotoList = in.createStringArrayList();
        mHeight = in.readInt();
        mWeight = in.readInt();
        mVocation = in.readString();
        mHomeProvince = in.readString();
        mHomeCity = in.readString();
        mConstellation = in.readString();
        voiceDuration = in.readInt();
        voiceUrl = in.readString();
    }

    /**
     * Android calls this factory to rebuild UserDetail instances, or arrays of them, from a
     * Parcel; createFromParcel simply hands off to the Parcel constructor.
     */
    public static final Creator<UserDetail> CREATOR = new Creator<UserDetail>() {
        @Override
        public UserDetail createFromParcel(Parcel in) {
            return new UserDetail(in);
        }

        @Override
        public UserDetail[] newArray(int size) {
            return new UserDetail[size];
        }
    };

    public int getAge() {
        return mAge;
    }

    /**
     * Marked nullable because the list stays null when the JSON has no "auditPhotoList" or when a
     * null list was parcelled.
     */
    @Nullable
    public List<String> getAuditPhotoList() {
        return auditPhotoList;
    }

    public String getBio() {
        return mBio;
    }

    public String getConstellation() {
        return mConstellation;
    }

    public List<String> getCovers() {
        return mCovers;
    }

    public int getHeight() {
        return mHeight;
    }

    public String getHomeCity() {
        return mHomeCity;
    }

    public String getHomeProvince() {
        return mHomeProvince;
    }

    public String getIpBelong() {
        return ipBelong;
    }

    public String getLocation() {
        return location;
    }

    public String getVocation() {
        return mVocation;
    }

    public int getVoiceDuration() {
        return voiceDuration;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public int getWeight() {
        return mWeight;
    }

    public void setAge(int age) {
        mAge = age;
    }

    public void setAuditPhotoList(List<String> auditPhotoList) {
        this.auditPhotoList = auditPhotoList;
    }

    public void setBio(String bio) {
        mBio = bio;
    }

    public void setConstellation(String constellation) {
        mConstellation = constellation;
    }

    public void setCovers(List<String> covers) {
        mCovers = covers;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public void setHomeCity(String homeCity) {
        mHomeCity = homeCity;
    }

    public void setHomeProvince(String homeProvince) {
        mHomeProvince = homeProvince;
    }

    public void setIpBelong(String ipBelong) {
        this.ipBelong = ipBelong;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setVocation(String vocation) {
        mVocation = vocation;
    }

    public void setVoiceDuration(int voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public void setWeight(int weight) {
        mWeight = weight;
    }

    /**
     * Prints every field in the parcel order; the lists print through their own toString, and null
     * values print as "null".
     */
    @Override
    public String toString() {
        return "UserDetail{" +
                "mAge=" + mAge +
                ", mBio='" + mBio + '\'' +
                ", location='" + location + '\'' +
                ", ipBelong='" + ipBelong + '\'' +
                ", mCovers=" + mCovers +
                ", auditPhotoList=" + auditPhotoList +
                ", mHeight=" + mHeight +
                ", mWeight=" + mWeight +
                ", mVocation='" + mVocation + '\'' +
                ", mHomeProvince='" + mHomeProvince + '\'' +
                ", mHomeCity='" + mHomeCity + '\'' +
                ", mConstellation='" + mConstellation + '\'' +
                ", voiceDuration=" + voiceDuration +
                ", voiceUrl='" + voiceUrl + '\'' +
                '}';
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back one to one. Any
     * field added, removed or reordered here has to change there as well.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mAge);
        dest.writeString(mBio);
        dest.writeString(location);
        dest.writeString(ipBelong);
        // writeStringList accepts a null list and records it as null, which is why neither photo
        // list needs a null check before writing.
        dest.writeStringList(mCovers);
        dest.writeStringList(auditPhotoList);
        dest.writeInt(mHeight);
        dest.writeInt(mWeight);
        dest.writeString(mVocation);
        dest.writeString(mHomeProvince);
        dest.writeString(mHomeCity);
        dest.writeString(mConstellation);
        dest.writeInt(voiceDuration);
        dest.writeString(voiceUrl);
    }
}
