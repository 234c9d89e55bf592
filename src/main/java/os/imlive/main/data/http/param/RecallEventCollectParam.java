/*
 * Request body carrying one event id string under the key eventId.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class RecallEventCollectParam {
    @SerializedName("eventId")
    public String eventId;

    public RecallEventCollectParam(String eventId) {
        this.eventId = eventId;
    }


}
