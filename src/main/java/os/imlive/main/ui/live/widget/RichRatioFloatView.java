/*
 * Shows a countdown of the remaining rich-ratio time in a floating window tied to the hosting
 * activity. request observes the activity's MiscViewModel for mobile controls and passes their
 * rich-ratio entry to update. update computes the remaining seconds, starts the per-second timer
 * and shows the window unless the live room is in mini mode. An update with time left sets
 * floatShowing; expiry or an update with no time left clears it and cancels the timer and window.
 * Between these, liveMini and liveFull hide and re-show the window without touching the timer.
 */
package os.imlive.main.ui.live.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.petterp.floatingx.assist.FxGravity;

import com.petterp.floatingx.assist.helper.ScopeHelper;
import com.petterp.floatingx.listener.control.IFxScopeControl;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.MobileControl;
import os.imlive.main.data.model.MobileControls;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.vm.MiscViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Lazy;
import kotlin.LazyKt;

import app.util.GlideUtils;
import app.util.LogUtil;

/**
 * 直播间倒计时悬浮窗
 */
public final class RichRatioFloatView extends ConstraintLayout {

    /**
     * At most one timer exists, because createTime cancels and drops the previous one before
     * starting another.
     */
    public CountDownTimer countDownTimer;
    /**
     * True while a countdown with time left is running; liveFull re-shows the window only when
     * this is set.
     */
    public boolean floatShowing;
    /**
     * Control for the latest window built by showFloatView; update sets it to null when no time is
     * left.
     */
    public IFxScopeControl iFxScopeControl;
    /**
     * Used as the log tag for the tick and finish messages.
     */
    public String floatTag;
    /**
     * A lazy value caches its first result, even null, so these lookups must not be read before
     * the constructor inflates the layout.
     */
    public final Lazy actvTimeRichRatioDelegate = LazyKt.lazy(new Function0<AppCompatTextView>() {
        @Override
        public AppCompatTextView invoke() {
            return (AppCompatTextView) RichRatioFloatView.this.findViewById(R.id.actvTimeRichRatio);
        }
    });
    public final Lazy acivBgRichRatioDelegate = LazyKt.lazy(new Function0<AppCompatImageView>() {
        @Override
        public AppCompatImageView invoke() {
            return (AppCompatImageView) RichRatioFloatView.this.findViewById(R.id.acivBgRichRatio);
        }
    });
    /**
     * Resolved on first use: the context is cast to AppCompatActivity at that point, so a context
     * of another type fails with ClassCastException at the first request, update or showFloatView,
     * not at construction.
     */
    public final Lazy activityDelegate;
    /**
     * The provider is keyed to the activity, so this view shares the activity's MiscViewModel
     * instance and its mobile controls data.
     */
    public final Lazy miscVMDelegate;

    public RichRatioFloatView(Context context) {
        // Mask 14 sets bits 2, 4 and 8, so attrs becomes null, defStyleAttr 0 and floatTag empty.
        this(context, null, 0, null, 14, null);
    }

    public RichRatioFloatView(Context context, AttributeSet attrs) {
        // Mask 12 keeps attrs and fills in the defaults for the style and the tag.
        this(context, attrs, 0, null, 12, null);
    }

