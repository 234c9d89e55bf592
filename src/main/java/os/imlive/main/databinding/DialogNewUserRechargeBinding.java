/*
 * Exposes the views of the dialog_new_user_recharge layout as final typed fields: two
 * FrameLayouts, six AppCompatTextViews and one AppCompatImageView. Callers obtain it from a static
 * inflate method, which inflates the layout through the data binding library, or from bind, which
 * wraps views that are already inflated. Both routes make the library construct
 * DialogNewUserRechargeBindingImpl, which passes the located views up to this constructor. No
 * variables are declared, so the binding only provides view access.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public abstract class DialogNewUserRechargeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout alipayLayout;

  @NonNull
  public final AppCompatTextView alipayTv;

  @NonNull
  public final AppCompatTextView discountPriceTv;

  @NonNull
  public final AppCompatTextView originalPriceTv;

  @NonNull
  public final AppCompatTextView rejectTv;

  @NonNull
  public final AppCompatTextView startConnectTv;

  @NonNull
  public final AppCompatImageView titleView;

  @NonNull
  public final FrameLayout wechatLayout;

  @NonNull
  public final AppCompatTextView wechatTv;

  public DialogNewUserRechargeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout alipayLayout, AppCompatTextView alipayTv,
      AppCompatTextView discountPriceTv, AppCompatTextView originalPriceTv,
      AppCompatTextView rejectTv, AppCompatTextView startConnectTv, AppCompatImageView titleView,
      FrameLayout wechatLayout, AppCompatTextView wechatTv) {
    // The base constructor runs first; the nine final view fields are then set once each.
    super(_bindingComponent, _root, _localFieldCount);
    this.alipayLayout = alipayLayout;
    this.alipayTv = alipayTv;
    this.discountPriceTv = discountPriceTv;
    this.originalPriceTv = originalPriceTv;
    this.rejectTv = rejectTv;
    this.startConnectTv = startConnectTv;
    this.titleView = titleView;
    this.wechatLayout = wechatLayout;
    this.wechatTv = wechatTv;
  }

  @NonNull
  public static DialogNewUserRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null when the app has not
    // registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNewUserRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated views are added to root. When it is false, root
    // only supplies layout parameters.
    return ViewDataBinding.<DialogNewUserRechargeBinding>inflateInternal(inflater, R.layout.dialog_new_user_recharge, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNewUserRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNewUserRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is detached and has no container layout parameters.
    return ViewDataBinding.<DialogNewUserRechargeBinding>inflateInternal(inflater, R.layout.dialog_new_user_recharge, null, false, component);
  }

  public static DialogNewUserRechargeBinding bind(@NonNull View view) {
    // Wraps an existing dialog_new_user_recharge root and uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNewUserRechargeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding mapped to this layout id.
    return (DialogNewUserRechargeBinding)bind(component, view, R.layout.dialog_new_user_recharge);
  }
}
