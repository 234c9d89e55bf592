/*
 * Declares the two views of the medal wall item layout, labelIv and labelTv, and the static ways
 * to get a binding for it. bind wraps a view that is already inflated, and inflate creates the
 * views from R.layout.item_medal_wall_layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() into the deprecated overloads, which make the call and
 * cast the result. Both fields are final and are set only by the constructor.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public abstract class ItemMedalWallLayoutBinding extends ViewDataBinding {
    /**
     * The implementation fills this from slot 1 of its bindings array, and labelTv from slot 2.
     */
    @NonNull
    public final ImageView labelIv;
    @NonNull
    public final AppCompatTextView labelTv;

    /**
     * _localFieldCount is how many observable fields the binding watches. The implementation
     * passes 0.
     */
    public ItemMedalWallLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView labelIv, AppCompatTextView labelTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelIv = labelIv;
        this.labelTv = labelTv;
    }

    public static ItemMedalWallLayoutBinding bind(@NonNull View view) {
        // Delegates to the overload that takes a component, so both bind paths share one cast.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMedalWallLayoutBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast holds only for a view inflated from item_medal_wall_layout.
        return (ItemMedalWallLayoutBinding)bind(component, view, R.layout.item_medal_wall_layout);
    }

    @NonNull
    public static ItemMedalWallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMedalWallLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent supplies layout params but does not receive the
        // view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMedalWallLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.item_medal_wall_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemMedalWallLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent, the inflated root has no parent layout params.
        return inflateInternal(inflater, R.layout.item_medal_wall_layout, null, false, component);
    }
}
