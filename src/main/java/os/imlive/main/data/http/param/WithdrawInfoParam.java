/*
 * Carries one accountType string for a withdraw-info request, stored as given even if null.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class WithdrawInfoParam {

    @SerializedName("accountType")
    public String accountType;

    public WithdrawInfoParam(String accountType) {
        this.accountType = accountType;
    }
}
