/*
 * Holds a message's content, image, unique id, push type code and title as public fields with
 * getters and setters. It implements Serializable, so an instance can go through Java
 * serialization, and it has no @SerializedName annotations, so a Gson mapping with default
 * settings uses the field names as keys.
 */
package os.imlive.main.data.http.param;

import java.io.Serializable;

public final class ClickNotifyParams implements Serializable {

    public String content;
    public String img;
    public String msgUniqueId;
    public int pushMsgType;
    public String title;
    public final String getContent() {
        return this.content;
    }

    public final String getImg() {
        return this.img;
    }

    public final String getMsgUniqueId() {
        return this.msgUniqueId;
    }

    public final int getPushMsgType() {
        return this.pushMsgType;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setImg(String img) {
        this.img = img;
    }

    public final void setMsgUniqueId(String msgUniqueId) {
        this.msgUniqueId = msgUniqueId;
    }

    public final void setPushMsgType(int pushMsgType) {
        this.pushMsgType = pushMsgType;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * Takes the five values in the same order the fields are declared, from content to title;
     * there is no no-argument form.
     */
    public ClickNotifyParams(String content, String img, String msgUniqueId, int pushMsgType, String title) {
        this.content = content;
        this.img = img;
        this.msgUniqueId = msgUniqueId;
        this.pushMsgType = pushMsgType;
        this.title = title;
    }

}
