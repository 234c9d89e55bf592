/*
 * Provides the control bar of a call screen: a ConstraintLayout that inflates
 * view_beloved_calling_operate and finds three ImageViews by id, lazily. Nothing is wired until
 * setCallAccept receives a non-null CallAccept. initView then hands each button a function through
 * b.b: mike and speaker flip flags held by the BelovedVoiceManager singleton, and end asks the
 * hosting BelovedCallingActivity to hang up. Icons change only when onMikeOpen or onSpeakerOpen is
 * called. The Context must be an AppCompatActivity, because the activity and view-model lookups
 * cast it.
 */
package os.imlive.main.ui.voice1v1.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import os.imlive.main.R;
import os.imlive.main.data.model.CallAccept;
import os.imlive.main.ui.voice1v1.activity.BelovedCallingActivity;
import os.imlive.main.ui.voice1v1.manage.BelovedVoiceManager;
import os.imlive.main.vm.BelovedVoiceVM;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import me.hgj.jetpackmvvm.ext.view.ViewExtKt;

public final class BelovedCallingOperateView extends ConstraintLayout {

    public BelovedCallingOperateView(Context context) {
        // Mask 6 sets bits 2 and 4, so the five-argument constructor replaces both the passed null
        // and the passed 0 with their defaults, null and 0.
        this(context, null, 0, 6, null);
    }

    public BelovedCallingOperateView(Context context, AttributeSet attributeSet) {
        // Mask 4 defaults only defStyleAttr to 0, and the given attribute set passes through
        // unchanged.
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * Resolved on the first getBelovedVoiceVM call through a ViewModelProvider built on the
     * activity, so it is the same BelovedVoiceVM instance the activity and its other views get.
     */
    public final Lazy belovedVoiceVMDelegate;

    public BelovedCallingOperateView(final Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // These lookups run only on first access, which must come after the inflate at the end of
        // this constructor; an earlier read would cache null for good.
        this.ivSpeakerDelegate = LazyKt.lazy(new Function0<ImageView>() {
            @Override
            public ImageView invoke() {
                return (ImageView) findViewById(R.id.ivSpeaker);
            }
        });
        this.ivEndDelegate = LazyKt.lazy(new Function0<ImageView>() {
            @Override
            public ImageView invoke() {
                return (ImageView) findViewById(R.id.ivEnd);
            }
        });
        this.ivMikeDelegate = LazyKt.lazy(new Function0<ImageView>() {
            @Override
            public ImageView invoke() {
                return (ImageView) findViewById(R.id.ivMike);
            }
        });
        // The cast happens on the first getActivity call, not here; a Context that is not an
        // AppCompatActivity fails with ClassCastException at that point.
        this.activityDelegate = LazyKt.lazy(new Function0<AppCompatActivity>() {
            @Override
            public AppCompatActivity invoke() {
                return (AppCompatActivity) context;
            }
        });
        this.belovedVoiceVMDelegate = LazyKt.lazy(new Function0<BelovedVoiceVM>() {
            @Override
            public BelovedVoiceVM invoke() {
                return new ViewModelProvider(getActivity()).get(BelovedVoiceVM.class);
            }
        });
        // Attaching the inflated children to this view is what lets the findViewById lazies above
        // find ivSpeaker, ivEnd and ivMike.
        View.inflate(context, R.layout.view_beloved_calling_operate, this);
    }

    // Kotlin default-arguments constructor: mask bit 2 defaults attributeSet, bit 4 defaults defStyleAttr.
    public BelovedCallingOperateView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final Lazy ivMikeDelegate;
    public final Lazy ivSpeakerDelegate;
    public final Lazy ivEndDelegate;

    private final AppCompatActivity getActivity() {
        return (AppCompatActivity) this.activityDelegate.getValue();
    }

    public final Lazy activityDelegate;

    private final BelovedVoiceVM getBelovedVoiceVM() {
        return (BelovedVoiceVM) this.belovedVoiceVMDelegate.getValue();
    }

    private final ImageView getIvEnd() {
        return (ImageView) this.ivEndDelegate.getValue();
    }

    private final ImageView getIvMike() {
        return (ImageView) this.ivMikeDelegate.getValue();
    }

    private final ImageView getIvSpeaker() {
        return (ImageView) this.ivSpeakerDelegate.getValue();
    }

    // Mike and speaker toggle the shared voice state; end hangs up the call.
    private final void initView(CallAccept callAccept) {
        // A layout without one of the ids yields null, and that button is then left without a
        // handler instead of failing.
        ImageView ivMike = getIvMike();
        if (ivMike != null) {
            ViewExtKt.clickNoRepeat(ivMike, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View it) {
                    // Reads the current flag and writes its negation, so each run flips open to
                    // closed and back; the icon is not touched here.
                    BelovedVoiceManager.Companion.getInstance()
                            .setMikeOpen(!BelovedVoiceManager.Companion.getInstance().isMikeOpen());
                    return Unit.INSTANCE;
                }
            });
        }
        ImageView ivSpeaker = getIvSpeaker();
        if (ivSpeaker != null) {
            ViewExtKt.clickNoRepeat(ivSpeaker, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View it) {
                    BelovedVoiceManager.Companion.getInstance()
                            .setSpeakerOpen(!BelovedVoiceManager.Companion.getInstance().isSpeakerOpen());
                    return Unit.INSTANCE;
                }
            });
        }
        ImageView ivEnd = getIvEnd();
        if (ivEnd != null) {
            ViewExtKt.clickNoRepeat(ivEnd, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View it) {
                    AppCompatActivity activity = getActivity();
                    // In any other activity the end handler does nothing.
                    if (activity instanceof BelovedCallingActivity) {
                        ((BelovedCallingActivity) activity).hangUp();
                    }
                    return Unit.INSTANCE;
                }
            });
        }
    }

    public final CallAccept getCallAccept() {
        return this.callAccept;
    }

    /**
     * true picks ic_beloved_calling_microphone_on and false picks
     * ic_beloved_calling_microphone_off; nothing happens if ivMike is missing.
     */
    public final void onMikeOpen(boolean open) {
        int resId;
        if (open) {
            resId = R.mipmap.ic_beloved_calling_microphone_on;
        } else {
            resId = R.mipmap.ic_beloved_calling_microphone_off;
        }
        ImageView ivMike = getIvMike();
        if (ivMike != null) {
            ivMike.setImageResource(resId);
        }
    }

    /**
     * true picks the speaker_on drawable and false the speaker_off one.
     */
    public final void onSpeakerOpen(boolean open) {
        int resId;
        if (open) {
            resId = R.mipmap.ic_beloved_calling_speaker_on;
        } else {
            resId = R.mipmap.ic_beloved_calling_speaker_off;
        }
        ImageView ivSpeaker = getIvSpeaker();
        if (ivSpeaker != null) {
            ivSpeaker.setImageResource(resId);
        }
    }

    /**
     * Each non-null value runs initView again; null only clears the field, so any handlers already
     * attached stay in place.
     */
    public final void setCallAccept(CallAccept callAccept) {
        this.callAccept = callAccept;
        if (callAccept != null) {
            initView(callAccept);
        }
    }

    /**
     * Assigning this field directly skips initView, so the buttons get handlers only through
     * setCallAccept.
     */
    public CallAccept callAccept;
}
