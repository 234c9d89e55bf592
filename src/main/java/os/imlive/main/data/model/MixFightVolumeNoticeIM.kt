/*
 * Reports a volume level for a target user in a video PK, mapped by Gson from JSON. Of the numeric
 * fields, only unModuleId is nullable, so it alone gets a 0/1 flag before its long. The
 * constructor's argument order (module, flag and id, targetUuid, volume) mirrors writeToParcel.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * video pk 音量通知
 */
data class MixFightVolumeNoticeIM(

        @SerializedName("module")
        var module: String? = "",

        @SerializedName("unModuleId")
        var unModuleId: Long? = 0,

        @SerializedName("targetUuid")
        var targetUuid: Long = 0,

        @SerializedName("volume")
        var volume: Int = -1
) : Parcelable {
    // unModuleId 前有一个标记：0 表示 null
    constructor(source: Parcel) : this(
            source.readString(),
            if (source.readInt() == 0) null else source.readLong(),
            source.readLong(),
            source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(module)
        // The local copy lets writeLong take a non-null Long after the check.
        val moduleId = unModuleId
        if (moduleId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(moduleId)
        }
        writeLong(targetUuid)
        // The volume is written as-is, so the default of -1 survives a round trip unchanged.
        writeInt(volume)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MixFightVolumeNoticeIM> = object : Parcelable.Creator<MixFightVolumeNoticeIM> {
            override fun createFromParcel(source: Parcel): MixFightVolumeNoticeIM = MixFightVolumeNoticeIM(source)
            override fun newArray(size: Int): Array<MixFightVolumeNoticeIM?> = arrayOfNulls(size)
        }
    }
}
