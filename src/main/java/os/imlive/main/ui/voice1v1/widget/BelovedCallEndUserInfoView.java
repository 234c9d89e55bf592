/*
 * Shows the other party's profile after a call ends, using an EndCall passed to setEndCall. The
 * view inflates its layout, starts hidden, and becomes visible only when setEndCall receives a
 * non-null call and runs initView. Child views, the host activity and two view models are resolved
 * lazily on first use. The view models are scoped to the activity, so they are the same instances
 * the activity itself gets. Buttons open the user's profile, follow, start a chat or call again,
 * and the call-again button is hidden when the current user is the anchor.
 */
package os.imlive.main.ui.voice1v1.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.CallPrepare;
import os.imlive.main.data.model.ChatUser;
import os.imlive.main.data.model.EndCall;
import os.imlive.main.data.model.Gender;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.ui.dynamic.widget.UserFollowView;
import os.imlive.main.ui.dynamic.widget.UserGenderView;
import os.imlive.main.ui.msg.activity.ChatNewActivity;
import os.imlive.main.ui.voice1v1.activity.BelovedVoiceActivity;
import os.imlive.main.vm.BelovedVoiceVM;
import os.imlive.main.vm.RelationViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.ext.ViewExtKt;

import app.util.GlideUtils;

public final class BelovedCallEndUserInfoView extends ConstraintLayout {

    /**
     * Set by setEndCall and read by the avatar click and by isAnchor. It is null until set.
     */
    public EndCall endCall;
    public final Lazy ivHeadDelegate;
    public final Lazy tvNameDelegate;
    public final Lazy genderViewDelegate;
    public final Lazy followViewDelegate;
    public final Lazy tvChatNowDelegate;
    public final Lazy tvLineAgainDelegate;
    /**
     * The context is cast to AppCompatActivity, so any other kind of context throws
     * ClassCastException on the first getActivity() call.
     */
    public final Lazy activityDelegate;
    public final Lazy belovedVoiceVMDelegate;
    public final Lazy relationViewModelDelegate;
    /**
     * Because this is lazy, the value is computed once, from whatever EndCall is present at the
     * first isAnchor() read. Later setEndCall calls with a different role do not change it.
     */
    public final Lazy isAnchorDelegate;

    public BelovedCallEndUserInfoView(Context context) {
        // Default-argument bridge with mask 6, which sets bits 2 and 4, so attributeSet becomes
        // null and the style becomes 0.
        this(context, null, 0, 6, null);
    }

