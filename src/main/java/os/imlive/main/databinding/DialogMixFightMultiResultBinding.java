/*
 * Declares the view references for the fight result dialog inflated from
 * dialog_mix_fight_multi_result: a background, an animation view, a contribution list and three
 * ranked slots. Each rank from 1 to 3 has the same four views, an avatar-style RoundImageView, a
 * background image and two text views, kept in parallel fields told apart by suffix. Callers get
 * an instance through inflate or bind, which all go through ViewDataBinding with the default
 * binding component unless one is given. The fields are set once in the constructor and never
 * change.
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
import androidx.recyclerview.widget.RecyclerView;

import org.libpag.PAGView;

import os.imlive.framework.view.RoundImageView;
import os.imlive.main.R;

public abstract class DialogMixFightMultiResultBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView acivBg;

  /**
   * The suffixes Top1 to Top3 mark the rank a field belongs to, and each rank has one field of
   * each of the same four kinds.
   */
  @NonNull
  public final AppCompatImageView acivBgContributionTop1;

  @NonNull
  public final AppCompatImageView acivBgContributionTop2;

  @NonNull
  public final AppCompatImageView acivBgContributionTop3;

  @NonNull
  public final AppCompatImageView acivClose;

  @NonNull
  public final AppCompatImageView acivContribution;

  @NonNull
  public final AppCompatTextView actvClose;

  @NonNull
  public final AppCompatTextView actvContributionTop1;

  @NonNull
  public final AppCompatTextView actvContributionTop2;

  @NonNull
  public final AppCompatTextView actvContributionTop3;

  @NonNull
  public final AppCompatTextView actvContributionUnitTop1;

  @NonNull
  public final AppCompatTextView actvContributionUnitTop2;

  @NonNull
  public final AppCompatTextView actvContributionUnitTop3;

  @NonNull
  public final PAGView pagViewTopAnim;

  @NonNull
  public final RoundImageView rivContributionTop1;

  @NonNull
  public final RoundImageView rivContributionTop2;

  @NonNull
  public final RoundImageView rivContributionTop3;

  @NonNull
  public final RecyclerView rvContribution;

  /**
   * Views arrive in alphabetical field order, not layout order. A subclass must pass each view in
   * the matching position, because same-typed parameters, such as the six image views, can be
   * swapped without a compile error.
   */
  public DialogMixFightMultiResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView acivBg, AppCompatImageView acivBgContributionTop1,
      AppCompatImageView acivBgContributionTop2, AppCompatImageView acivBgContributionTop3,
      AppCompatImageView acivClose, AppCompatImageView acivContribution,
      AppCompatTextView actvClose, AppCompatTextView actvContributionTop1,
      AppCompatTextView actvContributionTop2, AppCompatTextView actvContributionTop3,
      AppCompatTextView actvContributionUnitTop1, AppCompatTextView actvContributionUnitTop2,
      AppCompatTextView actvContributionUnitTop3, PAGView pagViewTopAnim,
      RoundImageView rivContributionTop1, RoundImageView rivContributionTop2,
      RoundImageView rivContributionTop3, RecyclerView rvContribution) {
    // _localFieldCount tells the base class how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.acivBg = acivBg;
    this.acivBgContributionTop1 = acivBgContributionTop1;
    this.acivBgContributionTop2 = acivBgContributionTop2;
    this.acivBgContributionTop3 = acivBgContributionTop3;
    this.acivClose = acivClose;
    this.acivContribution = acivContribution;
    this.actvClose = actvClose;
    this.actvContributionTop1 = actvContributionTop1;
    this.actvContributionTop2 = actvContributionTop2;
    this.actvContributionTop3 = actvContributionTop3;
    this.actvContributionUnitTop1 = actvContributionUnitTop1;
    this.actvContributionUnitTop2 = actvContributionUnitTop2;
    this.actvContributionUnitTop3 = actvContributionUnitTop3;
    this.pagViewTopAnim = pagViewTopAnim;
    this.rivContributionTop1 = rivContributionTop1;
    this.rivContributionTop2 = rivContributionTop2;
    this.rivContributionTop3 = rivContributionTop3;
    this.rvContribution = rvContribution;
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component set on
   * DataBindingUtil.
   */
  public static DialogMixFightMultiResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMixFightMultiResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param view The view elements that need to bind
   * @param component The component variables that need to bind
   * @return The bound view
   */
  @Deprecated
  public static DialogMixFightMultiResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from dialog_mix_fight_multi_result, whose ID is passed along
    // with it.
    return (DialogMixFightMultiResultBinding)bind(component, view, R.layout.dialog_mix_fight_multi_result);
  }

  /**
   * @param inflater The LayoutInflater used to inflate the binding layout
   * @param root The root viewgroup
   * @param attachToRoot Whether need to bind the view to the root
   * @param component The component variables that need to bind
   * @return The binding layout
   */
  @Deprecated
  @NonNull
  public static DialogMixFightMultiResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal both inflates the layout and builds the binding; when attachToRoot is false,
    // root only supplies layout parameters.
    return inflateInternal(inflater, R.layout.dialog_mix_fight_multi_result, root, attachToRoot, component);
  }

  /**
   * This is the shortest form: no parent, not attached, and the default component.
   */
  @NonNull
  public static DialogMixFightMultiResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param inflater The LayoutInflater used to inflate the binding layout
   * @param component The component variables that need to bind
   * @return The binding layout
   */
  @Deprecated
  @NonNull
  public static DialogMixFightMultiResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent means the root view gets no parent layout parameters until it is added
    // somewhere.
    return inflateInternal(inflater, R.layout.dialog_mix_fight_multi_result, null, false, component);
  }
}
