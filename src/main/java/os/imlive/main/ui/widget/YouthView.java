/*
 * Covers the screen with the youth-mode panel: the constructor inflates the layout, wires its
 * buttons and shows the user's short uid. The exit buttons open YouthSetPasswordActivity with the
 * youth extra set to true, and the back button forwards to the hosting Activity. Visibility is
 * driven from outside: the view registers a callback with the global StatisticalObserver, and each
 * call re-reads the IS_YOUTH preference to show or hide the panel and its lock view. On detach,
 * the observer's predicate is cleared only if it still refers to this view's callback.
 */
package os.imlive.main.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Calendar;

import os.imlive.main.R;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.UserInfoSharedPreferences;
import os.imlive.main.lifecycle.StatisticalObserver;
import os.imlive.main.ui.me.setting.activity.YouthSetPasswordActivity;

import app.util.DateUtils;
import app.util.LogUtil;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 青少年模式
 */
@SuppressLint("Recycle")
public final class YouthView extends ConstraintLayout {

    /**
     * Combines the two DateUtils checks on the current hour of day with OR, so a pass from either
     * one returns true.
     */
    private boolean between(int hourBegin, int hourEnd) {
        boolean schedule1 = DateUtils.isAtOrAfter(Calendar.HOUR_OF_DAY, hourBegin);

        boolean schedule2 = DateUtils.isBefore(Calendar.HOUR_OF_DAY, hourEnd);
        // 这样我们就确定了当前日期是否属于该时间段
        return schedule1 || schedule2;
    }

    /**
     * Both lazies run findViewById on first access, which comes after the constructor's inflate,
     * and keep that first result, null included.
     */
    public final Lazy lockViewDelegate;
    public final Lazy idTvDelegate;
    // What this view registered with the global StatisticalObserver.
    private Function1 onResumeObserver;

    public YouthView(Context context) {
        this(context, null);
    }

    public YouthView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public YouthView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        final class LockViewLambda extends Lambda<View> implements Function0<View> {

            LockViewLambda() {
                super(0);
            }

            @Override
            public final View invoke() {
                return findViewById(R.id.llLock);
            }
        }
        this.lockViewDelegate = LazyKt.lazy(new LockViewLambda());
        final class IdTvLambda extends Lambda<TextView> implements Function0<TextView> {

            IdTvLambda() {
                super(0);
            }

            @Override
            public final TextView invoke() {
                return findViewById(R.id.id_tv);
            }
        }
        this.idTvDelegate = LazyKt.lazy(new IdTvLambda());
        inflate(context, R.layout.layout_youth_view, this);
        initView();
    }

    private void exit() {
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed when getContext() is not an Activity.
        getContext().startActivity(new Intent(getContext(), YouthSetPasswordActivity.class)
                .putExtra("youth", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private void initView() {
        // Each lookup is null-checked, so a listener is attached only when the inflated layout has
        // that id.
        View exitTV = findViewById(R.id.exit_tv);
        if (exitTV != null) {
            exitTV.setOnClickListener(it -> exit());
        }
        View exitTVBig = findViewById(R.id.exit_tv_big);
        if (exitTVBig != null) {
            exitTVBig.setOnClickListener(it -> exit());
        }
        View actvSure = findViewById(R.id.actvSure);
        if (actvSure != null) {
            actvSure.setOnClickListener(it -> exit());
        }

        View backImgYouth = findViewById(R.id.back_img_youth);
        if (backImgYouth != null) {
            backImgYouth.setOnClickListener(it -> {
                Context context = getContext();
                // The back action does nothing when the context is not itself an Activity, for
                // example a wrapper around one.
                Activity realActivity = null;
                if (context instanceof Activity) {
                    realActivity = (Activity) context;
                }
                if (realActivity != null) {
                    realActivity.onBackPressed();
                }
            });
        }
        SimpleDraweeView sdvYouthTime = findViewById(R.id.sdvYouthTime);
        if (sdvYouthTime != null) {
            sdvYouthTime.setActualImageResource(R.drawable.icon_clock);
        }
        TextView uidTV = findViewById(R.id.uid_tv);
        if (uidTV != null) {
            uidTV.setText("ID: " + UserManager.getInstance().getMyShortUid());
        }
        // Giving the root a listener makes it clickable, so touches on the panel are consumed here
        // instead of reaching views beneath it.
        setOnClickListener(it -> LogUtil.logDebug("点击了YouthView"));
        final class OnResumeObserver extends Lambda implements Function1 {

            OnResumeObserver() {
                super(1);
            }

            /**
             * The argument must be a Number or the cast throws; its value is read but ignored, and
             * every call simply refreshes the view through onResume.
             */
            @Override
            public Object invoke(Object o) {
                invoke(((Number) o).longValue());
                return Unit.INSTANCE;
            }

            public final void invoke(long time) {
                YouthView.this.onResume();
            }
        }
        onResumeObserver = new OnResumeObserver();
        StatisticalObserver.INSTANCE.register(onResumeObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Gone with its screen: the global observer lets go of this view and its activity, unless a
        // newer view has taken its place.
        if (StatisticalObserver.INSTANCE.getPredicate() == onResumeObserver) {
            StatisticalObserver.INSTANCE.setPredicate(null);
        }
    }

    public final View getLockView() {
        return (View) this.lockViewDelegate.getValue();
    }

    public final TextView getIdTv() {
        return (TextView) this.idTvDelegate.getValue();
    }

    public void onResume() {
        // A missing preference counts as false, which hides the panel; the panel and the lock view
        // both follow the same flag.
        boolean youth_1 = UserInfoSharedPreferences.
                getAppInfoBoolean(getContext(), UserInfoSharedPreferences.IS_YOUTH, false);
        setVisibility(youth_1 ? VISIBLE : GONE);
        View lockView1 = getLockView();
        if (lockView1 != null) {
            lockView1.setVisibility(!youth_1 ? GONE : VISIBLE);
        }
    }
}
