/*
 * Request body pairing a cardId with a toneId under their own JSON keys, with public fields plus
 * getters and setters.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

// 挚爱语音-语音ToneId参数
public final class BelovedVoiceToneId {

    @SerializedName("cardId")
    public long cardId;

    @SerializedName("toneId")
    public long toneId;

    /**
     * Starts both ids at zero by delegating to the two-argument constructor.
     */
    public BelovedVoiceToneId(){
        this(0L, 0L);
    }

    public BelovedVoiceToneId(long cardId, long toneId) {
        this.cardId = cardId;
        this.toneId = toneId;
    }

    public final long getCardId() {
        return cardId;
    }

    public final long getToneId() {
        return toneId;
    }

    public final void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public final void setToneId(long toneId) {
        this.toneId = toneId;
    }
}
