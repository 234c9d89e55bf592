package os.imlive.main.pusher.listener;

import os.imlive.main.data.model.AgoraChannelToken;

/**
 * Receives the channel token that a voice link-up application returns, so the caller can join the
 * voice channel with it.
 */
public interface OnVoiceAgoraTokenListener {

    void onAgoraChannelToken(AgoraChannelToken token);
}
