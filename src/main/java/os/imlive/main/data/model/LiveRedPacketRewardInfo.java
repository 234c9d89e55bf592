/*
 * One red-packet reward entry: amount text, avatar and nickname, each a string mapped by Gson from
 * the key of the same name.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class LiveRedPacketRewardInfo {
    @SerializedName("amountStr")
    public String amountStr;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("nickname")
    public String nickname;

    public String getAmountStr() {
        return amountStr;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setAmountStr(String amountStr) {
        this.amountStr = amountStr;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
