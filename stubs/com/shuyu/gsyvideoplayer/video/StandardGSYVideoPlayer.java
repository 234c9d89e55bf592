// Stand-in for com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer (GSYVideoPlayer). The real player decodes
// through ijkplayer's native code; this one is a device stand-in: it shows the title, back and full-screen
// controls, keeps the play state with GSYVideoManager and reports the player callbacks, without decoding video.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.GSYVideoManagerAccess;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected String mUrl;
    protected String mTitle;
    protected boolean mCache;
    protected boolean mLooping;
    protected boolean mNeedShowWifiTip = true;
    protected int mDismissControlTime = 2500;
    protected boolean mIfCurrentIsFullscreen;
    protected String mPlayTag = "";
    protected int mPlayPosition = -22;
    protected GSYSampleCallBack mVideoAllCallBack;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitleTextView = new TextView(context);
        addView(mTitleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        mBackButton = new ImageView(context);
        addView(mBackButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        mFullscreenButton = new ImageView(context);
        addView(mFullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        mTitleTextView.setText(title);
        return true;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setDismissControlTime(int dismissControlTime) {
        mDismissControlTime = dismissControlTime;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public GSYVideoManager getGsyVideoManager() {
        return GSYVideoManager.instance();
    }

    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /** Starts playing this player's URL from the beginning and reports onPrepared. */
    public void startPlayLogic() {
        if (mUrl == null || mUrl.isEmpty()) {
            if (mVideoAllCallBack != null) mVideoAllCallBack.onPlayError(String.valueOf(mUrl), mTitle, this);
            return;
        }
        // onPrepared follows at once in the same call, while GSYVideoPlayer reports it only after
        // the media has been prepared asynchronously.
        GSYVideoManagerAccess.start(this, mPlayTag, mPlayPosition, 0);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
    }

    public void onVideoPause() {
        if (GSYVideoManagerAccess.isCurrent(this)) GSYVideoManagerAccess.pause();
    }

    public void onVideoResume(boolean seek) {
        if (GSYVideoManagerAccess.isCurrent(this)) GSYVideoManagerAccess.resume();
    }

    /**
     * Returns this same view, only flagged as full screen, and ignores both bar flags;
     * GSYVideoPlayer instead builds a new player in the window's decor view, hiding the bars as
     * asked, and returns that one.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        mIfCurrentIsFullscreen = true;
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(String.valueOf(mUrl), mTitle, this);
        return this;
    }

    public void quitWindowFullscreen() {
        if (!mIfCurrentIsFullscreen) return;
        mIfCurrentIsFullscreen = false;
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitFullscreen(String.valueOf(mUrl), mTitle, this);
    }

    /** Called by the manager when this player is released. */
    public void onCompletion() {
        mIfCurrentIsFullscreen = false;
    }
}
