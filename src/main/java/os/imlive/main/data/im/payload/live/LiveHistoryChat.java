/*
 * Wraps the historyList JSON array as LiveChat items; the field is null when that key is missing.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveHistoryChat {
	@SerializedName("historyList")
	public List<LiveChat> historyList;

	public List<LiveChat> getHistoryList() {
		return historyList;
	}

	public void setHistoryList(List<LiveChat> historyList) {
		this.historyList = historyList;
	}
}
