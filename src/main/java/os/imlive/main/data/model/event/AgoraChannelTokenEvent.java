/*
 * Pairs an AgoraChannelToken with an int type. Both are set by the constructor and exposed as
 * public mutable fields as well as through getters and setters.
 */
package os.imlive.main.data.model.event;

import os.imlive.main.data.model.AgoraChannelToken;

public final class AgoraChannelTokenEvent {
    public AgoraChannelToken agoraChannelToken;
    public int type;

    public AgoraChannelTokenEvent(AgoraChannelToken agoraChannelToken, int type) {
        super();
        // The token is stored as given, and nothing checks it for null.
        this.agoraChannelToken = agoraChannelToken;
        this.type = type;
    }

    public final AgoraChannelToken getAgoraChannelToken() {
        return this.agoraChannelToken;
    }

    public final void setAgoraChannelToken( AgoraChannelToken agoraChannelToken) {
        this.agoraChannelToken = agoraChannelToken;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
