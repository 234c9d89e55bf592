/*
 * Gives typed access to the fragment_user_tag_sub layout, whose only exposed view is the
 * RecyclerView rvTag. Every inflate and bind overload ends in the library's inflateInternal or
 * bind with that layout id, and uses DataBindingUtil's default component when the caller passes
 * none. The subclass in the Impl file finds the views and keeps the rebind state.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import os.imlive.main.R;

public abstract class FragmentUserTagSubBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvTag;

    /**
     * Called by the subclass once the layout has been scanned, so rvTag must already be the
     * RecyclerView found there.
     */
    public FragmentUserTagSubBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView rvTag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvTag = rvTag;
    }

    @NonNull
    public static FragmentUserTagSubBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentUserTagSubBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentUserTagSubBinding>inflateInternal(inflater, R.layout.fragment_user_tag_sub, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentUserTagSubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentUserTagSubBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent the root is not attached and takes no layout params from a parent.
        return ViewDataBinding.<FragmentUserTagSubBinding>inflateInternal(inflater, R.layout.fragment_user_tag_sub, null, false, component);
    }

    public static FragmentUserTagSubBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUserTagSubBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from fragment_user_tag_sub.
        return (FragmentUserTagSubBinding)bind(component, view, R.layout.fragment_user_tag_sub);
    }
}
