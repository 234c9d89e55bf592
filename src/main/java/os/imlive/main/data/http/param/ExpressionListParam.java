/*
 * Sends one module string under the JSON key module; getModule and setModule read and write that
 * same public field.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class ExpressionListParam {

    @SerializedName("module")
    public String module;

    public ExpressionListParam(String module) {
        this.module = module;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }
}
