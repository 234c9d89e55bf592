/*
 * Holds one feed post (its text, pictures or video, like and reply counters, and author) as a list
 * item that can also be passed around as a Parcelable. The list adapter takes momentId as the
 * stable item id and flips itemVisible as the row attaches and detaches. writeToParcel and
 * createFromParcel must write and read the fields in exactly the same order. Nullable lists and
 * nullable Ints are preceded by a 0/1 presence flag. The mutable fields are copied in whatever
 * state they are in at the moment of parceling.
 */
package os.imlive.main.ui.dynamic.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable

import com.drake.brv.BindingAdapter

import com.drake.brv.item.ItemAttached
import com.drake.brv.item.ItemStableId

import os.imlive.main.data.model.UserBase

data class Moment(
    val content: String,
    val createTime: Long = 0,
    var like: Boolean = false,
    var likeCount: Int = 0,
    val momentId: Long,
    val picUrls: List<String>? = null,
    var replyCount: Int = 0,
    val replyUserInfos: List<UserBase>? = null,
    val type: Int = 1,
    var userInfo: UserBase? = null,
    val inRoom: Boolean  = false,/*是否在房间 false-否   true-是*/
    val videoHeight: Int = 0,
    val videoUrl: String? = "",
    val videoWaterMarkUrl: String? = "",
    val videoWidth: Int = 0,
    val videoSeconds:Int = 0,
    var focusOn:Boolean = false,
    val ipBelong: String? = null,
    val videoCover:String? = null,
    val videoCoverWidth:Int? = 0,
    val videoCoverHeight:Int? = 0,
    var likeActive: Boolean = false,
    val isDetail: Boolean = false
) : BaseObservable(), ItemStableId, ItemAttached, Parcelable {

    /**
     * Declared outside the constructor, so it is left out of equals, hashCode and copy and is not
     * parceled; an instance rebuilt from a parcel starts at false.
     */
    @JvmField
    var itemVisible: Boolean = false

    /**
     * Uses momentId as the stable id, so ids are only as unique as the moment ids in the list.
     */
    override fun getItemId(): Long {
        return momentId
    }

    override fun onViewAttachedToWindow(holder: BindingAdapter.BindingViewHolder) {
        itemVisible = true
    }

    override fun onViewDetachedFromWindow(holder: BindingAdapter.BindingViewHolder) {
        itemVisible = false
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any field added here must be read back at the same position in createFromParcel, or every
     * later read is shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeLong(createTime)
        // Booleans travel as 1/0 ints; the reader treats any non-zero value as true.
        parcel.writeInt(if (like) 1 else 0)
        parcel.writeInt(likeCount)
        parcel.writeLong(momentId)
        // A null list is written as length -1, and createStringArrayList turns that back into
        // null.
        parcel.writeStringList(picUrls)
        parcel.writeInt(replyCount)

        // Writes a presence flag, then the size, then each user: two users give 1, 2, user, user,
        // and null gives only 0. An empty list gives 1, 0 and reads back as empty rather than
        // null.
        if(replyUserInfos == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(replyUserInfos.size)
            for (item in replyUserInfos){
                parcel.writeParcelable(item,flags)
            }
        }

        parcel.writeInt(type)
        parcel.writeParcelable(userInfo,flags)
        parcel.writeInt(if (inRoom) 1 else 0)
        parcel.writeInt(videoHeight)
        parcel.writeString(videoUrl)
        parcel.writeString(videoWaterMarkUrl)
        parcel.writeInt(videoWidth)
        parcel.writeInt(videoSeconds)
        parcel.writeInt(if (focusOn) 1 else 0)
        parcel.writeString(ipBelong)
        parcel.writeString(videoCover)
        // Same flag scheme for a nullable Int: a width of 720 writes 1, 720, and null writes only
        // 0.
        if(videoCoverWidth == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(videoCoverWidth)
        }
        if(videoCoverHeight == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(videoCoverHeight)
        }

        parcel.writeInt(if (likeActive) 1 else 0)
        parcel.writeInt(if (isDetail) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Moment> {
        override fun createFromParcel(parcel: Parcel): Moment {
            // A null string read back becomes an empty string, because content is non-null.
            val content = parcel.readString() ?: ""
            val createTime = parcel.readLong()
            val like = parcel.readInt() != 0
            val likeCount = parcel.readInt()
            val momentId = parcel.readLong()
            val picUrls = parcel.createStringArrayList()
            val replyCount = parcel.readInt()

            val replyUserInfos = if(parcel.readInt() == 0){
                null
            }else{
                val aa: ArrayList<UserBase> = arrayListOf()
                repeat(parcel.readInt()){
                    aa.add(parcel.readParcelable(Moment::class.java.classLoader))
                }
                aa
            }
            val type = parcel.readInt()
            val userInfo = parcel.readParcelable<UserBase>(Moment::class.java.classLoader)
            val inRoom = parcel.readInt() != 0
            val videoHeight = parcel.readInt()
            val videoUrl = parcel.readString()
            val videoWaterMarkUrl = parcel.readString()
            val videoWidth = parcel.readInt()
            val videoSeconds = parcel.readInt()
            val focusOn = parcel.readInt() != 0
            val ipBelong = parcel.readString()
            val videoCover = parcel.readString()
            // The flag is read before the value, mirroring the write, so a 0 flag consumes no
            // further int.
            val videoCoverWidth = if (parcel.readInt() == 0){ null }else parcel.readInt()
            val videoCoverHeight = if (parcel.readInt() == 0){ null }else parcel.readInt()
            val likeActive = parcel.readInt() != 0
            val isDetail = parcel.readInt() != 0

            // Arguments are positional and must follow the constructor's parameter order.
            return Moment(
                content, createTime, like, likeCount, momentId, picUrls, replyCount,
                replyUserInfos, type, userInfo, inRoom, videoHeight, videoUrl, videoWaterMarkUrl, videoWidth, videoSeconds, focusOn, ipBelong,videoCover,videoCoverWidth,videoCoverHeight,likeActive,isDetail
            )
        }

        override fun newArray(size: Int): Array<Moment?> {
            return arrayOfNulls(size)
        }
    }
}
