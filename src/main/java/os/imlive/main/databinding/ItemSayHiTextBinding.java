/*
 * Gives the item_say_hi_text layout a binding type with no view fields, so its views are reached
 * only through getRoot(). The static overloads inflate R.layout.item_say_hi_text or wrap an
 * existing view. Those without a component add DataBindingUtil.getDefaultComponent() and pass
 * through to deprecated ones, which call ViewDataBinding with that layout id and cast back.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public abstract class ItemSayHiTextBinding extends ViewDataBinding {
  /**
   * Takes no views; only the root and the observable slot count go to the base class.
   */
  public ItemSayHiTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemSayHiTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSayHiTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSayHiTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the inflated root detached, so the caller must attach it.
    return ViewDataBinding.<ItemSayHiTextBinding>inflateInternal(inflater, R.layout.item_say_hi_text, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ItemSayHiTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSayHiTextBinding>inflateInternal(inflater, R.layout.item_say_hi_text, root, attachToRoot, component);
  }

  public static ItemSayHiTextBinding bind(@NonNull View view) {
    // Wraps a view already inflated from item_say_hi_text instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSayHiTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSayHiTextBinding)bind(component, view, R.layout.item_say_hi_text);
  }
}
