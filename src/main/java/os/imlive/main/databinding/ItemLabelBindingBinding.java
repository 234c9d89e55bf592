/*
 * Abstract binding for the label item layout. It holds the one ImageView, labelImg, and a bindable
 * LabelInfo in mM, which the implementation fills through setM. getM returns the last value stored
 * by setM, or null before any call. Static bind and inflate resolve R.layout.item_label_binding
 * through the default component unless one is passed in, and they cast the result to this type.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;
import os.imlive.main.data.model.LabelInfo;

public abstract class ItemLabelBindingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView labelImg;
    @Bindable
    public LabelInfo mM;

    public ItemLabelBindingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView labelImg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelImg = labelImg;
    }

    /**
     * Abstract so the implementation can mark the binding dirty and schedule a rebind along with
     * storing the value.
     */
    public abstract void setM(@Nullable LabelInfo m);

    @Nullable
    public LabelInfo getM() {
        return mM;
    }

    public static ItemLabelBindingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLabelBindingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the view being inflated from item_label_binding.
        return (ItemLabelBindingBinding)bind(component, view, R.layout.item_label_binding);
    }

    @NonNull
    public static ItemLabelBindingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLabelBindingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLabelBindingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, the parent only supplies layout params and the view is not
        // added to it.
        return inflateInternal(inflater, R.layout.item_label_binding, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemLabelBindingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return inflateInternal(inflater, R.layout.item_label_binding, null, false, component);
    }
}
