/*
 * 跨房 PK 中的队伍标识，写入 Parcel 时存的是常量名而不是序号。因此调整常量顺序不影响还原结果，改名则会影响。
 */
package os.imlive.main.data.im.payload.live;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 跨房PK队伍
 */
@SuppressLint("ParcelCreator")
public enum RoomCrossFightPart implements Parcelable {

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

    public static final Parcelable.Creator<RoomCrossFightPart> CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator<RoomCrossFightPart> {
        public Creator() {
        }

        @Override
        public final RoomCrossFightPart createFromParcel(Parcel parcel) {
            // 读到未知名称时 valueOf 抛出 IllegalArgumentException，读到 null 时抛出 NullPointerException。
            return Enum.valueOf(RoomCrossFightPart.class, parcel.readString());
        }

        @Override
        public final RoomCrossFightPart[] newArray(int size) {
            return new RoomCrossFightPart[size];
        }
    }
}
