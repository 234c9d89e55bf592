/*
 * Holds the profile and codes for a registration request. The Gson keys come from @SerializedName,
 * so the m-prefixed Java names differ from the wire names; for example, mAvatar is sent as "head".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegisterParam implements Serializable {
    /**
     * Fixes the Serializable version, so serialized instances stay readable while the class shape
     * is unchanged.
     */
    public static final long serialVersionUID = 7302818407818455412L;
    /**
     * 头像
     */
    @SerializedName("head")
    public String mAvatar;
    /**
     * 性别
     */
    @SerializedName("gender")
    public Enum mGender;
    /**
     * 生日时间戳
     */
    @SerializedName("birthday")
    public long mBirthday;
    /**
     * 姓名
     */
    @SerializedName("name")
    public String name;
    @SerializedName("registerToken")
    public String mRegisterToken;
    /**
     * 邀请码
     */
    @SerializedName("inviteCode")
    public String inviteCode;

    /**
     * 红包邀请码
     */
    @SerializedName("inviteRedpackCode")
    public String inviteRedpackCode;

    @SerializedName("channelInviteCode")
    public String channelInviteCode;

    /**
     * Sets every field except channelInviteCode, which stays null until setChannelInviteCode is
     * called. Gender accepts any enum constant because the parameter is the raw Enum type.
     */
    public RegisterParam(String avatar, Enum gender, long birthday, String name, String registerToken, String inviteCode,String inviteRedpackCode) {
        mAvatar = avatar;
        mGender = gender;
        mBirthday = birthday;
        this.name = name;
        mRegisterToken = registerToken;
        this.inviteCode = inviteCode;
        this.inviteRedpackCode = inviteRedpackCode;
    }

    public String getChannelInviteCode()
    {
        return channelInviteCode;
    }

    public void setChannelInviteCode(String channelInviteCode)
    {
        this.channelInviteCode = channelInviteCode;
    }
}
