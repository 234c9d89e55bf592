/*
 * Describes a label badge: a name, an icon URL with height and width, and optional medal data
 * (flag, color, URL, name). Gson fills it by the JSON keys. It implements Parcelable so Android
 * can pass it inside a Parcel, with writeToParcel and the Parcel constructor sharing one field
 * order.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LabelInfo implements Parcelable {
    @SerializedName("name")
    public String name;
    @SerializedName("iconUrl")
    public String iconUrl;

    @SerializedName("height")
    public int height;

    @SerializedName("width")
    public int width;

    /**
     * Stays false when the JSON has no "medal" key.
     */
    @SerializedName("medal")
    public boolean medal = false;

    @SerializedName("medalColor")
    public String medalColor;

    @SerializedName("medalUrl")
    public String medalUrl;

    @SerializedName("medalName")
    public String medalName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Leaves name and the medal fields null or false.
     */
    public LabelInfo(String iconUrl, int height, int width) {
        this.iconUrl = iconUrl;
        this.height = height;
        this.width = width;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public boolean isMedal() {
        return medal;
    }

    public void setMedal(boolean medal) {
        this.medal = medal;
    }

    public String getMedalColor() {
        return medalColor;
    }

    public void setMedalColor(String medalColor) {
        this.medalColor = medalColor;
    }

    public String getMedalUrl() {
        return medalUrl;
    }

    public void setMedalUrl(String medalUrl) {
        this.medalUrl = medalUrl;
    }

    public String getMedalName() {
        return medalName;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    @Override
    public String toString() {
        // name is left out of this text.
        return "LabelInfo{" +
                "iconUrl='" + iconUrl + '\'' +
                ", height=" + height +
                ", width=" + width +
                ", medal=" + medal +
                ", medalColor=" + medalColor +
                ", medalUrl=" + medalUrl +
                ", medalName=" + medalName +
                "}";
    }

    /**
     * Parcelable
     */
    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes seven values in the order LabelInfo(Parcel) reads them; name is not written, so a
        // copy rebuilt from a Parcel has a null name.
        dest.writeString(iconUrl);
        dest.writeInt(height);
        dest.writeInt(width);
        // medal is packed as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (medal ? 1 : 0));
        dest.writeString(medalColor);
        dest.writeString(medalUrl);
        dest.writeString(medalName);
    }

    /**
     * Reads must follow the write order exactly; swapping height and width here would silently
     * swap their values, and any mismatch shifts every later field.
     */
    public LabelInfo(Parcel in) {
        iconUrl = in.readString();
        height = in.readInt();
        width = in.readInt();
        // Any byte other than 1 reads as false.
        medal = in.readByte() == 1 ? true : false;
        medalColor = in.readString();
        medalUrl = in.readString();
        medalName = in.readString();
    }

    /**
     * Android looks up this public static CREATOR to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<LabelInfo> CREATOR = new Creator<LabelInfo>() {
        @Override
        public LabelInfo createFromParcel(Parcel in) {
            return new LabelInfo(in);
        }

        @Override
        public LabelInfo[] newArray(int size) {
            return new LabelInfo[size];
        }
    };
}
