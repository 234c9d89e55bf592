/*
 * Shows the opposing anchor's avatar, name and follow button during a PK, and lets a click
 * anywhere on the view toggle following that anchor. The constructor inflates the layout,
 * registers with the default EventBus, hides the avatar and installs the click handler.
 * onMatchChanged then supplies the uid, name, avatar and initial follow state. follow() asks
 * RelationViewModel for the opposite state and, on success, routes the result through
 * onFollowedChanged, which also handles follow changes broadcast by other screens. The view
 * unregisters from EventBus on detach, and onMatchChanged registers it again.
 */
package os.imlive.main.ui.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.framework.view.RoundImageView;
import os.imlive.main.R;
import os.imlive.main.data.http.adapter.RequestExtKt;
import os.imlive.main.data.http.response.ResponseCode;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.event.FollowEvent;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.vm.RelationViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;

import app.util.GlideUtils;
import app.util.LogUtil;

/**
 * PK 面板中对方主播的头像、昵称与关注按钮
 */
public final class LivePKFollowView2 extends LinearLayoutCompat {
    /**
     * Assigned in the constructor because it captures the constructor's context, which is cast to
     * BaseActivity on first use, so that context must be a BaseActivity or the first getMContext
     * call throws ClassCastException.
     */
    public final Lazy mContextDelegate;
    /**
     * Uses the activity as the ViewModelStoreOwner, so this view gets the RelationViewModel held
     * in that activity's store rather than a private instance.
     */
    public final Lazy relationViewModelDelegate = LazyKt.lazy(new Function0<RelationViewModel>() {
        @Override
        public final RelationViewModel invoke() {
            return new ViewModelProvider(LivePKFollowView2.this.getMContext()).get(RelationViewModel.class);
        }
    });
    /**
     * Each view lookup runs once and Lazy caches the result, including null, so no getter may be
     * touched before the layout is inflated.
     */
    public final Lazy acivFollowedDelegate = LazyKt.lazy(new Function0<AppCompatImageView>() {
        @Override
        public final AppCompatImageView invoke() {
            return (AppCompatImageView) LivePKFollowView2.this.findViewById(R.id.acivFollowed);
        }
    });
    public final Lazy actvNameDelegate = LazyKt.lazy(new Function0<AppCompatTextView>() {
        @Override
        public final AppCompatTextView invoke() {
            return (AppCompatTextView) LivePKFollowView2.this.findViewById(R.id.actvName);
        }
    });
    public final Lazy rivHeadDelegate = LazyKt.lazy(new Function0<RoundImageView>() {
        @Override
        public final RoundImageView invoke() {
            return (RoundImageView) LivePKFollowView2.this.findViewById(R.id.rivHead);
        }
    });
    /**
     * 是否已经关注
     */
    public boolean followed;
    /**
     * 用户的uid
     */
    public long uid;

    public LivePKFollowView2(final Context context) {
        this(context, (AttributeSet) null, 0);
    }

    public LivePKFollowView2(final Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LivePKFollowView2(final Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        mContextDelegate = LazyKt.lazy(new Function0<BaseActivity>() {
            @Override
            public final BaseActivity invoke() {
                return (BaseActivity) context;
            }
        });
        // Must come before getRivHead below, or the lazy lookup would cache a null head view.
        View.inflate(context, R.layout.view_live_pk_follow2, this);
        registerEvent();
        // The avatar starts hidden and is shown only through rivHeadVisible(true).
        View head = getRivHead();
        if (head != null) {
            head.setVisibility(View.GONE);
        }
        // 点击整个控件切换关注状态
        setOnClickListener(view -> follow());
    }

    /**
     * Does nothing while uid is 0, meaning no match has been set. It requests the negation of the
     * current state, observes the result with the activity as lifecycle owner, and changes local
     * state only on success. Failures keep the old state and show the server message only when
     * canToast allows that code.
     */
    private final void follow() {
        if (uid == 0) {
            return;
        }
        boolean targetFollowed = !followed;
        LogUtil.logErrorWithTag("LivePKFollowView2", "follow -> follow:" + targetFollowed + ", uid:" + uid);
        getRelationViewModel().follow(targetFollowed, uid).observe(getMContext(), it -> {
            if (it.succeed()) {
                onFollowedChanged(targetFollowed);
            } else {
                ResponseCode code = it.getCode();
                if (RequestExtKt.canToast(code)) {
                    ExtKt.toast(it.getMsg());
                }
            }
        });
    }

    /**
     * 关注按钮
     */
    private final AppCompatImageView getAcivFollowed() {
        return (AppCompatImageView) this.acivFollowedDelegate.getValue();
    }

    /**
     * 获取操作昵称的控件
     */
    private final AppCompatTextView getActvName() {
        return (AppCompatTextView) this.actvNameDelegate.getValue();
    }

    private final BaseActivity getMContext() {
        return (BaseActivity) this.mContextDelegate.getValue();
    }

    /**
     * 关注的getViewModel
     */
    private final RelationViewModel getRelationViewModel() {
        return (RelationViewModel) this.relationViewModelDelegate.getValue();
    }

    /**
     * 获取头像的控件
     */
    private final RoundImageView getRivHead() {
        return (RoundImageView) this.rivHeadDelegate.getValue();
    }

    /**
     * The isRegistered guard lets both the constructor and onMatchChanged call this without
     * registering twice, which EventBus rejects with an exception.
     */
    private final void registerEvent() {
        LogUtil.logErrorWithTag("LivePKFollowView2", "!EventBus.getDefault().isRegistered(this) = " + !EventBus.getDefault().isRegistered(this));
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            LogUtil.logErrorWithTag("LivePKFollowView2", "EventBus.getDefault().register(this), uid:" + uid);
        }
    }

