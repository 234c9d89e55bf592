/*
 * Describes a resource with an image, a resource URL, a name and a type, and can expand a compact
 * "prefix,count,extension" URL into a list of numbered URLs. getSplitUrlList performs that
 * expansion and caches the first result in mRealLiveResourceUrl. getRealLiveResourceUrl returns
 * that cache, filling it first when needed and falling back to the raw URL when expansion gives
 * nothing. Only img, liveResourceUrl, name and type pass through the Parcel, so the cached URL is
 * rebuilt after unparceling.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CuteFaceResourceList implements Parcelable {

    @SerializedName("img")
    public String mImg;
    @SerializedName("liveResourceUrl")
    public String mLiveResourceUrl;
    @SerializedName("name")
    public String mName;
    @SerializedName("type")
    public Long mType;

    public List<String> imgUrlList = new ArrayList<>();

    /**
     * Filled lazily by getSplitUrlList or getRealLiveResourceUrl and not written to the Parcel.
     */
    public String mRealLiveResourceUrl;  //真实的资源文件路径

    @NonNull
    public static String getUrl(String[] split, int position) {
        // Joins split[0], the position and "." plus split[2], ignoring split[1]; the array needs
        // at least three elements. For ["img/f", "3", "png"] and position 2, the result is
        // "img/f2.png".
        return split[0] + position + "." + split[2];
    }

    public static List<String> splitUrlList(String liveResourceUrl) {
        List<String> imgUrlList = new ArrayList<>();
        // Null or empty input, and input with no comma, give an empty list.
        if (TextUtils.isEmpty(liveResourceUrl) || !liveResourceUrl.contains(",")) {
            return imgUrlList;
        }
        // 格式：前缀,数量,扩展名
        String[] split = liveResourceUrl.split(",");
        // A string that splits into fewer than three parts also gives an empty list. Because split
        // drops trailing empty strings, "img/f,3," yields only two parts and an empty list.
        if (split == null || split.length < 3) {
            return imgUrlList;
        }
        // split[1] must be a decimal integer, otherwise parseInt throws NumberFormatException to
        // the caller. Numbering runs from 1 up to the count, so "img/f,3,png" gives img/f1.png,
        // img/f2.png and img/f3.png, and a count of 0 or less gives an empty list.
        int length = Integer.parseInt(split[1]);
        for (int i = 1; i <= length; i++) {
            String url = getUrl(split, i);
            imgUrlList.add(url);
        }
        return imgUrlList;
    }

    public CuteFaceResourceList(String img, String liveResourceUrl, String name, Long type) {
        mImg = img;
        mLiveResourceUrl = liveResourceUrl;
        mName = name;
        mType = type;
    }

    public String getImg() {
        return mImg;
    }

    public String getLiveResourceUrl() {
        return mLiveResourceUrl;
    }

    public String getName() {
        return mName;
    }

    public Long getType() {
        return mType;
    }

    public void setImg(String img) {
        mImg = img;
    }

    public void setLiveResourceUrl(String liveResourceUrl) {
        mLiveResourceUrl = liveResourceUrl;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setType(Long type) {
        mType = type;
    }

    public List<String> getSplitUrlList() {
        List<String> list = splitUrlList(this.mLiveResourceUrl);
        // Only the first URL is cached, and only when the list is non-empty; otherwise any earlier
        // cached value is kept.
        if (list.size() > 0) {
            mRealLiveResourceUrl = list.get(0);
        }
        return list;
    }

    public String getRealLiveResourceUrl() {
        // A non-empty cached value is returned at once. Otherwise the URL is expanded, and if that
        // still gives nothing, the raw URL is used, which may itself be null or empty.
        if (TextUtils.isEmpty(mRealLiveResourceUrl)) {
            //网络资源模式解析到真实url
            getSplitUrlList();
            if (TextUtils.isEmpty(mRealLiveResourceUrl)) {
                mRealLiveResourceUrl = mLiveResourceUrl;
            }
        }
        return mRealLiveResourceUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mImg);
        dest.writeString(this.mLiveResourceUrl);
        dest.writeString(this.mName);
        // A marker byte comes before the type: 0 means null and 1 is followed by the long. The
        // Parcel constructor reads in the same order, so the write order and read order must
        // change together.
        if (this.mType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.mType);
        }
    }

    /**
     * Reads the three strings and then the marker byte in exactly the order writeToParcel wrote
     * them. imgUrlList starts empty and mRealLiveResourceUrl starts null.
     */
    public CuteFaceResourceList(Parcel in) {
        this.mImg = in.readString();
        this.mLiveResourceUrl = in.readString();
        this.mName = in.readString();
        this.mType = in.readByte() == 0 ? null : in.readLong();
    }

    public static final Parcelable.Creator<CuteFaceResourceList> CREATOR = new Parcelable.Creator<CuteFaceResourceList>() {
        @Override
        public CuteFaceResourceList createFromParcel(Parcel source) {
            return new CuteFaceResourceList(source);
        }

        @Override
        public CuteFaceResourceList[] newArray(int size) {
            return new CuteFaceResourceList[size];
        }
    };
}
