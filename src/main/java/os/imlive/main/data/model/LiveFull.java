/*
 * Wraps three nested objects (detail, live and mask) that Gson fills from the JSON keys "detail",
 * "live" and "liveMaskVo". It implements Parcelable so LiveEntryData can carry it through a
 * Parcel.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import os.imlive.main.data.http.param.LiveMaskVo;

public class LiveFull implements Parcelable {
    @SerializedName("detail")
    public LiveDetail mLiveDetail;
    @SerializedName("live")
    public Live mLive;
    @SerializedName("liveMaskVo")
    public LiveMaskVo liveMaskVo;

    /**
     * Reads detail, then live, then mask, matching the order in writeToParcel. Each read uses that
     * type's class loader so the Parcel can find its CREATOR. A null written by writeParcelable
     * comes back as null.
     */
    public LiveFull(Parcel in) {
        mLiveDetail = in.readParcelable(LiveDetail.class.getClassLoader());
        mLive = in.readParcelable(Live.class.getClassLoader());
        liveMaskVo = in.readParcelable(LiveMaskVo.class.getClassLoader());
    }

    public static final Creator<LiveFull> CREATOR = new Creator<LiveFull>() {
        @Override
        public LiveFull createFromParcel(Parcel in) {
            return new LiveFull(in);
        }

        @Override
        public LiveFull[] newArray(int size) {
            return new LiveFull[size];
        }
    };

    public LiveDetail getLiveDetail() {
        return mLiveDetail;
    }

    public Live getLive() {
        return mLive;
    }

    public void setLiveDetail(LiveDetail liveDetail) {
        mLiveDetail = liveDetail;
    }

    public void setLive(Live live) {
        mLive = live;
    }

    public void setLiveMaskVo(LiveMaskVo liveMaskVo) {
        this.liveMaskVo = liveMaskVo;
    }

    public LiveMaskVo getLiveMaskVo() {
        return liveMaskVo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must stay detail, live, mask to match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mLiveDetail, flags);
        dest.writeParcelable(mLive, flags);
        dest.writeParcelable(liveMaskVo, flags);
    }
}
