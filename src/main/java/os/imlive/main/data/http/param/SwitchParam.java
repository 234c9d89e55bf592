/*
 * Wraps one integer switch type, sent under the key "type".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class SwitchParam {

    @SerializedName("type")
    public int type;

    public SwitchParam(int type) {
        this.type = type;
    }
}
