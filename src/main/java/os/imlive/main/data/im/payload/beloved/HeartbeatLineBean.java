/*
 * Holds a content string, a nullable count and a list of head image URLs, filled from JSON by Gson
 * under the SerializedName keys and passed between Android components as a Parcelable.
 * writeToParcel writes a leading int 1, then content, count and the URL list. The nested Creator,
 * reached through the static CREATOR field, reads them back in that same order into a new
 * instance.
 */
package os.imlive.main.data.im.payload.beloved;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HeartbeatLineBean implements Parcelable {

    @SerializedName("content")
    public String content;
    @SerializedName("count")
    public Long count;
    @SerializedName("headUrlList")
    public List<String> headUrlList;

    public final String getContent() {
        return this.content;
    }

    public final Long getCount() {
        return this.count;
    }

    public final List<String> getHeadUrlList() {
        return this.headUrlList;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setCount(Long count) {
        this.count = count;
    }

    public final void setHeadUrlList(List<String> headUrlList) {
        this.headUrlList = headUrlList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The Kotlin intrinsic throws at once on a null parcel, before anything is written.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(1);
        parcel.writeString(this.content);
        // writeValue records a type tag with the value, so a null count survives the round trip,
        // and readValue in createFromParcel gives back null instead of 0.
        parcel.writeValue(this.count);
        // A null list is written as null, and createStringArrayList in the Creator returns null
        // for it.
        parcel.writeStringList(this.headUrlList);
    }

    /**
     * Android finds this static field by name when it rebuilds a HeartbeatLineBean from a Parcel.
     */
    public static final Parcelable.Creator<HeartbeatLineBean> CREATOR = new HeartbeatLineBean.Creator();

    public static final class Creator implements Parcelable.Creator<HeartbeatLineBean> {
        @Override
        public final HeartbeatLineBean createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Consumes the int and fields written by writeToParcel. Both methods must read and write
            // the same values in the same order.
            parcel.readInt();
            HeartbeatLineBean bean = new HeartbeatLineBean();
            bean.content = parcel.readString();
            bean.count = (Long) parcel.readValue(Long.class.getClassLoader());
            bean.headUrlList = parcel.createStringArrayList();
            return bean;
        }

        @Override
        public final HeartbeatLineBean[] newArray(int size) {
            return new HeartbeatLineBean[size];
        }
    }
}