    public RichRatioFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, null, 8, null);
    }

    // 按 mask 的位为对应参数填默认值
    public RichRatioFloatView(Context context, AttributeSet attrs, int defStyleAttr, String floatTag, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? "" : floatTag);
    }

    public RichRatioFloatView(Context context, AttributeSet attrs, int defStyleAttr, String floatTag) {
        super(context, attrs, defStyleAttr);
        this.floatTag = floatTag;
        this.activityDelegate = LazyKt.lazy(new Function0<AppCompatActivity>() {
            @Override
            public AppCompatActivity invoke() {
                return (AppCompatActivity) context;
            }
        });
        this.miscVMDelegate = LazyKt.lazy(new Function0<MiscViewModel>() {
            @Override
            public MiscViewModel invoke() {
                return (MiscViewModel) new ViewModelProvider(RichRatioFloatView.this.getActivity()).get(MiscViewModel.class);
            }
        });
        // Inflation must come before the background load so the lazy lookup in getAcivBgRichRatio
        // finds the image view.
        View.inflate(context, R.layout.view_rich_ratio_float, this);
        GlideUtils.loadResourceId(FloatingApplication.getInstance(), R.mipmap.bg_rich_ratio, getAcivBgRichRatio());
    }

    private final void createTime(int sec) {
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            this.countDownTimer = null;
        }
        // The extra second makes the first tick show the full count: sec = 90 gives 91000 ms, and
        // the first tick, just under that, shows 90 rather than 89.
        CountDownTimer timer = new CountDownTimer((((long) sec) * 1000) + 1000, 1000) {
            public void onFinish() {
                // onFinish, like an update with no time left, clears floatShowing, so liveFull
                // stops re-showing once time runs out. destroy leaves the flag as it is.
                RichRatioFloatView.this.floatShowing = false;
                RichRatioFloatView.this.destroy();
                LogUtil.logDebugWithTag(RichRatioFloatView.this.getFloatTag(), "onFinish:");
            }

            public void onTick(long millisUntilFinished) {
                // Whole seconds left, truncated, then formatted by toFixedHHMMSS.
                int leftTime = (int) (millisUntilFinished / 1000);
                AppCompatTextView actvTimeRichRatio = RichRatioFloatView.this.getActvTimeRichRatio();
                if (actvTimeRichRatio != null) {
                    actvTimeRichRatio.setText(ExtKt.toFixedHHMMSS(leftTime));
                }
                LogUtil.logDebugWithTag(RichRatioFloatView.this.getFloatTag(), "onTick:" + leftTime);
            }
        };
        this.countDownTimer = timer;
        if (timer != null) {
            timer.start();
        }
        // Set after start so liveFull can restore the window while this countdown runs.
        this.floatShowing = true;
    }

    /**
     * Cancels the window and the timer but keeps the control reference and floatShowing; update
     * clears both when the time is up.
     */
    public final void destroy() {
        IFxScopeControl scopeControl = this.iFxScopeControl;
        if (scopeControl != null) {
            scopeControl.cancel();
        }
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.countDownTimer = null;
    }

    private final AppCompatImageView getAcivBgRichRatio() {
        return (AppCompatImageView) this.acivBgRichRatioDelegate.getValue();
    }

    private final AppCompatTextView getActvTimeRichRatio() {
        return (AppCompatTextView) this.actvTimeRichRatioDelegate.getValue();
    }

    private final AppCompatActivity getActivity() {
        return (AppCompatActivity) this.activityDelegate.getValue();
    }

    public final String getFloatTag() {
        return this.floatTag;
    }

    private final MiscViewModel getMiscVM() {
        return (MiscViewModel) this.miscVMDelegate.getValue();
    }

    /**
     * Restores the window after liveMini only while a countdown is active; after expiry
     * floatShowing is false and nothing is shown.
     */
    public final void liveFull() {
        if (this.floatShowing) {
            IFxScopeControl scopeControl = this.iFxScopeControl;
            if (scopeControl != null) {
                scopeControl.show();
            }
        }
    }

    /**
     * Hides the window without cancelling the timer or clearing floatShowing, so the countdown
     * keeps running and liveFull can show it again.
     */
    public final void liveMini() {
        IFxScopeControl scopeControl = this.iFxScopeControl;
        if (scopeControl != null) {
            scopeControl.hide();
        }
    }

    public final void request() {
        // The activity is the lifecycle owner, so changes arrive only while it is started, and the
        // observer is removed when it is destroyed. Unsuccessful responses are ignored, and a
        // response without data passes null, which update ignores.
        getMiscVM().getMobileControls().observe(getActivity(), new Observer() {
            @Override
            public void onChanged(Object response) {
                if (((BaseResponse) response).succeed()) {
                    MobileControls data = (MobileControls) ((BaseResponse) response).getData();
                    RichRatioFloatView.this.update(data != null ? data.getRichRatio() : null);
                }
            }
        });
    }

    public final void setFloatTag(String floatTag) {
        this.floatTag = floatTag;
    }

    public final void update(MobileControl data) {
        int leftTime;
        if (data != null) {
            // Both times are in milliseconds: an expire time of 200500 and a current time of
            // 110000 leave 90500 ms, which truncates to 90 seconds.
            long leftMillis = data.getExpireTime() - data.getCurrentTime();
            // A missing or non-positive expire time, or one already passed, gives 0 and takes the
            // branch below that cancels the timer and window.
            if (data.getExpireTime() <= 0 || leftMillis <= 0) {
                leftTime = 0;
            } else {
                leftTime = (int) (leftMillis / 1000);
            }
            if (leftTime > 0) {
                createTime(leftTime);
                AppCompatTextView actvTimeRichRatio = getActvTimeRichRatio();
                if (actvTimeRichRatio != null) {
                    // Set at once so the text is correct before the first tick arrives.
                    actvTimeRichRatio.setText(ExtKt.toFixedHHMMSS(leftTime));
                }
                // In the two live activities the window is shown only when the matching linker
                // manager is not in mini mode; in any other activity it is always shown.
                AppCompatActivity activity = getActivity();
                if (activity instanceof LivePlayActivity) {
                    if (!LiveLinkerManager.Companion.getInstance().getMini()) {
                        showFloatView();
                    }
                } else if (activity instanceof LiveUnionActivity) {
                    if (!LiveUnionLinkerManager.Companion.getInstance().getMini()) {
                        showFloatView();
                    }
                } else {
                    showFloatView();
                }
            } else {
                // Clearing the flag and the control means a later liveFull does nothing until an
                // update with time left builds a new window.
                this.floatShowing = false;
                destroy();
                this.iFxScopeControl = null;
            }
        }
    }

    private final void showFloatView() {
        // The window is anchored at the right side, vertically centred, and shifted by getDp(10)
        // horizontally and getDp(-100) vertically, with edge adsorption turned off.
        ScopeHelper.Builder builder = ScopeHelper.builder();
        builder.setLayoutView(this);
        builder.setGravity(FxGravity.RIGHT_OR_CENTER);
        builder.setOffsetXY(ExtKt.getDp(10), ExtKt.getDp(-100));
        builder.setEnableEdgeAdsorption(false);
        // Every call cancels the earlier instance, builds a new one and replaces iFxScopeControl,
        // so destroy and liveFull act only on the latest one.
        IFxScopeControl oldControl = this.iFxScopeControl;
        if (oldControl != null) {
            oldControl.cancel();
        }
        IFxScopeControl scopeControl = builder.build().toControl(getActivity());
        this.iFxScopeControl = scopeControl;
        if (scopeControl != null) {
            scopeControl.show();
        }
    }
}
