/*
 * Bundles a String body, a long lid and a String type, each written under the JSON key named in
 * its @SerializedName. The constructor stores the values unchecked. With Gson's default settings,
 * a null body or type is left out of the JSON, while lid, a primitive, always appears.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 全站通知
 */
public final class GlobalBarrageParam {
    @SerializedName("body")
    public String body;
    @SerializedName("lid")
    public long lid;
    @SerializedName("type")
    public String type;

    public GlobalBarrageParam(String body, long lid, String type) {
        this.body = body;
        this.lid = lid;
        this.type = type;
    }

    public final String getBody() {
        return this.body;
    }

    public final long getLid() {
        return this.lid;
    }

    public final String getType() {
        return this.type;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final void setLid(long lid) {
        this.lid = lid;
    }

    public final void setType(String type) {
        this.type = type;
    }

}
