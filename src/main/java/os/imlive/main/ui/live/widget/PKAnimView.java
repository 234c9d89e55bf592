/*
 * Drives the result overlays of a PK round on top of the video area: a start animation, tie or
 * win/defeat badges, an MVP card with a two-stage animation, and left/right streak views. Each
 * child is found lazily after the view_pk_win layout is inflated. Each getter may return null, so
 * every step checks before use. Timed steps go through ThreadUtils.runOnUiThreadDelayed. Streak
 * visibility is split: setStraight records whether each side has an endpoint, and the EventBus
 * handler onAnimateEnd applies that record when a start-animation event arrives. clearAnim and
 * setStraightEnd reset the record.
 */
package os.imlive.main.ui.live.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ThreadUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.R;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.pusher.agora.RtcConfig;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.greenrobot.eventbus.EventBus;

import app.util.GlideUtils;

public final class PKAnimView extends FrameLayout {
    /**
     * Resolved through FragmentActivityProvider, so the context is cast only when Glide or
     * ImageLoader first needs it.
     */
    public final Lazy fragmentActivityDelegate;

    /**
     * Each delegate runs its findViewById once and keeps the result, null included, so a getter
     * read before the constructor's inflate call would stay null.
     */
    public final Lazy fbvPkStartingDelegate;
    public final Lazy flMvpDelegate;
    public final Lazy ivMvpIconDelegate;
    public final Lazy fbvPkMvpDelegate;
    public final Lazy tvMvpNameDelegate;
    public final Lazy fbvPkTieDelegate;
    public final Lazy fbvPkVictory1Delegate;
    public final Lazy fbvPkVictory2Delegate;

    /**
     * True when the last setStraight gave the left side a non-empty endpoint. onAnimateEnd shows
     * the left streak view only when this flag and the event's show flag are both true.
     */
    public boolean lastNeedLeftVisible;
    public boolean lastNeedRightVisible;

    public final Lazy swvLeftDelegate;
    public final Lazy swvRightDelegate;
    private final FragmentActivity getFragmentActivity() {
        return (FragmentActivity) fragmentActivityDelegate.getValue();
    }

    private final SimpleDraweeView getFbvPkStarting() {
        return (SimpleDraweeView) fbvPkStartingDelegate.getValue();
    }

    private final FrameLayout getFlMvp() {
        return (FrameLayout) flMvpDelegate.getValue();
    }

    private final ImageView getIvMvpIcon() {
        return (ImageView) ivMvpIconDelegate.getValue();
    }

    private final SimpleDraweeView getFbvPkMvp() {
        return (SimpleDraweeView) fbvPkMvpDelegate.getValue();
    }

    private final TextView getTvMvpName() {
        return (TextView) tvMvpNameDelegate.getValue();
    }

    private final SimpleDraweeView getFbvPkTie() {
        return (SimpleDraweeView) fbvPkTieDelegate.getValue();
    }

    private final AppCompatImageView getFbvPkVictory1() {
        return (AppCompatImageView) fbvPkVictory1Delegate.getValue();
    }

    private final AppCompatImageView getFbvPkVictory2() {
        return (AppCompatImageView) fbvPkVictory2Delegate.getValue();
    }

    private final StraightWinView getSwvLeft() {
        return (StraightWinView) swvLeftDelegate.getValue();
    }

    private final StraightWinView getSwvRight() {
        return (StraightWinView) swvRightDelegate.getValue();
    }

