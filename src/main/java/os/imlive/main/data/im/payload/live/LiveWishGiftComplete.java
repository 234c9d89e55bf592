/*
 * Holds the broadcast for a completed wish gift: the reward text, the gift count, the gift's name
 * and image, the sender's head image and name, and a jump URL, each filled by Gson from the key of
 * the same name. The class is Serializable, so it can be passed as a plain serialized object; its
 * getters and setters only read and write the public fields.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 许愿礼物完成广播
 */
public class LiveWishGiftComplete implements Serializable {

    @SerializedName("repay")
    public String repay;
    /**
     * A primitive int, so the count is 0 when the JSON has no "num" key.
     */
    @SerializedName("num")
    public int num;
    @SerializedName("giftName")
    public String giftName;
    @SerializedName("giftImg")
    public String giftImg;
    @SerializedName("head")
    public String head;
    @SerializedName("userName")
    public String userName;
    @SerializedName("jumpUrl")
    public String jumpUrl;

    public String getRepay() {
        return repay;
    }

    public int getNum() {
        return num;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public String getHead() {
        return head;
    }

    public String getUserName() {
        return userName;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setRepay(String repay) {
        this.repay = repay;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    /**
     * A fixed stream identifier; changing it makes objects serialized under the old value fail to
     * deserialize with InvalidClassException.
     */
    public static final long serialVersionUID = -1863005110806541540L;
}
