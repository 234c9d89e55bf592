/*
 * Request body pairing a selectGender code with a cardId, both keyed by @SerializedName, with
 * getters and setters over the public fields.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

// 挚爱语音-选择性别参数
public final class BelovedVoiceSelectGender {

    @SerializedName("selectGender")
    public int selectGender;

    @SerializedName("cardId")
    public long cardId;

    /**
     * Sets both values to zero by delegating to the two-argument constructor.
     */
    public BelovedVoiceSelectGender(){
        this(0, 0L);
    }

    public BelovedVoiceSelectGender(int selectGender, long cardId) {
        this.selectGender = selectGender;
        this.cardId = cardId;
    }

    public final long getCardId() {
        return cardId;
    }

    public final int getSelectGender() {
        return selectGender;
    }

    public final void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public final void setSelectGender(int selectGender) {
        this.selectGender = selectGender;
    }
}
