/*
 * Carries one anchor's display data, score, rank and state flags, plus an optional list of nested
 * anchors of the same type, as a Parcelable. writeToParcel flattens the fields in a fixed
 * sequence, and CREATOR.createFromParcel reads them back in that same sequence. Any field that is
 * added or moved must change in both places together.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

@SuppressLint("ParcelCreator")
data class UnionPKFightAnchor(
    var head: String? = "",
    var headWearUrl: String? = "",
    var lose: Boolean = false,
    var name: String? = "",
    var score: Long = 0,
    var uid: Long = 0,
    var micClose: Boolean = false,
    var follow: Boolean = false,
    var isSelf: Boolean = false,
    var mini: Boolean = false,
    var rank: Int = 0,
    var showStyle: Int = 0,
    var winTeamId: String? = "",
    var winUnionId: Long = 0,
    var anchorList: List<UnionPKFightAnchor>? = null,
    var volume: Int = -1
) : Parcelable {
    /**
     * Zero declares that the flattened form holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // anchorList and volume are left out of the string form
    override fun toString(): String {
        return "UnionPKFightAnchor(head=$head, headWearUrl=$headWearUrl, lose=$lose, name=$name, score=$score, uid=$uid, micClose=$micClose, follow=$follow, isSelf=$isSelf, mini=$mini, rank=$rank, showStyle=$showStyle, winTeamId=$winTeamId, winUnionId=$winUnionId)"
    }

    /**
     * Booleans are encoded as int 1 or 0 and decoded as any nonzero value; createFromParcel must
     * read the same types in this exact order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(head)
        dest.writeString(headWearUrl)
        dest.writeInt(if (lose) 1 else 0)
        dest.writeString(name)
        dest.writeLong(score)
        dest.writeLong(uid)
        dest.writeInt(if (micClose) 1 else 0)
        dest.writeInt(if (follow) 1 else 0)
        dest.writeInt(if (isSelf) 1 else 0)
        dest.writeInt(if (mini) 1 else 0)
        dest.writeInt(rank)
        dest.writeInt(showStyle)
        dest.writeString(winTeamId)
        dest.writeLong(winUnionId)
        // A presence flag comes before the list so null and empty stay distinct: null writes just
        // 0, while an empty list writes 1 and then a size of 0.
        val hasList = anchorList != null
        dest.writeInt(if (hasList) 1 else 0)
        if (hasList) {
            // The size is written before the elements so the reader knows how many nested records
            // to consume.
            dest.writeInt(anchorList!!.size)
            for (anchor in anchorList!!) {
                // Each nested anchor writes its full record, including its own anchorList and
                // volume, so the nesting can go several levels deep.
                anchor.writeToParcel(dest, flags)
            }
        }
        // Volume comes after the list, so the reader can reach it only after every nested record
        // has been consumed.
        dest.writeInt(volume)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnionPKFightAnchor> = object : Parcelable.Creator<UnionPKFightAnchor> {
            override fun createFromParcel(source: Parcel): UnionPKFightAnchor {
                val head = source.readString()
                val headWearUrl = source.readString()
                val lose = source.readInt() != 0
                val name = source.readString()
                val score = source.readLong()
                val uid = source.readLong()
                val micClose = source.readInt() != 0
                val follow = source.readInt() != 0
                val isSelf = source.readInt() != 0
                val mini = source.readInt() != 0
                val rank = source.readInt()
                val showStyle = source.readInt()
                val winTeamId = source.readString()
                val winUnionId = source.readLong()
                // Mirrors the flag and size written above: for flag 1 and size 2, two complete
                // nested records are read before volume.
                val anchorList = if (source.readInt() != 0) {
                    val size = source.readInt()
                    ArrayList<UnionPKFightAnchor>(size).apply {
                        for (i in 0 until size) {
                            // Recurses through the same CREATOR, so each nested record is decoded
                            // with this exact layout.
                            add(CREATOR.createFromParcel(source))
                        }
                    }
                } else {
                    null
                }
                val volume = source.readInt()
                return UnionPKFightAnchor(
                    head = head,
                    headWearUrl = headWearUrl,
                    lose = lose,
                    name = name,
                    score = score,
                    uid = uid,
                    micClose = micClose,
                    follow = follow,
                    isSelf = isSelf,
                    mini = mini,
                    rank = rank,
                    showStyle = showStyle,
                    winTeamId = winTeamId,
                    winUnionId = winUnionId,
                    anchorList = anchorList,
                    volume = volume
                )
            }

            override fun newArray(size: Int): Array<UnionPKFightAnchor?> {
                return arrayOfNulls(size)
            }
        }
    }
}
