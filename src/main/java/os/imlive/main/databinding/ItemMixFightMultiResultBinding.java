/*
 * Holds direct references to the eight image and text views of the item_mix_fight_multi_result
 * layout and offers static ways to create the binding. Each inflate overload without a component
 * fetches the default component from DataBindingUtil and passes it to an overload that takes one,
 * and that overload calls ViewDataBinding.inflateInternal with this layout. The bind overloads
 * attach to a view that is already inflated. The concrete subclass looks up the views and hands
 * them to the constructor.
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

public abstract class ItemMixFightMultiResultBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView acivBg;

  @NonNull
  public final AppCompatImageView acivHead;

  @NonNull
  public final AppCompatTextView actvName;

  @NonNull
  public final AppCompatTextView actvNumber;

  @NonNull
  public final AppCompatTextView actvScore;

  @NonNull
  public final AppCompatTextView actvScoreUnit;

  @NonNull
  public final AppCompatTextView actvValue;

  @NonNull
  public final AppCompatTextView actvValueUnit;

  /**
   * The views arrive already looked up and are only stored here, so the order of these parameters
   * must match the order in which the subclass passes them.
   */
  public ItemMixFightMultiResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView acivBg, AppCompatImageView acivHead, AppCompatTextView actvName,
      AppCompatTextView actvNumber, AppCompatTextView actvScore,
      AppCompatTextView actvScoreUnit, AppCompatTextView actvValue,
      AppCompatTextView actvValueUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acivBg = acivBg;
    this.acivHead = acivHead;
    this.actvName = actvName;
    this.actvNumber = actvNumber;
    this.actvScore = actvScore;
    this.actvScoreUnit = actvScoreUnit;
    this.actvValue = actvValue;
    this.actvValueUnit = actvValueUnit;
  }

  @NonNull
  public static ItemMixFightMultiResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root; root may be null, and then no
    // parent layout params are applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMixFightMultiResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMixFightMultiResultBinding>inflateInternal(inflater, R.layout.item_mix_fight_multi_result, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMixFightMultiResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMixFightMultiResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<ItemMixFightMultiResultBinding>inflateInternal(inflater, R.layout.item_mix_fight_multi_result, null, false, component);
  }

  public static ItemMixFightMultiResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMixFightMultiResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding to build for the view; the result is cast to
    // this type.
    return (ItemMixFightMultiResultBinding)bind(component, view, R.layout.item_mix_fight_multi_result);
  }
}
