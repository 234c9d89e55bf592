/*
 * 房间结束消息，只携带一段文字。可以由 Gson 从 "text" key 填充，可以用无参构造器创建后再设置，也可以通过 CREATOR 从 Parcel 中还原，且 Parcel
 * 读写的都只是这一个字符串。
 */
package os.imlive.main.data.im.payload.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RoomComplete implements Parcelable {

    @SerializedName("text")
    public String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "RomComplete{" +
            "text='" + text + '\'' +
            '}';
    }

    /**
     * text 保持 null，需要调用 setText 来赋值。
     */
    public RoomComplete() {

    }


    /**
     * 读取 writeToParcel 写入的那一个字符串，两边须同步修改。
     */
    public RoomComplete(Parcel parcel) {
        text = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
    }

    /**
     * 通过 Parcel 构造器重建实例。
     */
    public static final Parcelable.Creator<RoomComplete> CREATOR = new Parcelable.Creator<RoomComplete>() {

        @Override
        public RoomComplete createFromParcel(Parcel source) {
            return new RoomComplete(source);
        }

        @Override
        public RoomComplete[] newArray(int size) {
            return new RoomComplete[size];
        }
    };
}
