/*
 * The constructor takes offset before limit, stores them in mOffset and mLimit, and Gson writes
 * them as offset and limit; queryType is stored as given, even if null.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class InviteDetailParam {
    @SerializedName("offset")
    public int mOffset;
    @SerializedName("limit")
    public int mLimit;
    @SerializedName("queryType")
    public String queryType;


    public InviteDetailParam(int offset, int limit, String queryType) {
        this.mOffset = offset;
        this.mLimit = limit;
        this.queryType = queryType;
    }
}
