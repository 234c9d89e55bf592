/*
 * Holds a guard seat entry from JSON: the user id, avatar and avatar frame URLs, and an h5 URL.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LiveGuardSeat {

	/**
	 * Bound to the JSON key uuid, not uid, so JSON that sends only uid leaves this at 0.
	 */
	@SerializedName("uuid") public long mUid;
	@SerializedName("avatarUrl")
	public String avatarUrl;
	@SerializedName("avatarFrameUrl")
	public String avatarFrameUrl;
	@SerializedName("h5Url")
	public String h5Url;

	public String getAvatarFrameUrl() {
		return avatarFrameUrl;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getH5Url() {
		return h5Url;
	}

	public long getmUid() {
		return mUid;
	}

	public void setAvatarFrameUrl(String avatarFrameUrl) {
		this.avatarFrameUrl = avatarFrameUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public void setH5Url(String h5Url) {
		this.h5Url = h5Url;
	}

	public void setmUid(long mUid) {
		this.mUid = mUid;
	}
}
