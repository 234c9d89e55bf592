// Stand-in for the Aliyun player SDK (com.aliyun.player, native): the player calls JZMediaAliyun makes.
// No native decoder runs here: a source with a url prepares (duration 0) and plays on the clock, no url reports an error.
package com.aliyun.player;

import android.os.SystemClock;
import android.view.Surface;

/**
 * Simulates playback with no decoding, keeping all state in fields: prepare succeeds at once for
 * any non-empty url and otherwise reports error -1, start fires the rendering-start callback
 * immediately, and the position advances with the uptime clock scaled by speed.
 */
public class AliPlayer implements IPlayer {

    public interface OnPreparedListener { void onPrepared(); }

    public interface OnCompletionListener { void onCompletion(); }

    public interface OnErrorListener { void onError(int code, String msg); }

    public interface OnRenderingStartListener { void onRenderingStart(); }

    private String url;
    private Surface surface;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnRenderingStartListener onRenderingStartListener;
    private boolean prepared;
    private boolean playing;
    private long position;
    private long startedAt;
    private float volume = 1f;
    private float speed = 1f;
    private boolean loop;
    private ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FIT;

    public void setDataSource(String url) { this.url = url; prepared = false; playing = false; position = 0; }

    public void setSurface(Surface surface) { this.surface = surface; }

    public void setOnPreparedListener(OnPreparedListener l) { onPreparedListener = l; }

    public void setOnCompletionListener(OnCompletionListener l) { onCompletionListener = l; }

    public void setOnErrorListener(OnErrorListener l) { onErrorListener = l; }

    public void setOnRenderingStartListener(OnRenderingStartListener l) { onRenderingStartListener = l; }

    public void prepare() {
        if (url == null || url.isEmpty()) {
            if (onErrorListener != null) onErrorListener.onError(-1, "no data source");
            return;
        }
        prepared = true;
        if (onPreparedListener != null) onPreparedListener.onPrepared();
    }

    public void start() {
        if (!prepared || playing) return;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        // The first frame shows as soon as playing starts.
        if (onRenderingStartListener != null) onRenderingStartListener.onRenderingStart();
    }

    public void pause() {
        if (!playing) return;
        position = getCurrentPosition();
        playing = false;
    }

    public void stop() { pause(); position = 0; }

    public boolean isPlaying() { return playing; }

    public void seekTo(long ms) { position = ms; if (playing) startedAt = SystemClock.uptimeMillis(); }

    public long getCurrentPosition() {
        return playing ? position + (long) ((SystemClock.uptimeMillis() - startedAt) * speed) : position;
    }

    /**
     * Always 0 here, whereas the Aliyun player reports the media's length once prepared.
     */
    public long getDuration() { return 0; }

    public void setVolume(float volume) { this.volume = volume; }

    public float getVolume() { return volume; }

    public void setSpeed(float speed) { this.speed = speed; }

    public void setLoop(boolean loop) { this.loop = loop; }

    public void setScaleMode(ScaleMode mode) { this.scaleMode = mode; }

    public ScaleMode getScaleMode() { return scaleMode; }

    public void release() { stop(); prepared = false; surface = null; url = null; }
}
