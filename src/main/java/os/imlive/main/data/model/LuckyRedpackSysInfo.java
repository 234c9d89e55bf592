/*
 * Carries a system notice about a lucky red packet: a background, the related live user, a text
 * and popoUrl, all read by Gson through the serialized keys. The accessors keep the m prefix in
 * their names, so accessor-based tools see properties named mBackground, mText and mUser.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import os.imlive.main.data.im.payload.live.LiveUser;

public class LuckyRedpackSysInfo {
    @SerializedName("background")
    public String mBackground;
    @SerializedName("user")
    public LiveUser mUser;
    @SerializedName("text")
    public String mText;
    @SerializedName("popoUrl")
    public String popoUrl;

    public String getPopoUrl() {
        return popoUrl;
    }

    public String getmBackground() {
        return mBackground;
    }

    public String getmText() {
        return mText;
    }

    public LiveUser getmUser() {
        return mUser;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public void setmBackground(String mBackground) {
        this.mBackground = mBackground;
    }

    public void setmText(String mText) {
        this.mText = mText;
    }

    public void setmUser(LiveUser mUser) {
        this.mUser = mUser;
    }
}
