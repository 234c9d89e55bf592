/*
 * Shows a small transparent popup that plays an SVGA guide animation for one of three guide types
 * and positions a line view inside it. The constructor picks the width, the default line margin
 * and the asset path from the GuideType, then inflates pop_guide. It then decodes the asset
 * through a lazily built SVGAParser and plays it in the lazily found svgaGuide view. Order
 * matters: the image view delegate reads getContentView, so it is first touched only after
 * setContentView. svgaReAnim replays the animation after construction.
 */
package os.imlive.main.ui.live.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import os.imlive.main.R;
import os.imlive.main.kt.ExtKt;

import app.util.LogUtil;

public final class GuidePopupWindow extends PopupWindow {

    public static final Companion Companion = new Companion(null);
    /**
     * Popup widths for each guide type, plus the shared height, are computed through ExtKt.getDp
     * once when the class loads. Companion exposes them to callers.
     */
    public static final int realWidthLiveSendGift = ExtKt.getDp(263);
    public static final int realWidthRoomSendGift = ExtKt.getDp(240);
    public static final int realWidthRoomUpMic = ExtKt.getDp(227);
    public static final int realHeight = ExtKt.getDp(95);

    /**
     * Start margin applied to the viewLine view. It is read only in the constructor, so changing
     * it later through the setter does not move a line already laid out.
     */
    public int lineMarginStart;
    /**
     * Kotlin Lazy delegates. The parser is built from the context on first access, and the image
     * view is found in the content view on first access. Both are cached after that.
     */
    public final Lazy svgaParserDelegate;
    public final Lazy svgaImageViewDelegate;
    private final SVGAParser getSvgaParser() {
        return (SVGAParser) this.svgaParserDelegate.getValue();
    }
    private final SVGAImageView getSvgaImageView() {
        return (SVGAImageView) this.svgaImageViewDelegate.getValue();
    }

    public static final class Companion {
        /**
         * Accepts Kotlin's default-constructor marker, ignores it and delegates to the no-argument
         * constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
        public Companion() {
            super();
        }
        public final int getRealWidthLiveSendGift() {
            return GuidePopupWindow.realWidthLiveSendGift;
        }
        public final int getRealWidthRoomSendGift() {
            return GuidePopupWindow.realWidthRoomSendGift;
        }
        public final int getRealWidthRoomUpMic() {
            return GuidePopupWindow.realWidthRoomUpMic;
        }
        public final int getRealHeight() {
            return GuidePopupWindow.realHeight;
        }
    }

    public enum GuideType {
        LIVE_SEND_GIFT,
        ROOM_SEND_GIFT,
        ROOM_UP_MIC
    }

    // Lazily looks up the SVGA view inside the inflated content view.
    private final class SvgaImageViewLambda extends Lambda<SVGAImageView> implements Function0<SVGAImageView> {
        SvgaImageViewLambda() {
            super(0);
        }

        @Override
        public final SVGAImageView invoke() {
            return (SVGAImageView) GuidePopupWindow.this.getContentView().findViewById(R.id.svgaGuide);
        }
    }

    public final int getLineMarginStart() {
        return this.lineMarginStart;
    }

    public final void setLineMarginStart(int lineMarginStart) {
        this.lineMarginStart = lineMarginStart;
    }

    /**
     * lineMarginStart is the line's start margin; 0 selects the default for the guide type.
     */
    public GuidePopupWindow(Context context, GuideType guideType, int lineMarginStart) {
        super(context);
        this.lineMarginStart = lineMarginStart;
        this.svgaParserDelegate = LazyKt.lazy(new SvgaParserInitializer(context));
        this.svgaImageViewDelegate = LazyKt.lazy(new SvgaImageViewLambda());
        final String svgaPath;
        switch (guideType) {
            case LIVE_SEND_GIFT:
                setWidth(realWidthLiveSendGift);
                // A zero margin means no margin was given. For the live gift guide, the line then
                // sits getDp(22) in from the right end of the popup.
                if (this.lineMarginStart == 0) {
                    this.lineMarginStart = realWidthLiveSendGift - ExtKt.getDp(22);
                }
                svgaPath = "svga/guide_send_gift_live.svga";
                break;
            case ROOM_SEND_GIFT:
                setWidth(realWidthRoomSendGift);
                if (this.lineMarginStart == 0) {
                    // The room guides center the line: a width of 480 gives a margin of 240.
                    this.lineMarginStart = realWidthRoomSendGift / 2;
                }
                svgaPath = "svga/guide_send_gift_room.svga";
                break;
            case ROOM_UP_MIC:
                setWidth(realWidthRoomUpMic);
                if (this.lineMarginStart == 0) {
                    this.lineMarginStart = realWidthRoomUpMic / 2;
                }
                svgaPath = "svga/guide_up_seat_room.svga";
                break;
            // An unmatched type leaves the width unchanged and the path empty, which skips the
            // animation setup below. A null guideType instead throws NullPointerException at the
            // switch.
            default:
                svgaPath = "";
                break;
        }
        setHeight(realHeight);
        ConstraintLayout.LayoutParams layoutParams = null;
        setContentView(View.inflate(context, R.layout.pop_guide, null));
        // These calls must follow setContentView, because the image view delegate searches the
        // inflated layout and caches its first result.
        final SVGAParser svgaParser = getSvgaParser();
        final SVGAImageView svgaImageView = getSvgaImageView();
        // Decoding runs only when the layout holds svgaGuide and the type has an asset. On
        // success, the decoded entity is wrapped in an SVGADrawable and started. On failure, only
        // a log line is written and the view stays empty.
        if (svgaImageView != null && svgaPath.length() > 0) {
            svgaParser.decodeFromAssets(svgaPath, new SVGAParser.ParseCompletion(){

                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    LogUtil.logInfoTagged("svga", "parse onComplete , path=" + svgaPath);
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {
                    LogUtil.logInfoTagged("svga", "parse onError , path=" + svgaPath);
                }
            });
            // The callback only logs when playback finishes. Pause, repeat and step events do
            // nothing.
            svgaImageView.setCallback(new SVGACallback(){
                @Override
                public void onFinished() {
                    LogUtil.logInfoTagged("svga", "play onFinished , path=" + svgaPath);
                }

                @Override
                public void onPause() {
                }

                @Override
                public void onRepeat() {
                }

                @Override
                public void onStep(int n, double d) {
                }
            });
        }
        ViewGroup.LayoutParams lineLayoutParams = getContentView().findViewById(R.id.viewLine).getLayoutParams();
        // The layout params' type depends on viewLine's parent. The margin is applied only for
        // ConstraintLayout params; otherwise the line keeps the position the layout gave it.
        if (lineLayoutParams instanceof ConstraintLayout.LayoutParams) {
            layoutParams = (ConstraintLayout.LayoutParams) lineLayoutParams;
        }
        if (layoutParams != null) {
            layoutParams.setMarginStart(this.lineMarginStart);
        }
        // The transparent background leaves the layout's own shape visible. Touches outside the
        // popup dismiss it, and being unfocusable leaves input focus with the window underneath.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(false);
    }

    // Default-argument bridge: mask bit 4 means lineMarginStart was omitted.
    public GuidePopupWindow(Context context, GuideType guideType, int lineMarginStart, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // With the bit set, lineMarginStart is ignored and 0 selects the per-type default margin.
        this(context, guideType, (mask & 4) != 0 ? 0 : lineMarginStart);
    }

    /**
     * Restarts playback on the cached image view without decoding again. Before the first decode
     * completes, it has no drawable to play.
     */
    public final void svgaReAnim() {
        this.getSvgaImageView().startAnimation();
    }
}
