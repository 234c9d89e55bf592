/*
 * Sends one column id under the JSON key columnId; getColumnId and setColumnId only wrap that
 * public field.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class ExpressionColumnIdParam {

    @SerializedName("columnId")
    public long columnId;

    public ExpressionColumnIdParam(long columnId) {
        this.columnId = columnId;
    }

    public long getColumnId() {
        return columnId;
    }

    public void setColumnId(long columnId) {
        this.columnId = columnId;
    }
}
