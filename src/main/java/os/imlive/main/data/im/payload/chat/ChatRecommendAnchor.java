/*
 * Describes an anchor recommendation: content, name, pop-up and target URLs, the anchor's shortId
 * and uuid, and a PayloadType. Gson fills it from the SerializedName keys. It is Serializable, so
 * the whole object can also go through Java serialisation, for example as a Bundle extra.
 */
package os.imlive.main.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import os.imlive.main.data.im.payload.PayloadType;

public class ChatRecommendAnchor implements Serializable {
    @SerializedName("content")
    public String content;
    @SerializedName("name")
    public String name;
    @SerializedName("popoUrl")
    public String popoUrl;//弹出窗口地址
    /**
     * Both ids are primitive longs, so a missing key reads as 0, not null.
     */
    @SerializedName("shortId")
    public long shortId;//主播shortId
    /**
     * Gson maps the JSON value to a PayloadType constant. A value that matches no constant gives
     * null rather than an error, so callers of getType must allow for null.
     */
    @SerializedName("type")
    public PayloadType type;
    @SerializedName("url")
    public String url;//URL地址
    @SerializedName("uuid")
    public long uuid;//主播uuid

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public String getPopoUrl() {
        return popoUrl;
    }

    public long getShortId() {
        return shortId;
    }

    public PayloadType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public long getUuid() {
        return uuid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public void setShortId(long shortId) {
        this.shortId = shortId;
    }

    public void setType(PayloadType type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }
}
