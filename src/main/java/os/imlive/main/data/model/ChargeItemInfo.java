/*
 * Describes one purchasable charge option: an amount, a price with its unit string, an award
 * amount and a list of ChargeWayInfo entries, all filled from JSON keys through Gson. It also
 * carries a local-only customizePrice flag. Java serialization lets it travel whole, and toString
 * prints every field.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChargeItemInfo implements Serializable {
    @SerializedName("amount")
    public int amount;

    @SerializedName("price")
    public int price;

    @SerializedName("priceUnit")
    public String priceUnit;

    @SerializedName("awardAmount")
    public int awardAmount;

    @SerializedName("list")
    public List<ChargeWayInfo> list;

    // 接口中没有，本地需要使用
    public boolean customizePrice = false;

    /**
     * Takes every field, including the local customizePrice flag, so code can build an entry that
     * never came from JSON. Java serialization of the result only succeeds if the list and its
     * ChargeWayInfo elements are serializable too.
     */
    public ChargeItemInfo(int amount, int price, String priceUnit, int awardAmount, List<ChargeWayInfo> list, boolean customizePrice) {
        this.amount = amount;
        this.price = price;
        this.priceUnit = priceUnit;
        this.awardAmount = awardAmount;
        this.list = list;
        this.customizePrice = customizePrice;
    }

    public int getAmount() {
        return amount;
    }

    public int getAwardAmount() {
        return awardAmount;
    }

    public List<ChargeWayInfo> getList() {
        return list;
    }

    public int getPrice() {
        return price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public boolean isCustomizePrice() {
        return customizePrice;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAwardAmount(int awardAmount) {
        this.awardAmount = awardAmount;
    }

    public void setCustomizePrice(boolean customizePrice) {
        this.customizePrice = customizePrice;
    }

    public void setList(List<ChargeWayInfo> list) {
        this.list = list;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    /**
     * Prints each field in declaration order. The list is printed through its own toString, so its
     * output depends on ChargeWayInfo's toString. priceUnit is shown in single quotes, so an empty
     * unit is visible as ''.
     */
    @Override
    public String toString() {
        return "ChargeItemInfo{" +
                "amount=" + amount +
                ", price=" + price +
                ", priceUnit='" + priceUnit + '\'' +
                ", awardAmount=" + awardAmount +
                ", list=" + list +
                ", customizePrice=" + customizePrice +
                '}';
    }
}
