/*
 * Wraps a configList of ExpressionNew entries, so each element is read or written with
 * ExpressionNew's own key mapping.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class  ExpressionInfo {

    @SerializedName("configList")
    public List<ExpressionNew> configList;

    /**
     * The list is kept as passed, not copied, and may be null.
     */
    public ExpressionInfo(List<ExpressionNew> configList) {
        this.configList = configList;
    }

    public List<ExpressionNew> getConfigList() {
        return configList;
    }

    public void setConfigList(List<ExpressionNew> configList) {
        this.configList = configList;
    }
}
