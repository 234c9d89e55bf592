/*
 * Wraps one record id under the JSON key "recordId"; the field is public and can be replaced
 * through the setter.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class RelationDetailParam {

  @SerializedName("recordId")
  public long recordId;

  public final long getRecordId() {
    return recordId;
  }

  public final void setRecordId(long recordId) {
    this.recordId = recordId;
  }

  public RelationDetailParam(long recordId) {
    this.recordId = recordId;
  }
}
