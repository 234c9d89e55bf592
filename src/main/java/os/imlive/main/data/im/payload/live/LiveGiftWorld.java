/*
 * Describes a gift broadcast as Gson reads it: gift id, count, multiple, sender and receiver,
 * icon, amount, source gift, name, unit, popo URL and style. It also keeps a raw expandJson
 * string. getExpandJsonInfo turns that string into an ExpandJsonInfo through GsonTools and stores
 * the result in expandJsonInfo. The name and unit getters substitute fallbacks for null.
 */
package os.imlive.main.data.im.payload.live;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import os.imlive.main.data.model.ExpandJsonInfo;
import os.imlive.main.data.model.SourceGift;
import os.imlive.main.util.GsonTools;

public class LiveGiftWorld {

	@SerializedName("gid") public long mGid;
	@SerializedName("count") public int giftCount;
	@SerializedName("multiple") public int multiple;
	@SerializedName("text") public String mText;
	@SerializedName("user") public LiveUser mUser;
	@SerializedName("recvUser") public LiveUser receiveUser;
	@SerializedName("iconUrl") public String mIconUrl;
	@SerializedName("amount") public long amount;
	@SerializedName("sourceGift") public SourceGift sourceGift;
	@SerializedName("name")
	public String giftName;
	@SerializedName("giftUnit")
	public String giftUnit;
	@SerializedName("expandJson")
	public String expandJson;
	/**
	 * Has no annotation, so Gson matches it under its own field name; getExpandJsonInfo overwrites
	 * it whenever expandJson is non-empty.
	 */
	public ExpandJsonInfo expandJsonInfo;
	@SerializedName("popoUrl")
	public String popoUrl;
	@SerializedName("style")
	public int style;

	public long getAmount() {
		return amount;
	}

	public String getExpandJson() {
		return expandJson;
	}

	/**
	 * 礼物扩展信息
	 */
	public ExpandJsonInfo getExpandJsonInfo() {
		// Parses again on every call while expandJson is non-empty, so a value passed to
		// setExpandJsonInfo is replaced. Only when expandJson is null or empty (TextUtils.isEmpty
		// covers both) is the stored field returned unchanged, and it may be null.
		if (!TextUtils.isEmpty(expandJson)) {
			expandJsonInfo = GsonTools.fromJson(expandJson, ExpandJsonInfo.class);
		}
		return expandJsonInfo;
	}

	public long getGid() {
		return mGid;
	}

	public int getGiftCount() {
		return giftCount;
	}

	public String getGiftName() {
		// Returns an empty string instead of null so display code needs no null check.
		return giftName == null ? "" : giftName;
	}

	public String getGiftUnit() {
		// Uses "个" only when the unit is null; an empty unit passes through.
		return giftUnit == null ? "个" : giftUnit;
	}

	public String getIconUrl() {
		return mIconUrl;
	}

	public int getMultiple() {
		return multiple;
	}

	public String getPopoUrl() {
		return popoUrl;
	}

	public LiveUser getReceiveUser() {
		return receiveUser;
	}

	public SourceGift getSourceGift() {
		return sourceGift;
	}

	public int getStyle() {
		return style;
	}

	public LiveUser getUser() {
		return mUser;
	}

	public String getmText() {
		return mText;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}

	public void setExpandJson(String expandJson) {
		this.expandJson = expandJson;
	}

	public void setExpandJsonInfo(ExpandJsonInfo expandJsonInfo) {
		this.expandJsonInfo = expandJsonInfo;
	}

	public void setGid(long gid) {
		mGid = gid;
	}

	public void setGiftCount(int giftCount) {
		this.giftCount = giftCount;
	}

	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}

	public void setGiftUnit(String giftUnit) {
		this.giftUnit = giftUnit;
	}

	public void setIconUrl(String iconUrl) {
		mIconUrl = iconUrl;
	}

	public void setMultiple(int multiple) {
		this.multiple = multiple;
	}

	public void setPopoUrl(String popoUrl) {
		this.popoUrl = popoUrl;
	}

	public void setReceiveUser(LiveUser receiveUser) {
		this.receiveUser = receiveUser;
	}

	public void setSourceGift(SourceGift sourceGift) {
		this.sourceGift = sourceGift;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public void setUser(LiveUser user) {
		mUser = user;
	}

	public void setmText(String mText) {
		this.mText = mText;
	}
}
