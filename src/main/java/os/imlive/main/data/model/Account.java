/*
 * Holds a user's balances as Gson reads them from JSON, one field per key named in each
 * SerializedName. Most are whole-number longs, guildScore is a float, and activityUrl is a string.
 * Each field has a plain getter and setter, except inviteScore, which has a getter only.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class Account {

    /**
     * When a key is absent from the JSON, Gson leaves its field at its default: 0 for the numbers,
     * and null for activityUrl.
     */
    @SerializedName("bean")
    public long mBean;
    @SerializedName("score")
    public long mScore;
    @SerializedName("jewel")
    public long mJewel;
    @SerializedName("coin")
    public long coin;
    /**
     * This is the only float field, so a JSON value such as 12.5 keeps its fraction here, while
     * the long fields expect whole numbers.
     */
    @SerializedName("guildScore")
    public float guildScore;
    /**
     * There is no setter for this field, so outside Gson it can change only by assigning the
     * public field directly.
     */
    @SerializedName("inviteScore")
    public long inviteScore;
    @SerializedName("activityUrl")
    public String activityUrl;
    @SerializedName("consumeCurrency")
    public long consumeCurrency;
    @SerializedName("obtainCurrency")
    public long obtainCurrency;
    @SerializedName("awardIntegral")
    public long awardIntegral;

    public String getActivityUrl() {
        return activityUrl;
    }

    public long getAwardIntegral() {
        return awardIntegral;
    }

    public long getBean() {
        return mBean;
    }

    public long getCoin() {
        return coin;
    }

    public long getConsumeCurrency() {
        return consumeCurrency;
    }

    public float getGuildScore() {
        return guildScore;
    }

    public long getInviteScore() {
        return inviteScore;
    }

    public long getJewel() {
        return mJewel;
    }

    public long getObtainCurrency() {
        return obtainCurrency;
    }

    public long getScore() {
        return mScore;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public void setAwardIntegral(long awardIntegral) {
        this.awardIntegral = awardIntegral;
    }

    public void setBean(long bean) {
        mBean = bean;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }

    public void setConsumeCurrency(long consumeCurrency) {
        this.consumeCurrency = consumeCurrency;
    }

    public void setGuildScore(float guildScore) {
        this.guildScore = guildScore;
    }

    public void setJewel(long jewel) {
        mJewel = jewel;
    }

    public void setObtainCurrency(long obtainCurrency) {
        this.obtainCurrency = obtainCurrency;
    }

    public void setScore(long score) {
        mScore = score;
    }
}
