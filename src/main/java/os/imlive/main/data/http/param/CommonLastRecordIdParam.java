/*
 * Request holding one primitive lastRecordId, which cannot be null; the no-argument constructor
 * starts it at zero.
 */
package os.imlive.main.data.http.param;

public final class CommonLastRecordIdParam {

    public long lastRecordId;

    public CommonLastRecordIdParam(){
        this(0L);
    }

    public CommonLastRecordIdParam(long lastRecordId) {
        this.lastRecordId = lastRecordId;
    }

    public final long getLastRecordId() {
        return lastRecordId;
    }

    public final void setLastRecordId(long lastRecordId) {
        this.lastRecordId = lastRecordId;

    }

}
