/*
 * Holds the customer service email and WeChat id, filled by Gson from the keys email and wechat; a
 * missing key leaves its field null.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Customer service contacts, from /misc/customer.
 */
public class CustomerInfo {
    @SerializedName("email")
    public String email;
    @SerializedName("wechat")
    public String wechat;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }
}
