/*
 * Binding for one item_beloved_call_record row, holding seven typed views and a bindable
 * CallRecord in mM. Callers obtain it through inflate or bind, which all pass the
 * item_beloved_call_record layout id to the library, with the default component when none is
 * given. They then hand a record to setM. The Impl subclass reads the user head and user name from
 * that record in executeBindings, and getM simply returns the last value set, or null before any.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;
import os.imlive.main.data.model.CallRecord;

public abstract class ItemBelovedCallRecordBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout item;
    @NonNull
    public final CircleImageView ivHead;
    @NonNull
    public final TextView tvBeginTime;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvFollow;
    @NonNull
    public final HTextView tvLineAgain;
    @NonNull
    public final TextView tvName;

    /**
     * Written through setM, which also flags it dirty, so assigning the field directly skips the
     * rebind.
     */
    @Bindable
    public CallRecord mM;

    /**
     * item is the layout root, so it is the same ConstraintLayout that getRoot returns.
     */
    public ItemBelovedCallRecordBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout item, CircleImageView ivHead, TextView tvBeginTime,
        TextView tvDuration, TextView tvFollow, HTextView tvLineAgain, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.item = item;
        this.ivHead = ivHead;
        this.tvBeginTime = tvBeginTime;
        this.tvDuration = tvDuration;
        this.tvFollow = tvFollow;
        this.tvLineAgain = tvLineAgain;
        this.tvName = tvName;
    }

    /**
     * The subclass stores the record, flags bit 0x1, notifies BR.m listeners and requests a
     * rebind. Null is accepted and makes both bound values null.
     */
    public abstract void setM(@Nullable CallRecord m);

    @Nullable
    public CallRecord getM() {
        return mM;
    }

    @NonNull
    public static ItemBelovedCallRecordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBelovedCallRecordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemBelovedCallRecordBinding>inflateInternal(inflater, R.layout.item_beloved_call_record, root, attachToRoot, component);
    }

    @NonNull
    public static ItemBelovedCallRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBelovedCallRecordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemBelovedCallRecordBinding>inflateInternal(inflater, R.layout.item_beloved_call_record, null, false, component);
    }

    public static ItemBelovedCallRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBelovedCallRecordBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from item_beloved_call_record.
        return (ItemBelovedCallRecordBinding)bind(component, view, R.layout.item_beloved_call_record);
    }
}
