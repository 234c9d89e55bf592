/*
 * Adapts AliPlayer to JZVideo's media interface. prepare() builds a fresh player on a new handler
 * thread; start, pause, seekTo and setVolume are posted to that thread, while player callbacks are
 * re-posted to the main looper before reaching jzvd. The shared SAVED_SURFACE links the texture
 * view to the player: the first available texture triggers prepare, and later texture views are
 * given the saved one back. release() hands the old player and thread to a posted task and drops
 * the field at once.
 */
package os.imlive.main.ui.dynamic.widget.player;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

/**
 * 阿里云播放内核。
 */
public class JZMediaAliyun extends JZMediaInterface {

    public AliPlayer aliPlayer;

    public JZMediaAliyun(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        // Releases any earlier player and its thread before new ones are created.
        release();
        mMediaHandlerThread = new HandlerThread("JZVD");
        mMediaHandlerThread.start();
        mMediaHandler = new Handler(mMediaHandlerThread.getLooper());
        handler = new Handler(Looper.getMainLooper());
        mMediaHandler.post(() -> {
            aliPlayer = new AliPlayer();
            aliPlayer.setLoop(jzvd.jzDataSource.looping);
            // Each of these four callbacks is re-posted through the main-thread handler, so jzvd's
            // state changes run on the UI thread.
            aliPlayer.setOnPreparedListener(() -> handler.post(() -> jzvd.onPrepared()));
            aliPlayer.setOnCompletionListener(() -> handler.post(() -> jzvd.onCompletion()));
            aliPlayer.setOnErrorListener((code, msg) -> handler.post(() -> jzvd.onError(code, 0)));
            // Rendering start is mapped to MediaPlayer's MEDIA_INFO_VIDEO_RENDERING_START so it
            // fits jzvd's onInfo(what, extra) form.
            aliPlayer.setOnRenderingStartListener(() -> handler.post(() -> jzvd.onInfo(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0)));
            aliPlayer.setDataSource(jzvd.jzDataSource.getCurrentUrl().toString());
            if (SAVED_SURFACE != null) {
                aliPlayer.setSurface(new Surface(SAVED_SURFACE));
            }
            aliPlayer.prepare();
        });
    }

    @Override
    public void start() {
        if (mMediaHandler == null) return;
        // Returns silently before the first prepare; the posted call runs in order after the
        // queued creation task on the same thread.
        mMediaHandler.post(() -> aliPlayer.start());
    }

    @Override
    public void pause() {
        if (mMediaHandler == null) return;
        mMediaHandler.post(() -> aliPlayer.pause());
    }

    @Override
    public boolean isPlaying() {
        // Read directly on the calling thread; false when no player exists.
        return aliPlayer != null && aliPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (mMediaHandler == null) return;
        mMediaHandler.post(() -> aliPlayer.seekTo(time));
    }

    @Override
    public void release() {
        // Before the first prepare, or after a release, nothing happens.
        if (mMediaHandler != null && mMediaHandlerThread != null && aliPlayer != null) {
            // Copies are captured so the posted task releases this player and quits this thread
            // even after the fields are replaced by the next prepare.
            HandlerThread tmpHandlerThread = mMediaHandlerThread;
            AliPlayer tmpPlayer = aliPlayer;
            SAVED_SURFACE = null;
            mMediaHandler.post(() -> {
                tmpPlayer.setSurface(null);
                tmpPlayer.release();
                // The thread is quit last, after the player's release has run on it.
                tmpHandlerThread.quit();
            });
            // Cleared at once, so the getters return 0 and isPlaying returns false while the
            // release is still pending.
            aliPlayer = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        return aliPlayer != null ? aliPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return aliPlayer != null ? aliPlayer.getDuration() : 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (mMediaHandler == null) return;
        mMediaHandler.post(() -> {
            // Only the left channel's volume is passed on.
            if (aliPlayer != null) aliPlayer.setVolume(leftVolume);
        });
    }

    @Override
    public void setSpeed(float speed) {
        if (aliPlayer != null) aliPlayer.setSpeed(speed);
    }

    @Override
    public void setSurface(Surface surface) {
        if (aliPlayer != null) aliPlayer.setSurface(surface);
    }

    public void setScaleMode(IPlayer.ScaleMode mode) {
        if (aliPlayer != null) aliPlayer.setScaleMode(mode);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The first texture starts preparation; a texture view created later gets the saved
        // texture back, so the player keeps rendering into the same surface.
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            prepare();
        } else {
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false keeps the SurfaceTexture alive after the view goes away, so
        // SAVED_SURFACE can be reattached.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
