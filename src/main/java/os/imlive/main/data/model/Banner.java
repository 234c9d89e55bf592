package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One banner of the home and room banner strips: its image, the app link a click opens and, for
 * web banners, the URL of its small web view.
 */
public class Banner implements Parcelable {

    @SerializedName("imgUrl")
    public String imgUrl;
    @SerializedName("popoUrl")
    public String mPoPoUrl;
    @SerializedName("miniViewUrl")
    public String miniViewUrl;

    public Banner() {
    }

    protected Banner(Parcel in) {
        imgUrl = in.readString();
        mPoPoUrl = in.readString();
        miniViewUrl = in.readString();
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getmPoPoUrl() {
        return mPoPoUrl;
    }

    public String getMiniViewUrl() {
        return miniViewUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imgUrl);
        dest.writeString(mPoPoUrl);
        dest.writeString(miniViewUrl);
    }

    public static final Creator<Banner> CREATOR = new Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel in) {
            return new Banner(in);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };
}
