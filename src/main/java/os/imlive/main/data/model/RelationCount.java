package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * How many users the signed-in user follows and how many follow them, from /relation/count.
 */
public class RelationCount {
    @SerializedName("followCount")
    public long followCount;
    @SerializedName("fansCount")
    public long fansCount;
}
