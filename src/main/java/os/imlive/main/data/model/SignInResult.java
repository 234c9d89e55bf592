/*
 * Models one reward returned after a sign-in: an image URL, name, target id and value, and a
 * numeric type. Gson fills it through the SerializedName keys, and it passes between components as
 * a Parcelable. Both Parcel methods handle the five fields in the same order: imgUrl, name,
 * targetId, targetValue, type. That order must stay aligned for reads to land on the right values.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SignInResult implements Parcelable {

    @SerializedName("imgUrl")
    public String imgUrl;//图标
    @SerializedName("name")
    public String name;
    @SerializedName("targetId")
    public long targetId;
    @SerializedName("targetValue")
    public String targetValue;
    @SerializedName("type")
    public int type;

    /**
     * Sets all five fields directly with no checks, so null strings pass through unchanged.
     */
    public SignInResult(String imgUrl, String name, long targetId, String targetValue, int type) {
        this.imgUrl = imgUrl;
        this.name = name;
        this.targetId = targetId;
        this.targetValue = targetValue;
        this.type = type;
    }

    /**
     * Exposes the shared CREATOR through a static method; it returns the field itself, not a new
     * creator.
     */
    public static Parcelable.Creator<SignInResult> getCREATOR() {
        return CREATOR;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public long getTargetId() {
        return targetId;
    }

    public String getTargetValue() {
        return targetValue;
    }

    public int getType() {
        return type;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public void setTargetValue(String targetValue) {
        this.targetValue = targetValue;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imgUrl);
        dest.writeString(this.name);
        // targetId is written as a long and type as an int, so the matching readLong and readInt
        // calls in the Parcel constructor must keep those widths.
        dest.writeLong(this.targetId);
        dest.writeString(this.targetValue);
        dest.writeInt(this.type);
    }

    public SignInResult(android.os.Parcel in) {
        this.imgUrl = in.readString();
        this.name = in.readString();
        this.targetId = in.readLong();
        this.targetValue = in.readString();
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<SignInResult> CREATOR = new Parcelable.Creator<SignInResult>() {
        @Override
        public SignInResult createFromParcel(android.os.Parcel source) {
            return new SignInResult(source);
        }

        @Override
        public SignInResult[] newArray(int size) {
            return new SignInResult[size];
        }
    };

    @Override
    public String toString() {
        // Prints all five fields for logging; string fields are quoted, and a null one shows as
        // null.
        return "SignInListResult{" +
                "imgUrl='" + imgUrl + '\'' +
                ", name='" + name + '\'' +
                ", targetId=" + targetId +
                ", targetValue='" + targetValue + '\'' +
                ", type=" + type +
                '}';
    }

}
