/*
 * Chat message request with body, type and lid; note the constructor order is body, lid, type, and
 * lid goes out under the key "lid".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 发送聊天
 *
 */
public class SendBarrageParam {
    @SerializedName("body")
    public String body;
    @SerializedName("type")
    public String type;
    @SerializedName("lid")
    public long mLid;

    public SendBarrageParam(String body, long lid,String type) {
        this.body = body;
        this.mLid = lid;
        this.type = type;

    }
}
