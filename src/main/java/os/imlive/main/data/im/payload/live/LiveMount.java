/*
 * Holds a mount payload as Gson reads it: the user, the car animation type and URL, webp width,
 * height and millisecond value, and a scene code. It offers plain getters and setters and a debug
 * toString.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LiveMount {

	@SerializedName("user") public LiveUser user;
	@SerializedName("carAnimationType") public String carAnimationType;
	@SerializedName("carAnimationUrl") public String carAnimationUrl;
	@SerializedName("webpHeight") public int webpHeight;
	@SerializedName("webpWidth") public int webpWidth;
	/**
	 * Bound to the JSON key webpMillis; toString prints it under the field name mWebpMillisecond
	 * instead.
	 */
	@SerializedName("webpMillis") public int mWebpMillisecond;
	@SerializedName("sceneCode") public long sceneCode;

	public String getCarAnimationType() {
		return carAnimationType;
	}

	public String getCarAnimationUrl() {
		return carAnimationUrl;
	}

	public long getSceneCode() {
		return sceneCode;
	}

	public LiveUser getUser() {
		return user;
	}

	public int getWebpHeight() {
		return webpHeight;
	}

	public int getWebpMillisecond() {
		return mWebpMillisecond;
	}

	public int getWebpWidth() {
		return webpWidth;
	}

	public void setCarAnimationType(String carAnimationType) {
		this.carAnimationType = carAnimationType;
	}

	public void setCarAnimationUrl(String carAnimationUrl) {
		this.carAnimationUrl = carAnimationUrl;
	}

	public void setSceneCode(long sceneCode) {
		this.sceneCode = sceneCode;
	}

	public void setUser(LiveUser user) {
		this.user = user;
	}

	public void setWebpHeight(int webpHeight) {
		this.webpHeight = webpHeight;
	}

	public void setWebpMillisecond(int webpMillisecond) {
		mWebpMillisecond = webpMillisecond;
	}

	public void setWebpWidth(int webpWidth) {
		this.webpWidth = webpWidth;
	}

	@Override
	public String toString() {
		return "LiveMount{" +
				"user=" + user +
				", carAnimationType='" + carAnimationType + '\'' +
				", carAnimationUrl='" + carAnimationUrl + '\'' +
				", webpHeight=" + webpHeight +
				", webpWidth=" + webpWidth +
				", mWebpMillisecond=" + mWebpMillisecond +
				", sceneCode=" + sceneCode +
				'}';
	}
}
