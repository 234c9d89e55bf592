/*
 * Holds typed handles for the notice item layout (container, two round images, and name, content
 * and time text) and the bindable Notice model, with static factories that inflate or bind
 * R.layout.item_dynamic_notify. setM is abstract, so a subclass decides how the notice reaches the
 * views. Each factory without a component argument passes DataBindingUtil's default component to
 * the overload that takes one.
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

import os.imlive.main.R;
import os.imlive.main.ui.dynamic.entity.Notice;

public abstract class ItemDynamicNotifyBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
    public final ConstraintLayout clNotify;
  @NonNull
    public final CircleImageView ivHead;
  @NonNull
    public final CircleImageView ivHeadwear;
  @NonNull
    public final TextView tvContent;
  @NonNull
    public final TextView tvName;
  @NonNull
    public final TextView tvTime;
  /**
   * The bound notice. It is null until setM stores one, and getM returns it as is.
   */
  @Bindable
    public Notice mM;

  /**
   * _localFieldCount is passed to the base class so it can size its observer storage; the six
   * views are stored as given.
   */
  public ItemDynamicNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ConstraintLayout clNotify, CircleImageView ivHead, CircleImageView ivHeadwear,
      TextView tvContent, TextView tvName, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clNotify = clNotify;
    this.ivHead = ivHead;
    this.ivHeadwear = ivHeadwear;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  public abstract void setM(@Nullable Notice M);

  @Nullable
  public Notice getM() {
    return mM;
  }

  @NonNull
  public static ItemDynamicNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the view is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDynamicNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDynamicNotifyBinding>inflateInternal(inflater, R.layout.item_dynamic_notify, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDynamicNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDynamicNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the item is neither attached nor given parent layout parameters.
    return ViewDataBinding.<ItemDynamicNotifyBinding>inflateInternal(inflater, R.layout.item_dynamic_notify, null, false, component);
  }

  public static ItemDynamicNotifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDynamicNotifyBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view, which must come from this layout for the cast to hold.
    return (ItemDynamicNotifyBinding)bind(component, view, R.layout.item_dynamic_notify);
  }
}
