/*
 * Exposes the five views of the item_union_result_value layout as typed, non-null fields: a
 * RoundImageView head and text views for name, number, value and value unit. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id, and both bind overloads
 * end in the base bind with the same id. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The constructor only stores references, so a concrete
 * subclass must locate the views first. No bindable variable is declared, so callers write text
 * and images straight into the fields.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.framework.view.RoundImageView;
import os.imlive.main.R;

public abstract class ItemUnionResultValueBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView actvName;

  @NonNull
  public final AppCompatTextView actvNumber;

  @NonNull
  public final AppCompatTextView actvValue;

  @NonNull
  public final AppCompatTextView actvValueUnit;

  @NonNull
  public final RoundImageView rivHead;

  /**
   * Stores view references the subclass has already resolved; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  public ItemUnionResultValueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView actvName, AppCompatTextView actvNumber, AppCompatTextView actvValue,
      AppCompatTextView actvValueUnit, RoundImageView rivHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actvName = actvName;
    this.actvNumber = actvNumber;
    this.actvValue = actvValue;
    this.actvValueUnit = actvValueUnit;
    this.rivHead = rivHead;
  }

  /**
   * Inflates with no parent, so the result is detached and gets no layout params from a container.
   */
  @NonNull
  public static ItemUnionResultValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToParent true the new root is added to parent; with false, parent only supplies
   * layout params.
   */
  @NonNull
  public static ItemUnionResultValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUnionResultValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemUnionResultValueBinding>inflateInternal(inflater, R.layout.item_union_result_value, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemUnionResultValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemUnionResultValueBinding>inflateInternal(inflater, R.layout.item_union_result_value, null, false, component);
  }

  /**
   * Uses the default component; the layout id below is fixed, so the view is expected to come from
   * an item_union_result_value inflation.
   */
  public static ItemUnionResultValueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUnionResultValueBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemUnionResultValueBinding)bind(component, view, R.layout.item_union_result_value);
  }
}
