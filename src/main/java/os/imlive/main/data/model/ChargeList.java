/*
 * Wraps the charge-page response: an account, the list of ChargeItemInfo options, tip and notice
 * text, custom-price bounds, and charm-exchange flags with their URL. The class declares no
 * constructor, so Gson can use the implicit no-arg one. Field initializers then give empty
 * defaults to keys missing from the JSON.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChargeList {

    @SerializedName("account")
    public Account mAccount;

    /**
     * Starts as an empty list, so a response without "list" still iterates safely. An explicit
     * JSON null replaces it with null, and no setter exists to swap it afterwards.
     */
    @SerializedName("list")
    public List<ChargeItemInfo> chargeItemInfoList = new ArrayList<>();

    /**
     * Defaults to "" when the key is absent, as customPopUrl and customizePriceNoticeText do. An
     * explicit null in the JSON still overwrites the default.
     */
    @SerializedName("currencyTips")
    public String currencyTips = "";

    @SerializedName("customPopUrl")
    public String customPopUrl = "";

    /**
     * Max and min default to 0 when absent. Nothing in this class checks that min is not above
     * max.
     */
    @SerializedName("customizePriceMax")
    public int customizePriceMax;

    @SerializedName("customizePriceMin")
    public int customizePriceMin;

    @SerializedName("customizePriceNoticeText")
    public String customizePriceNoticeText = "";

    @SerializedName("charmExchange")
    public boolean charmExchange;

    @SerializedName("charmExchangeActivity")
    public boolean charmExchangeActivity;

    /**
     * Unlike the other strings, this field has no default, so it is null when the JSON omits it.
     */
    @SerializedName("charmExchangeUrl")
    public String charmExchangeUrl;


    public Account getAccount() {
        return mAccount;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller show up in this object.
     */
    public List<ChargeItemInfo> getChargeItemInfoList() {
        return chargeItemInfoList;
    }

    public String getCharmExchangeUrl() {
        return charmExchangeUrl;
    }

    public String getCurrencyTips() {
        return currencyTips;
    }

    public String getCustomPopUrl() {
        return customPopUrl;
    }

    public int getCustomizePriceMax() {
        return customizePriceMax;
    }

    public int getCustomizePriceMin() {
        return customizePriceMin;
    }

    public String getCustomizePriceNoticeText() {
        return customizePriceNoticeText;
    }

    public boolean isCharmExchange() {
        return charmExchange;
    }

    public boolean isCharmExchangeActivity() {
        return charmExchangeActivity;
    }

    public void setAccount(Account account) {
        mAccount = account;
    }

    public void setCharmExchange(boolean charmExchange) {
        this.charmExchange = charmExchange;
    }

    public void setCharmExchangeActivity(boolean charmExchangeActivity) {
        this.charmExchangeActivity = charmExchangeActivity;
    }

    public void setCharmExchangeUrl(String charmExchangeUrl) {
        this.charmExchangeUrl = charmExchangeUrl;
    }

    public void setCurrencyTips(String currencyTips) {
        this.currencyTips = currencyTips;
    }

    public void setCustomPopUrl(String customPopUrl) {
        this.customPopUrl = customPopUrl;
    }

    public void setCustomizePriceMax(int customizePriceMax) {
        this.customizePriceMax = customizePriceMax;
    }

    public void setCustomizePriceMin(int customizePriceMin) {
        this.customizePriceMin = customizePriceMin;
    }

    public void setCustomizePriceNoticeText(String customizePriceNoticeText) {
        this.customizePriceNoticeText = customizePriceNoticeText;
    }
}
