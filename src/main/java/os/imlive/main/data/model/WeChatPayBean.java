/*
 * Receives the fields of a WeChat Pay request from the server through Gson, keyed by the JSON
 * names appid, partnerid, prepayid, noncestr, timestamp and sign. It exposes them only through
 * getters.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The WeChat Pay request of a charge order, as the server signs it.
 */
public class WeChatPayBean {
    @SerializedName("appid")
    public String appid;
    @SerializedName("partnerid")
    public String partnerid;
    @SerializedName("prepayid")
    public String prepayid;
    @SerializedName("noncestr")
    public String noncestr;
    /**
     * timestamp stays the String that was sent, so no number parsing happens here.
     */
    @SerializedName("timestamp")
    public String timestamp;
    @SerializedName("sign")
    public String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
