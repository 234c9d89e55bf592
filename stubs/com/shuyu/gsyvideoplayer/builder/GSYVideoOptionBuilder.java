// Stand-in for com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder (GSYVideoPlayer): collects a player's options
// and applies them to a player in build().
package com.shuyu.gsyvideoplayer.builder;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoOptionBuilder {
    private String mUrl;
    private String mVideoTitle;
    private String mPlayTag = "";
    private int mPlayPosition = -22;
    private boolean mCacheWithPlay;
    private boolean mIsTouchWiget = true;
    private boolean mLockLand;
    private boolean mLooping;
    private boolean mNeedLockFull;
    private boolean mRotateViewAuto = true;
    private boolean mShowFullAnimation = true;
    private GSYSampleCallBack mCallBack;

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        mCacheWithPlay = cacheWithPlay;
        return this;
    }

    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
        return this;
    }

    public GSYVideoOptionBuilder setLockLand(boolean lockLand) {
        mLockLand = lockLand;
        return this;
    }

    public GSYVideoOptionBuilder setLooping(boolean looping) {
        mLooping = looping;
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
        return this;
    }

    public GSYVideoOptionBuilder setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
        return this;
    }

    public GSYVideoOptionBuilder setPlayTag(String playTag) {
        mPlayTag = playTag;
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
        return this;
    }

    public GSYVideoOptionBuilder setUrl(String url) {
        mUrl = url;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(GSYSampleCallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String videoTitle) {
        mVideoTitle = videoTitle;
        return this;
    }

    /**
     * Only tag, position, looping, callback, URL, cache flag and title reach the player; the
     * touch, auto-rotate, landscape lock, full-screen lock and full-screen animation options are
     * kept but not applied, unlike GSYVideoPlayer, whose build sets them on the player too.
     */
    public void build(StandardGSYVideoPlayer player) {
        player.setPlayTag(mPlayTag);
        player.setPlayPosition(mPlayPosition);
        player.setLooping(mLooping);
        player.setVideoAllCallBack(mCallBack);
        player.setUp(mUrl, mCacheWithPlay, mVideoTitle);
    }
}
