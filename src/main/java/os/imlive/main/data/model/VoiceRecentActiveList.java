package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of the users recently active in a voice room, whom the anchor can invite to the mike.
 */
public class VoiceRecentActiveList {
    @SerializedName("voiceUserList")
    public List<VoiceUserList> voiceUserList;

    public List<VoiceUserList> getVoiceUserList() {
        return voiceUserList;
    }
}
