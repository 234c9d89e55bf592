/*
 * Describes why a session ended: a type string, content, an expiry time string, title, reason,
 * remark and uid. The fields carry no serialized names, so any JSON mapping uses the field names
 * exactly as written. The class is Parcelable, and its Parcel constructor reads the seven fields
 * in the order writeToParcel writes them.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LogoutInfo implements Parcelable {
    /**
     * mType is stored as a plain String, not as this enum, so values outside these names are kept
     * unchanged.
     */
    public enum  Type {
        AUTH, BAN, KICK,BAN_DEVICE, LOGOUT
    }

    public String mType;
    public String mContent;
    public String mExpirtTime;
    public String title;
    public String reason;
    public String remark;
    public long uid;


    /**
     * Returns an empty string instead of null so callers can compare it without a null check. The
     * other getters return their raw field, which may be null.
     */
    public String getType() {
        return mType == null ? "" : mType;
    }

    public String getContent() {
        return mContent;
    }

    public String getExpirtTime() {
        return mExpirtTime;
    }

    public String getTitle() {
        return title;
    }

    public String getReason() {
        return reason;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setExpirtTime(String expirtTime) {
        mExpirtTime = expirtTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Lets callers build an instance and fill it through the setters.
     */
    public LogoutInfo() {
    }

    public static final Creator<LogoutInfo> CREATOR = new Creator<LogoutInfo>() {
        @Override
        public LogoutInfo createFromParcel(Parcel in) {
            return new LogoutInfo(in);
        }

        @Override
        public LogoutInfo[] newArray(int size) {
            return new LogoutInfo[size];
        }
    };

    /**
     * Order is six strings, mType through remark, then uid as a long. It must match writeToParcel
     * exactly.
     */
    public LogoutInfo(Parcel in) {
        mType = in.readString();
        mContent = in.readString();
        mExpirtTime = in.readString();
        title = in.readString();
        reason = in.readString();
        remark = in.readString();
        uid = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mType);
        dest.writeString(mContent);
        dest.writeString(mExpirtTime);
        dest.writeString(title);
        dest.writeString(reason);
        dest.writeString(remark);
        dest.writeLong(uid);
    }
}
