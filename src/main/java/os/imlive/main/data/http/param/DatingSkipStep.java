/*
 * Request body pairing a skipStep code with an unRoomId, both keyed by @SerializedName; there is
 * no no-argument constructor.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

// 用户约会-跳过步骤参数
public final class DatingSkipStep {

    @SerializedName("skipStep")
    public int skipStep;

    @SerializedName("unRoomId")
    public long unRoomId;

    /**
     * Takes the step before the room id, matching the field order.
     */
    public DatingSkipStep(int skipStep, long unRoomId) {
        this.skipStep = skipStep;
        this.unRoomId = unRoomId;
    }

    public final int getSkipStep() {
        return skipStep;
    }

    public final long getUnRoomId() {
        return unRoomId;
    }

    public final void setSkipStep(int skipStep) {
        this.skipStep = skipStep;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }

}