    public BelovedCallEndUserInfoView(Context context, AttributeSet attributeSet) {
        // Mask 4 defaults only the style attribute to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public BelovedCallEndUserInfoView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        // Each lookup is deferred until its getter is first called, which happens after the layout
        // is inflated below.
        this.ivHeadDelegate = LazyKt.lazy(() -> (CircleImageView) findViewById(R.id.ivHead));
        this.tvNameDelegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.tvName));
        this.genderViewDelegate = LazyKt.lazy(() -> (UserGenderView) findViewById(R.id.genderView));
        this.followViewDelegate = LazyKt.lazy(() -> (UserFollowView) findViewById(R.id.followView));
        this.tvChatNowDelegate = LazyKt.lazy(() -> (HTextView) findViewById(R.id.tvChatNow));
        this.tvLineAgainDelegate = LazyKt.lazy(() -> (HTextView) findViewById(R.id.tvLineAgain));
        this.activityDelegate = LazyKt.lazy(new Function0<AppCompatActivity>() {
            @Override
            public final AppCompatActivity invoke() {
                return (AppCompatActivity) context;
            }
        });
        // A ViewModelProvider owned by the activity returns the activity-scoped instance.
        this.belovedVoiceVMDelegate = LazyKt.lazy(() -> new ViewModelProvider(getActivity()).get(BelovedVoiceVM.class));
        this.relationViewModelDelegate = LazyKt.lazy(() -> new ViewModelProvider(getActivity()).get(RelationViewModel.class));
        // the current user is the anchor when the ended call reports role 1
        this.isAnchorDelegate = LazyKt.lazy(() -> {
            EndCall call = getEndCall();
            return call != null && call.getMyselfRole() == 1;
        });
        View.inflate(context, R.layout.view_beloved_call_end_user_info, this);
        // The view stays hidden until setEndCall supplies data.
        BelovedCallEndUserInfoView.this.setVisibility(View.GONE);
        CircleImageView ivHead = BelovedCallEndUserInfoView.this.getIvHead();
        if (ivHead != null) {
            ViewExtKt.clickWithDelay(ivHead, it -> {
                // The call is read at click time, so the click follows the latest setEndCall and
                // does nothing before the first one.
                EndCall call = getEndCall();
                if (call != null) {
                    ModuleExtKt.jumpUserInfoActivity(getActivity(), Long.valueOf(call.getUserId()), call.isHideUser());
                }
                return Unit.INSTANCE;
            });
        }

    }

    public BelovedCallEndUserInfoView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of the mask replaces attributeSet with null, and bit 4 replaces the style with 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    final AppCompatActivity getActivity() {
        return (AppCompatActivity) this.activityDelegate.getValue();
    }

    private final BelovedVoiceVM getBelovedVoiceVM() {
        return (BelovedVoiceVM) this.belovedVoiceVMDelegate.getValue();
    }

    private final UserFollowView getFollowView() {
        return (UserFollowView) this.followViewDelegate.getValue();
    }

    private final UserGenderView getGenderView() {
        return (UserGenderView) this.genderViewDelegate.getValue();
    }

    private final CircleImageView getIvHead() {
        return (CircleImageView) this.ivHeadDelegate.getValue();
    }

    private final RelationViewModel getRelationViewModel() {
        return (RelationViewModel) this.relationViewModelDelegate.getValue();
    }

    private final HTextView getTvChatNow() {
        return (HTextView) this.tvChatNowDelegate.getValue();
    }

    private final HTextView getTvLineAgain() {
        return (HTextView) this.tvLineAgainDelegate.getValue();
    }

    private final TextView getTvName() {
        return (TextView) this.tvNameDelegate.getValue();
    }

    /**
     * Fills every child from the given call and adds its click handlers. Each child lookup is
     * null-checked, so an id that is absent from the layout is skipped.
     */
    private final void initView(final EndCall endCall) {
        setVisibility(View.VISIBLE);
        TextView tvName = getTvName();
        if (tvName != null) {
            tvName.setText(endCall.getUserName());
        }

        GlideUtils.loadWithFallback(getActivity(), endCall.getUserHeadUrl(), getIvHead());
        UserFollowView followView = getFollowView();
        if (followView != null) {
            UserFollowView userFollowView = followView;
            followView.setShowTv(true);
            followView.setFollow(endCall.getFollow());
            ViewExtKt.clickWithDelay(userFollowView, it -> {
                // Sends the opposite of the current flag. For example, a user not yet followed
                // (false) sends true, which requests a follow.
                LiveData data = getRelationViewModel().follow(!endCall.getFollow(), endCall.getUserId());
                data.observe(getActivity(), (Observer<BaseResponse>) response -> {
                    // On success the local flag is flipped and the button is hidden, which matches
                    // the visibility rule applied below.
                    if (response.succeed()) {
                        endCall.setFollow(!endCall.getFollow());
                        userFollowView.setVisibility(View.GONE);
                        ExtKt.toast("\u5df2\u5173\u6ce8\u6210\u529f");
                    } else {
                        // On failure the server's message is shown instead.
                        ExtKt.toast(response.getMsg());
                    }
                });
                return Unit.INSTANCE;
            });
            TextView htvFollow = followView.getHtvFollow();
            if (htvFollow != null) {
                htvFollow.setText(ExtKt.getString(R.string.user_follow));
                htvFollow.setTextColor(ContextCompat.getColor(this.getActivity(), R.color.white));
            }

            // The follow button is hidden for users who are already followed.
            int visibility;
            if (endCall.getFollow()) {
                visibility = View.GONE;
            } else {
                visibility = View.VISIBLE;
            }

            followView.setVisibility(visibility);
        }

        UserGenderView genderView = getGenderView();
        if (genderView != null) {
            genderView.setAge(String.valueOf(endCall.getAge()));
            genderView.setShowAge(true);
            String genderName;
            // Gender code 1 maps to male and 2 maps to female. Any other code, for example 0, maps
            // to unknown. The chat click below uses the same mapping.
            switch (endCall.getGender()) {
                case 1:
                    genderName = Gender.male.name();
                    break;
                case 2:
                    genderName = Gender.female.name();
                    break;
                default:
                    genderName = Gender.unknown.name();
            }

            genderView.setGender(genderName);
        }

        HTextView tvChatNow = getTvChatNow();
        if (tvChatNow != null) {
            ViewExtKt.clickWithDelay(tvChatNow, it -> {
                // Copies the call's id, name, avatar, gender, age and follow flag into a ChatUser
                // and passes it to ChatNewActivity with both flags false.
                ChatUser user = new ChatUser();
                user.setId(endCall.getUserId());
                user.setName(endCall.getUserName());
                user.setAvatar(endCall.getUserHeadUrl());
                String genderName;
                switch (endCall.getGender()) {
                    case 1:
                        genderName = Gender.male.name();
                        break;
                    case 2:
                        genderName = Gender.female.name();
                        break;
                    default:
                        genderName = Gender.unknown.name();
                }

                user.setGender(genderName);
                user.setAge(endCall.getAge());
                user.setFollow(endCall.getFollow());
                BelovedCallEndUserInfoView.this.getActivity().startActivity(ChatNewActivity.Companion.newIntent(BelovedCallEndUserInfoView.this.getActivity(), user, false, false));
                return Unit.INSTANCE;
            });
        }

        HTextView tvLineAgain = getTvLineAgain();
        if (tvLineAgain != null) {
            HTextView hTextView = tvLineAgain;
            Function1<View, Unit> mOnClickListener = it -> {
                // BelovedVoiceActivity starts only inside the callPrepare callback, with the
                // prepared result, the same user id and the same gender.
                getBelovedVoiceVM().callPrepare(endCall.getUserId(), (Function1<CallPrepare, Unit>) callPrepare -> {
                    BelovedVoiceActivity.Companion.start(hTextView.getContext(), callPrepare, endCall.getUserId(),
                            endCall.getGender());
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            };
            ViewExtKt.clickWithDelay(hTextView, mOnClickListener);
            int visibility;
            // Anchors get no call-again button. The check uses the memoized isAnchor value.
            if (this.isAnchor()) {
                visibility = View.GONE;
            } else {
                visibility = View.VISIBLE;
            }

            tvLineAgain.setVisibility(visibility);
        }

    }

    private boolean isAnchor() {
        return (Boolean) this.isAnchorDelegate.getValue();
    }

    public final EndCall getEndCall() {
        return this.endCall;
    }

    /**
     * A null argument clears the field but does not hide the view or reset its children.
     */
    public final void setEndCall(EndCall endCall) {
        this.endCall = endCall;
        if (endCall != null) {
            this.initView(endCall);
        }
    }
}
