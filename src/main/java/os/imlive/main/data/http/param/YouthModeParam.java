/*
 * Request body pairing a switchStatus int with a pwd string; the constructor takes switchStatus
 * before pwd.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class YouthModeParam {

    @SerializedName("pwd")
    public String pwd;

    @SerializedName("switchStatus")
    public int switchStatus;

    public YouthModeParam(int switchStatus, String pwd) {
        this.switchStatus = switchStatus;
        this.pwd = pwd;
    }
}
