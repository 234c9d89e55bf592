/*
 * Request body holding a lastRecordId and a limit, each sent under its JSON key via Gson's
 * @SerializedName, with getters and setters over the public fields.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

// 挚爱语音-记录参数
public final class BelovedVoiceRecord {

    /**
     * Boxed Long so it can stay null, as the no-argument constructor leaves it.
     */
    @SerializedName("lastRecordId")
    public Long lastRecordId;

    @SerializedName("limit")
    public int limit;

    public BelovedVoiceRecord(){
        this(null, 0);
    }

    public BelovedVoiceRecord(Long lastRecordId, int limit) {
        this.lastRecordId = lastRecordId;
        this.limit = limit;
    }

    public final Long getLastRecordId() {
        return lastRecordId;
    }

    public final int getLimit() {
        return limit;
    }

    public final void setLastRecordId(Long lastRecordId) {
        this.lastRecordId = lastRecordId;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

}
