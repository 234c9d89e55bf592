/*
 * Order request body with an int customizePrice, a chargeWay string and an anchorUid, keyed by
 * @SerializedName; the two constructors differ only in whether anchorUid is set.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class CreateChargeOrderCustomParam {

    @SerializedName("customizePrice")
    public int customizePrice;
    @SerializedName("chargeWay")
    public String chargeWay;
    @SerializedName("anchorUid")
    public long anchorUid;

    /**
     * Leaves anchorUid at zero when no anchor id is passed.
     */
    public CreateChargeOrderCustomParam(int customizePrice, String chargeWay) {
        this.customizePrice = customizePrice;
        this.chargeWay = chargeWay;
    }

    public CreateChargeOrderCustomParam(int customizePrice, String chargeWay, long anchorUid) {
        this.customizePrice = customizePrice;
        this.chargeWay = chargeWay;
        this.anchorUid = anchorUid;
    }

    public int getCatalogCode() {
        return customizePrice;
    }

    public void setCatalogCode(int catalogCode) {
        this.customizePrice = catalogCode;
    }

}
