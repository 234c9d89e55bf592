/*
 * Wraps one account type string, sent under the JSON key accountType as a request body.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ExchangeListParam {

    @SerializedName("accountType")
    public String accountType;

    public ExchangeListParam(String accountType) {
        this.accountType = accountType;
    }
}
