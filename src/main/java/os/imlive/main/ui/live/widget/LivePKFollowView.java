/*
 * Shows the current PK opponent's name, avatar and a follow/followed icon, and toggles the follow
 * on tap. A listener registered on the shared LiveLinkerManager pushes opponent and follow-state
 * changes into the child views. A tap sends the inverse of the manager's follow flag through
 * RelationViewModel and, on success, writes the new state back to the manager, whose listener call
 * then updates the icon. Child views and the activity are resolved lazily on first use, so the
 * context must be a BaseActivity.
 */
package os.imlive.main.ui.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;

import os.imlive.framework.view.RoundImageView;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.adapter.RequestExtKt;
import os.imlive.main.data.http.response.ResponseCode;
import os.imlive.main.data.model.PKMatch;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.vm.RelationViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Lazy;
import kotlin.LazyKt;

import app.util.GlideUtils;

public final class LivePKFollowView extends LinearLayoutCompat {
    /**
     * Each delegate computes its value on first access; the view lookups rely on the layout having
     * been inflated in the constructor.
     */
    public final Lazy mContextDelegate;
    public final Lazy relationViewModelDelegate;
    public final Lazy acivFollowedDelegate;
    public final Lazy actvNameDelegate;
    public final Lazy rivHeadDelegate;
    /**
     * The same instance is used for every add and remove, so removal matches what was registered.
     */
    public final LiveLinkerManager.PKMatchUserChangedListener pKMatchUserChangedListener;

    public LivePKFollowView(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    public LivePKFollowView(Context context, AttributeSet attrs) {
        // Mask 4 resets only defStyleAttr to 0 and keeps the given attrs.
        this(context, attrs, 0, 4, null);
    }

    public LivePKFollowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContextDelegate = LazyKt.lazy(new LivePKFollowViewContextInitializer(context));
        this.relationViewModelDelegate = LazyKt.lazy(new Function0<RelationViewModel>() {
            @Override
            public final RelationViewModel invoke() {
                // The provider is keyed on the activity, so this view shares that activity's
                // RelationViewModel instance.
                return new ViewModelProvider(LivePKFollowView.this.getMContext()).get(RelationViewModel.class);
            }
        });
        this.acivFollowedDelegate = LazyKt.lazy(new Function0<AppCompatImageView>() {
            @Override
            public final AppCompatImageView invoke() {
                return (AppCompatImageView) LivePKFollowView.this.findViewById(R.id.acivFollowed);
            }
        });
        this.actvNameDelegate = LazyKt.lazy(new Function0<AppCompatTextView>() {
            @Override
            public final AppCompatTextView invoke() {
                return (AppCompatTextView) LivePKFollowView.this.findViewById(R.id.actvName);
            }
        });
        this.rivHeadDelegate = LazyKt.lazy(new Function0<RoundImageView>() {
            @Override
            public final RoundImageView invoke() {
                return (RoundImageView) LivePKFollowView.this.findViewById(R.id.rivHead);
            }
        });
        this.pKMatchUserChangedListener = new LiveLinkerManager.PKMatchUserChangedListener() {

            @Override // os.imlive.main.ui.live.manager.LiveLinkerManager.PKMatchUserChangedListener
            public void onFollowedChanged(boolean followed) {
                LivePKFollowView.this.getAcivFollowed().setImageResource(followed ? R.mipmap.icon_pk_followed : R.mipmap.icon_pk_follow);
            }

            @Override // os.imlive.main.ui.live.manager.LiveLinkerManager.PKMatchUserChangedListener
            public void onMatchChanged(PKMatch pKMatch) {
                UserBase user;
                UserBase user2;
                String name;
                // The name falls back to "" when the match, its user or the name is null, so an
                // earlier opponent's name does not stay on screen.
                if (pKMatch == null || (user2 = pKMatch.getUser()) == null || (name = user2.getName()) == null) {
                    name = "";
                }
                LivePKFollowView.this.getActvName().setText(name);
                FloatingApplication instance = FloatingApplication.getInstance();
                RoundImageView rivHead = LivePKFollowView.this.getRivHead();
                String avatar;
                if (pKMatch == null || (user = pKMatch.getUser()) == null) {
                    avatar = null;
                } else {
                    avatar = user.getAvatar();
                }
                // A null avatar is passed as "", and the default head photo is given as the
                // placeholder.
                GlideUtils.loadWithPlaceholderId(instance, avatar != null ? avatar : "", rivHead, R.mipmap.default_head_photo);
            }
        };
        // The layout is inflated before the listener is registered, so any callback finds the
        // child views that the lazy lookups need.
        View.inflate(context, R.layout.view_live_pk_follow, this);
        LiveLinkerManager.Companion.getInstance().addPKMatchUserChangedListener(this.pKMatchUserChangedListener);
        setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                LivePKFollowView.this.follow();
            }
        });
    }

    // Bits 2 and 4 of the mask select the default attrs and style.
    public LivePKFollowView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Called only from onDetachedFromWindow, so a detached view stops receiving manager callbacks.
     */
    private final void destroy() {
        LiveLinkerManager.Companion.getInstance().removePKMatchUserChangedListener(this.pKMatchUserChangedListener);
    }

    private final void follow() {
        // A uid of 0 means there is no opponent, so the tap is ignored.
        if (LiveLinkerManager.Companion.getInstance().getPkMatchUid() != 0) {
            // For example, if the shared flag is true, the request is false, which means unfollow.
            final boolean requested = !LiveLinkerManager.Companion.getInstance().getPkMatchFollowed();
            // The observer is tied to the activity's lifecycle.
            getRelationViewModel().follow(requested, LiveLinkerManager.Companion.getInstance().getPkMatchUid()).observe(getMContext(), baseResponse -> {
                if (baseResponse.succeed()) {
                    // The shared flag is set to the requested state only on success. On failure it
                    // stays, and a toast shows only when canToast accepts the code.
                    LiveLinkerManager.Companion.getInstance().setPkMatchFollowed(requested);
                    return;
                }
                ResponseCode code = baseResponse.getCode();
                if (RequestExtKt.canToast(code)) {
                    ExtKt.toast(baseResponse.getMsg());
                }
            });
        }
    }

    private final AppCompatImageView getAcivFollowed() {
        Object value = this.acivFollowedDelegate.getValue();
        return (AppCompatImageView) value;
    }

    private final AppCompatTextView getActvName() {
        Object value = this.actvNameDelegate.getValue();
        return (AppCompatTextView) value;
    }

    private final BaseActivity getMContext() {
        return (BaseActivity) this.mContextDelegate.getValue();
    }

    private final RelationViewModel getRelationViewModel() {
        return (RelationViewModel) this.relationViewModelDelegate.getValue();
    }

    private final RoundImageView getRivHead() {
        Object value = this.rivHeadDelegate.getValue();
        return (RoundImageView) value;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        destroy();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding lets a view that was detached (and unregistered) get its listener
        // back on reattach without stacking a second copy on the one added in the constructor.
        LiveLinkerManager.Companion.getInstance().removePKMatchUserChangedListener(this.pKMatchUserChangedListener);
        LiveLinkerManager.Companion.getInstance().addPKMatchUserChangedListener(this.pKMatchUserChangedListener);
    }
}
