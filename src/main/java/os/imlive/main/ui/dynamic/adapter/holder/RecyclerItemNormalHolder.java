/*
 * Sets up a recycled page's video player for one Moment. On each bind, the holder's single option
 * builder is refilled with the moment's URL and playback settings and then applied to the player
 * view. A callback keeps sound muted unless the player is fullscreen, and the fullscreen button
 * opens a window-level fullscreen player. The builder is created once per holder and reused, so
 * any option not set in onBind keeps its value from an earlier bind.
 */
package os.imlive.main.ui.dynamic.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.Arrays;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import os.imlive.main.R;
import os.imlive.main.ui.dynamic.entity.Moment;
import os.imlive.main.ui.dynamic.widget.LikeLayout;
import os.imlive.main.ui.dynamic.widget.SampleCoverVideo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.util.LogUtil;

public final class RecyclerItemNormalHolder extends RecyclerItemBaseHolder {
    public RecyclerItemNormalHolder(Context context, View v) {
        super(v);
        this.context = context;
        // The player lookup fails fast when the id is missing, while the like view is cast as
        // found and may stay null.
        View view = v.findViewById(R.id.videoPlayer);
        Intrinsics.checkNotNullExpressionValue(view, "v.findViewById(R.id.videoPlayer)");
        this.videoPlayer = (SampleCoverVideo) view;
        this.likeLayout = (LikeLayout) v.findViewById(R.id.likeLayout);
        this.imageView = new ImageView(this.context);
        this.gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    public static final String TAG = "RecyclerView2List";
    public static final Companion Companion = new Companion(null);
    public LikeLayout likeLayout;
    public SampleCoverVideo videoPlayer;
    public ImageView imageView;
    public GSYVideoOptionBuilder gsyVideoOptionBuilder;
    public Context context;

    public final Context getContext() {
        return this.context;
    }

    public final GSYVideoOptionBuilder getGsyVideoOptionBuilder() {
        return this.gsyVideoOptionBuilder;
    }

    public final ImageView getImageView() {
        return this.imageView;
    }

    public final LikeLayout getLikeLayout() {
        return this.likeLayout;
    }

    public final SampleCoverVideo getVideoPlayer() {
        return this.videoPlayer;
    }

    public final void onBind(int position, Moment moment) {
        // Rejects a null moment before any player state is touched.
        Intrinsics.checkNotNullParameter(moment, "moment");
        String videoUrl = moment.getVideoUrl();
        LogUtil.logInfoTagged(RecyclerItemNormalHolder.TAG, "onBind: url = " + videoUrl);
        GSYVideoOptionBuilder builder = this.gsyVideoOptionBuilder;
        // Touch gestures on the inline player are off. Auto-rotation is disabled and landscape is
        // locked for fullscreen.
        builder.setIsTouchWiget(false);
        builder.setUrl(videoUrl);
        builder.setVideoTitle("这是title");
        builder.setCacheWithPlay(true);
        builder.setRotateViewAuto(false);
        builder.setLockLand(true);
        // The tag and the adapter position identify this row's player to the library's shared
        // playback manager.
        builder.setPlayTag(RecyclerItemNormalHolder.TAG);
        builder.setShowFullAnimation(true);
        builder.setNeedLockFull(true);

        builder.setPlayPosition(position);
        builder.setLooping(true);

        // Mute state lives in the global GSYVideoManager rather than in this player. Preparing an
        // inline video mutes it, entering fullscreen unmutes it, and quitting fullscreen mutes it
        // again.
        builder.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                Intrinsics.checkNotNullParameter(url, "url");
                Intrinsics.checkNotNullParameter(objects, "objects");
                super.onEnterFullscreen(url, Arrays.copyOf(objects, objects.length));
                GSYVideoManager.instance().setNeedMute(false);
                // Uses the first callback argument as the fullscreen player's title, so that
                // argument must be a String.
                RecyclerItemNormalHolder.this.getVideoPlayer().getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                Intrinsics.checkNotNullParameter(url, "url");
                Intrinsics.checkNotNullParameter(objects, "objects");
                super.onPrepared(url, Arrays.copyOf(objects, objects.length));
                // If playback is prepared while already fullscreen, the unmute applied on entering
                // fullscreen is kept.
                if (!RecyclerItemNormalHolder.this.getVideoPlayer().isIfCurrentIsFullscreen()) {
                    GSYVideoManager.instance().setNeedMute(true);
                }
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                Intrinsics.checkNotNullParameter(url, "url");
                Intrinsics.checkNotNullParameter(objects, "objects");
                super.onQuitFullscreen(url, Arrays.copyOf(objects, objects.length));
                GSYVideoManager.instance().setNeedMute(true);
            }
        });
        builder.build(this.videoPlayer);
        // Title and back button are hidden only after build has applied the options, leaving the
        // inline list view without them.
        this.videoPlayer.getTitleTextView().setVisibility(View.GONE);
        this.videoPlayer.getBackButton().setVisibility(View.GONE);

        // Installed on every bind, replacing the player's own fullscreen action with
        // resolveFullBtn.
        this.videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Intrinsics.checkNotNullParameter(v, "v");
                RecyclerItemNormalHolder.this.resolveFullBtn(RecyclerItemNormalHolder.this.getVideoPlayer());
            }
        });
        this.videoPlayer.loadCoverImage(moment.getVideoCover(), R.mipmap.default_live_bg);
    }

    private final void resolveFullBtn(StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // Opens a fullscreen copy of the player on the window. The two flags are the library's
        // action-bar and status-bar hiding options.
        standardGSYVideoPlayer.startWindowFullscreen(this.context, true, true);
    }

    /**
     * Each setter here rejects null except setLikeLayout, which matches likeLayout possibly being
     * null after the layout lookup.
     */
    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    public final void setGsyVideoOptionBuilder(GSYVideoOptionBuilder gsyVideoOptionBuilder) {
        Intrinsics.checkNotNullParameter(gsyVideoOptionBuilder, "<set-?>");
        this.gsyVideoOptionBuilder = gsyVideoOptionBuilder;
    }

    public final void setImageView(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.imageView = imageView;
    }

    public final void setLikeLayout(LikeLayout likeLayout) {
        this.likeLayout = likeLayout;
    }

    public final void setVideoPlayer(SampleCoverVideo sampleCoverVideo) {
        Intrinsics.checkNotNullParameter(sampleCoverVideo, "<set-?>");
        this.videoPlayer = sampleCoverVideo;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
