/*
 * Has no explicit constructor, so all three String fields start null and must be filled by the
 * setters or direct writes. With Gson's default settings, any field still null is omitted from the
 * JSON; the keys are coverUrl, streamName and title.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveOnParam {
    @SerializedName("coverUrl")
    public String mCoverUrl;
    @SerializedName("streamName")
    public String mStreamName;
    @SerializedName("title")
    public String mTitle;


    public String getCoverUrl() {
        return mCoverUrl;
    }

    public String getStreamName() {
        return mStreamName;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setCoverUrl(String mCoverUrl) {
        this.mCoverUrl = mCoverUrl;
    }

    public void setStreamName(String mStreamName) {
        this.mStreamName = mStreamName;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }


}
