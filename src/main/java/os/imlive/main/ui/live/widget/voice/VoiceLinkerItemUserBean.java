/*
 * Holds a voice-room user's profile fields as parsed by Gson, exposing each through a getter and
 * setter pair whose names keep the field's m prefix, such as getMUid. String fields start as empty
 * strings and role as 0, so they stay non-null unless JSON or a setter supplies null. Like the
 * seat bean, it parcels only a single int, so an unparceled copy holds these defaults.
 */
package os.imlive.main.ui.live.widget.voice;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressLint("ParcelCreator")
public final class VoiceLinkerItemUserBean implements Parcelable {

    /**
     * Plain long; stays 0 when the "uid" key is absent.
     */
    @SerializedName("uid")
    public long mUid;
    @SerializedName("head")
    public String mAvatar = "";
    @SerializedName("shortId")
    public long mShortId;
    @SerializedName("headwearUrl")
    public String headwearUrl = "";
    @SerializedName("name")
    public String mName = "";
    /**
     * Boxed Integer, so unlike the int fields it can hold null through setRole or a JSON null.
     */
    @SerializedName("role")
    public Integer role = 0;
    @SerializedName("vipLevel")
    public String vipLevel = "";

    /**
     * Field name differs from the JSON key "auspiciousNum"; Gson maps by the annotation, so
     * renaming the field does not change parsing.
     */
    @SerializedName("auspiciousNum")
    public long liangNum;
    @SerializedName("forbidden")
    public boolean forbidden;

    @SerializedName("wealthLevel")
    public int wealthLevel;

    public final int getWealthLevel() {
        return this.wealthLevel;
    }

    public final void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }


    public final boolean getForbidden() {
        return this.forbidden;
    }

    public final void setForbidden(boolean forbidden) {
        this.forbidden = forbidden;
    }

    public final long getLiangNum() {
        return this.liangNum;
    }

    public final void setLiangNum(long liangNum) {
        this.liangNum = liangNum;
    }

    public final long getMUid() {
        return this.mUid;
    }

    public final void setMUid(long uid) {
        this.mUid = uid;
    }

    public final String getMAvatar() {
        return this.mAvatar;
    }

    public final void setMAvatar(String avatar) {
        this.mAvatar = avatar;
    }

    public final long getMShortId() {
        return this.mShortId;
    }

    public final void setMShortId(long shortId) {
        this.mShortId = shortId;
    }

    public final String getHeadwearUrl() {
        return this.headwearUrl;
    }

    public final void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    public final String getMName() {
        return this.mName;
    }

    public final void setMName(String name) {
        this.mName = name;
    }

    public final Integer getRole() {
        return this.role;
    }

    public final void setRole(Integer role) {
        this.role = role;
    }

    public final String getVipLevel() {
        return this.vipLevel;
    }

    public final void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes only a marker int; none of the profile fields go into the parcel.
        out.writeInt(1);
    }

    public static final Parcelable.Creator<VoiceLinkerItemUserBean> CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator<VoiceLinkerItemUserBean> {
        @Override
        public final VoiceLinkerItemUserBean createFromParcel(Parcel parcel) {
            // Reads the marker back and returns a fresh bean whose fields hold only their
            // initializer values.
            parcel.readInt();
            return new VoiceLinkerItemUserBean();
        }

        @Override
        public final VoiceLinkerItemUserBean[] newArray(int size) {
            return new VoiceLinkerItemUserBean[size];
        }
    }
}
