package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of the users the current user invited (today or ever), and how many they are in all.
 */
public class InviteDetailInfo {
    @SerializedName("inviteCount")
    public int inviteCount;
    @SerializedName("inviteDetailRecordInfoList")
    public List<InviteDetailRecordInfo> inviteDetailRecordInfoList;

    public int getInviteCount() {
        return inviteCount;
    }

    public List<InviteDetailRecordInfo> getInviteDetailRecordInfoList() {
        return inviteDetailRecordInfoList;
    }
}
