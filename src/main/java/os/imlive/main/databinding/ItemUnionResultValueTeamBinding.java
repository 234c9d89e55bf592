/*
 * Exposes the five views of the item_union_result_value_team layout as typed, non-null fields: two
 * AppCompatImageView fields, acivBg and acivHead, and text views for name, value and value unit.
 * Inflate overloads route to ViewDataBinding.inflateInternal with that layout id, and bind
 * overloads route to the base bind with it. Any overload lacking a component uses
 * DataBindingUtil.getDefaultComponent(). The constructor just records references found by a
 * concrete subclass. No bindable variable is declared, so callers fill the views directly.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public abstract class ItemUnionResultValueTeamBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView acivBg;

  @NonNull
  public final AppCompatImageView acivHead;

  @NonNull
  public final AppCompatTextView actvName;

  @NonNull
  public final AppCompatTextView actvValue;

  @NonNull
  public final AppCompatTextView actvValueUnit;

  /**
   * The parameter order fixes how the subclass must pass its views; swapping two of the same type,
   * such as acivBg and acivHead, would compile but wire the wrong view.
   */
  public ItemUnionResultValueTeamBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView acivBg, AppCompatImageView acivHead,
      AppCompatTextView actvName, AppCompatTextView actvValue, AppCompatTextView actvValueUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acivBg = acivBg;
    this.acivHead = acivHead;
    this.actvName = actvName;
    this.actvValue = actvValue;
    this.actvValueUnit = actvValueUnit;
  }

  /**
   * Detached inflation: there is no parent, so no container layout params apply.
   */
  @NonNull
  public static ItemUnionResultValueTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToParent decides whether the new root joins parent; a null parent with false gives a
   * detached view.
   */
  @NonNull
  public static ItemUnionResultValueTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUnionResultValueTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemUnionResultValueTeamBinding>inflateInternal(inflater, R.layout.item_union_result_value_team, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemUnionResultValueTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemUnionResultValueTeamBinding>inflateInternal(inflater, R.layout.item_union_result_value_team, null, false, component);
  }

  /**
   * The layout id below is fixed, so the view should come from an item_union_result_value_team
   * inflation.
   */
  public static ItemUnionResultValueTeamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUnionResultValueTeamBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemUnionResultValueTeamBinding)bind(component, view, R.layout.item_union_result_value_team);
  }
}
