/*
 * Carries one fight result message from JSON (via the Gson names) and passes it between Android
 * components as a Parcelable. It holds the kill state, icons, period timing, both sides' scores
 * and grades, and the two contributor lists. writeToParcel and the secondary constructor must use
 * the same field order. Each nullable number, boolean, nested object or list is preceded by an int
 * flag: 1 means a value follows and 0 means null. Strings are written directly. CREATOR builds
 * instances only through that constructor, so a new field must sit at the same position in both.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import os.imlive.main.data.im.payload.live.ContentStyle

/**
 * Every parameter has a default, so Kotlin also emits a no-arg constructor. When Gson builds the
 * object through it, fields absent from the JSON keep these defaults.
 */
data class MixFightResultIM(
    @SerializedName("enterInteractPeriod") var enterInteractPeriod: Boolean? = false, //是否进入了互动期
    @SerializedName("killFlag") var killFlag: Boolean? = false, //击杀标记
    @SerializedName("killMomentIcon") var killMomentIcon: String? = "", //击杀图标
    @SerializedName("killMomentSeatIcon") var killMomentSeatIcon: String? = "", //击杀麦位图标
    @SerializedName("periodEndTime") var periodEndTime: Long? = 0L, //互动期结束时间戳
    @SerializedName("remainSecond") var remainSecond: Int? = 0, // 剩余秒数
    @SerializedName("result") var result: Int? = 0, // 本局结果
    @SerializedName("resultText") var resultText: String? = "", //本局结果描述
    @SerializedName("selfFightGrade") var selfFightGrade: FightGrade? = null,
    @SerializedName("targetFightGrade") var targetFightGrade: FightGrade? = null,
    @SerializedName("selfScore") var selfScore: Long? = 0L, //己方分数
    @SerializedName("targetScore") var targetScore: Long? = 0L, //对方分数
    @SerializedName("selfFightUserList") var selfFightUserList: List<RewardUserInfo>? = null, //己方贡献榜
    @SerializedName("targetFightUserList") var targetFightUserList: List<RewardUserInfo>? = null, //敌方贡献榜
    @SerializedName("contentStyle") var contentStyle: ContentStyle? = null,
    @SerializedName("remainSecondToSuccessKill") var remainSecondToSuccessKill: Long? = 0L, //距离成功击杀的剩余秒数
    @SerializedName("triggerKillMomentValue") var triggerKillMomentValue: Long? = 0L, //触发击杀时刻的值
    @SerializedName("selfAddScore") var selfAddScore: Long? = 0L, //自己加分值
    @SerializedName("targetAddScore") var targetAddScore: Long? = 0L, //对手加分值
    @SerializedName("timestamp") var timestamp: Long? = 0L, //时间戳
) : Parcelable {
    // Reads the flag first and the value second, in write order. For example, a true killFlag was
    // written as 1 then 1 and reads back as true, while a null one was written as a single 0, so
    // its value read is skipped.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
        if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
        parcel.readString(), parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else FightGrade.CREATOR.createFromParcel(
            parcel
        ),
        (if (parcel.readInt() == 0) null else FightGrade.CREATOR.createFromParcel(
            parcel
        )),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else ArrayList<RewardUserInfo>().apply {
            // The count is read after the presence flag. A flag of 1 with a count of 0 gives an
            // empty list, which is kept distinct from null (flag 0).
            repeat(parcel.readInt()) { add(RewardUserInfo.CREATOR.createFromParcel(parcel)) }
        },
        if (parcel.readInt() == 0) null else ArrayList<RewardUserInfo>().apply {
            repeat(parcel.readInt()) { add(RewardUserInfo.CREATOR.createFromParcel(parcel)) }
        },
        (if (parcel.readInt() == 0) null else ContentStyle.CREATOR.createFromParcel(parcel)),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
    )

    // The same flags value is passed down to the nested FightGrade, RewardUserInfo and
    // ContentStyle writers, so they can serialise themselves inline.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The let block ends in writeInt, so it returns Unit, which is never null. This means
            // the run branch writes the 0 flag only when the field itself is null.
            enterInteractPeriod?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: run { writeInt(0) }
            killFlag?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: run { writeInt(0) }
            // No presence flag here, because Parcel.writeString records null itself and the
            // matching readString returns it.
            writeString(killMomentIcon)
            writeString(killMomentSeatIcon)
            periodEndTime?.let {
                writeInt(1)
                writeLong(it)
            } ?: run { writeInt(0) }
            remainSecond?.let {
                writeInt(1)
                writeInt(it)
            } ?: run { writeInt(0) }
            result?.let {
                writeInt(1)
                writeInt(it)
            } ?: run { writeInt(0) }
            writeString(resultText)
            selfFightGrade?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: run { writeInt(0) }
            targetFightGrade?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: run { writeInt(0) }
            selfScore?.let {
                writeInt(1)
                writeLong(it)
            } ?: run { writeInt(0) }
            targetScore?.let {
                writeInt(1)
                writeLong(it)
            } ?: run { writeInt(0) }
            selfFightUserList?.let {
                writeInt(1)
                // The size goes before the elements so that the reader's repeat knows how many
                // RewardUserInfo records to consume.
                writeInt(it.size)
                it.forEach { it.writeToParcel(this, flags) }
            } ?: run { writeInt(0) }
            targetFightUserList?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { it.writeToParcel(this, flags) }
            } ?: run { writeInt(0) }
            contentStyle?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: run { writeInt(0) }
            remainSecondToSuccessKill?.let {
                writeInt(1)
                writeLong(it)
            } ?: run { writeInt(0) }
            triggerKillMomentValue?.let {
                writeInt(1)
                writeLong(it)
            } ?: run { writeInt(0) }
            selfAddScore?.let {
                writeInt(1)
                writeLong(it)
            } ?: run { writeInt(0) }
            targetAddScore?.let {
                writeInt(1)
                writeLong(it)
            } ?: run { writeInt(0) }
            // This is the last value written and must stay the last value read in the constructor.
            // Otherwise every later read would shift.
            timestamp?.let {
                writeInt(1)
                writeLong(it)
            } ?: run { writeInt(0) }
        }
    }

    // Returns 0 because no field writes file descriptors into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // The companion is named CREATOR so that it is exposed as the static CREATOR field that
    // Parcelable consumers look up.
    companion object CREATOR : Parcelable.Creator<MixFightResultIM> {
        override fun createFromParcel(parcel: Parcel): MixFightResultIM {
            return MixFightResultIM(parcel)
        }

        /**
         * Returns an array of null slots, which the framework fills as it reads each element.
         */
        override fun newArray(size: Int): Array<MixFightResultIM?> {
            return arrayOfNulls(size)
        }
    }
}
