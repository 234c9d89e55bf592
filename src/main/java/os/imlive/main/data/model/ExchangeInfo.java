/*
 * Response for the exchange list: the items, an Account, a banner URL and an activity URL, each
 * filled by Gson from its own key. A missing key leaves its field null, including the list, so
 * callers must check before iterating.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 兑换礼物列表返回信息
 */

public class ExchangeInfo {

    //兑换列表
    @SerializedName("list")
    public List<ExchangeItemInfo> exchangeItemInfoList;

    /**
     * account can be read through getAccount, but there is no setter, so writes go through the
     * public field.
     */
    @SerializedName("account")
    public Account account;

    //活动banner地址
    @SerializedName("activityBannerUrl")
    public String activityBannerUrl;
    @SerializedName("activityUrl")
    public String activityUrl;

    public List<ExchangeItemInfo> getExchangeItemInfoList() {
        return exchangeItemInfoList;
    }

    public void setExchangeItemInfoList(List<ExchangeItemInfo> exchangeItemInfoList) {
        this.exchangeItemInfoList = exchangeItemInfoList;
    }

    public String getActivityBannerUrl() {
        return activityBannerUrl;
    }

    public void setActivityBannerUrl(String activityBannerUrl) {
        this.activityBannerUrl = activityBannerUrl;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public Account getAccount() {
        return account;
    }
}
