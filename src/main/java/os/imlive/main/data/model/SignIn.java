/*
 * Models one sign-in task entry read from JSON through Gson's SerializedName keys, and lets it
 * pass between Android components as a Parcelable. The all-fields constructor, the Parcel
 * constructor and writeToParcel each handle the same seven fields. The two Parcel methods must
 * keep one order, because reading is positional. There is no no-argument constructor.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SignIn implements Parcelable {

    @SerializedName("description")
    public String description;
    @SerializedName("finishFlag")
    public int finishFlag;
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("rewardType")
    public String rewardType;
    @SerializedName("silverAmount")
    public int silverAmount;
    @SerializedName("icon")
    public String icon;            //图标

    public SignIn(String description, int finishFlag, long id, String name, String rewardType, int silverAmount, String icon) {
        this.description = description;
        this.finishFlag = finishFlag;
        this.id = id;
        this.name = name;
        this.rewardType = rewardType;
        this.silverAmount = silverAmount;
        this.icon = icon;
    }

    /**
     * Returns the same static CREATOR instance, for callers that reach it through a method rather
     * than the field.
     */
    public static Parcelable.Creator<SignIn> getCREATOR() {
        return CREATOR;
    }

    public String getDescription() {
        return description;
    }

    public int getFinishFlag() {
        return finishFlag;
    }

    public String getIcon() {
        return icon;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRewardType() {
        return rewardType;
    }

    public int getSilverAmount() {
        return silverAmount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFinishFlag(int finishFlag) {
        this.finishFlag = finishFlag;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }

    public void setSilverAmount(int silverAmount) {
        this.silverAmount = silverAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order written here is description, finishFlag, id, name, rewardType, silverAmount,
        // icon. Adding a field means appending it at the same spot in both this method and the
        // Parcel constructor, or every later read shifts and picks up the wrong type.
        dest.writeString(this.description);
        dest.writeInt(this.finishFlag);
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.rewardType);
        dest.writeInt(this.silverAmount);
        dest.writeString(this.icon);
    }

    public SignIn(android.os.Parcel in) {
        this.description = in.readString();
        this.finishFlag = in.readInt();
        // id is a long, so it must be read with readLong to consume the same eight bytes that
        // writeLong wrote.
        this.id = in.readLong();
        this.name = in.readString();
        this.rewardType = in.readString();
        this.silverAmount = in.readInt();
        this.icon = in.readString();
    }

    public static final Parcelable.Creator<SignIn> CREATOR = new Parcelable.Creator<SignIn>() {
        @Override
        public SignIn createFromParcel(android.os.Parcel source) {
            return new SignIn(source);
        }

        @Override
        public SignIn[] newArray(int size) {
            return new SignIn[size];
        }
    };

    @Override
    public String toString() {
        // Builds a debug string of every field; a null string field prints as the word null inside
        // the quotes.
        return "UserSign{" +
                "description='" + description + '\'' +
                ", finishFlag=" + finishFlag +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", rewardType='" + rewardType + '\'' +
                ", silverAmount=" + silverAmount +
                ", icon='" + icon + '\'' +
                '}';
    }

}
