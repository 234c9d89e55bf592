/*
 * Abstract binding for the choose fragment layout of the voice prepare screen. It holds nine typed
 * view references plus two bindable variables: a LiveVoicePrepareChooseFragment.Click handler and
 * a LiveVoicePrepareVM. Callers supply the variables through the abstract setClick and setVm,
 * which a concrete subclass must implement, and read them back through the getters. The static
 * factories either inflate R.layout.live_voice_prepare_choose_fragment or bind an existing view,
 * filling in DataBindingUtil.getDefaultComponent() when no component is given.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import os.imlive.framework.view.shape.widget.HView;
import os.imlive.main.R;
import os.imlive.main.ui.live.fragment.LiveVoicePrepareChooseFragment;
import os.imlive.main.ui.live.vm.LiveVoicePrepareVM;

public abstract class LiveVoicePrepareChooseFragmentBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView acivBack;

    @NonNull
    public final AppCompatTextView actvCollect;

    @NonNull
    public final AppCompatTextView actvCreate;

    @NonNull
    public final AppCompatTextView actvManage;

    @NonNull
    public final AppCompatTextView actvTitle;

    @NonNull
    public final HView hvCollect;

    @NonNull
    public final HView hvCreate;

    @NonNull
    public final HView hvManage;

    @NonNull
    public final ViewPager2 vp2MyRoom;

    /**
     * Bindable registers this as a property with its own BR id. It stays null until setClick runs.
     */
    @Bindable
    public LiveVoicePrepareChooseFragment.Click mClick;

    /**
     * Null until setVm runs, so layout expressions must tolerate a missing view model.
     */
    @Bindable
    public LiveVoicePrepareVM mVm;

    public LiveVoicePrepareChooseFragmentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatImageView acivBack, AppCompatTextView actvCollect,
            AppCompatTextView actvCreate, AppCompatTextView actvManage, AppCompatTextView actvTitle,
            HView hvCollect, HView hvCreate, HView hvManage, ViewPager2 vp2MyRoom) {
        // Must run first; the view fields below are final and are assigned only here.
        super(_bindingComponent, _root, _localFieldCount);
        this.acivBack = acivBack;
        this.actvCollect = actvCollect;
        this.actvCreate = actvCreate;
        this.actvManage = actvManage;
        this.actvTitle = actvTitle;
        this.hvCollect = hvCollect;
        this.hvCreate = hvCreate;
        this.hvManage = hvManage;
        this.vp2MyRoom = vp2MyRoom;
    }

    /**
     * Abstract: the concrete subclass decides how the value is stored and when a rebind is
     * requested.
     */
    public abstract void setClick(@Nullable LiveVoicePrepareChooseFragment.Click click);

    @Nullable
    public LiveVoicePrepareChooseFragment.Click getClick() {
        // Returns the last stored handler, or null before any setClick.
        return mClick;
    }

    /**
     * Same contract as setClick, for the view model.
     */
    public abstract void setVm(@Nullable LiveVoicePrepareVM vm);

    @Nullable
    public LiveVoicePrepareVM getVm() {
        return mVm;
    }

    @NonNull
    public static LiveVoicePrepareChooseFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // A null root makes attachToRoot irrelevant to LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LiveVoicePrepareChooseFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.live_voice_prepare_choose_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static LiveVoicePrepareChooseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LiveVoicePrepareChooseFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is used, so the root's layout_ attributes go unresolved until the caller adds
        // the view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.live_voice_prepare_choose_fragment, null, false, component);
    }

    public static LiveVoicePrepareChooseFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveVoicePrepareChooseFragmentBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must be the root of a live_voice_prepare_choose_fragment hierarchy for the cast
        // to hold.
        return (LiveVoicePrepareChooseFragmentBinding) bind(component, view, R.layout.live_voice_prepare_choose_fragment);
    }
}
