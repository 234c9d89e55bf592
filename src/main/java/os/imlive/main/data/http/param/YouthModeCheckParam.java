/*
 * Holds one pwd string sent as "pwd"; it is set once in the constructor and read back through
 * getPwd.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class YouthModeCheckParam {

    @SerializedName("pwd")
    public String pwd;

    public YouthModeCheckParam(String pwd) {
        this.pwd = pwd;
    }

    public String getPwd() {
        return pwd;
    }
}
