/*
 * Carries a room's audience snapshot as Gson maps it: the listed audience users, a hot value and a
 * total audience count.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveAudience {

    @SerializedName("audienceList")
    public List<LiveUser> mAudiences;

    @SerializedName("hotValue")
    public long mHotValue;

    /**
     * audienceCount comes from its own key, and nothing here ties it to the size of mAudiences.
     */
    @SerializedName("audienceCount")
    public long mCount;

    public List<LiveUser> getAudiences() {
        return mAudiences;
    }

    public long getCount() {
        return mCount;
    }

    public long getHotValue() {
        return mHotValue;
    }

    public void setAudiences(List<LiveUser> audiences) {
        mAudiences = audiences;
    }

    public void setCount(long count) {
        mCount = count;
    }

    public void setHotValue(long hotValue) {
        this.mHotValue = hotValue;
    }
}
