/*
 * Builds a privacy-settings update whose fields start from values read through
 * UserInfoSharedPreferences when the object is created. Each read passes the application instance,
 * a key and a fallback value, and the setters then override single fields. The values are read
 * once, at construction, so later changes to the stored settings do not affect an existing
 * instance. Most settings are sent as 1 or 0 integers, but showLocation stays a Boolean.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

import os.imlive.main.FloatingApplication;
import os.imlive.main.data.repository.UserInfoSharedPreferences;

public class UpdatePrivacyParam {

    //关注列表开启：1开启，0隐藏
    @SerializedName("showFollow")
    public int showFollow = UserInfoSharedPreferences.getAppInfoInt(FloatingApplication.getInstance(), UserInfoSharedPreferences.SHOW_FOLLOW, 1);
    //心跳连线开启：1开启，0隐藏
    @SerializedName("heartbeatLine")
    public int heartbeatLine = UserInfoSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), UserInfoSharedPreferences.HEARTBEAT_LINE, true) ? 1 : 0;
    //异世界开启：1开启，0关闭
    @SerializedName("unearthly")
    public int compliance = UserInfoSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), UserInfoSharedPreferences.COMPLIANCE, false) ? 1 : 0;
    //显示地理位置
    @SerializedName("showLocation")
    public Boolean showLocation = UserInfoSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(),
            UserInfoSharedPreferences.SHOW_LOCATION, false);
    //未读消息开关（-1、1开，0关）
    @SerializedName("greetSwitch")
    public int greetSwitch = UserInfoSharedPreferences.getAppInfoInt(FloatingApplication.getInstance(), UserInfoSharedPreferences.GREET_SWITCH, 1);
    //好友申请权限设置1允许申请 2拒绝申请 3自己可设置4私信权限设置4
    @SerializedName("friendAuth")
    public int friendAuth = UserInfoSharedPreferences.getAppInfoInt(FloatingApplication.getInstance(), UserInfoSharedPreferences.FRIEND_AUTH, 1);
    //消息等级限制 -1、不限制，0限制
    @SerializedName("chatLevelLimit")
    public int chatLevelLimit = UserInfoSharedPreferences.getAppInfoInt(FloatingApplication.getInstance(), UserInfoSharedPreferences.CHAT_LEVEL_LIMIT, 0);

    public void setChatLevelLimit(int chatLevelLimit) {
        this.chatLevelLimit = chatLevelLimit;
    }

    public void setCompliance(int compliance) {
        this.compliance = compliance;
    }

    public void setFriendAuth(int friendAuth) {
        this.friendAuth = friendAuth;
    }

    public void setGreetSwitch(int greetSwitch) {
        this.greetSwitch = greetSwitch;
    }

    public void setHeartbeatLine(int heartbeatLine) {
        this.heartbeatLine = heartbeatLine;
    }

    public void setShowFollow(int showFollow) {
        this.showFollow = showFollow;
    }

    public void setShowLocation(Boolean showLocation) {
        this.showLocation = showLocation;
    }
}
