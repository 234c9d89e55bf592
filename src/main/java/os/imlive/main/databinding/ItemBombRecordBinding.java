/*
 * Binding for one item_bomb_record row: three TextViews and a bindable BombGameDetailInfo in
 * mItem. The inflate and bind overloads all pass the item_bomb_record layout id to the library,
 * using the default component when none is given. The caller then passes a record to setItem, and
 * the Impl subclass shows its user name and target name. getItem returns the last value set, or
 * null before any.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;
import os.imlive.main.data.model.BombGameDetailInfo;

public abstract class ItemBombRecordBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvPropName;
    @NonNull
    public final TextView tvTargetName;
    @NonNull
    public final TextView tvUserName;

    /**
     * Set through setItem so that the dirty flag and rebind happen with it. A direct write to
     * mItem does not reach the views until something else triggers a rebind.
     */
    @Bindable
    public BombGameDetailInfo mItem;

    public ItemBombRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvPropName, TextView tvTargetName, TextView tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvPropName = tvPropName;
        this.tvTargetName = tvTargetName;
        this.tvUserName = tvUserName;
    }

    /**
     * The subclass stores the value, flags bit 0x1, notifies BR.item listeners and requests a
     * rebind. Null is accepted and binds null to both name views.
     */
    public abstract void setItem(@Nullable BombGameDetailInfo item);

    @Nullable
    public BombGameDetailInfo getItem() {
        return mItem;
    }

    @NonNull
    public static ItemBombRecordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBombRecordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemBombRecordBinding>inflateInternal(inflater, R.layout.item_bomb_record, root, attachToRoot, component);
    }

    @NonNull
    public static ItemBombRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBombRecordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemBombRecordBinding>inflateInternal(inflater, R.layout.item_bomb_record, null, false, component);
    }

    public static ItemBombRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBombRecordBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from item_bomb_record.
        return (ItemBombRecordBinding)bind(component, view, R.layout.item_bomb_record);
    }
}
