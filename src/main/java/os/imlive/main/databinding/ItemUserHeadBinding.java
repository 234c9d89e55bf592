/*
 * Holds the one view of the item_user_head layout, a CircleImageView head, together with a
 * bindable UserBase value named m. Callers inflate or bind through the static methods, which pass
 * the layout id to ViewDataBinding and supply DataBindingUtil.getDefaultComponent() when no
 * component is given. They then hand a UserBase to setM, whose concrete implementation stores it
 * in mM and schedules the view update. getM reads back whatever was last set.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.main.R;
import os.imlive.main.data.model.UserBase;

public abstract class ItemUserHeadBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivHead;

  @Bindable
  public UserBase mM;

  public ItemUserHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView ivHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
  }

  /**
   * The implementation stores the value, marks it dirty and requests a rebind; null is accepted.
   */
  public abstract void setM(@Nullable UserBase m);

  /**
   * Returns null until setM has run.
   */
  @Nullable
  public UserBase getM() {
    return mM;
  }

  /**
   * Detached inflation with the default component.
   */
  @NonNull
  public static ItemUserHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUserHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUserHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemUserHeadBinding>inflateInternal(inflater, R.layout.item_user_head, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemUserHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemUserHeadBinding>inflateInternal(inflater, R.layout.item_user_head, null, false, component);
  }

  public static ItemUserHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is fixed, so the view should be the root of an item_user_head inflation.
   */
  @Deprecated
  public static ItemUserHeadBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemUserHeadBinding)bind(component, view, R.layout.item_user_head);
  }
}
