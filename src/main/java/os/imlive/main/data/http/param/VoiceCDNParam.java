/*
 * Wraps one int flag, written to JSON under the key "flag".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class VoiceCDNParam {

    @SerializedName("flag")
    public int flag;

    public VoiceCDNParam(int flag) {
        this.flag = flag;
    }
}
