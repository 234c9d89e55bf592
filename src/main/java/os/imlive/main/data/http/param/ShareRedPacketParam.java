/*
 * Wraps one integer type code, sent under the JSON key "type".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ShareRedPacketParam {

    @SerializedName("type")
    public int mType;

    public ShareRedPacketParam(int type){
        this.mType = type;
    }
}
