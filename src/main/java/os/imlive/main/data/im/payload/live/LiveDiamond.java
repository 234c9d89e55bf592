/*
 * Carries diamond, luxurious and contribute counts, each read by Gson from the JSON key in its
 * annotation.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LiveDiamond {

	@SerializedName("diamondCount") public long mCount;
	@SerializedName("luxuriousCount") public long luxuriousCount;
	@SerializedName("contributeCount") public double contributeCount;

	public double getContributeCount() {
		return contributeCount;
	}

	public long getCount() {
		return mCount;
	}

	public long getLuxuriousCount() {
		return luxuriousCount;
	}

	/**
	 * The long argument is widened to the double field on assignment, while getContributeCount
	 * returns the double.
	 */
	public void setContributeCount(long contributeCount) {
		this.contributeCount = contributeCount;
	}

	public void setCount(long count) {
		mCount = count;
	}

	public void setLuxuriousCount(long luxuriousCount) {
		this.luxuriousCount = luxuriousCount;
	}
}
