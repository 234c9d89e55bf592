/*
 * PK 中的队伍标识，写入 Parcel 时存的是常量名而不是序号。因此调整常量顺序不影响还原结果，改名则会影响。
 */
package os.imlive.main.data.im.payload.live;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * PK队伍
 */
@SuppressLint("ParcelCreator")
public enum RoomFightPart implements Parcelable {

    NONE,

    /**
     * 红队
     */
    RED,

    /**
     * 蓝队
     */
    BLUE,

    /**
     * 全部
     */
    ALL;

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // 写入 name()，对应 createFromParcel 中的 valueOf。
        out.writeString(name());
    }

    public static final Parcelable.Creator<RoomFightPart> CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator<RoomFightPart> {
        public Creator() {
        }

        @Override
        public final RoomFightPart createFromParcel(Parcel parcel) {
            // 读到未知名称时 valueOf 抛出 IllegalArgumentException，读到 null 时抛出 NullPointerException。
            return Enum.valueOf(RoomFightPart.class, parcel.readString());
        }

        @Override
        public final RoomFightPart[] newArray(int size) {
            return new RoomFightPart[size];
        }
    }
}
