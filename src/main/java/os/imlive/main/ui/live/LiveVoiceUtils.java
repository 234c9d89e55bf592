package os.imlive.main.ui.live;

import java.util.List;

import io.agora.rtc2.IRtcEngineEventHandler;

/**
 * Helpers for the voice engine's reports.
 */
public final class LiveVoiceUtils {

    private LiveVoiceUtils() {
    }

    /**
     * The engine reports the local user's volume on its own, as one entry with uid 0; remote
     * speakers come in a separate report under their own uids.
     */
    public static boolean isLocalVoice(List<IRtcEngineEventHandler.AudioVolumeInfo> speakers) {
        return speakers != null && speakers.size() == 1 && speakers.get(0).uid == 0;
    }
}
