/*
 * Shows a win-streak icon during a PK, and tracks whether it should be visible. update records in
 * lastNeedVisible whether a non-empty icon was supplied and shows it immediately only when
 * animated is true. endPk hides the view and clears that flag. A LivePKView.LivePkStartAnimateEnd
 * event then shows the view only if its show flag and lastNeedVisible are both true. The view
 * registers with the default EventBus in its constructor and on attach, and unregisters on detach.
 */
package os.imlive.main.ui.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.greenrobot.eventbus.ThreadMode;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util.GlideUtils;
import app.util.LogUtil;

public final class StraightWinView extends ConstraintLayout {

    /**
     * Lookups are deferred until first use, which comes after the constructor has inflated
     * view_straight_win, so the child views exist by then.
     */
    public final Lazy ivStraightWinDelegate = LazyKt.lazy(
            () -> (ImageView) StraightWinView.this.findViewById(os.imlive.main.R.id.ivStraightWin));

    public final Lazy tvTimesDelegate = LazyKt.lazy(
            () -> (TextView) StraightWinView.this.findViewById(os.imlive.main.R.id.tvTimes));

    /**
     * True while the last update call supplied a non-empty icon and endPk has not been called
     * since; onAnimateEnd reads it to decide visibility.
     */
    public boolean lastNeedVisible;

    public StraightWinView(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
        View.inflate(context, os.imlive.main.R.layout.view_straight_win, this);
        // EventBus throws if an object is registered twice, and onAttachedToWindow registers
        // again, so both places check first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private final ImageView getIvStraightWin() {
        return (ImageView) ivStraightWinDelegate.getValue();
    }

    private final TextView getTvTimes() {
        return (TextView) tvTimesDelegate.getValue();
    }

    public final void endPk() {
        setVisibility(View.GONE);
        lastNeedVisible = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onAnimateEnd(LivePKView.LivePkStartAnimateEnd livePkAnimateEnd) {
        // Both conditions must hold, so after update("x", false) an event with show true makes the
        // view VISIBLE, while after endPk it stays GONE.
        setVisibility(livePkAnimateEnd.getShow() && lastNeedVisible ? View.VISIBLE : View.GONE);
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
        // Detaching removes the subscription, and reattaching registers again through
        // onAttachedToWindow.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public final void update(String winStreakIcon, boolean animated) {
        LogUtil.logDebug("winStreakIcon = " + winStreakIcon);
        // Hidden when animated is false, but lastNeedVisible stays true for a non-empty icon so
        // onAnimateEnd can show it later.
        if (!animated || winStreakIcon == null || winStreakIcon.length() == 0) {
            setVisibility(View.GONE);
            lastNeedVisible = !(winStreakIcon == null || winStreakIcon.length() == 0);
        } else {
            setVisibility(View.VISIBLE);
            lastNeedVisible = true;
        }
        // The image is loaded in both branches, so the icon is already set when onAnimateEnd later
        // makes a hidden view visible.
        GlideUtils.loadImage(getContext(), winStreakIcon, getIvStraightWin());
    }

    /**
     * Bit 2 of n2 replaces attributeSet with null and bit 4 replaces n with 0; for example, n2 = 6
     * turns (ctx, a, 5) into (ctx, null, 0).
     */
    public StraightWinView(Context context, AttributeSet attributeSet, int n, int n2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (n2 & 2) != 0 ? null : attributeSet, (n2 & 4) != 0 ? 0 : n);
    }


    public StraightWinView(Context context) {
        this(context, null, 0, 6, null);
    }


    public StraightWinView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attributes and sets the style argument to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public void destroy() {
    }
}
