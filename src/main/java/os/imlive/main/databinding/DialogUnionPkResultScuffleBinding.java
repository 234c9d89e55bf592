/*
 * Holds typed references to the views of the union PK scuffle result dialog layout, plus static
 * helpers that inflate dialog_union_pk_result_scuffle or bind a view that is already inflated.
 * Most views come in three parallel sets with the suffixes Top1, Top2 and Top3, each with
 * background, avatar, name, value and unit views, and a matching contribution set. rvOverTop4 is a
 * RecyclerView kept apart from those fixed sets. Helpers without a component pass the default
 * component to the overloads that call the library, and every field is set once in the
 * constructor.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.libpag.PAGView;

import os.imlive.framework.view.RoundImageView;
import os.imlive.main.R;

public abstract class DialogUnionPkResultScuffleBinding extends ViewDataBinding {
  /**
   * Dialog-wide background image, separate from the per-slot backgrounds below.
   */
  @NonNull
  public final AppCompatImageView acivBg;

  /**
   * acivBgContributionTop1 to Top3 pair by suffix with rivContributionTop1 to Top3,
   * actvContributionTop1 to Top3 and actvContributionUnitTop1 to Top3.
   */
  @NonNull
  public final AppCompatImageView acivBgContributionTop1;

  @NonNull
  public final AppCompatImageView acivBgContributionTop2;

  @NonNull
  public final AppCompatImageView acivBgContributionTop3;

  /**
   * acivBgTop1 to Top3 pair by the same suffix with rivTop1 to Top3, actvNameTop1 to Top3,
   * actvValueTop1 to Top3 and actvValueUnitTop1 to Top3.
   */
  @NonNull
  public final AppCompatImageView acivBgTop1;

  @NonNull
  public final AppCompatImageView acivBgTop2;

  @NonNull
  public final AppCompatImageView acivBgTop3;

  /**
   * One of two close views; the other is the text view actvClose.
   */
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
  public final AppCompatTextView actvNameTop1;

  @NonNull
  public final AppCompatTextView actvNameTop2;

  @NonNull
  public final AppCompatTextView actvNameTop3;

  @NonNull
  public final AppCompatTextView actvValueTop1;

  @NonNull
  public final AppCompatTextView actvValueTop2;

  @NonNull
  public final AppCompatTextView actvValueTop3;

  @NonNull
  public final AppCompatTextView actvValueUnitTop1;

  @NonNull
  public final AppCompatTextView actvValueUnitTop2;

  @NonNull
  public final AppCompatTextView actvValueUnitTop3;

  /**
   * A ConstraintLayout Group, one per slot: setting its visibility applies to every view it
   * references, so a whole slot can be shown or hidden at once.
   */
  @NonNull
  public final Group groupTop1;

  @NonNull
  public final Group groupTop2;

  @NonNull
  public final Group groupTop3;

  /**
   * PAG animation view, separate from the per-slot image views.
   */
  @NonNull
  public final PAGView pagViewTopAnim;

  @NonNull
  public final RoundImageView rivContributionTop1;

  @NonNull
  public final RoundImageView rivContributionTop2;

  @NonNull
  public final RoundImageView rivContributionTop3;

  @NonNull
  public final RoundImageView rivTop1;

  @NonNull
  public final RoundImageView rivTop2;

  @NonNull
  public final RoundImageView rivTop3;

  /**
   * List view held apart from the three fixed slot sets.
   */
  @NonNull
  public final RecyclerView rvOverTop4;

  /**
   * Parameters follow the alphabetical order of the fields, and the concrete binding must pass
   * views in exactly this order. Many of them share a type, for example fifteen
   * AppCompatTextViews, so a swapped argument would compile but wire the wrong view, such as
   * putting a name into a value slot.
   */
  public DialogUnionPkResultScuffleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView acivBg, AppCompatImageView acivBgContributionTop1,
      AppCompatImageView acivBgContributionTop2, AppCompatImageView acivBgContributionTop3,
      AppCompatImageView acivBgTop1, AppCompatImageView acivBgTop2, AppCompatImageView acivBgTop3,
      AppCompatImageView acivClose, AppCompatImageView acivContribution,
      AppCompatTextView actvClose, AppCompatTextView actvContributionTop1,
      AppCompatTextView actvContributionTop2, AppCompatTextView actvContributionTop3,
      AppCompatTextView actvContributionUnitTop1, AppCompatTextView actvContributionUnitTop2,
      AppCompatTextView actvContributionUnitTop3, AppCompatTextView actvNameTop1,
      AppCompatTextView actvNameTop2, AppCompatTextView actvNameTop3,
      AppCompatTextView actvValueTop1, AppCompatTextView actvValueTop2,
      AppCompatTextView actvValueTop3, AppCompatTextView actvValueUnitTop1,
      AppCompatTextView actvValueUnitTop2, AppCompatTextView actvValueUnitTop3, Group groupTop1,
      Group groupTop2, Group groupTop3, PAGView pagViewTopAnim,
      RoundImageView rivContributionTop1, RoundImageView rivContributionTop2,
      RoundImageView rivContributionTop3, RoundImageView rivTop1, RoundImageView rivTop2,
      RoundImageView rivTop3, RecyclerView rvOverTop4) {
    // The local field count is passed to the base class, which uses it to size its observer
    // bookkeeping.
    super(_bindingComponent, _root, _localFieldCount);
    this.acivBg = acivBg;
    this.acivBgContributionTop1 = acivBgContributionTop1;
    this.acivBgContributionTop2 = acivBgContributionTop2;
    this.acivBgContributionTop3 = acivBgContributionTop3;
    this.acivBgTop1 = acivBgTop1;
    this.acivBgTop2 = acivBgTop2;
    this.acivBgTop3 = acivBgTop3;
    this.acivClose = acivClose;
    this.acivContribution = acivContribution;
    this.actvClose = actvClose;
    this.actvContributionTop1 = actvContributionTop1;
    this.actvContributionTop2 = actvContributionTop2;
    this.actvContributionTop3 = actvContributionTop3;
    this.actvContributionUnitTop1 = actvContributionUnitTop1;
    this.actvContributionUnitTop2 = actvContributionUnitTop2;
    this.actvContributionUnitTop3 = actvContributionUnitTop3;
    this.actvNameTop1 = actvNameTop1;
    this.actvNameTop2 = actvNameTop2;
    this.actvNameTop3 = actvNameTop3;
    this.actvValueTop1 = actvValueTop1;
    this.actvValueTop2 = actvValueTop2;
    this.actvValueTop3 = actvValueTop3;
    this.actvValueUnitTop1 = actvValueUnitTop1;
    this.actvValueUnitTop2 = actvValueUnitTop2;
    this.actvValueUnitTop3 = actvValueUnitTop3;
    this.groupTop1 = groupTop1;
    this.groupTop2 = groupTop2;
    this.groupTop3 = groupTop3;
    this.pagViewTopAnim = pagViewTopAnim;
    this.rivContributionTop1 = rivContributionTop1;
    this.rivContributionTop2 = rivContributionTop2;
    this.rivContributionTop3 = rivContributionTop3;
    this.rivTop1 = rivTop1;
    this.rivTop2 = rivTop2;
    this.rivTop3 = rivTop3;
    this.rvOverTop4 = rvOverTop4;
  }

  @NonNull
  public static DialogUnionPkResultScuffleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUnionPkResultScuffleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the view is not added to it.
    return ViewDataBinding.<DialogUnionPkResultScuffleBinding>inflateInternal(inflater, R.layout.dialog_union_pk_result_scuffle, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUnionPkResultScuffleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUnionPkResultScuffleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view comes back detached and without parent layout
    // parameters.
    return ViewDataBinding.<DialogUnionPkResultScuffleBinding>inflateInternal(inflater, R.layout.dialog_union_pk_result_scuffle, null, false, component);
  }

  public static DialogUnionPkResultScuffleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUnionPkResultScuffleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout id; the library builds the matching binding, and it is
    // cast here.
    return (DialogUnionPkResultScuffleBinding)bind(component, view, R.layout.dialog_union_pk_result_scuffle);
  }
}
