/*
 * Holds a medal label's color, name and URL strings plus a list of LocalMedia items, and moves
 * them through an Android Parcel. writeToParcel and the Parcel constructor must handle the fields
 * in the same order: three strings, then the typed list.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class MedalLabel implements Parcelable {
    public String labelColor;
    public String labelName;
    public String labelUrl;
    /**
     * Starts as an empty list, so toString never prints null for a freshly built label; the Parcel
     * constructor replaces it with the list read from the parcel.
     */
    public List<LocalMedia> images = new ArrayList<>();

    public String getLabelColor() {
        return labelColor;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getLabelUrl() {
        return labelUrl;
    }

    public void setLabelColor(String labelColor) {
        this.labelColor = labelColor;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setLabelUrl(String labelUrl) {
        this.labelUrl = labelUrl;
    }

    @Override
    public String toString() {
        return "MedalLabel{" +
                "labelColor='" + labelColor + '\'' +
                ", labelName='" + labelName + '\'' +
                ", labelUrl='" + labelUrl + '\'' +
                ", images=" + images +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is labelColor, labelName, labelUrl, images; the Parcel constructor reads in this
        // same order, so changing one side alone shifts every later field.
        dest.writeString(this.labelColor);
        dest.writeString(this.labelName);
        dest.writeString(this.labelUrl);
        dest.writeTypedList(this.images);
    }

    public MedalLabel() {
    }

    public MedalLabel(Parcel in) {
        this.labelColor = in.readString();
        this.labelName = in.readString();
        this.labelUrl = in.readString();
        this.images = in.createTypedArrayList(LocalMedia.CREATOR);
    }

    /**
     * Android uses CREATOR to rebuild labels and label arrays from a Parcel; createFromParcel
     * hands the work to the Parcel constructor.
     */
    public static final Parcelable.Creator<MedalLabel> CREATOR = new Parcelable.Creator<MedalLabel>() {
        @Override
        public MedalLabel createFromParcel(Parcel source) {
            return new MedalLabel(source);
        }

        @Override
        public MedalLabel[] newArray(int size) {
            return new MedalLabel[size];
        }
    };
}
