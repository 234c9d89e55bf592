/*
 * Carries hint text and an on/off flag from JSON; onOff defaults to false when its key is absent.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LiveHint {

	@SerializedName("text") public String text;
	@SerializedName("onOff") public boolean onOff;

	public String getText() {
		return text;
	}

	public boolean isOnOff() {
		return onOff;
	}

	public void setOnOff(boolean onOff) {
		this.onOff = onOff;
	}

	public void setText(String text) {
		this.text = text;
	}
}
