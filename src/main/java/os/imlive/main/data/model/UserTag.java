/*
 * Models a selectable user tag and, through name, type and mode, a capsule-style label for a
 * profile page. Gson reads it from JSON, and it moves between components as a Parcelable. Equality
 * and hashing depend only on tagId, so two tags with the same id but different names, selection or
 * colors are equal and collapse into one entry in sets or map keys. toString returns only tagName,
 * so anything that prints the object shows the tag's text.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class UserTag implements Parcelable {

    /**
     * 标签ID
     */
    @SerializedName("tagId")
    public Long tagId;
    /**
     * 标签名称
     */
    @SerializedName("tagName")
    public String tagName;
    /**
     * 是否已选择 true-选中
     */
    @SerializedName("selected")
    public Boolean selected;

    /**
     * 标签背景色
     */
    @SerializedName("bgColor")
    public String bgColor;

    /**
     * Sets only the four basic tag fields and leaves name, type and mode null.
     */
    public UserTag(Long tagId, String tagName, Boolean selected, String bgColor) {
        this.tagId = tagId;
        this.tagName = tagName;
        this.selected = selected;
        this.bgColor = bgColor;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // A non-UserTag, including null, is never equal. Two tags whose tagId are both null
        // compare equal, because Objects.equals treats two nulls as equal.
        if (obj instanceof UserTag) {
            UserTag tag = (UserTag) obj;
            return Objects.equals(tagId, tag.tagId);
        } else return false;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since it uses only tagId. A null tagId hashes to 0.
        return Objects.hashCode(tagId);
    }

    @NonNull
    @Override
    public String toString() {
        return tagName;
    }

    /**
     * tagId, selected and type are boxed and may be null, so they are written as values. The write
     * order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(tagId);
        dest.writeString(this.tagName);
        dest.writeValue(selected);
        dest.writeString(this.bgColor);
        dest.writeString(this.name);
        dest.writeValue(this.type);
        // A presence byte comes before the Mode data. A 0 means mode was null and nothing more is
        // written; a 1 means its four fields follow in this order.
        dest.writeByte((byte) (mode != null ? 1 : 0));
        if (mode != null) {
            dest.writeString(mode.solidColor);
            // writeStringList keeps the list order, and a null colorsList is read back as null by
            // createStringArrayList.
            dest.writeStringList(mode.colorsList);
            dest.writeString(mode.textColor);
            dest.writeString(mode.borderColor);
        }
    }

    public UserTag(Parcel parcel) {
        // Reads in the same order as writeToParcel; a null written by writeValue comes back as
        // null, not as 0 or false.
        this.tagId = (Long) parcel.readValue(Long.class.getClassLoader());
        this.tagName = parcel.readString();
        this.selected = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        this.bgColor = parcel.readString();
        this.name = parcel.readString();
        this.type = (Integer) parcel.readValue(Integer.class.getClassLoader());
        // Mode is recreated only when the presence byte is nonzero; otherwise mode stays null, as
        // it was on the sending side.
        if (parcel.readByte() != 0) {
            this.mode = new Mode();
            this.mode.solidColor = parcel.readString();
            this.mode.colorsList = parcel.createStringArrayList();
            this.mode.textColor = parcel.readString();
            this.mode.borderColor = parcel.readString();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls createFromParcel to rebuild tags through the Parcel constructor; newArray
     * returns an array of nulls.
     */
    public static final Creator<UserTag> CREATOR = new Creator<UserTag>() {
        @Override
        public UserTag createFromParcel(Parcel source) {
            return new UserTag(source);
        }

        @Override
        public UserTag[] newArray(int size) {
            return new UserTag[size];
        }
    };

    /**
     * 胶囊标签（个人主页）：标签文字
     */
    @SerializedName("name")
    public String name;
    /**
     * 胶囊标签样式类型：0-纯色，其他-水平渐变
     */
    @SerializedName("type")
    public Integer type;
    /**
     * 胶囊标签的颜色样式
     */
    @SerializedName("mode")
    public Mode mode;

    /**
     * 胶囊标签的颜色：纯色底、渐变色组、文字色、边框色（颜色为 "#RRGGBB" 或 "#AARRGGBB"）
     */
    public static class Mode {
        @SerializedName("solidColor")
        public String solidColor;
        @SerializedName("colorsList")
        public java.util.List<String> colorsList;
        @SerializedName("textColor")
        public String textColor;
        @SerializedName("borderColor")
        public String borderColor;
    }
}
