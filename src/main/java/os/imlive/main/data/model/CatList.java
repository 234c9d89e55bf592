/*
 * Holds one category entry with its id, display name and a selection flag, read from JSON through
 * Gson keys and passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the three fields in the same order, and CREATOR rebuilds instances
 * through that constructor.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CatList implements Parcelable {
    @SerializedName("catId")
    public long catId;

    @SerializedName("name")
    public String name;

    @SerializedName("selected")
    public boolean selected;

    /**
     * Sets all three fields directly. selected is a plain field here, so a caller can build
     * entries that start out selected or not.
     */
    public CatList( long catId, String name, boolean selected) {

        this.catId = catId;
        this.name = name;
        this.selected = selected;
    }

    public long getCatId( ) {
        return catId;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCatId(long catId) {
        this.catId = catId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is long, string, byte, and the Parcel constructor reads in exactly that
     * order. Adding a field means changing both places the same way.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.catId);
        dest.writeString(this.name);
        // Parcel has no boolean writer here, so the flag goes out as 1 or 0. It is restored as
        // true for any nonzero byte.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    public CatList(Parcel in) {
        this.catId = in.readLong();
        this.name = in.readString();
        this.selected = in.readByte() != 0;
    }

    public static final Creator<CatList> CREATOR = new Creator<CatList>() {
        @Override
        public CatList createFromParcel(Parcel source) {
            return new CatList(source);
        }

        @Override
        public CatList[] newArray(int size) {
            return new CatList[size];
        }
    };
}
