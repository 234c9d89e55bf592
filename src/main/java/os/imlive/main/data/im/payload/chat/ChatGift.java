/*
 * Describes a gift message: amount, count and price as longs, a revenue amount as an int, gift and
 * price-unit names with their icon URLs, and two display texts. Gson fills the m-prefixed fields
 * from the JSON keys named in SerializedName, and the getters and setters read and write those
 * fields directly with no checks or derived values.
 */
package os.imlive.main.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

public class ChatGift {

    /**
     * The Java field names differ from the JSON keys, so renaming a field leaves the wire format
     * unchanged, but editing a SerializedName string changes which key is read.
     */
    @SerializedName("amount")
    public long mAmount;

    @SerializedName("count")
    public long mCount;

    @SerializedName("giftIconUrl")
    public String mGiftIconUrl;

    @SerializedName("giftName")
    public String mGiftName;

    @SerializedName("price")
    public long mPrice;

    @SerializedName("priceUnitIconUrl")
    public String mPriceUnitIconUrl;

    @SerializedName("priceUnitName")
    public String mPriceUnitName;

    /**
     * This is an int while the other numeric fields are longs, so a JSON value outside the int
     * range makes Gson fail to parse it.
     */
    @SerializedName("revenueAmount")
    public int revenueAmount;

    /**
     * text and textInList are separate keys and are stored independently. Neither one is filled in
     * from the other.
     */
    @SerializedName("text")
    public String mText;

    @SerializedName("textInList")
    public String mTextInList;

    public long getAmount() {
        return mAmount;
    }

    public long getCount() {
        return mCount;
    }

    public String getGiftIconUrl() {
        return mGiftIconUrl;
    }

    public String getGiftName() {
        return mGiftName;
    }

    public long getPrice() {
        return mPrice;
    }

    public String getPriceUnitIconUrl() {
        return mPriceUnitIconUrl;
    }

    public String getPriceUnitName() {
        return mPriceUnitName;
    }

    public int getRevenueAmount() {
        return revenueAmount;
    }

    public String getText() {
        return mText;
    }

    public String getTextInList() {
        return mTextInList;
    }

    public void setAmount(long amount) {
        mAmount = amount;
    }

    public void setCount(long count) {
        mCount = count;
    }

    public void setGiftIconUrl(String giftIconUrl) {
        mGiftIconUrl = giftIconUrl;
    }

    public void setGiftName(String giftName) {
        mGiftName = giftName;
    }

    public void setPrice(long price) {
        mPrice = price;
    }

    public void setPriceUnitIconUrl(String priceUnitIconUrl) {
        mPriceUnitIconUrl = priceUnitIconUrl;
    }

    public void setPriceUnitName(String priceUnitName) {
        mPriceUnitName = priceUnitName;
    }

    public void setRevenueAmount(int revenueAmount) {
        this.revenueAmount = revenueAmount;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setTextInList(String textInList) {
        mTextInList = textInList;
    }
}
