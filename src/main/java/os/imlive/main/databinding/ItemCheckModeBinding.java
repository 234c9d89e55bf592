/*
 * Binds the item_check_mode layout to a ChargeWayInfo model and exposes a check box, the item
 * container and two image views as typed fields. Callers get an instance only through the static
 * inflate and bind factories. Each factory reaches the ViewDataBinding base with the
 * item_check_mode layout id. The concrete subclass implements setM and fills the views from the
 * model.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;
import os.imlive.main.data.model.ChargeWayInfo;

public abstract class ItemCheckModeBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox cb;
    @NonNull
    public final LinearLayout item;
    @NonNull
    public final ImageView ivCheckMode;
    @NonNull
    public final ImageView ivPromotionIcon;
    /**
     * Holds the model shown by this item and is marked bindable so setM can notify observers when
     * it is replaced. It may be null, and the subclass then writes default values into the views.
     */
    @Bindable
    public ChargeWayInfo mM;

    /**
     * Receives views the subclass has already looked up. _localFieldCount tells the base how many
     * observable fields it tracks.
     */
    public ItemCheckModeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox cb, LinearLayout item, ImageView ivCheckMode, ImageView ivPromotionIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cb = cb;
        this.item = item;
        this.ivCheckMode = ivCheckMode;
        this.ivPromotionIcon = ivPromotionIcon;
    }

    @Nullable
    public ChargeWayInfo getM() {
        return mM;
    }

    public abstract void setM(@Nullable ChargeWayInfo chargeWayInfo);

    /**
     * Uses the default binding component. With attachToRoot true, the inflated layout is added to
     * root.
     */
    @NonNull
    public static ItemCheckModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated, like the other overloads that take an explicit component. Both this
     * method and the two-argument variant below pass the item_check_mode layout id to
     * inflateInternal.
     */
    @Deprecated
    @NonNull
    public static ItemCheckModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.item_check_mode, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the view is not attached and no parent layout params are
     * applied.
     */
    @NonNull
    public static ItemCheckModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCheckModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.item_check_mode, null, false, component);
    }

    /**
     * Wraps a view already inflated from item_check_mode, using the default component.
     */
    public static ItemCheckModeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCheckModeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemCheckModeBinding)bind(component, view, R.layout.item_check_mode);
    }
}
