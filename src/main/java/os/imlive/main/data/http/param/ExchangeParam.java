/*
 * Wraps one catalog code string, sent under the JSON key catalogCode as a request body.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ExchangeParam {

    @SerializedName("catalogCode")
    public String catalogCode;

    public ExchangeParam(String catalogCode) {
        this.catalogCode = catalogCode;
    }
}