    /**
     * After detaching, follow events stop arriving until the next onMatchChanged registers the
     * view again.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            LogUtil.logErrorWithTag("LivePKFollowView2", "EventBus.getDefault().unregister(this), uid:" + uid);
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * Follow changes posted from anywhere are delivered on the main thread and applied only when
     * the event's uid equals the current match, so follows of other users are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(CommonEvent<FollowEvent> event) {
        if (event.getType() == EventType.CommonFollow) {
            StringBuilder builder = new StringBuilder().append("onEvent -> event.data?.uid == uid:");
            FollowEvent data = event.getData();
            boolean matched = data != null && data.getUid() == uid;
            LogUtil.logErrorWithTag("LivePKFollowView2", builder.append(matched).toString());
            data = event.getData();
            if (data != null && data.getUid() == uid) {
                LogUtil.logErrorWithTag("LivePKFollowView2", "onEvent -> uid:" + event.getData().getUid() + ", followed:" + event.getData().getFollowed());
                onFollowedChanged(event.getData().getFollowed());
            }
        }

    }

    /**
     * The Long payload is not checked, so every registered instance toggles the follow state of
     * its own uid. MAIN_ORDERED queues delivery on the main thread instead of running it inside
     * the poster's call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public final void onFollowEvent(CommonEvent<Long> event) {
        if (event.getType() == EventType.MIX_MODULE_FOLLOW) {
            this.follow();
        }

    }

    /**
     * Single point that stores the state and syncs the button: visible when not followed, GONE
     * once followed. Responses, events and onMatchChanged all go through it.
     */
    public final void onFollowedChanged(boolean followed) {
        LogUtil.logErrorWithTag("LivePKFollowView2", "onFollowedChanged -> followed:" + followed + ", uid:" + uid);
        this.followed = followed;
        View followButton = this.getAcivFollowed();
        if (followButton != null) {
            followButton.setVisibility(!followed ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * PK 匹配对象变化时调用
     *
     * @param uid      用户的uid
     * @param name     用户的昵称
     * @param avatar   用户的头像
     * @param followed 用户是否关注了此人
     */
    public final void onMatchChanged(long uid, String name, String avatar, boolean followed) {
        // Re-registers in case an earlier detach unregistered the view.
        registerEvent();
        LogUtil.logErrorWithTag("LivePKFollowView2", "onMatchChanged -> uid:" + uid + ", name:" + name + ", avatar:" + avatar + ", followed:" + followed);
        this.uid = uid;
        this.followed = followed;
        onFollowedChanged(followed);
        AppCompatTextView nameView = getActvName();
        if (nameView != null) {
            // Limits the name to 3 ems when the PK has 6 anchors and 5 otherwise, so names stay
            // shorter in the six-anchor layout.
            nameView.setMaxEms(LiveUnionManager.Companion.getInstance().getPkAnchorSize() == 6 ? 3 : 5);
            nameView.setText(name);
        }

        BaseActivity activity = getMContext();
        // Loads the avatar even while it is hidden, using default_head_photo as the placeholder,
        // so it is ready if rivHeadVisible(true) is called later.
        GlideUtils.loadWithPlaceholderId(activity, avatar, getRivHead(), R.mipmap.default_head_photo);
    }

    /**
     * true makes the avatar VISIBLE and false makes it GONE, so it takes no layout space.
     */
    public final void rivHeadVisible(boolean visibility) {
        View it = getRivHead();
        if (it != null) {
            it.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }

    }
}
