/*
 * Carries the state of a cross-union fight between two sides as one Parcelable value: the fight
 * type, period end time, pk id and remaining seconds, then each side's anchor, anchor list, combat
 * result and live id, then the target side's manager and voice-call windows. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order, because a parcel
 * holds only raw values with no field names. Nullable anchors and lists get an int marker before
 * their data. Nested anchors and results are written inline without class names, so reading them
 * calls their creators directly.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import os.imlive.main.data.model.LinkVoiceWindow
import os.imlive.main.data.model.UserBase

/**
 * The creator is declared by hand as the companion object below, which is what the lint
 * suppression covers.
 */
@SuppressLint("ParcelCreator")
data class UnionFightCrossStart(val crossFightType: Int, val periodEndTime: Long
                                , val pkId: String
                                , val remainSecond: Int
                                , val selfFightAnchor: UnionPKFightAnchor?
                                , val selfFightAnchorList: List<UnionPKFightAnchor>?
                                , val selfFightResult: UnionFightCrossCombatGains
                                , val selfUnLiveId: Long
                                , val targetFightAnchor: UnionPKFightAnchor?
                                , val targetFightAnchorList: List<UnionPKFightAnchor>?
                                , val targetFightResult: UnionFightCrossCombatGains
                                , val targetUnLiveId: Long
                                , var targetManagerInfo: UserBase? = null
                                , var targetManagerMuteMic: Boolean = false
                                , var targetManagerVolume: Int = -1
                                , var targetVoiceCallList: List<LinkVoiceWindow>? = ArrayList()
) :Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(crossFightType)
        parcel.writeLong(periodEndTime)
        parcel.writeString(pkId)
        parcel.writeInt(remainSecond)
        // A 0 marker means null and no anchor data follows; 1 means the anchor's own fields follow
        // directly.
        if (selfFightAnchor==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            selfFightAnchor?.writeToParcel(parcel, flags)
        }
        // Lists are written as marker, size, then each element. For example, two anchors give 1,
        // 2, anchor one, anchor two. An empty list gives 1, 0 and reads back as an empty list, not
        // null.
        if (selfFightAnchorList==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(selfFightAnchorList.size)
            selfFightAnchorList.forEach {
                it.writeToParcel(parcel,flags)
            }
        }
        // The combat results are non-null, so they are written with no marker and the reader
        // always parses one.
        selfFightResult.writeToParcel(parcel, flags)
        parcel.writeLong(selfUnLiveId)
        if (targetFightAnchor==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            targetFightAnchor?.writeToParcel(parcel, flags)
        }
        if (targetFightAnchorList==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(targetFightAnchorList.size)
            targetFightAnchorList.forEach {
                it.writeToParcel(parcel,flags)
            }
        }
        targetFightResult.writeToParcel(parcel, flags)
        parcel.writeLong(targetUnLiveId)
        // Unlike the anchors, writeParcelable records the class name and handles null itself, so
        // reading it needs a class loader instead of a direct creator.
        parcel.writeParcelable(targetManagerInfo, flags)
        // Parcel has no boolean write here, so the flag is stored as 1 or 0.
        parcel.writeInt(if (targetManagerMuteMic) 1 else 0)
        parcel.writeInt(targetManagerVolume)
        if (targetVoiceCallList==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // This branch only runs when the list is non-null, so the size written here is the
            // real list size.
            parcel.writeInt(targetVoiceCallList?.size?:0)
            targetVoiceCallList?.forEach {
                it.writeToParcel(parcel,flags)
            }
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UnionFightCrossStart> {
        /**
         * Each read mirrors the write at the same position. Adding, removing or reordering a field
         * on one side only shifts every later read.
         */
        override fun createFromParcel(parcel: Parcel): UnionFightCrossStart {
            val crossFightType =  parcel.readInt()
            val periodEndTime  =  parcel.readLong()
            // The non-null assertion throws if the parcel holds a null string here.
            val pkId =  parcel.readString()!!
            val remainSecond =  parcel.readInt()
            val selfFightAnchor = if (parcel.readInt()==0) null else UnionPKFightAnchor.CREATOR.createFromParcel(parcel)
            val selfFightAnchorList = if(parcel.readInt()!=0){
                val size=parcel.readInt()
                val list= arrayListOf<UnionPKFightAnchor>()
                for (i in 0 until size){
                    list.add(UnionPKFightAnchor.CREATOR.createFromParcel(parcel))
                }
                list
            }else null
            val selfFightResult = UnionFightCrossCombatGains.CREATOR.createFromParcel(parcel)
            val selfUnLiveId =  parcel.readLong()
            val targetFightAnchor = if (parcel.readInt()==0) null else UnionPKFightAnchor.CREATOR.createFromParcel(parcel)
            val targetFightAnchorList = if(parcel.readInt()!=0){
                val size=parcel.readInt()
                val list= arrayListOf<UnionPKFightAnchor>()
                for (i in 0 until size){
                    list.add(UnionPKFightAnchor.CREATOR.createFromParcel(parcel))
                }
                list
            }else null
            val targetFightResult = UnionFightCrossCombatGains.CREATOR.createFromParcel(parcel)
            val targetUnLiveId =  parcel.readLong()
            val targetManagerInfo =  parcel.readParcelable<UserBase>(UnionFightCrossStart::class.java.classLoader)
            // Any nonzero int reads as true.
            val targetManagerMuteMic =  parcel.readInt() != 0
            val targetManagerVolume =  parcel.readInt()
            val targetVoiceCallList = if(parcel.readInt()!=0){
                val size=parcel.readInt()
                val list= arrayListOf<LinkVoiceWindow>()
                for (i in 0 until size){
                    list.add(LinkVoiceWindow.createFromParcel(parcel))
                }
                // A list that was null when written comes back as null, which is different from
                // the empty default list the constructor uses.
                list.toMutableList()
            }else null

            return UnionFightCrossStart(
                crossFightType, periodEndTime, pkId, remainSecond,
                selfFightAnchor, selfFightAnchorList, selfFightResult, selfUnLiveId,
                targetFightAnchor, targetFightAnchorList, targetFightResult, targetUnLiveId,
                targetManagerInfo, targetManagerMuteMic, targetManagerVolume, targetVoiceCallList
            )
        }

        override fun newArray(size: Int): Array<UnionFightCrossStart?> {
            return arrayOfNulls(size)
        }
    }
}
