/*
 * Result of a red-packet action: the amount as a long and as display text, plus an int status, all
 * mapped by Gson.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class LiveRedPacketResultInfo {

    @SerializedName("amount")
    public long amount;
    @SerializedName("amountStr")
    public String amountStr;
    @SerializedName("status")
    public int status;

    public long getAmount() {
        return amount;
    }

    public String getAmountStr() {
        return amountStr;
    }

    public int getStatus() {
        return status;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setAmountStr(String amountStr) {
        this.amountStr = amountStr;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
