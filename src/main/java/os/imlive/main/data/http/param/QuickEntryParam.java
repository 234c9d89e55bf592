/*
 * Mutable request holding one int entrance id, sent as entranceId; the setter lets a caller change
 * it after construction.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class QuickEntryParam {
    @SerializedName("entranceId")
    public int entranceId;

    public QuickEntryParam(int entranceId) {
        this.entranceId = entranceId;
    }

    public final int getEntranceId() {
        return this.entranceId;
    }

    public final void setEntranceId(int entranceId) {
        this.entranceId = entranceId;
    }
}
