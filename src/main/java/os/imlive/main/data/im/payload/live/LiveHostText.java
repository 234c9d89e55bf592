/*
 * Holds a host text message as Gson reads it. Its fields are a background, a count, icon and popo
 * URLs, a numeric style, the text, the user and a content style, each bound to the key in its
 * annotation.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LiveHostText {

	@SerializedName("background") public String background;
	/**
	 * Defaults to 0 when the JSON omits count.
	 */
	@SerializedName("count") public int count;
	@SerializedName("iconUrl") public String iconUrl;
	@SerializedName("popoUrl") public String popoUrl;
	@SerializedName("style") public int style;
	@SerializedName("text") public String text;
	@SerializedName("user") public LiveUser user;
	@SerializedName("contentStyle")
	public ContentStyle contentStyle;

	public String getBackground() {
		return background;
	}

	public ContentStyle getContentStyle() {
		return contentStyle;
	}

	public int getCount() {
		return count;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getPopoUrl() {
		return popoUrl;
	}

	public int getStyle() {
		return style;
	}

	public String getText() {
		return text;
	}

	public LiveUser getUser() {
		return user;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	public void setContentStyle(ContentStyle contentStyle) {
		this.contentStyle = contentStyle;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setPopoUrl(String popoUrl) {
		this.popoUrl = popoUrl;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setUser(LiveUser user) {
		this.user = user;
	}

	@Override
	public String toString() {
		return "LiveHostText{" +
				"background='" + background + '\'' +
				", count=" + count +
				", iconUrl='" + iconUrl + '\'' +
				", popoUrl='" + popoUrl + '\'' +
				", style=" + style +
				", text='" + text + '\'' +
				", user=" + user +
				", contentStyle=" + contentStyle +
				'}';
	}
}