    /**
     * Resets the tie, MVP and win/defeat overlays and clears both streak records, so a later start
     * event keeps the streak views hidden until setStraight runs again. The start animation and
     * the streak views themselves are not touched.
     */
    public final void clearAnim() {
        ImageView fbvPkTie;
        fbvPkTie = getFbvPkTie();
        if (fbvPkTie != null) {
            fbvPkTie.clearAnimation();
        }
        View fbvPkTie2;
        fbvPkTie2 = getFbvPkTie();
        if (fbvPkTie2 != null) {
            fbvPkTie2.setVisibility(View.GONE);
        }
        ImageView fbvPkMvp;
        fbvPkMvp = getFbvPkMvp();
        if (fbvPkMvp != null) {
            fbvPkMvp.clearAnimation();
        }
        View flMvp;
        flMvp = getFlMvp();
        if (flMvp != null) {
            flMvp.setVisibility(View.GONE);
        }
        View fbvPkVictory1;
        fbvPkVictory1 = getFbvPkVictory1();
        if (fbvPkVictory1 != null) {
            fbvPkVictory1.setVisibility(View.GONE);
        }
        View fbvPkVictory2;
        fbvPkVictory2 = getFbvPkVictory2();
        if (fbvPkVictory2 != null) {
            fbvPkVictory2.setVisibility(View.GONE);
        }
        lastNeedLeftVisible = false;
        lastNeedRightVisible = false;
    }

    public final void initPKStartAnim() {
        if (getFbvPkStarting() == null) {
            return;
        }
        View fbvPkStarting = getFbvPkStarting();
        if (fbvPkStarting != null) {
            fbvPkStarting.setVisibility(View.VISIBLE);
        }
        Uri uri = Uri.parse("asset:///pk_start.webp");
        SimpleDraweeView fbvPkStarting2 = getFbvPkStarting();
        if (fbvPkStarting2 != null) {
            ExtKt.loadLocal(fbvPkStarting2, uri);
        }

        // The start animation stays on screen for 1400 ms and is then hidden, whatever point
        // playback has reached.
        ThreadUtils.runOnUiThreadDelayed(() -> {
            View fbvPkStarting22 = getFbvPkStarting();
            if (fbvPkStarting22 != null) {
                fbvPkStarting22.setVisibility(View.GONE);
            }
        }, 1400);
    }

    /**
     * Both badge views are made visible in either branch; leftWin only decides which one gets the
     * victory image. With leftWin true, victory1 shows victory and victory2 shows defeat; with
     * false, the images are swapped.
     */
    private final void setWinView(boolean leftWin) {
        if (leftWin) {
            View fbvPkVictory1 = getFbvPkVictory1();
            if (fbvPkVictory1 != null) {
                fbvPkVictory1.setVisibility(View.VISIBLE);
            }
            View fbvPkVictory2 = getFbvPkVictory2();
            if (fbvPkVictory2 != null) {
                fbvPkVictory2.setVisibility(View.VISIBLE);
            }

            GlideUtils.loadResourceId(getFragmentActivity(), R.mipmap.ic_victory_crosspk, getFbvPkVictory1());
            GlideUtils.loadResourceId(getFragmentActivity(), R.mipmap.ic_defeat_crosspk, getFbvPkVictory2());
        } else {
            View fbvPkVictory2 = getFbvPkVictory2();
            if (fbvPkVictory2 != null) {
                fbvPkVictory2.setVisibility(View.VISIBLE);
            }
            View fbvPkVictory1 = getFbvPkVictory1();
            if (fbvPkVictory1 != null) {
                fbvPkVictory1.setVisibility(View.VISIBLE);
            }

            GlideUtils.loadResourceId(getFragmentActivity(), R.mipmap.ic_victory_crosspk, getFbvPkVictory2());
            GlideUtils.loadResourceId(getFragmentActivity(), R.mipmap.ic_defeat_crosspk, getFbvPkVictory1());
        }
    }

    /**
     * Plays the MVP entrance animation and, after 1350 ms, switches to the loop animation. The
     * loop step hides the whole MVP card 6750 ms later, so the card disappears about 8100 ms after
     * this call.
     */
    public final void initMVPAnim() {
        if (getFbvPkMvp() == null) {
            return;
        }
        initResultAnim(getFbvPkMvp(), "asset:///mvp_motion_new.webp");
        ThreadUtils.runOnUiThreadDelayed(() -> initMVPLoopAnim(), 1350);
    }

