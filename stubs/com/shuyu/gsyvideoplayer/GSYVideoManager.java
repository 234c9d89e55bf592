// Stand-in for com.shuyu.gsyvideoplayer.GSYVideoManager (GSYVideoPlayer): the single playback manager. There is
// no decoder here: it keeps which player is current (its tag and list position), the mute flag, and a play clock.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.os.SystemClock;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static GSYVideoManager sInstance;

    private StandardGSYVideoPlayer mCurrent;
    private String mPlayTag = "";
    private int mPlayPosition = -22;
    private boolean mNeedMute;
    private boolean mPlaying;
    private long mStartedAt;
    private long mPlayedMs;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) sInstance = new GSYVideoManager();
        return sInstance;
    }

    /** Stops and forgets the current player. */
    public static void releaseAllVideos() {
        GSYVideoManager m = instance();
        StandardGSYVideoPlayer current = m.mCurrent;
        m.mCurrent = null;
        m.mPlaying = false;
        m.mPlayedMs = 0;
        m.mPlayTag = "";
        m.mPlayPosition = -22;
        if (current != null) current.onCompletion();
    }

    /** Leaves full screen if the current player is in it; true when it was. */
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer current = instance().mCurrent;
        if (current != null && current.isIfCurrentIsFullscreen()) {
            current.quitWindowFullscreen();
            return true;
        }
        return false;
    }

    public void setNeedMute(boolean needMute) {
        mNeedMute = needMute;
    }

    public boolean isNeedMute() {
        return mNeedMute;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public long getCurrentPosition() {
        return mPlayedMs + (mPlaying ? SystemClock.uptimeMillis() - mStartedAt : 0);
    }

    void start(StandardGSYVideoPlayer player, String tag, int position, long fromMs) {
        if (mCurrent != null && mCurrent != player) releaseAllVideos();
        mCurrent = player;
        mPlayTag = tag == null ? "" : tag;
        mPlayPosition = position;
        mPlayedMs = fromMs;
        resume();
    }

    void pause() {
        if (!mPlaying) return;
        mPlayedMs = getCurrentPosition();
        mPlaying = false;
    }

    void resume() {
        mStartedAt = SystemClock.uptimeMillis();
        mPlaying = true;
    }

    boolean isCurrent(StandardGSYVideoPlayer player) {
        return mCurrent == player;
    }
}
