/*
 * Holds either a VoiceUserList or a CallingUser. Each constructor sets one of them and leaves the
 * other null, so a reader must check which field is present.
 */
package os.imlive.main.data.model.event;

import os.imlive.main.data.model.CallingUser;
import os.imlive.main.data.model.VoiceUserList;

public class AnchorVoiceListEvent {

   public VoiceUserList voiceUserList;
    public CallingUser callingUser;
    /**
     * callingUser stays null when the event is built from a list.
     */
    public AnchorVoiceListEvent(VoiceUserList voiceUserList) {
      this.voiceUserList = voiceUserList;
   }
    /**
     * voiceUserList stays null when the event is built from a calling user.
     */
    public AnchorVoiceListEvent(CallingUser callingUser) {
        this.callingUser = callingUser;
    }

    public CallingUser getCallingUser() {
        return callingUser;
    }

    public void setCallingUser(CallingUser callingUser) {
        this.callingUser = callingUser;
    }

    public VoiceUserList getVoiceUserList() {
        return voiceUserList;
    }

    public void setVoiceUserList(VoiceUserList voiceUserList) {
        this.voiceUserList = voiceUserList;
    }

}
