/*
 * Holds final references to the five views of the dialog_charm_exchange layout (two HTextViews, a
 * TextView and two ImageViews) and provides static ways to create or attach a binding. Every
 * inflate overload reaches inflateInternal with this layout id, and every bind overload reaches
 * the base bind with the same id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The constructor only stores what the concrete subclass
 * supplies.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;

public abstract class DialogCharmExchangeBinding extends ViewDataBinding {
  @NonNull
  public final HTextView abandonTv;

  @NonNull
  public final HTextView confirmTv;

  @NonNull
  public final TextView exchangeAmountTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final ImageView titleIv;

  /**
   * Views arrive in alphabetical order of field name. The subclass maps its slots into this order
   * and passes 0 for _localFieldCount.
   */
  public DialogCharmExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HTextView abandonTv, HTextView confirmTv, TextView exchangeAmountTv, ImageView iconIv,
      ImageView titleIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.abandonTv = abandonTv;
    this.confirmTv = confirmTv;
    this.exchangeAmountTv = exchangeAmountTv;
    this.iconIv = iconIv;
    this.titleIv = titleIv;
  }

  @NonNull
  public static DialogCharmExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCharmExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached tree whose root gets no layout params
    // from a parent.
    return inflateInternal(inflater, R.layout.dialog_charm_exchange, null, false, component);
  }

  @NonNull
  public static DialogCharmExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCharmExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.dialog_charm_exchange, root, attachToRoot, component);
  }

  public static DialogCharmExchangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCharmExchangeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view being the root of dialog_charm_exchange, the layout id given
    // here.
    return (DialogCharmExchangeBinding)bind(component, view, R.layout.dialog_charm_exchange);
  }
}
