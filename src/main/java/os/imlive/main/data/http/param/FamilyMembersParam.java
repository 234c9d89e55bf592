/*
 * Sends one long value under the JSON key anchorId as the whole request body.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class FamilyMembersParam {

    @SerializedName("anchorId")
    public long anchorId;

    public FamilyMembersParam(long anchorId) {
        this.anchorId = anchorId;
    }
}
