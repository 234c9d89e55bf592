/*
 * Carries world-chat counts and prices from JSON through Gson: count and price pairs for an
 * all-module, a normal and a VIP variant, a chatWorldNum count, and the user's VIP level. All
 * fields are plain ints that stay 0 when their key is absent.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class ChatWorldModel {
    @SerializedName("allModuleWorldNum")
    public int allModuleWorldNum;

    /**
     * allModuleWorldNum and allModuleWorldPrice are separate values from the server. Nothing in
     * this class multiplies or sums them.
     */
    @SerializedName("allModuleWorldPrice")
    public int allModuleWorldPrice;
    /**
     * chatWorldNum has no price partner and is not derived from the three other counts.
     */
    @SerializedName("chatWorldNum")
    public int chatWorldNum;

    @SerializedName("normalWorldNum")
    public int normalWorldNum;

    @SerializedName("normalWorldPrice")
    public int normalWorldPrice;

    @SerializedName("vipWorldPrice")
    public int vipWorldPrice;
    /**
     * This vipLevel is an int, while ChatUser and ChatMsgUserBase keep vipLevel as a String.
     * Moving the value between them needs a conversion.
     */
    @SerializedName("vipLevel")
    public int vipLevel;
    @SerializedName("vipWorldNum")
    public int vipWorldNum;

    /**
     * The getters and setters only read or write the fields. They do no validation, so negative
     * values pass through unchanged.
     */
    public int getAllModuleWorldNum() {
        return allModuleWorldNum;
    }

    public int getAllModuleWorldPrice() {
        return allModuleWorldPrice;
    }

    public int getChatWorldNum() {
        return chatWorldNum;
    }

    public int getNormalWorldNum() {
        return normalWorldNum;
    }

    public int getNormalWorldPrice() {
        return normalWorldPrice;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getVipWorldNum() {
        return vipWorldNum;
    }

    public int getVipWorldPrice() {
        return vipWorldPrice;
    }

    public void setAllModuleWorldNum(int allModuleWorldNum) {
        this.allModuleWorldNum = allModuleWorldNum;
    }

    public void setAllModuleWorldPrice(int allModuleWorldPrice) {
        this.allModuleWorldPrice = allModuleWorldPrice;
    }

    public void setChatWorldNum(int chatWorldNum) {
        this.chatWorldNum = chatWorldNum;
    }

    public void setNormalWorldNum(int normalWorldNum) {
        this.normalWorldNum = normalWorldNum;
    }

    public void setNormalWorldPrice(int normalWorldPrice) {
        this.normalWorldPrice = normalWorldPrice;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setVipWorldNum(int vipWorldNum) {
        this.vipWorldNum = vipWorldNum;
    }

    public void setVipWorldPrice(int vipWorldPrice) {
        this.vipWorldPrice = vipWorldPrice;
    }
}
