/*
 * Holds one record pairing an anchor with a user, with timing, follow flags, button settings and
 * end-notice settings, and lets Android pass it between components as a Parcelable. writeToParcel
 * flattens all 25 fields in declaration order, and the secondary constructor, reached through
 * CREATOR, reads them back in that same order. The two lists must therefore change together. role
 * is the only mutable field.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable

data class HeartbeatLineInfo(
    var role: Int = 0,
    val about: String,
    val anchorFollowUser: Boolean,
    val anchorHead: String,
    val anchorId: Long,
    val anchorName: String,
    val beginTime: Long,
    val finishTime: Long,
    val heartbeatLineType: Int,
    val photoList: List<String>?,
    val recordId: Long,
    val serverTime: Long,
    val userFollowUser: Boolean,
    val userHead: String,
    val userId: Long,
    val userName: String,
    val changeAnchorSecond: Int, // 允许用户更换主播提示时间
    val freeChangeButtonLimitTime: Long, // 结束房间到允许免费换主播时间
    val showAddTimeButton: Int, // 是否展示增加通话时长按钮
    val changeAnchor: Boolean = false, // 是否在换主播展示换主播界面 展示：true 隐藏：false
    val freeChangeAnchorButton: String,
    val payChangeAnchorButton: String,
    val lineEndNoticeSecond: Int, // 小于多少秒展示即将结束提醒
    val lineEndNoticeTips: String, // 通话结束时长提示内容
    val lineEndNoticeMissSecond: Int, // 即将结束展示多长时间
) : Parcelable {
    /**
     * Values are read by position, and each read must match the type and slot of its write, or
     * every later field shifts and is misread. Booleans come back true for any nonzero int. Each
     * String read uses !!, so a null String in the parcel throws NullPointerException. photoList
     * may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.createStringArrayList(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    /**
     * This order defines the parcel layout, so a new field needs the same slot here and in the
     * constructor. Booleans go out as 1 or 0: anchorFollowUser true writes 1.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(role)
        parcel.writeString(about)
        parcel.writeInt(if (anchorFollowUser) 1 else 0)
        parcel.writeString(anchorHead)
        parcel.writeLong(anchorId)
        parcel.writeString(anchorName)
        parcel.writeLong(beginTime)
        parcel.writeLong(finishTime)
        parcel.writeInt(heartbeatLineType)
        // A null list is written as null and read back by createStringArrayList as null, not as an
        // empty list.
        parcel.writeStringList(photoList)
        parcel.writeLong(recordId)
        parcel.writeLong(serverTime)
        parcel.writeInt(if (userFollowUser) 1 else 0)
        parcel.writeString(userHead)
        parcel.writeLong(userId)
        parcel.writeString(userName)
        parcel.writeInt(changeAnchorSecond)
        parcel.writeLong(freeChangeButtonLimitTime)
        parcel.writeInt(showAddTimeButton)
        parcel.writeInt(if (changeAnchor) 1 else 0)
        parcel.writeString(freeChangeAnchorButton)
        parcel.writeString(payChangeAnchorButton)
        parcel.writeInt(lineEndNoticeSecond)
        parcel.writeString(lineEndNoticeTips)
        parcel.writeInt(lineEndNoticeMissSecond)
    }

    /**
     * 0 means no file descriptors are among the written contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android uses to
     * rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<HeartbeatLineInfo> {
        override fun createFromParcel(parcel: Parcel): HeartbeatLineInfo {
            return HeartbeatLineInfo(parcel)
        }

        /**
         * Returns a null-filled array of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<HeartbeatLineInfo?> {
            return arrayOfNulls(size)
        }
    }
}