    private final void initMVPLoopAnim() {
        if (getFbvPkMvp() == null) {
            return;
        }

        ImageView fbvPkMvp = getFbvPkMvp();
        if (fbvPkMvp != null) {
            fbvPkMvp.clearAnimation();
        }

        initResultAnim(getFbvPkMvp(), "asset:///mvp_loop_new.webp");
        ThreadUtils.runOnUiThreadDelayed(() -> {
            View flMvp = getFlMvp();
            if (flMvp != null) {
                flMvp.setVisibility(View.GONE);
            }
        }, 6750);
    }

    /**
     * A null user does nothing and leaves the card as it was. Otherwise the card is made visible
     * before its animation starts, then the name and round avatar are filled in.
     */
    public final void setMvpView(UserBase mvpUser) {
        if (mvpUser != null) {
            View flMvp = getFlMvp();
            if (flMvp != null) {
                flMvp.setVisibility(View.VISIBLE);
            }
            initMVPAnim();
            TextView tvMvpName = getTvMvpName();
            if (tvMvpName != null) {
                tvMvpName.setText(mvpUser.getName());
            }

            ImageLoader.loadCircle(getFragmentActivity(), mvpUser.getAvatar(), getIvMvpIcon(), R.drawable.comm_head_round);
        }
    }

    /**
     * Shared loader for the animated overlays. It skips a missing view or an empty URL; otherwise
     * it shows the view and drops any running view animation before loading the new asset into it.
     */
    private final void initResultAnim(SimpleDraweeView v, String url) {
        if (v == null || TextUtils.isEmpty(url)) {
            return;
        }
        v.setVisibility(View.VISIBLE);
        v.clearAnimation();

        ExtKt.loadLocal(v, Uri.parse(url));
    }

    /**
     * Maps the result code to an overlay: 0 shows the tie animation, 1 calls setWinView(true) so
     * victory1 gets the victory image, 2 calls setWinView(false), and any other value changes
     * nothing.
     */
    public final void setResultView(int result) {
        if (result != 0) {
            if (result != 1) {
                if (result == 2) {
                    setWinView(false);
                }
            } else {
                setWinView(true);
            }
        } else {
            setTieView();
        }
    }

    /**
     * Shows the tie view and plays the looping tie asset in it through initResultAnim.
     */
    public final void setTieView() {
        View fbvPkTie = getFbvPkTie();
        if (fbvPkTie != null) {
            fbvPkTie.setVisibility(View.VISIBLE);
        }
        initResultAnim(getFbvPkTie(), "asset:///pingju_loop.webp");
    }

    public final void setStraight(String leftEndpoint, String rightEndpoint) {
        setStraight(leftEndpoint, rightEndpoint, true);
    }

    /**
     * Tells both streak views the PK is over and clears both records, so the next start event
     * hides both views.
     */
    public final void setStraightEnd() {
        StraightWinView swvLeft = getSwvLeft();
        if (swvLeft != null) {
            swvLeft.endPk();
        }
        StraightWinView swvRight = getSwvRight();
        if (swvRight != null) {
            swvRight.endPk();
        }
        lastNeedLeftVisible = false;
        lastNeedRightVisible = false;
    }

