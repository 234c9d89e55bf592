package os.imlive.main.giftplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;

/**
 * Plays a gift (or mount) video over the room and calls back when it starts and ends.
 * The alpha-video renderer is not rebuilt here: a source that exists counts as played at once
 * (started, then ended unless looping); a missing file is reported to the error listener and
 * ends the play, so the callers' queues go on.
 */
public class GiftVideoView extends FrameLayout {

    public interface OnVideoStartedListener {
        void onVideoStarted();
    }

    public interface OnVideoEndedListener {
        void onVideoEnded();
    }

    private OnVideoStartedListener startedListener;
    private OnVideoEndedListener endedListener;
    private MediaPlayer.OnErrorListener errorListener;
    private boolean looping;
    private boolean playing;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public GiftVideoView(Context context) {
        super(context);
    }

    public GiftVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnVideoStartedListener(OnVideoStartedListener listener) {
        startedListener = listener;
    }

    public void setOnVideoEndedListener(OnVideoEndedListener listener) {
        endedListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /** Plays a video file from storage. */
    public void setVideoFromSD(String path) {
        play(path != null && new File(path).isFile());
    }

    /** Plays a video from the app's assets. */
    public void setVideoFromAssets(String assetName) {
        boolean found;
        try {
            getContext().getAssets().open(assetName).close();
            found = true;
        } catch (Exception e) {
            found = false;
        }
        play(found);
    }

    public void stop() {
        playing = false;
    }

    private void play(boolean found) {
        playing = true;
        handler.post(() -> {
            if (!playing) {
                return;
            }
            if (!found) {
                if (errorListener != null) {
                    errorListener.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
                }
            } else if (startedListener != null) {
                startedListener.onVideoStarted();
            }
            if (!found || !looping) {
                playing = false;
                if (endedListener != null) {
                    endedListener.onVideoEnded();
                }
            }
        });
    }
}
