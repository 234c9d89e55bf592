/*
 * Gives the item_say_hi_image layout a binding type with no view fields, so the layout's views are
 * reached only through getRoot(). The static overloads inflate R.layout.item_say_hi_image or wrap
 * an existing view. Those without a component add DataBindingUtil.getDefaultComponent() and
 * forward to deprecated ones, which call ViewDataBinding with the layout id and cast the result.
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

public abstract class ItemSayHiImageBinding extends ViewDataBinding {
  /**
   * Takes no views; a subclass passes up only the root and its observable slot count.
   */
  public ItemSayHiImageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemSayHiImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSayHiImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSayHiImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root stays detached, and the caller adds it to a hierarchy.
    return ViewDataBinding.<ItemSayHiImageBinding>inflateInternal(inflater, R.layout.item_say_hi_image, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ItemSayHiImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSayHiImageBinding>inflateInternal(inflater, R.layout.item_say_hi_image, root, attachToRoot, component);
  }

  public static ItemSayHiImageBinding bind(@NonNull View view) {
    // Wraps a view already inflated from item_say_hi_image rather than creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSayHiImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSayHiImageBinding)bind(component, view, R.layout.item_say_hi_image);
  }
}
