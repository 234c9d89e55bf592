/*
 * Gives typed access to the six views of the item_prop_manage_medal_layout layout and offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * The overloads without a binding component fill in DataBindingUtil's default component and pass
 * it on. The remaining overloads then call ViewDataBinding.inflateInternal or bind with this
 * layout id. The concrete subclass supplies the view instances through the constructor, so each
 * field is set once and stays final.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public abstract class ItemPropManageMedalLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final ConstraintLayout itemCL;

  @NonNull
  public final TextView medalCountTv;

  @NonNull
  public final TextView medalNameTv;

  @NonNull
  public final TextView medalValidityTv;

  /**
   * Hands the binding component, root and number of observed local fields to ViewDataBinding, then
   * keeps each view; the subclass must pass non-null views in exactly this parameter order.
   */
  public ItemPropManageMedalLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgIv, ImageView iconIv, ConstraintLayout itemCL, TextView medalCountTv,
      TextView medalNameTv, TextView medalValidityTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgIv = bgIv;
    this.iconIv = iconIv;
    this.itemCL = itemCL;
    this.medalCountTv = medalCountTv;
    this.medalNameTv = medalNameTv;
    this.medalValidityTv = medalValidityTv;
  }

  @NonNull
  public static ItemPropManageMedalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters, as in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPropManageMedalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, through the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPropManageMedalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout id and returns the binding for its root, cast to this
    // type.
    return ViewDataBinding.<ItemPropManageMedalLayoutBinding>inflateInternal(inflater, R.layout.item_prop_manage_medal_layout, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemPropManageMedalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemPropManageMedalLayoutBinding>inflateInternal(inflater, R.layout.item_prop_manage_medal_layout, null, false, bindingComponent);
  }

  public static ItemPropManageMedalLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPropManageMedalLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only when view is the root of an item_prop_manage_medal_layout inflation.
    return (ItemPropManageMedalLayoutBinding)bind(bindingComponent, view, R.layout.item_prop_manage_medal_layout);
  }
}
