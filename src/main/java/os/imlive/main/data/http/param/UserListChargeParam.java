/*
 * Holds the pay-method array, an amount and a currency type for a charge list request.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class UserListChargeParam {

    //支付方式
    @SerializedName("ways")
    public String[] mWay;

    @SerializedName("amount")
    public int amount = 0;

    @SerializedName("currencyType")
    public int currencyType = 1;
    /**
     * @describe 充值压缩参数
     */
    public UserListChargeParam(String[] mWay, int currencyType) {
        // Leaves amount at its initial value of 0; currencyType always takes the argument, so its
        // initial value of 1 is overwritten.
        this.mWay = mWay;
        this.currencyType = currencyType;
    }

    /**
     * @describe 货币充值
     */
    public UserListChargeParam(String[] mWay, int currencyType, int amount) {
        this.mWay = mWay;
        this.currencyType = currencyType;
        // The array reference is stored as given, not copied.
        this.amount = amount;
    }
}
