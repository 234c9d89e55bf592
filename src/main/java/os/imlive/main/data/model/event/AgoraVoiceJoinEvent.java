/*
 * Carries an AgoraChannelToken, plus either a position or an anchorInviteRetry flag depending on
 * which of the three constructors is used.
 */
package os.imlive.main.data.model.event;

import os.imlive.main.data.model.AgoraChannelToken;

public class AgoraVoiceJoinEvent {

   public AgoraChannelToken agoraChannelToken;

   /**
    * Leaves position at 0 and anchorInviteRetry false.
    */
   public AgoraVoiceJoinEvent(AgoraChannelToken agoraChannelToken) {
      this.agoraChannelToken = agoraChannelToken;
   }

    public AgoraVoiceJoinEvent(AgoraChannelToken agoraChannelToken, int position) {
        this.agoraChannelToken = agoraChannelToken;
        this.position = position;
    }
    public int position;
    public boolean anchorInviteRetry = false;
    /**
     * The auto argument becomes anchorInviteRetry, and position stays 0.
     */
    public AgoraVoiceJoinEvent(AgoraChannelToken agoraChannelToken,boolean auto){
        this.agoraChannelToken = agoraChannelToken;
        this.anchorInviteRetry = auto;
    }
}
