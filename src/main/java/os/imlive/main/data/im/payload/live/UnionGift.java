/*
 * Serializable holder for one gift event: ids and counts, sender and receiver users, display
 * style, icon and animated WebP details, and a SourceGift. It has no Gson annotations, so Gson's
 * default naming would match JSON keys to these field names as written. Java serialization also
 * writes the ContentStyle, LiveUser and SourceGift fields, so any of them that is non-null must
 * itself be serializable or writing fails. The getters and setters only read and write the public
 * fields, except getGiftStartNum, which derives its value.
 */
package os.imlive.main.data.im.payload.live;

import java.io.Serializable;

import os.imlive.main.data.model.SourceGift;

public class UnionGift implements Serializable {
    public int bursts;
    public int columnType;
    public ContentStyle contentStyle;
    /**
     * count is also the value subtracted in getGiftStartNum, so changing it shifts that derived
     * number.
     */
    public int count;
    public long gid;
    public int giftType;
    public String iconUrl;
    public int loopCount;
    public long loopId;
    public int luckGoldNum;
    public int multiple;
    public String name;
    public LiveUser recvUser;
    /**
     * Like user and recvUser, this reference stays null unless it is set or deserialized.
     */
    public SourceGift sourceGift;
    public LiveUser user;
    /**
     * The WebP width, height and millis are plain ints that stay 0 when no value is supplied.
     */
    public int webpHeight;
    public int webpMillis;
    public String webpUrl;
    public int webpWidth;

    public int getBursts() {
        return bursts;
    }

    public int getColumnType() {
        return columnType;
    }

    public ContentStyle getContentStyle() {
        return contentStyle;
    }

    public int getCount() {
        return count;
    }

    public long getGid() {
        return gid;
    }

    /**
     * Subtracts count from loopCount; e.g. loopCount 15 and count 5 give 10. The result is
     * negative when count exceeds loopCount, and it is 0 when both are unset.
     */
    public int getGiftStartNum() {
        return loopCount - count;
    }

    public int getGiftType() {
        return giftType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getLoopCount() {
        return loopCount;
    }

    public long getLoopId() {
        return loopId;
    }

    public int getLuckGoldNum() {
        return luckGoldNum;
    }

    public int getMultiple() {
        return multiple;
    }

    public String getName() {
        return name;
    }

    public LiveUser getRecvUser() {
        return recvUser;
    }

    public SourceGift getSourceGift() {
        return sourceGift;
    }

    public LiveUser getUser() {
        return user;
    }

    public int getWebpHeight() {
        return webpHeight;
    }

    public int getWebpMillis() {
        return webpMillis;
    }

    public String getWebpUrl() {
        return webpUrl;
    }

    public int getWebpWidth() {
        return webpWidth;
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

    public void setCount(int count) {
        this.count = count;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void setLoopId(long loopId) {
        this.loopId = loopId;
    }

    public void setLuckGoldNum(int luckGoldNum) {
        this.luckGoldNum = luckGoldNum;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecvUser(LiveUser recvUser) {
        this.recvUser = recvUser;
    }

    public void setSourceGift(SourceGift sourceGift) {
        this.sourceGift = sourceGift;
    }

    public void setUser(LiveUser user) {
        this.user = user;
    }

    public void setWebpHeight(int webpHeight) {
        this.webpHeight = webpHeight;
    }

    public void setWebpMillis(int webpMillis) {
        this.webpMillis = webpMillis;
    }

    public void setWebpUrl(String webpUrl) {
        this.webpUrl = webpUrl;
    }

    public void setWebpWidth(int webpWidth) {
        this.webpWidth = webpWidth;
    }
}
