/*
 * A single exchange record: the item name from "remark", the cost from "amount", and the time kept
 * as a raw string from "time" with no parsing.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class ExchangeRecordItemInfo {

    //兑换物名称
    @SerializedName("remark")
    public String remark;
    //花费钻石
    @SerializedName("amount")
    public long amount;
    //兑换时间
    @SerializedName("time")
    public String time;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getAmount() {
        return amount;
    }

    /**
     * The int parameter is widened into the long field, while the getter returns a long, so values
     * beyond int range can only come from JSON or from direct field writes.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
