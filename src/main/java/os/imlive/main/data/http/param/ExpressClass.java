/*
 * Wraps a list of ColumnConfig entries, read or written under the JSON key columnConfigs; the
 * accessors only reach that field.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ExpressClass {

    @SerializedName("columnConfigs")
    public List<ColumnConfig> columnConfigs;

    /**
     * The list is stored by reference, not copied, so later changes to the caller's list show
     * through here.
     */
    public ExpressClass(List<ColumnConfig> columnConfigs) {
        this.columnConfigs = columnConfigs;
    }

    public List<ColumnConfig> getColumnConfigs() {
        return columnConfigs;
    }

    public void setColumnConfigs(List<ColumnConfig> columnConfigs) {
        this.columnConfigs = columnConfigs;
    }
}
