/*
 * Carries the result of a team PK round and turns it into an Android Parcel so it can pass between
 * components. writeToParcel writes the fields in a fixed order, and the CREATOR reads them back in
 * that same order. Each nullable list is written as a presence flag, then a count, then each
 * element through that element's own writeToParcel. A Parcel holds no field names, so the writer
 * and reader must change together: any mismatch shifts every later read.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

@SuppressLint("ParcelCreator")
data class UnionPKTeamOutResultIM(
    var crossFightType: Int = 0,
    var enterInteractPeriod: Boolean = false,
    var periodEndTime: Long = 0L,
    var remainSecond: Int = 0,
    var result: Int = 0,
    var selfFightAnchorList: MutableList<UnionPKFightAnchor>? = mutableListOf(),
    var selfScore: Long = 0L,
    var targetFightAnchorList: MutableList<UnionPKFightAnchor>? = mutableListOf(),
    var targetScore: Long = 0L,
    var userFightList: MutableList<UnionPKFightUser>? = mutableListOf()
): Parcelable {
    /**
     * Returns 0, which marks that the written content holds no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.crossFightType)
        // The Boolean is stored as 1 or 0, and the reader treats any non-zero value as true.
        out.writeInt(if (this.enterInteractPeriod) 1 else 0)
        out.writeLong(this.periodEndTime)
        out.writeInt(this.remainSecond)
        out.writeInt(this.result)
        // A null list writes only 0. A non-null list writes 1, then its size, then its elements:
        // two anchors give 1, 2, anchor, anchor. An empty list writes 1, 0, so it reads back as
        // empty, not null.
        this.selfFightAnchorList?.let { outList ->
            out.writeInt(1)
            out.writeInt(outList.size)
            outList.forEach { it.writeToParcel(out, flags) }
        } ?:out.writeInt(0)
        // selfScore sits after the first list in the stream, so the reader must read it only after
        // that list's elements.
        out.writeLong(selfScore)
        this.targetFightAnchorList?.let { outList ->
            out.writeInt(1)
            out.writeInt(outList.size)
            outList.forEach { it.writeToParcel(out, flags) }
        } ?:out.writeInt(0)
        out.writeLong(targetScore)
        this.userFightList?.let { outList ->
            out.writeInt(1)
            out.writeInt(outList.size)
            outList.forEach { it.writeToParcel(out, flags) }
        } ?:out.writeInt(0)

    }

    companion object {
        @JvmField
        val CREATOR: Creator<UnionPKTeamOutResultIM?> = object : Creator<UnionPKTeamOutResultIM?> {
            override fun createFromParcel(parcel: Parcel): UnionPKTeamOutResultIM {
                // Named arguments are evaluated in the order they are written, so the reads run in
                // the same order as writeToParcel.
                return UnionPKTeamOutResultIM(
                    crossFightType = parcel.readInt(),
                    enterInteractPeriod = parcel.readInt()!=0,
                    periodEndTime = parcel.readLong(),
                    remainSecond = parcel.readInt(),
                    result = parcel.readInt(),
                    selfFightAnchorList = run {
                        // This reads the presence flag; a 0 yields a null list and consumes
                        // nothing more.
                        val inList = (parcel.readInt() != 0)
                        if (inList){
                            val size = parcel.readInt()
                            // The list is sized to the count read just before, and the loop
                            // consumes exactly that many elements.
                            val outList = ArrayList<UnionPKFightAnchor>(size)
                            repeat(size){
                                outList.add(UnionPKFightAnchor.CREATOR.createFromParcel(parcel))
                            }
                            outList
                        }else null
                    },
                    selfScore = parcel.readLong(),
                    targetFightAnchorList = run {
                        val inList = (parcel.readInt() != 0)
                        if (inList){
                            val size = parcel.readInt()
                            val outList = ArrayList<UnionPKFightAnchor>(size)
                            repeat(size){
                                outList.add(UnionPKFightAnchor.CREATOR.createFromParcel(parcel))
                            }
                            outList
                        }else null
                    },
                    targetScore = parcel.readLong(),
                    userFightList = run {
                        val inList = (parcel.readInt() != 0)
                        if (inList){
                            val size = parcel.readInt()
                            val outList = ArrayList<UnionPKFightUser>(size)
                            repeat(size){
                                outList.add(UnionPKFightUser.CREATOR.createFromParcel(parcel))
                            }
                            outList
                        }else null
                    }
                )
            }

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): kotlin.Array<UnionPKTeamOutResultIM?> {
                return arrayOfNulls<UnionPKTeamOutResultIM>(size)
            }
        }
    }

}
