/*
 * Shows a red packet rain animation over a live room and turns a tap on it into a callback.
 * showRedPacketRain, or updateFromIM, which delegates to it, checks a stored setting, picks one of
 * two bundled SVGA assets based on verifyVo, makes the view visible, decodes the asset and plays
 * it. The isAnimation flag is shared by that path, the playback-finished callback and the tap
 * handler. It blocks a second rain while one is running, and it makes only a tap during playback
 * stop the animation, hide the view and pass the current verifyVo to onClick.
 */
package os.imlive.main.ui.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import os.imlive.main.R;
import os.imlive.main.data.http.param.RedpackVerifyVo;
import os.imlive.main.data.im.payload.live.AppRedpackRainIM;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.data.repository.KV;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import app.ext.ViewExtKt;

import app.util.LogUtil;

/**
 * Red packet rain view.
 *
 * <p>Plays the rain animation and hands the current verify info to
 * {@link #getOnClick()} when the user taps it.</p>
 */
public final class LiveRedPacketRainView extends ConstraintLayout {
    public final String TAG = "LiveRedPacketRainView"; // 定义当前类的TAG 用于打印LOG


    /**
     * Looks up the SVGA child on first access and caches the result, so the first read must come
     * after the layout is inflated in the constructor or null would be cached.
     */
    public final Lazy redPacketRainSVGADelegate = LazyKt.lazy(new RedPacketRainSVGALookup());
    /**
     * Builds the SVGAParser with the constructor's context on first use, so no parser exists until
     * a rain is shown.
     */
    public final Lazy mSVGAParserDelegate;
    /**
     * Receives verifyVo when the user taps the running animation; if left null, a tap only stops
     * and hides the view.
     */
    public Function1<? super RedpackVerifyVo, Unit> onClick;
    /**
     * True from the start of a rain until playback finishes or the user taps; while true,
     * showRedPacketRain returns at once.
     */
    public boolean isAnimation;
    /**
     * Chooses which animation asset plays and is the value passed to onClick on a tap.
     */
    public RedpackVerifyVo verifyVo;

