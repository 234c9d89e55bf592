/*
 * Carries the payload of a fight-start message between two sides (self and target) and lets it
 * cross Android process or component boundaries as a Parcelable. Gson fills the fields from JSON
 * through the SerializedName keys, and toFightAnchor turns one side of the message into a
 * FightAnchor. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order
 * and with the same encoding, because a Parcel has no field names. If one side adds, drops or
 * reorders a field and the other does not, every later read goes out of step.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import os.imlive.main.data.http.param.FightAnchor
import os.imlive.main.data.http.param.KillMomentInfo
import os.imlive.main.data.im.payload.live.ContentStyle

/**
 * Most fields are nullable with non-null defaults, so the constructor starts them at empty or zero
 * values. They can still become null later, and the parcel code handles that null case for each
 * nullable field.
 */
data class MixFightBeginIM(
    @SerializedName("selfModuleType")
    var selfModuleType: String? = "",

    @SerializedName("selfUnModuleId")
    var selfUnModuleId: Long? = 0L,

    @SerializedName("targetModuleType")
    var targetModuleType: String? = "",


    @SerializedName("targetUnModuleId")
    var targetUnModuleId: Long? = 0L,

    @SerializedName("srcAgoraChannelToken")
    var srcAgoraChannelToken: AgoraChannelToken? = null,

    @SerializedName("destAgoraChannelToken")
    var  destAgoraChannelToken: AgoraChannelToken? = null,

    @SerializedName("killMomentAnimation")
    var killMomentAnimation: String? = "",

    @SerializedName("killMomentIcon")
    var killMomentIcon: String? = "",

    @SerializedName("killMomentSeatIcon")
    var killMomentSeatIcon: String? = "",

    @SerializedName("period")
    var period: Int? = 1,

    var result: Int? = 0,

    @SerializedName("periodEndTime")
    var periodEndTime: Long? = 0,

    @SerializedName("pkId")
    var pkId: String? = "",

    @SerializedName("remainSecond")
    var remainSecond: Int? = 0,

    @SerializedName("selfUserInfo")
    var selfUserInfo: UserBase? = null,
    //挑战方

    @SerializedName("targetUserInfo")
    var targetUserInfo: UserBase? = null,
    //接收方

    @SerializedName("selfFightGrade")
    var selfFightGrade: FightGrade? = null,

    @SerializedName("targetFightGrade")
    var targetFightGrade: FightGrade? = null,

    //二代PK接收方(幸存者)
    @SerializedName("targetCallUserList")
    var targetCallUserList: MutableList<LinkVoiceWindow>? = null,

    @SerializedName("targetManagerInfo")
    var targetManagerInfo: LinkVoiceWindow? = null,

    @SerializedName("contentStyle")
    var contentStyle: ContentStyle? = null,

    var selfScore: Long? = 0,
    var targetScore: Long? = 0,
    var killMomentInfo: KillMomentInfo? = null,
    var mvpUserBase: UserBase? = null,

    var criticalMomentRemainSecond: Int = 0,     //关键时刻特效剩余时间
    var criticalMomentTips: String? = "",       //关键时刻Tips
    var duringCriticalMoment: Boolean = false,  //是否处于关键时刻

): Parcelable {

    // Picks selfFightGrade and selfUserInfo when isSrch is true, and targetFightGrade and
    // targetUserInfo otherwise. It always passes false as the second argument and -1 as the
    // fourth, and forwards isSrch, fightDirection and fightUnModuleId unchanged.
    fun toFightAnchor(isSrch: Boolean, fightDirection: String?, fightUnModuleId: Long?): FightAnchor {
        val grade = if (isSrch) selfFightGrade else targetFightGrade
        val userBase = if (isSrch) selfUserInfo else targetUserInfo
        return FightAnchor(grade, false, userBase, -1, isSrch,
            fightDirection = fightDirection, fightUnModuleId = fightUnModuleId)
    }
    // Returns 0 because none of the written values is marked as holding file descriptors.
    override fun describeContents(): Int {
        return 0
    }
    companion object {
        /**
         * Android looks up CREATOR as a static field on the class, and JvmField exposes it as one
         * instead of hiding it behind a companion getter.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<MixFightBeginIM> {
            override fun createFromParcel(parcel: Parcel): MixFightBeginIM {
                // Reads back in exactly the order that writeToParcel writes. Each boxed number or
                // nested object first reads an int flag. A flag of 0 yields null and reads nothing
                // more for that field, while any other value means the payload follows.
                return MixFightBeginIM(
                    selfModuleType = parcel.readString(),
                    selfUnModuleId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    targetModuleType =  parcel.readString(),
                    targetUnModuleId = if (parcel.readInt() == 0) null else parcel.readLong(),

                    srcAgoraChannelToken = parcel.readParcelable(MixFightBeginIM::class.java.classLoader),
                    destAgoraChannelToken = parcel.readParcelable(MixFightBeginIM::class.java.classLoader),

                    killMomentAnimation = parcel.readString(),
                    killMomentIcon = parcel.readString(),
                    killMomentSeatIcon = parcel.readString(),
                    period = if (parcel.readInt() == 0) null else parcel.readInt(),
                    result = if (parcel.readInt() == 0) null else parcel.readInt(),

                    periodEndTime = if (parcel.readInt() == 0) null else parcel.readLong(),
                    pkId = parcel.readString(),
                    remainSecond = if (parcel.readInt() == 0) null else parcel.readInt(),
                    selfUserInfo = parcel.readParcelable(MixFightBeginIM::class.java.classLoader),
                    targetUserInfo = parcel.readParcelable(MixFightBeginIM::class.java.classLoader),

                    selfFightGrade = if (parcel.readInt() == 0) null else FightGrade.CREATOR.createFromParcel(parcel),
                    targetFightGrade = if (parcel.readInt() == 0) null else FightGrade.CREATOR.createFromParcel(parcel),
                    targetCallUserList = if (parcel.readInt() == 0) null else ArrayList<LinkVoiceWindow>().apply {
                        // The element count comes before the elements. For example, a stored list
                        // of two windows reads flag 1, count 2, and then two LinkVoiceWindow
                        // bodies in sequence.
                        repeat(parcel.readInt()) {
                            add(LinkVoiceWindow.CREATOR.createFromParcel(parcel))
                        }
                    },
                    targetManagerInfo = if (parcel.readInt() == 0) null else LinkVoiceWindow.CREATOR.createFromParcel(parcel),
                    contentStyle = if (parcel.readInt() == 0) null else ContentStyle.CREATOR.createFromParcel(parcel),

                    selfScore = if (parcel.readInt() == 0) null else parcel.readLong(),
                    targetScore = if (parcel.readInt() == 0) null else parcel.readLong(),
                    killMomentInfo = if (parcel.readInt() == 0) null else KillMomentInfo.CREATOR.createFromParcel(parcel),

                    mvpUserBase = parcel.readParcelable(MixFightBeginIM::class.java.classLoader),

                    criticalMomentRemainSecond = parcel.readInt(),
                    criticalMomentTips = parcel.readString(),
                    duringCriticalMoment = parcel.readInt() != 0,

                )
            }
            // Returns an array of the requested size in which every slot is null.
            override fun newArray(size: Int): Array<MixFightBeginIM?>
            = arrayOfNulls(size)
        }

    }

    // Each field is written in the order that createFromParcel reads, so a new field must be added
    // at the same position in both places.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(selfModuleType)
            // A null id writes only the int 0. An id of 42 writes 1 and then the long 42, so the
            // reader knows whether a long follows.
            if (selfUnModuleId == null) writeInt(0) else {writeInt(1); writeLong(selfUnModuleId!!)}
            writeString(targetModuleType)
            if (targetUnModuleId == null) writeInt(0) else {writeInt(1); writeLong(targetUnModuleId!!)}
            writeParcelable(srcAgoraChannelToken, flags)
            writeParcelable(destAgoraChannelToken, flags)
            writeString(killMomentAnimation)
            writeString(killMomentIcon)
            writeString(killMomentSeatIcon)

            // The Int fields use the same 0-or-1 flag as the ids but carry an int payload instead
            // of a long.
            if (period == null) writeInt(0) else { writeInt(1); writeInt(period!!) }
            if (result == null) writeInt(0) else { writeInt(1); writeInt(result!!) }

            if (periodEndTime == null) writeInt(0) else { writeInt(1); writeLong(periodEndTime!!) }
            writeString(pkId)
            if (remainSecond == null) writeInt(0) else { writeInt(1); writeInt(remainSecond!!) }
            // writeParcelable writes the object's class name before its body and copes with null
            // on its own. That is why these fields need no separate flag, and why readParcelable
            // needs a class loader.
            writeParcelable(selfUserInfo, flags)
            writeParcelable(targetUserInfo, flags)


            // Nested objects that use their own CREATOR are written through writeToParcel
            // directly, behind an explicit presence flag. This keeps them out of writeParcelable's
            // class-name header, so the reader calls the matching CREATOR itself.
            if (selfFightGrade == null) writeInt(0) else { writeInt(1); selfFightGrade!!.writeToParcel(this, flags) }
            if (targetFightGrade == null) writeInt(0) else { writeInt(1); targetFightGrade!!.writeToParcel(this, flags) }
            // A null list writes only 0. A present list writes 1, then its size, then each window
            // in order, and an empty list still writes 1 followed by size 0.
            if (targetCallUserList == null) writeInt(0) else { writeInt(1)
                writeInt(targetCallUserList!!.size)
                targetCallUserList!!.forEach { dl ->  dl.writeToParcel(this, flags)} }
            if (targetManagerInfo == null) writeInt(0) else { writeInt(1); targetManagerInfo!!.writeToParcel(this, flags) }
            if (contentStyle == null) writeInt(0) else { writeInt(1); contentStyle!!.writeToParcel(this, flags) }
            if (selfScore == null) writeInt(0) else { writeInt(1); writeLong(selfScore!!) }
            if (targetScore == null) writeInt(0) else { writeInt(1); writeLong(targetScore!!) }
            if (killMomentInfo == null) writeInt(0) else { writeInt(1); killMomentInfo!!.writeToParcel(this, flags) }

            // mvpUserBase goes last among the nullable objects and uses the same writeParcelable
            // form as the user-info fields above.
            writeParcelable(mvpUserBase, flags)

            // These three fields are non-nullable, so they are written with no presence flag, and
            // the reader takes them as plain values.
            writeInt(criticalMomentRemainSecond)
            writeString(criticalMomentTips)
            // The Boolean is stored as an int, 1 for true and 0 for false. The reader treats any
            // non-zero value as true.
            writeInt(if (duringCriticalMoment) 1 else 0)
        }
    }
}
