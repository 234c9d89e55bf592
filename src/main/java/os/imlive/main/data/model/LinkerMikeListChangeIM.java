/*
 * Carries a seat list of VoiceLinkerItemBean entries and a count, parsed from the JSON keys
 * "seatList" and "showMikeCnt".
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import os.imlive.main.ui.live.widget.voice.VoiceLinkerItemBean;

public class LinkerMikeListChangeIM implements Serializable {
    public static final long serialVersionUID = -6594395262760756494L;

    /**
     * Stored and returned by reference, so changes through getSeatList() affect this object; null
     * when the key is absent.
     */
    @SerializedName("seatList")
    public List<VoiceLinkerItemBean> seatList;
    @SerializedName("showMikeCnt")
    public int showMikeCnt;

    public List<VoiceLinkerItemBean> getSeatList() {
        return seatList;
    }

    public int getShowMikeCnt() {
        return showMikeCnt;
    }

    public void setSeatList(List<VoiceLinkerItemBean> seatList) {
        this.seatList = seatList;
    }

    public void setShowMikeCnt(int showMikeCnt) {
        this.showMikeCnt = showMikeCnt;
    }
}
