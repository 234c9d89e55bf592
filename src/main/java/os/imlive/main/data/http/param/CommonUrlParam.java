/*
 * Request body with one string field, sent under the JSON key "h5Key".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class CommonUrlParam {

    @SerializedName("h5Key")
    public String h5Key;

    public CommonUrlParam(String h5Key){
        this.h5Key = h5Key;
    }

}