    /**
     * Inflates the rain layout into this view and starts hidden; only after inflation can the SVGA
     * child be resolved and given the tap handler.
     */
    public LiveRedPacketRainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_live_red_packet_rain, this);
        this.setVisibility(View.GONE);
        SVGAImageView redPacketRainSVGA = this.getRedPacketRainSVGA();
        if (redPacketRainSVGA != null) {
            ViewExtKt.clickWithDelay(redPacketRainSVGA, new ClickListener());
        }
        mSVGAParserDelegate = LazyKt.lazy(new Function0<SVGAParser>() {
            public final SVGAParser invoke() {
                return new SVGAParser(context);
            }
        });
    }

    /**
     * Mask 6 sets both default bits, so the delegating constructor gets null attrs and style 0.
     */
    public LiveRedPacketRainView(Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public LiveRedPacketRainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    private final SVGAParser getMSVGAParser() {
        return (SVGAParser) this.mSVGAParserDelegate.getValue();
    }

    @SuppressWarnings("unchecked")
    public final Function1<RedpackVerifyVo, Unit> getOnClick() {
        return (Function1<RedpackVerifyVo, Unit>) this.onClick;
    }

    public final SVGAImageView getRedPacketRainSVGA() {
        return (SVGAImageView) this.redPacketRainSVGADelegate.getValue();
    }

    public final String getTAG() {
        return this.TAG;
    }

    public final RedpackVerifyVo getVerifyVo() {
        return this.verifyVo;
    }

    public final boolean isAnimation() {
        return this.isAnimation;
    }

    public final void setAnimation(boolean isAnimation) {
        this.isAnimation = isAnimation;
    }

    public final void setOnClick(Function1<? super RedpackVerifyVo, Unit> onClick) {
        this.onClick = onClick;
    }

    public final void setVerifyVo(RedpackVerifyVo verifyVo) {
        this.verifyVo = verifyVo;
    }

    /**
     * Starts at most one rain at a time; decoding runs asynchronously and playback begins only in
     * the parse completion callback.
     */
    public final void showRedPacketRain(AppRedpackRainIM im) {
        if (this.isAnimation) {
            return;
        }

        // The stored flag counts as true when never written; when false, nothing is shown and
        // isAnimation stays false.
        if (KV.getBoolean(AppConfigSharedPreferences.RED_PACKET_RAIN_TIPS_SHOW, true)) {
            this.isAnimation = true;
            // A missing verifyVo or type 2 selects the hot asset; any other type, for example 1,
            // selects the star asset.
            final String path = this.verifyVo == null || verifyVo.getType() == 2 ? "svga/red_packet_rain_hot1.svga" : "svga/red_packet_rain_star1.svga";
            setVisibility(View.VISIBLE);
            // 加载本地某个路径的svga
            SVGAParser msvgaParser = getMSVGAParser();
            final SVGAImageView redPacketRainSVGA = getRedPacketRainSVGA();
            if (redPacketRainSVGA != null) {
                if (path.length() > 0) {
                    // Decodes the file from the app's assets; onError only writes a log line and
                    // starts no playback.
                    msvgaParser.decodeFromAssets(path, new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            // LOG
                            LogUtil.logInfoTagged("svga", "parse onComplete , path="+path);
                            // 构建svga drawable
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            // 将构建的svga drawable添加到SvgaImageView上
                            redPacketRainSVGA.setImageDrawable(drawable);
                            // 开始播放
                            redPacketRainSVGA.startAnimation();
                        }
                        @Override
                        public void onError() {
                            // LOG
                            LogUtil.logInfoTagged("svga", "parse onError , path="+path);
                        }
                    });
                    // 监听 播放结束事件
                    redPacketRainSVGA.setCallback(new SVGACallback() {
                        @Override
                        public void onFinished() {
                            // LOG
                            LogUtil.logInfoTagged("svga", "play onFinished , path="+path);
                            // Hiding the view and clearing the flag here lets the next
                            // showRedPacketRain call start a new rain.
                            setVisibility(View.GONE);
                            isAnimation = false;
                        }
                        public void onPause() {
                        }
                        @Override
                        public void onRepeat() {
                        }
                        @Override
                        public void onStep(int frame, double percentage) {
                        }
                    });
                }
            }


        }
    }

    /**
     * Entry point for an incoming rain message, with the same effect as calling showRedPacketRain
     * directly.
     */
    public final void updateFromIM(AppRedpackRainIM im) {
        this.showRedPacketRain(im);
    }

    /**
     * Each set mask bit replaces its argument with a default: bit 2 forces attrs to null and bit 4
     * forces defStyleAttr to 0, so mask 4 keeps the given attrs.
     */
    public LiveRedPacketRainView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    // 实现 红包雨点击 事件监听
    private final class ClickListener extends Lambda implements Function1 {

        /**
         * Arity 1 matches the single View argument given by the click helper.
         */
        ClickListener() {
            super(1);
        }

        /**
         * Bridges the untyped Function1 call to the View overload and always returns Unit.
         */
        public Object invoke(Object view) {
            this.invoke((View) view);
            return Unit.INSTANCE;
        }

        public final void invoke(View it) {
            // A tap outside playback does nothing, so onClick fires at most once per started rain.
            if (isAnimation) {
                isAnimation = false;
                SVGAImageView redPacketRainSVGA = getRedPacketRainSVGA();
                if (redPacketRainSVGA != null) {
                    redPacketRainSVGA.stopAnimation();
                }
                setVisibility(View.GONE);
                // Runs after the view is hidden and receives whatever verifyVo is set at tap time,
                // possibly null.
                Function1<RedpackVerifyVo, Unit> onClick = getOnClick();
                if (onClick != null) {
                    onClick.invoke(getVerifyVo());
                }
            }
        }
    }

    /**
     * Lazy initializer behind redPacketRainSVGADelegate.
     */
    private final class RedPacketRainSVGALookup extends Lambda implements Function0 {
        public RedPacketRainSVGALookup() {
            super(0);
        }

        /**
         * Yields null if the inflated layout has no view with this id.
         */
        public final SVGAImageView invoke() {
            return (SVGAImageView) LiveRedPacketRainView.this.findViewById(R.id.redPacketRainSVGA);
        }
    }
}
