/*
 * Gson-mapped, Serializable data for a blind box logo: an anchor name and image, an icon URL, a
 * task id and a url.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveBlindBoxLogo implements Serializable {
    public static final long serialVersionUID = -5165963566763797631L;
    @SerializedName("anchorName")
    public String anchorName;
    @SerializedName("anchorUrl")
    public String anchorUrl;
    @SerializedName("iconUrl")
    public String iconUrl;
    /**
     * taskId is an int here while LiveBlindBox keeps it as a long, so ids above Integer.MAX_VALUE
     * do not fit this field.
     */
    @SerializedName("taskId")
    public int taskId;
    @SerializedName("url")
    public String url;

    /**
     * Fields stay null or 0 until Gson or the setters fill them.
     */
    public LiveBlindBoxLogo() {
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getAnchorUrl() {
        return anchorUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getUrl() {
        return url;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setAnchorUrl(String anchorUrl) {
        this.anchorUrl = anchorUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
