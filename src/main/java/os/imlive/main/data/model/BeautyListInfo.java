package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A recharge gift pack offered to new users: its picture, title and text, its price, the pay codes
 * of WeChat and Alipay, and whether it was bought (status 1).
 */
public class BeautyListInfo {
    @SerializedName("id")
    public long id;
    @SerializedName("url")
    public String url;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("activityPrice")
    public long activityPrice;
    @SerializedName("wxCode")
    public String wxCode;
    @SerializedName("aliCode")
    public String aliCode;
    @SerializedName("status")
    public int status;

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getActivityPrice() {
        return activityPrice;
    }

    public String getWxCode() {
        return wxCode;
    }

    public String getAliCode() {
        return aliCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
