/*
 * Declares the binding for the activity_recharge_pay_order layout. It holds five final view
 * references and three bindable variables: a PayOrderActivity.ProxyClick handler, a ChargeItemInfo
 * and a WalletViewModel. The getters return the stored fields directly. The setters are abstract,
 * so storing a value and reacting to it is left to the concrete subclass. The static inflate and
 * bind overloads without a component argument forward to their counterparts, passing
 * DataBindingUtil.getDefaultComponent().
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;
import os.imlive.main.data.model.ChargeItemInfo;
import os.imlive.main.ui.me.wallet.activity.PayOrderActivity;
import os.imlive.main.vm.WalletViewModel;

public abstract class ActivityRechargePayOrderBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView backImg;
    @NonNull
    public final AppCompatTextView buyTv;
    @NonNull
    public final HTextView copyTv;
    @NonNull
    public final RecyclerView rvPayType;
    @NonNull
    public final TextView tvPayAmount;

    /**
     * Null until a value is stored; getClick returns it unchecked, so callers must handle null.
     */
    @Bindable
    public PayOrderActivity.ProxyClick mClick;
    @Bindable
    public ChargeItemInfo mM;
    @Bindable
    public WalletViewModel mVm;

    public ActivityRechargePayOrderBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView backImg,
            AppCompatTextView buyTv, HTextView copyTv, RecyclerView rvPayType, TextView tvPayAmount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImg = backImg;
        this.buyTv = buyTv;
        this.copyTv = copyTv;
        this.rvPayType = rvPayType;
        this.tvPayAmount = tvPayAmount;
    }

    public abstract void setClick(@Nullable PayOrderActivity.ProxyClick click);
    @Nullable
    public PayOrderActivity.ProxyClick getClick() {
        return mClick;
    }

    /**
     * Abstract, so the subclass decides how a new value reaches the bound views.
     */
    public abstract void setM(@Nullable ChargeItemInfo m);
    @Nullable
    public ChargeItemInfo getM() {
        return mM;
    }

    public abstract void setVm(@Nullable WalletViewModel vm);
    @Nullable
    public WalletViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityRechargePayOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRechargePayOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityRechargePayOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and attachToRoot false: the caller attaches the returned root view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_recharge_pay_order, null, false, component);
    }
    @Deprecated
    @NonNull
    public static ActivityRechargePayOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The other inflate overloads end here or at the form above; the two differ only in how
        // the parent is handled.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_recharge_pay_order, root, attachToRoot, component);
    }
    public static ActivityRechargePayOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRechargePayOrderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of an activity_recharge_pay_order layout.
        return (ActivityRechargePayOrderBinding)bind(component, view, R.layout.activity_recharge_pay_order);
    }
}
