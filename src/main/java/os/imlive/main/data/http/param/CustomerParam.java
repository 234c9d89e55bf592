/*
 * Request body with one int field, sent under the JSON key "type".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class CustomerParam {

    @SerializedName("type")
    public int type;

    public CustomerParam(int type) {
        this.type = type;
    }

}
