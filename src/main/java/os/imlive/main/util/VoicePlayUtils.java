package os.imlive.main.util;

import android.media.MediaPlayer;

/**
 * The sound player of a gift animation queue; release frees it when the queue is torn down.
 */
public class VoicePlayUtils {

    private MediaPlayer player;

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
