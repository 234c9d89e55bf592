package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The mike waiting queue as the current user sees it: his rank, the queue's length, his
 * privilege (1 VIP, 2 guard, 3 none yet) and a page of the queue.
 */
public class VoiceWaitUser {
    @SerializedName("curRank")
    public int curRank;
    @SerializedName("count")
    public int count;
    @SerializedName("privilege")
    public int privilege;
    @SerializedName("voiceUserList")
    public List<VoiceUserList> voiceUserList;

    public int getCurRank() {
        return curRank;
    }

    public int getCount() {
        return count;
    }

    public int getPrivilege() {
        return privilege;
    }

    public List<VoiceUserList> getVoiceUserList() {
        return voiceUserList;
    }
}
