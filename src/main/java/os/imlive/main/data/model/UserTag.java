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

    public UserTag(Long tagId, String tagName, Boolean selected, String bgColor) {
        this.tagId = tagId;
        this.tagName = tagName;
        this.selected = selected;
        this.bgColor = bgColor;
    }

    /**
     * Two tags are equal when their tagId matches. Name, selection and colour are ignored, so a
     * selected copy and an unselected copy compare equal.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof UserTag) {
            UserTag user = (UserTag) obj;
            return Objects.equals(tagId, user.tagId);
        } else return false;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since it uses only tagId. Math.toIntExact throws
        // ArithmeticException when tagId lies outside the int range, and a null tagId throws on
        // unboxing.
        return Math.toIntExact(tagId);
    }

    @NonNull
    @Override
    public String toString() {
        return tagName;
    }

    /**
     * tagId and selected are boxed, so both must be non-null here; unboxing null throws. The write
     * order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(tagId);
        dest.writeString(this.tagName);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(this.bgColor);
    }

    public UserTag(Parcel parcel) {
        this.tagId = parcel.readLong();
        this.tagName = parcel.readString();
        this.selected = parcel.readByte() != 0;
        this.bgColor = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
