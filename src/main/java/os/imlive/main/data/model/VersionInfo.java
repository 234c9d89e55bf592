/*
 * Carries the result of an app version check: whether an update exists, whether it is forced, the
 * version string, a download URL, a fileUniq value, update tips and an event page URL. Gson fills
 * it from the named JSON keys, and it crosses component boundaries as a Parcelable. The Parcel
 * constructor and writeToParcel share one field order, which is not the declaration order.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VersionInfo  implements Parcelable {
    /**
     * 新版本APK的下载地址
     */
    @SerializedName("downloadUrl")
    public String mDownloadUrl;
    @SerializedName("fileUniq")
    public String fileUniq;
    /**
     * 是否强制更新
     */
    @SerializedName("force")
    public boolean mForce;
    /**
     * 是否检查更新
     */
    @SerializedName("update")
    public boolean mUpdate;
    /**
     * 升级提示内容
     */
    @SerializedName("updateTips")
    public String mUpdateTips;
    /**
     * 运营推荐事件页面
     */
    @SerializedName("eventRecommendUrl")
    public String eventRecommendUrl;

    public String getEventRecommendUrl() {
        return eventRecommendUrl;
    }

    public void setEventRecommendUrl(String eventRecommendUrl) {
        this.eventRecommendUrl = eventRecommendUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * 检查新版本的版本号
     */
    @SerializedName("version")
    public String version;

    public String getFileUniq() {
        return fileUniq;
    }

    public void setFileUniq(String fileUniq) {
        this.fileUniq = fileUniq;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public boolean isForce() {
        return mForce;
    }

    public boolean isUpdate() {
        return mUpdate;
    }

    public String getUpdateTips() {
        return mUpdateTips;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.mDownloadUrl = downloadUrl;
    }

    public void setForce(boolean force) {
        mForce = force;
    }

    public void setUpdate(boolean update) {
        mUpdate = update;
    }

    public void setUpdateTips(String updateTips) {
        this.mUpdateTips = updateTips;
    }

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit default constructor;
     * without it, new VersionInfo() would not compile.
     */
    public VersionInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes seven values in a fixed sequence: download URL, the force and update flags as
        // single bytes, tips, event URL, version, then fileUniq. The Parcel constructor must read
        // them in the same sequence.
        dest.writeString(this.mDownloadUrl);
        dest.writeByte((byte) (this.mForce ? 1 : 0));
        dest.writeByte((byte) (this.mUpdate ? 1 : 0));
        dest.writeString(this.mUpdateTips);
        dest.writeString(this.eventRecommendUrl);
        dest.writeString(this.version);
        dest.writeString(this.fileUniq);
    }

    public VersionInfo(Parcel parcel) {
        this.mDownloadUrl = parcel.readString();
        // Any nonzero byte reads as true, which matches the 1 or 0 written for mForce and mUpdate.
        this.mForce = parcel.readByte() != 0;
        this.mUpdate = parcel.readByte() != 0;
        this.mUpdateTips = parcel.readString();
        this.eventRecommendUrl = parcel.readString();
        this.version = parcel.readString();
        this.fileUniq = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls createFromParcel to recreate instances through the Parcel constructor;
     * newArray returns an array of nulls of the given size.
     */
    public static final Creator<VersionInfo> CREATOR = new Creator<VersionInfo>() {
        @Override
        public VersionInfo createFromParcel(Parcel source) {
            return new VersionInfo(source);
        }

        @Override
        public VersionInfo[] newArray(int size) {
            return new VersionInfo[size];
        }
    };
}
