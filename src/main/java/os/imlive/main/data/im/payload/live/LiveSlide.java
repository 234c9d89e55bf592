/*
 * Holds one slide payload of head, text, background and popoUrl strings, each filled by Gson from
 * the key named in its annotation and exposed through plain getters and setters.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LiveSlide {
    @SerializedName("head")
    public String head;

    /**
     * Stored as mText but keyed text, so the accessors are getText and setText.
     */
    @SerializedName("text")
    public String mText;

    @SerializedName("background")
    public String background;

    @SerializedName("popoUrl")
    public String popoUrl;

    public String getBackground() {
        return background;
    }

    public String getHead() {
        return head;
    }

    public String getPopoUrl() {
        return popoUrl;
    }

    public String getText() {
        return mText;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public void setText(String text) {
        mText = text;
    }
}
