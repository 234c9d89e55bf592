/*
 * Request body with one string field, sent under the JSON key "module".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ColumnListParam {
    @SerializedName("module")
    public String module;

    public ColumnListParam(String module){
        this.module = module;
    }
}
