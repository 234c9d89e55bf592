/*
 * Wraps one int userType under the JSON key userType; no range check is made.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveResourceParam {
    @SerializedName("userType")
    public int userType;

    public LiveResourceParam(int userType) {
        this.userType = userType;
    }
}
