/*
 * Order request body keyed by a catalogCode string, with an anchorUid that only the second
 * constructor sets.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class CreateChargeOrderParam {

    @SerializedName("catalogCode")
    public String catalogCode;

    @SerializedName("anchorUid")
    public long anchorUid;

    /**
     * anchorUid keeps its default of zero in this form.
     */
    public CreateChargeOrderParam(String catalogCode) {
        this.catalogCode = catalogCode;
    }

    /**
     * The anchorId argument fills the anchorUid field, which is sent under "anchorUid".
     */
    public CreateChargeOrderParam(String catalogCode, long anchorId) {
        this.catalogCode = catalogCode;
        this.anchorUid = anchorId;
    }

    public String getCatalogCode() {
        return catalogCode;
    }

    public void setCatalogCode(String catalogCode) {
        this.catalogCode = catalogCode;
    }

}
