package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One row of a contribution ranking: the user and his contribution.
 */
public class RankListInfo {
    @SerializedName("user")
    public UserBase user;
    @SerializedName("count")
    public long count;

    public UserBase getUser() {
        return user;
    }

    public long getCount() {
        return count;
    }
}
