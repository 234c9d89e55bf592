/*
 * Gift request with thirteen public fields and no declared constructor, so callers build it with
 * the implicit no-argument constructor and assign fields one by one. Any unset number is sent as
 * 0, while an unset key or robotToken is null and is sent or omitted depending on the Gson setup.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 赠送礼物参数
 *
 */
public class SendGiftActivityParam {
    @SerializedName("autoUid")
    public long autoUid;
    @SerializedName("bid")
    public long bid;
    @SerializedName("blackLiveUid")
    public long blackLiveUid;
    @SerializedName("dynamicId")
    public long dynamicId;
    @SerializedName("gid")
    public long gid;
    @SerializedName("giftCount")
    public int giftCount;
    @SerializedName("key")
    public String key;
    @SerializedName("lid")
    public long lid;
    @SerializedName("loopId")
    public long loopId;
    @SerializedName("robotToken")
    public String robotToken;
    @SerializedName("tid")
    public long tid;
    @SerializedName("uid")
    public long uid;
    @SerializedName("unRoomId")
    public long unRoomId;
}
