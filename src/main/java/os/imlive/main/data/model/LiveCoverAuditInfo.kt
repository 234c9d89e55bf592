/*
 * Carries one cover-image audit record, filled from JSON by Gson through the serialized names, and
 * flattens it to and from an Android Parcel so it can pass between components. createFromParcel
 * and writeToParcel must keep the same field order, or values land in the wrong fields.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LiveCoverAuditInfo(
    /**
     * 主键
     */
    @SerializedName("id")
    var mId: Long,
    /**
     * 用户 ID
     */
    @SerializedName("uid")
    var mUid: Long,
    /**
     * 用户 UUID
     */
    @SerializedName("uuid")
    var mUuid: Long,
    /**
     * 封面图片
     */
    @SerializedName("coverUrl")
    var coverUrl: String,
    /**
     * 分辨率
     */
    @SerializedName("resolvingPower")
    var resolvingPower: String,
    /**
     * 审核状态
     */
    @SerializedName("auditStatus")
    var auditStatus: Int,
    /**
     * 申请时间
     */
    @SerializedName("createTime")
    var createTime: String,
    /**
     * 备注
     */
    @SerializedName("remark")
    var remark: String,
    /**
     * 封面开启状态
     */
    @SerializedName("isOpen")
    var isOpen: Boolean
    ) : Parcelable {
    companion object CREATOR : Parcelable.Creator<LiveCoverAuditInfo> {
        /**
         * Reads fields in exactly the order writeToParcel writes them. If any of the four strings
         * was written as null, the !! after readString throws.
         */
        override fun createFromParcel(parcel: Parcel): LiveCoverAuditInfo {
            return LiveCoverAuditInfo(
                mId = parcel.readLong(),
                mUid = parcel.readLong(),
                mUuid = parcel.readLong(),
                coverUrl = parcel.readString()!!,
                resolvingPower = parcel.readString()!!,
                auditStatus = parcel.readInt(),
                createTime = parcel.readString()!!,
                remark = parcel.readString()!!,
                isOpen = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<LiveCoverAuditInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(mId)
        dest.writeLong(mUid)
        dest.writeLong(mUuid)
        dest.writeString(coverUrl)
        dest.writeString(resolvingPower)
        dest.writeInt(auditStatus)
        dest.writeString(createTime)
        dest.writeString(remark)
        // isOpen is written as 1 or 0, and createFromParcel treats any non-zero int as true.
        dest.writeInt(if (isOpen) 1 else 0)
    }

    /**
     * Zero means the flattened form holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
