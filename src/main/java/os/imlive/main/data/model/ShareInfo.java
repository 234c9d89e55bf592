/*
 * Holds the content of one share action (text, image reference, link and title) plus two flags,
 * and carries it between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same field order, four strings then two flag bytes. A Parcel is read
 * back by position and has no field names. CREATOR is the hook the platform calls to rebuild the
 * object.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareInfo implements Parcelable {
    public String shareContent;
    public String shareImage;
    public String shareLink;
    public String shareTitle;

    public boolean isOnlyImage;
    public boolean isLocalImg;

    /**
     * Leaves every field null or false, so callers fill it through the setters before sharing.
     */
    public ShareInfo() {}

    public String getShareContent() {
        return shareContent;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public boolean isLocalImg() {
        return isLocalImg;
    }

    public boolean isOnlyImage() {
        return isOnlyImage;
    }

    public void setLocalImg(boolean localImg) {
        isLocalImg = localImg;
    }

    public void setOnlyImage(boolean onlyImage) {
        isOnlyImage = onlyImage;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shareContent);
        dest.writeString(this.shareImage);
        dest.writeString(this.shareLink);
        dest.writeString(this.shareTitle);
        // Each boolean travels as one byte, 1 for true and 0 for false; the Parcel constructor
        // reads any nonzero byte as true.
        dest.writeByte(this.isOnlyImage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLocalImg ? (byte) 1 : (byte) 0);
    }

    public ShareInfo(Parcel in) {
        this.shareContent = in.readString();
        this.shareImage = in.readString();
        this.shareLink = in.readString();
        this.shareTitle = in.readString();
        this.isOnlyImage = in.readByte() != 0;
        this.isLocalImg = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparceling, so it must
     * keep that name.
     */
    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel source) {
            return new ShareInfo(source);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };
}