    /**
     * Passes each endpoint to the streak view for its side and records whether that endpoint is
     * non-empty. For example, ("", "x") records left false and right true, so on the next show
     * event only the right view appears.
     */
    public final void setStraight(String leftEndpoint, String rightEndpoint, boolean animated) {
        StraightWinView swvLeft = getSwvLeft();
        if (swvLeft != null) {
            swvLeft.update(leftEndpoint, animated);
        }
        StraightWinView swvRight = getSwvRight();
        if (swvRight != null) {
            swvRight.update(rightEndpoint, animated);
        }
        lastNeedLeftVisible = !(leftEndpoint == null || leftEndpoint.length() == 0);
        lastNeedRightVisible = !(rightEndpoint == null || rightEndpoint.length() == 0);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public final void onAnimateEnd(LivePKView.LivePkStartAnimateEnd e) {
        View swvLeft;
        boolean leftVisible;
        swvLeft = getSwvLeft();
        if (swvLeft != null) {
            if (e.getShow() && lastNeedLeftVisible) {
                leftVisible = true;
            } else {
                leftVisible = false;
            }
            swvLeft.setVisibility(leftVisible ? View.VISIBLE : View.GONE);
        }


        View swvRight;
        boolean rightVisible;
        swvRight = getSwvRight();
        if (swvRight != null) {
            if (e.getShow() && lastNeedRightVisible) {
                rightVisible = true;
            } else {
                rightVisible = false;
            }
            swvRight.setVisibility(rightVisible ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }


    /**
     * The lazy delegates are created before the layout is inflated, which works because none of
     * them is read until after the inflate call.
     */
    public PKAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.fragmentActivityDelegate = LazyKt.lazy(new FragmentActivityProvider(context));

        this.fbvPkStartingDelegate = LazyKt.lazy(new Function0<SimpleDraweeView>() {
            @Override
            public final SimpleDraweeView invoke() {
                return findViewById(R.id.fbv_pk_start_ing);
            }
        });

        this.flMvpDelegate = LazyKt.lazy(new Function0<FrameLayout>() {
            @Override
            public final FrameLayout invoke() {
                return findViewById(R.id.fl_mvp);
            }
        });
        this.ivMvpIconDelegate = LazyKt.lazy(new Function0<ImageView>() {
            @Override
            public final ImageView invoke() {
                return findViewById(R.id.iv_mvp_icon);
            }
        });
        this.fbvPkMvpDelegate = LazyKt.lazy(new Function0<SimpleDraweeView>() {
            @Override
            public final SimpleDraweeView invoke() {
                return findViewById(R.id.fbv_pk_mvp);
            }
        });
        this.tvMvpNameDelegate = LazyKt.lazy(new Function0<TextView>() {
            @Override
            public final TextView invoke() {
                return findViewById(R.id.tv_mvp_name);
            }
        });
        this.fbvPkTieDelegate = LazyKt.lazy(new Function0<SimpleDraweeView>() {
            @Override
            public final SimpleDraweeView invoke() {
                return findViewById(R.id.fbv_pk_tie);
            }
        });
        this.fbvPkVictory1Delegate = LazyKt.lazy(new Function0<AppCompatImageView>() {
            @Override
            public final AppCompatImageView invoke() {
                return findViewById(R.id.fbv_pk_victory_1);
            }
        });
        this.fbvPkVictory2Delegate = LazyKt.lazy(new Function0<AppCompatImageView>() {
            @Override
            public final AppCompatImageView invoke() {
                return findViewById(R.id.fbv_pk_victory_2);
            }
        });
        this.swvLeftDelegate = LazyKt.lazy(new Function0<StraightWinView>() {
            @Override
            public final StraightWinView invoke() {
                return findViewById(R.id.swvLeft);
            }
        });
        this.swvRightDelegate = LazyKt.lazy(new Function0<StraightWinView>() {
            @Override
            public final StraightWinView invoke() {
                return findViewById(R.id.swvRight);
            }
        });
        // Inflates into this view itself, so the findViewById calls in the delegates search these
        // children.
        View.inflate(context, R.layout.view_pk_win, this);

        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        // After 100 ms, replaces this view's height with the video height from RtcConfig and keeps
        // the other layout params.
        postDelayed(() -> {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = RtcConfig.getVideoHeight();
            setLayoutParams(params);
        }, 100L);
    }

    /**
     * Fills in defaults by bitmask: bit 2 replaces attrs with null and bit 4 replaces defStyleAttr
     * with 0.
     */
    public PKAnimView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? (AttributeSet) null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public PKAnimView(Context context) {
        // Mask 6 sets both bits, so attrs becomes null and defStyleAttr becomes 0.
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public PKAnimView(Context context, AttributeSet attributes) {
        // Mask 4 keeps the given attrs and only sets defStyleAttr to 0.
        this(context, attributes, 0, 4, (DefaultConstructorMarker) null);
    }
}
