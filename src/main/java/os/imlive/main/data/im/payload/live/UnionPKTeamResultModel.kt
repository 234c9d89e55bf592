/*
 * Holds a PK result seen from one side: the own anchor list, the opposing anchor list, the user
 * fight list and an int result code. It is written to and read from an Android Parcel. The three
 * lists are written in declaration order, each as a presence flag, a count and the nested records,
 * followed by the result. createFromParcel must read them in that same sequence.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * The lists default to empty rather than null. Null survives a parcel round trip because of the
 * flag written before each list.
 */
@SuppressLint("ParcelCreator")
data class UnionPKTeamResultModel(
        var selfFightAnchorList: List<UnionPKFightAnchor>? = ArrayList(),
        var targetFightAnchorList: List<UnionPKFightAnchor>? = ArrayList(),
        var userFightList: List<UnionPKFightUser>? = ArrayList(),
        var result: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For a null selfFightAnchorList only a 0 is written. A list of three anchors writes 1, 3,
     * then three anchor records.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (selfFightAnchorList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(selfFightAnchorList!!.size)
            selfFightAnchorList?.forEach {
                it.writeToParcel(out, flags)
            }
        }
        if (targetFightAnchorList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(targetFightAnchorList!!.size)
            targetFightAnchorList?.forEach {
                it.writeToParcel(out, flags)
            }
        }
        if (userFightList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(userFightList!!.size)
            userFightList?.forEach {
                it.writeToParcel(out, flags)
            }
        }
        // result follows all three list blocks, so its value is read only after every nested
        // record has been consumed.
        out.writeInt(result)
    }

    companion object CREATOR : Parcelable.Creator<UnionPKTeamResultModel> {
        override fun createFromParcel(parcel: Parcel): UnionPKTeamResultModel {
            // A flag of 0 yields null. Any other value is followed by the size and that many
            // anchor records.
            val selfFightAnchorList: ArrayList<UnionPKFightAnchor>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // apply returns the filled list itself as the value of the else branch.
                ArrayList<UnionPKFightAnchor>(size).apply {
                    repeat(size) {
                        add(UnionPKFightAnchor.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val targetFightAnchorList: ArrayList<UnionPKFightAnchor>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<UnionPKFightAnchor>(size).apply {
                    repeat(size) {
                        add(UnionPKFightAnchor.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val userFightList: ArrayList<UnionPKFightUser>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<UnionPKFightUser>(size).apply {
                    repeat(size) {
                        add(UnionPKFightUser.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            // Reading this before the lists, or in any other order, would interpret list bytes as
            // the result.
            val result = parcel.readInt()
            // The positional order here matches the constructor: self, target, users, result.
            return UnionPKTeamResultModel(selfFightAnchorList, targetFightAnchorList, userFightList, result)
        }

        /**
         * Returns an array of the given length with every slot null.
         */
        override fun newArray(size: Int): Array<UnionPKTeamResultModel?> {
            return arrayOfNulls(size)
        }
    }
}
