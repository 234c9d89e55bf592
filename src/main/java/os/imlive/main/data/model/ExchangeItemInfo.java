package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One exchangeable item: a catalog code, a price read from the JSON key "jewel" into gold, and a
 * value read from the key "score" into glamour.
 */
public class ExchangeItemInfo {

    @SerializedName("catalogCode")
    public String catalogCode;

    //兑换价格
    public long getGold() {
        return gold;
    }

    /**
     * The parameter is an int widened into the long field, so values beyond int range can only
     * come from JSON or from direct field writes.
     */
    public void setGold(int gold) {
        this.gold = gold;
    }

    @SerializedName("jewel")
    public long gold;

    @SerializedName("score")
    public int glamour;

    public int getGlamour() {
        return glamour;
    }

    public void setGlamour(int glamour) {
        this.glamour = glamour;
    }

    public String getCatalogCode() {
        return catalogCode;
    }

    public void setCatalogCode(String catalogCode) {
        this.catalogCode = catalogCode;
    }

}
