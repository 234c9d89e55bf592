/*
 * Carries a guild name and a list of Anchor entries from the JSON keys guildName and anchorList.
 * The list is stored and returned as the same reference, with no copy.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FamilyMembersModel {

    @SerializedName("guildName")
    public String guildName;

    @SerializedName("anchorList")
    public List<Anchor> anchorList;

    public List<Anchor> getAnchorList() {
        return anchorList;
    }

    public String getGuildName() {
        return guildName;
    }

    public void setAnchorList(List<Anchor> anchorList) {
        this.anchorList = anchorList;
    }

    public void setGuildName(String guildName) {
        this.guildName = guildName;
    }
}
