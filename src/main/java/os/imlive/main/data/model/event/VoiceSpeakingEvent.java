/*
 * Built in one of two forms: an Agora audio volume list, or a uid with a mike status. The
 * constructor that is not used leaves its fields at their defaults, so the list is null in the uid
 * form, and uid and mikeStatus are 0 in the list form.
 */
package os.imlive.main.data.model.event;

import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.List;

public class VoiceSpeakingEvent {
    public VoiceSpeakingEvent(List<IRtcEngineEventHandler.AudioVolumeInfo> audioVolumeInfoList) {
        this.audioVolumeInfoList = audioVolumeInfoList;
    }

    public VoiceSpeakingEvent(long uid, int mikeStatus) {
        this.uid = uid;
        this.mikeStatus = mikeStatus;
    }

    public long uid;
    public int mikeStatus;
    public List<IRtcEngineEventHandler.AudioVolumeInfo> audioVolumeInfoList;


}
