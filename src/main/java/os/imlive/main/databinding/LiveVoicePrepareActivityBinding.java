/*
 * Typed handle for the voice live prepare activity layout, whose only named view is the
 * FrameLayout flParent, together with static inflate and bind factories. The overloads without a
 * component use DataBindingUtil.getDefaultComponent(). All paths reach inflateInternal or bind
 * with R.layout.live_voice_prepare_activity.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public abstract class LiveVoicePrepareActivityBinding extends ViewDataBinding {

    /**
     * The concrete subclass fills this from slot 0, so it is the layout's root view.
     */
    @NonNull
    public final FrameLayout flParent;

    public LiveVoicePrepareActivityBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FrameLayout flParent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flParent = flParent;
    }

    @NonNull
    public static LiveVoicePrepareActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With a null root, attachToRoot is ignored by LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LiveVoicePrepareActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.live_voice_prepare_activity, root, attachToRoot, component);
    }

    @NonNull
    public static LiveVoicePrepareActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LiveVoicePrepareActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller places the returned root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.live_voice_prepare_activity, null, false, component);
    }

    public static LiveVoicePrepareActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveVoicePrepareActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a live_voice_prepare_activity hierarchy.
        return (LiveVoicePrepareActivityBinding) bind(component, view, R.layout.live_voice_prepare_activity);
    }
}
