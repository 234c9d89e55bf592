/*
 * Holds two parallel level tracks that Gson fills, glamour and rich. Each track has a label
 * object, a level image URL, a current value and a needed value, and the getters and setters read
 * and replace these fields directly.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class UserLevelDetailInfo {

    @SerializedName("glamourLabel")
    public LabelInfo glamourLabel;
    @SerializedName("glamourLevelImgUrl")
    public String glamourLevelImgUrl;
    @SerializedName("glamourValue")
    public long glamourValue;
    @SerializedName("needGlamourValue")
    public long needGlamourValue;
    @SerializedName("needRichValue")
    public long needRichValue;
    @SerializedName("richLabel")
    public LabelInfo richLabel;
    @SerializedName("richLevelImgUrl")
    public String richLevelImgUrl;
    @SerializedName("richValue")
    public long richValue;

    public LabelInfo getGlamourLabel() {
        return glamourLabel;
    }

    public String getGlamourLevelImgUrl() {
        return glamourLevelImgUrl;
    }

    public long getGlamourValue() {
        return glamourValue;
    }

    public long getNeedGlamourValue() {
        return needGlamourValue;
    }

    public long getNeedRichValue() {
        return needRichValue;
    }

    public LabelInfo getRichLabel() {
        return richLabel;
    }

    public String getRichLevelImgUrl() {
        return richLevelImgUrl;
    }

    public long getRichValue() {
        return richValue;
    }

    public void setGlamourLabel(LabelInfo glamourLabel) {
        this.glamourLabel = glamourLabel;
    }

    public void setGlamourLevelImgUrl(String glamourLevelImgUrl) {
        this.glamourLevelImgUrl = glamourLevelImgUrl;
    }

    /**
     * The value setters take an int and widen it into the long field. Through them only values up
     * to 2147483647 can be stored, while Gson can fill the full long range.
     */
    public void setGlamourValue(int glamourValue) {
        this.glamourValue = glamourValue;
    }

    public void setNeedGlamourValue(int needGlamourValue) {
        this.needGlamourValue = needGlamourValue;
    }

    public void setNeedRichValue(int needRichValue) {
        this.needRichValue = needRichValue;
    }

    public void setRichLabel(LabelInfo richLabel) {
        this.richLabel = richLabel;
    }

    public void setRichLevelImgUrl(String richLevelImgUrl) {
        this.richLevelImgUrl = richLevelImgUrl;
    }

    public void setRichValue(int richValue) {
        this.richValue = richValue;
    }
}
