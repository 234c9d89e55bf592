/*
 * Describes one link member window and makes it Parcelable. The JvmName annotations rename the
 * generated accessors of uid and hideUser, so the hand-written getUid and getHideUser can return
 * effective values instead. writeToParcel and CREATOR must keep the same field order.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 连麦 成员数据
 * */
data class LinkVoiceWindow(

    /**
     * uid
     */
    @get:JvmName("getRawUid") @set:JvmName("setRawUid")
    var uid: Long = 0L,

    /**
     * 昵称
     */
    var nickname: String? = "",

    /**
     * 头像
     */
    var avatarUrl: String? = "",

    /**
     * 是否隐藏用户
     */
    @get:JvmName("getRawHideUser") @set:JvmName("setRawHideUser")
    var hideUser: Boolean = false,

    /**
     * 静音状态
     */
    var mikeStatus: Int = 0,
        
        /**
         * 音量
         */
        var volume: Int = -1,
        
        /**
         * 说话状态
         */
        var speaking: Int = 0,
        
        /**
         * 是否是管理员
         */
        var isManager: Boolean = false,
        
        /**
         * 这个窗口的唯一id，非 0 时代替 uid
         */
        private var uuid: Long = 0,
        
        /**
         * 是否隐藏用户
         */
        private var isHideUser: Boolean = false,
        ) : Parcelable {

    /**
     * Returns uuid when nonzero, else uid: uid 42 with uuid 0 gives 42, and uid 42 with uuid 7
     * gives 7.
     */
    fun getUid(): Long {
        return if (uuid == 0L) uid else uuid
    }

    /**
     * Equivalent to isHideUser || hideUser, so either flag being true hides the user.
     */
    fun getHideUser(): Boolean {
        return if (!isHideUser) hideUser else isHideUser
    }

    override fun describeContents(): Int {
        return 0
    }
    
    /**
     * Writes booleans as ints 1 or 0, in the constructor's parameter order so createFromParcel can
     * read them back positionally.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(uid)
            writeString(nickname)
            writeString(avatarUrl)
            writeInt(if (hideUser) 1 else 0)
            writeInt(mikeStatus)
            writeInt(volume)
            writeInt(speaking)
            writeInt(if (isManager) 1 else 0)
            writeLong(uuid)
            writeInt(if (isHideUser) 1 else 0)
        }
    }
    
    /**
     * Reads fields in exactly the order writeToParcel wrote them, turning any nonzero int back
     * into true.
     */
    companion object CREATOR : Parcelable.Creator<LinkVoiceWindow> {
        override fun createFromParcel(parcel: Parcel): LinkVoiceWindow {
            return LinkVoiceWindow(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readInt() != 0,
            )
        }
        
        override fun newArray(size: Int): Array<LinkVoiceWindow?> {
            return arrayOfNulls(size)
        }
    }
}
