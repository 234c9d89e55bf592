/*
 * Gson target for a gift panel response. It holds account data, gift tabs that each carry their
 * own gift list, a vip value, an intro page link and gift banner entries, all mapped from the JSON
 * keys in the annotations. Fields missing from the JSON stay null or zero, so callers must check
 * the lists before they use them.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftList {
    /**
     * The JSON key "account" maps to the field mAccount, so the field can be renamed safely but
     * the annotation value must stay as it is.
     */
    @SerializedName("account")
    public Account mAccount;
    @SerializedName("gift")
    public List<GiftTabInfo> gift;
    /**
     * Has a getter but no setter, so it can only be changed through the public field.
     */
    @SerializedName("vip")
    public int vip;

    @SerializedName("interactIntroPage")
    public String interactIntroPage;

    @SerializedName("giftBannerInfoList") /*礼物专题信息*/
    public List<GiftBannerInfo> giftBannerInfoList;

    public Account getAccount() {
        return mAccount;
    }

    public List<GiftTabInfo> getGift() {
        return gift;
    }

    public List<GiftBannerInfo> getGiftBannerInfoList() {
        return giftBannerInfoList;
    }

    public String getInteractIntroPage() {
        return interactIntroPage;
    }

    public int getVip() {
        return vip;
    }

    public void setAccount(Account account) {
        mAccount = account;
    }

    public void setGift(List<GiftTabInfo> gift) {
        this.gift = gift;
    }

    public void setGiftBannerInfoList(List<GiftBannerInfo> giftBannerInfoList) {
        this.giftBannerInfoList = giftBannerInfoList;
    }

    public void setInteractIntroPage(String interactIntroPage) {
        this.interactIntroPage = interactIntroPage;
    }

    /**
     * Relies on the toString of Account and of the list elements for the nested values.
     */
    @Override
    public String toString() {
        return "GiftList{" +
                "mAccount=" + mAccount +
                ", gift=" + gift +
                ", vip=" + vip +
                ", interactIntroPage='" + interactIntroPage + '\'' +
                ", giftBannerInfoList=" + giftBannerInfoList +
                '}';
    }
}
