/*
 * Carries the result of creating a charge order: a sign string, an int skipWay, a transaction id,
 * a URL, a referer URL and a nested WeChatPayBean payment payload. Gson maps each field from its
 * JSON key, and fields whose keys are missing stay null or 0.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class ChargeOrderInfo {
    @SerializedName("sign")
    public String sign;

    @SerializedName("skipWay")
    public int skipWay;

    @SerializedName("transactionId")
    public String transactionId;

    @SerializedName("url")
    public String url;

    /**
     * The JSON key is "referer" while the field is refererUrl. This is the only field here with no
     * setter.
     */
    @SerializedName("referer")
    public String refererUrl;

    @SerializedName("wxpayParam")
    public WeChatPayBean wxpayParam;

    public String getRefererUrl() {
        return refererUrl;
    }

    public String getSign() {
        return sign;
    }

    public int getSkipWay() {
        return skipWay;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getUrl() {
        return url;
    }

    public WeChatPayBean getWxpayParam() {
        return wxpayParam;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSkipWay(int skipWay) {
        this.skipWay = skipWay;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWxpayParam(WeChatPayBean wxpayParam) {
        this.wxpayParam = wxpayParam;
    }
}
