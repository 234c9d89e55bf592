/*
 * Immutable pair of a record id and a hidden flag; both fields are final, are set once in the
 * constructor and have no setters.
 */
package os.imlive.main.data.http.param;

public final class RelationHideParam {

  public final long recordId;

  public final boolean hidden;

  public final boolean getHidden() {
    return hidden;
  }

  public final long getRecordId() {
    return recordId;
  }

  public RelationHideParam(long recordId, boolean hidden) {
    super();
    this.recordId = recordId;
    this.hidden = hidden;
  }
}
