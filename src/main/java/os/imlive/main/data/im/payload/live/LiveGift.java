/*
 * Describes one gift event in a live room as Gson reads it. It holds the gift id, count, multiple
 * and lucky gold, the sender and receiver, and the loop counters. It also holds the icon and
 * animated webp details with size and duration, plus style, column, name, unit and type. Besides
 * plain accessors, three getters derive or default values: getGiftStartNum subtracts this event's
 * count from the loop count, and the name and unit getters replace null with a fallback. Java
 * serialization of the whole object succeeds only if the nested SourceGift, LiveUser and
 * ContentStyle are serializable too.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import os.imlive.main.data.model.SourceGift;

public class LiveGift implements Serializable {

	@SerializedName("gid") public long mGid;
	@SerializedName("count") public int giftCount;
	@SerializedName("multiple") public int multiple;
	@SerializedName("luckGoldNum") public int luckGoldNum;
	@SerializedName("text") public String mText;
	@SerializedName("user") public LiveUser mUser;
	@SerializedName("recvUser") public LiveUser receiveUser;
	@SerializedName("loopCount") public int mLoopCount;
	@SerializedName("loopId") public long mLoopId;
	@SerializedName("iconUrl") public String mIconUrl;
	@SerializedName("webpUrl") public String mWebpUrl;
	/**
	 * Bound to the JSON key webpMillis, not webpMillisecond; Gson matches the key in the
	 * annotation, not the field name.
	 */
	@SerializedName("webpMillis") public int mWebpMillisecond;
	@SerializedName("webpWidth") public int mWebpWidth;
	@SerializedName("webpHeight") public int mWebpHeight;
	@SerializedName("bursts") public int bursts;
	@SerializedName("sourceGift") public SourceGift sourceGift;
	@SerializedName("contentStyle")
	public ContentStyle contentStyle;
	@SerializedName("columnType")
	public int columnType;
	@SerializedName("name")
	public String giftName;
	@SerializedName("giftUnit")
	public String giftUnit;
	@SerializedName("giftType")
	public int giftType;

	public int getBursts() {
		return bursts;
	}

	public int getColumnType() {
		return columnType;
	}

	public ContentStyle getContentStyle() {
		return contentStyle;
	}

	public long getGid() {
		return mGid;
	}

	public int getGiftCount() {
		return giftCount;
	}

	public String getGiftName() {
		// Never returns null: a missing name becomes an empty string, so callers can concatenate
		// or display it directly.
		return giftName == null ? "" : giftName;
	}

	/**
	 * 本次礼物开始发送的数量
	 */
	public int getGiftStartNum() {
		// Subtracts this event's count from the loop total: with loopCount 15 and count 5 the
		// result is 10. If the loopCount key is missing it stays 0, and the result is negative.
		return mLoopCount - giftCount;
	}

	public int getGiftType() {
		return giftType;
	}

	public String getGiftUnit() {
		// Falls back to the unit "个" only when the field is null; an empty string from the JSON is
		// returned unchanged.
		return giftUnit == null ? "个" : giftUnit;
	}

	public String getIconUrl() {
		return mIconUrl;
	}

	public int getLoopCount() {
		return mLoopCount;
	}

	public long getLoopId() {
		return mLoopId;
	}

	/**
	 * 本次打赏幸运金币数量
	 */
	public int getLuckGoldNum() {
		return luckGoldNum;
	}

	public int getMultiple() {
		return multiple;
	}

	public LiveUser getReceiveUser() {
		return receiveUser;
	}

	public SourceGift getSourceGift() {
		return sourceGift;
	}

	public String getText() {
		return mText;
	}

	public LiveUser getUser() {
		return mUser;
	}

	public int getWebpHeight() {
		return mWebpHeight;
	}

	public int getWebpMillisecond() {
		return mWebpMillisecond;
	}

	public String getWebpUrl() {
		return mWebpUrl;
	}

	public int getWebpWidth() {
		return mWebpWidth;
	}

	public void setBursts(int bursts) {
		this.bursts = bursts;
	}

	public void setColumnType(int columnType) {
		this.columnType = columnType;
	}

	public void setContentStyle(ContentStyle contentStyle) {
		this.contentStyle = contentStyle;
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

	public void setGiftType(int giftType) {
		this.giftType = giftType;
	}

	public void setGiftUnit(String giftUnit) {
		this.giftUnit = giftUnit;
	}

	public void setIconUrl(String iconUrl) {
		mIconUrl = iconUrl;
	}

	public void setLoopCount(int loopCount) {
		mLoopCount = loopCount;
	}

	public void setLoopId(long loopId) {
		mLoopId = loopId;
	}

	public void setLuckGoldNum(int luckGoldNum) {
		this.luckGoldNum = luckGoldNum;
	}

	public void setMultiple(int multiple) {
		this.multiple = multiple;
	}

	public void setReceiveUser(LiveUser receiveUser) {
		this.receiveUser = receiveUser;
	}

	public void setSourceGift(SourceGift sourceGift) {
		this.sourceGift = sourceGift;
	}

	public void setText(String text) {
		mText = text;
	}

	public void setUser(LiveUser user) {
		mUser = user;
	}

	public void setWebpHeight(int webpHeight) {
		mWebpHeight = webpHeight;
	}

	public void setWebpMillisecond(int webpMillisecond) {
		mWebpMillisecond = webpMillisecond;
	}

	public void setWebpUrl(String webpUrl) {
		mWebpUrl = webpUrl;
	}

	public void setWebpWidth(int webpWidth) {
		mWebpWidth = webpWidth;
	}
}
