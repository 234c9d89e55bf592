/*
 * Gson-mapped payload for a blind box message. It holds anchor details, a gift name and image,
 * join and task ids, display text, a view type, a url and a value. It is Serializable with a fixed
 * serialVersionUID, and its getters and setters store values with no checks.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveBlindBox implements Serializable {
    /**
     * A fixed id lets Java serialization read objects written before compatible field changes;
     * changing it makes previously serialized data unreadable.
     */
    public static final long serialVersionUID = 7082591415305300082L;
    @SerializedName("anchorId")
    public long anchorId;
    @SerializedName("anchorUrl")
    public String anchorUrl;
    /**
     * The JSON key anchorName fills the field anthorName. Renaming the field keeps the mapping
     * only while the annotation stays as it is.
     */
    @SerializedName("anchorName")
    public String anthorName;
    @SerializedName("giftName")
    public String giftName;
    @SerializedName("giftUrl")
    public String giftUrl;
    @SerializedName("joinId")
    public long joinId;
    @SerializedName("taskId")
    public long taskId;
    @SerializedName("text")
    public String text;
    /**
     * The JSON key viewType is stored in type and exposed through getType and setType.
     */
    @SerializedName("viewType")
    public int type;
    @SerializedName("url")
    public String url;
    @SerializedName("value")
    public String value;

    /**
     * The no-argument constructor leaves longs and ints at 0 and strings null until Gson or the
     * setters fill them.
     */
    public LiveBlindBox() {
    }

    public long getAnchorId() {
        return anchorId;
    }

    public String getAnchorUrl() {
        return anchorUrl;
    }

    public String getAnthorName() {
        return anthorName;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public long getJoinId() {
        return joinId;
    }

    public long getTaskId() {
        return taskId;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getValue() {
        return value;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public void setAnchorUrl(String anchorUrl) {
        this.anchorUrl = anchorUrl;
    }

    public void setAnthorName(String anthorName) {
        this.anthorName = anthorName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setJoinId(long joinId) {
        this.joinId = joinId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
