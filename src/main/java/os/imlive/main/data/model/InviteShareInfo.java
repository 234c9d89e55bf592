/*
 * Holds the invite share payload parsed from JSON: share links from "shareLinks" and share posters
 * from "sharePosters". The getters never return null.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class InviteShareInfo {

    @SerializedName("shareLinks")
    public List<InviteShareLinkInfo> shareLinkInfoList;

    @SerializedName("sharePosters")
    public List<InviteSharePosterInfo> sharePosterInfoList;

    /**
     * A null field, as when the JSON omits the key or null was set, is replaced by a stored empty
     * list, so additions through the result persist.
     */
    public List<InviteShareLinkInfo> getShareLinkInfoList() {
        if (shareLinkInfoList == null)
            shareLinkInfoList = new ArrayList<>();
        return shareLinkInfoList;
    }

    public List<InviteSharePosterInfo> getSharePosterInfoList() {
        if (sharePosterInfoList == null)
            sharePosterInfoList = new ArrayList<>();
        return sharePosterInfoList;
    }

    public void setShareLinkInfoList(List<InviteShareLinkInfo> shareLinkInfoList) {
        this.shareLinkInfoList = shareLinkInfoList;
    }

    public void setSharePosterInfoList(List<InviteSharePosterInfo> sharePosterInfoList) {
        this.sharePosterInfoList = sharePosterInfoList;
    }
}
