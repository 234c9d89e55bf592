/*
 * Holds a columnId, a columnName, a nobleLimit flag and an iconUrl, each under a JSON key from
 * @SerializedName. The four-argument constructor sets every field, and the getters and setters
 * read and write the same public fields.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class ColumnConfig {

    @SerializedName("columnId")
    public long columnId;

    @SerializedName("columnName")
    public String columnName;

    @SerializedName("nobleLimit")
    public boolean nobleLimit;

    @SerializedName("iconUrl")
    public String iconUrl;

    public final long getColumnId() {
        return columnId;
    }

    public final String getColumnName() {
        return columnName;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final boolean getNobleLimit() {
        return nobleLimit;
    }

    public final void setColumnId(long columnId) {
        this.columnId = columnId;
    }

    public final void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final void setNobleLimit(boolean nobleLimit) {
        this.nobleLimit = nobleLimit;
    }

    /**
     * There is no no-argument constructor, so code that builds an instance must state all four
     * values up front.
     */
    public ColumnConfig(long columnId, String columnName, boolean nobleLimit, String iconUrl) {
        this.columnId = columnId;
        this.columnName = columnName;
        this.nobleLimit = nobleLimit;
        this.iconUrl = iconUrl;
    }

}
