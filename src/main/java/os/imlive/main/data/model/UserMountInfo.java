/*
 * Groups mount entries from JSON into an owned list and a not-owned list, plus a customer-service
 * WeChat string.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 用户座驾信息对象
 */
public class UserMountInfo {
    @SerializedName("userOwned")
    public List<UserMountBean> userOwned;
    @SerializedName("userNotOwned")
    public List<UserMountBean> userNotOwned;

    /**
     * serviceWechat is declared at the end of the class without SerializedName, so Gson matches it
     * only by its Java name. Both lists stay null when their keys are absent from the JSON.
     */
    public String getServiceWechat() {
        return serviceWechat;
    }

    public List<UserMountBean> getUserNotOwned() {
        return userNotOwned;
    }

    public List<UserMountBean> getUserOwned() {
        return userOwned;
    }

    public void setServiceWechat(String serviceWechat) {
        this.serviceWechat = serviceWechat;
    }

    public void setUserNotOwned(List<UserMountBean> userNotOwned) {
        this.userNotOwned = userNotOwned;
    }

    public void setUserOwned(List<UserMountBean> userOwned) {
        this.userOwned = userOwned;
    }

    //客服微信
    public String serviceWechat;
}
