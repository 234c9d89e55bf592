/*
 * Carries a user id and avatar from JSON, plus a followed flag. Gson leaves that flag false unless
 * the JSON has a key named mFollowed, since the flag has no annotation.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LiveFollow {

	@SerializedName("uid") public long mUid;
	@SerializedName("head") public String mAvatar;
	public boolean mFollowed;

	public boolean followed() {
		return mFollowed;
	}

	public String getAvatar() {
		return mAvatar;
	}

	public long getUid() {
		return mUid;
	}

	public void setAvatar(String avatar) {
		mAvatar = avatar;
	}

	public void setFollowed(boolean followed) {
		mFollowed = followed;
	}

	public void setUid(long uid) {
		mUid = uid;
	}
}
