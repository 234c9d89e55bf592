/*
 * Models one comment on a moment, both as a recycler list item and as a parcelable value. The
 * adapter takes its stable id from commentId and toggles itemVisible as the row attaches or
 * detaches. writeToParcel and CREATOR must handle the same fields in the same order, and an
 * optional nested reply is carried recursively.
 */
package os.imlive.main.ui.dynamic.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import com.drake.brv.BindingAdapter
import com.drake.brv.item.ItemAttached
import com.drake.brv.item.ItemStableId
import os.imlive.main.data.model.UserBase

data class Comment(
    val commentId: Long,
    val content: String,
    val createTime: Long,
    val ipBelong: String? = "",
    val momentId: Long,
    var like: Boolean = false,
    var likeCount: Int,
    val replyUserInfo: UserBase?,
    val type: Int,
    val userInfo: UserBase?,
    var masterLike: Boolean,
    var likeActive: Boolean = false,

    var firstFloorReplyCount: Int = 0,
    var targetCommentId: Long = 0L,
    var subCommentResp: Comment? = null,
    var subCommentFold: Boolean = false
) : BaseObservable(), ItemStableId, ItemAttached, Parcelable {
    /**
     * Gives the adapter the comment id as this row's stable id.
     */
    override fun getItemId(): Long = commentId

    /** The replies listed under this comment: the sub comment the page response carries. */
    val childList: List<Comment>?
        get() = subCommentResp?.let { listOf(it) }

    /**
     * This is declared in the body, not the constructor, so it stays out of equals, copy and the
     * parcel, and only tracks whether the row is on screen.
     */
    var itemVisible: Boolean = false

    /**
     * The adapter calls this when the row is attached, and the detach callback below clears the
     * flag.
     */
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
     * Field order here is the parcel layout, since createFromParcel reads by position, so any
     * added or moved field must change on both sides. Booleans are written as 1 or 0 ints.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(commentId)
        parcel.writeString(content)
        parcel.writeLong(createTime)
        parcel.writeString(ipBelong)
        parcel.writeLong(momentId)
        parcel.writeInt(if (like) 1 else 0)
        parcel.writeInt(likeCount)
        parcel.writeParcelable(replyUserInfo, flags)
        parcel.writeInt(type)
        parcel.writeParcelable(userInfo, flags)
        parcel.writeInt(if (masterLike) 1 else 0)
        parcel.writeInt(if (likeActive) 1 else 0)

        parcel.writeInt(firstFloorReplyCount)
        parcel.writeLong(targetCommentId)
        // A 0 or 1 marker comes before the nested reply so the reader knows whether to recurse.
        // For example, a comment with one reply writes 1, then that reply's fields, then the
        // reply's own 0 marker if it has no further reply.
        if (subCommentResp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subCommentResp?.writeToParcel(parcel, flags)
        }

        parcel.writeInt(if (subCommentFold) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Comment> {
            override fun createFromParcel(parcel: Parcel): Comment {
                // Arguments follow constructor order, which is also the write order, and a nonzero
                // marker triggers a recursive read of the same layout for the sub comment.
                return Comment(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readParcelable(Comment::class.java.classLoader),
                    parcel.readInt(),
                    parcel.readParcelable(Comment::class.java.classLoader),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readLong(),
                    if (parcel.readInt() == 0) null else createFromParcel(parcel),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Comment?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/**
 * 判断评论的用户是否是发帖的用户
 */
fun Comment.isPostUser(moment: Moment): Boolean = userInfo?.uid == moment.userInfo?.uid
