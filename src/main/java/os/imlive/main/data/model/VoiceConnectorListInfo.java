/*
 * Holds a total count and a list of VoiceUserList entries, decoded by Gson from the keys count and
 * voiceUserList. The count comes from its own key and is not derived from the list size, so the
 * two values can differ.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VoiceConnectorListInfo implements Serializable {

    public static final long serialVersionUID = -121852801608126295L;

    /**
     * 总人数
     */
    @SerializedName("count")
    public int count;

    /**
     * 申请连麦人员列表
     */
    @SerializedName("voiceUserList")
    public List<VoiceUserList> voiceUserList;

    public int getCount() {
        return count;
    }

    public List<VoiceUserList> getVoiceUserList() {
        return voiceUserList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setVoiceUserList(List<VoiceUserList> voiceUserList) {
        this.voiceUserList = voiceUserList;
    }
}
