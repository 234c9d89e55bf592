/*
 * Wraps one boolean, sent under the JSON key "enable".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class SwitchEnableParam {

    @SerializedName("enable")
    public boolean enable;

    public SwitchEnableParam(boolean enable) {
        this.enable = enable;
    }
}
