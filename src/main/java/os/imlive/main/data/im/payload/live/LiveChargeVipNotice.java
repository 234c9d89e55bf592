/*
 * Gson-mapped, Serializable recharge notice. It carries a uuid plus prompt data: two diamond
 * amounts, a scene code and an effect URL, all kept as strings except the uuid.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveChargeVipNotice implements Serializable {

    /**
     * uuid is the only numeric field and defaults to 0 when its key is missing.
     */
    @SerializedName("uuid")
    public long uuid;

    //引导充值的钻石
    @SerializedName("promptJewel")
    public String promptJewel;

    //场景号
    @SerializedName("sceneCode")
    public String sceneCode;

    //今日消费钻石数
    @SerializedName("dailyJewel")
    public String dailyJewel;

    //动效url
    @SerializedName("popoUrl")
    public String popoUrl;

    /**
     * Returns the amount as the received text. It is not parsed here, and a missing key gives
     * null.
     */
    public String getDailyJewel() {
        return dailyJewel;
    }

    public String getPopoUrl() {
        return popoUrl;
    }

    public String getPromptJewel() {
        return promptJewel;
    }

    public String getSceneCode() {
        return sceneCode;
    }

    public long getUuid() {
        return uuid;
    }

    public void setDailyJewel(String dailyJewel) {
        this.dailyJewel = dailyJewel;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public void setPromptJewel(String promptJewel) {
        this.promptJewel = promptJewel;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // Only popoUrl is quoted, so for the other strings a null value and the text "null" print
        // the same.
        return "LiveChargeVipNotice{" +
                "uuid=" + uuid +
                ", promptJewel=" + promptJewel +
                ", sceneCode=" + sceneCode +
                ", dailyJewel=" + dailyJewel +
                ", popoUrl='" + popoUrl + '\'' +
                '}';
    }
}
