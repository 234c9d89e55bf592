package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A preset gift count and its name (e.g. 520, "我爱你").
 */
public class GiftAmountInfo {
    @SerializedName("amount")
    public int amount;
    @SerializedName("name")
    public String name;

    public int getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }
}
