/*
 * Holds typed references to the views of the team result dialog layout, together with the static
 * entry points that produce them. The inflate overloads inflate
 * R.layout.dialog_union_pk_result_team through ViewDataBinding.inflateInternal. The bind overloads
 * wrap a view that is already inflated. The overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent() and delegate. The constructor only stores references;
 * DialogUnionPkResultTeamBindingImpl resolves each view by slot and passes it in.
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

/**
 * Every field is final and assigned once in the constructor, so a reference stays tied to the
 * inflated tree it came from.
 */
public abstract class DialogUnionPkResultTeamBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView acivBg;

  /**
   * The view sets come in blue and red pairs (background above, result image, background, list),
   * one set for each team.
   */
  @NonNull
  public final AppCompatImageView acivBgAboveBlue;

  @NonNull
  public final AppCompatImageView acivBgAboveRed;

  @NonNull
  public final AppCompatImageView acivBgBlue;

  @NonNull
  public final AppCompatImageView acivBgContributionTop1;

  @NonNull
  public final AppCompatImageView acivBgContributionTop2;

  @NonNull
  public final AppCompatImageView acivBgContributionTop3;

  @NonNull
  public final AppCompatImageView acivBgRed;

  @NonNull
  public final AppCompatImageView acivClose;

  @NonNull
  public final AppCompatImageView acivContribution;

  @NonNull
  public final AppCompatImageView acivResultBlue;

  @NonNull
  public final AppCompatImageView acivResultRed;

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

  /**
   * Comes from the libpag library, so this view plays PAG animation files rather than showing a
   * static image.
   */
  @NonNull
  public final PAGView pagViewTopAnim;

  /**
   * The three contribution ranks each use four views: avatar, background, unit label and value
   * text.
   */
  @NonNull
  public final RoundImageView rivContributionTop1;

  @NonNull
  public final RoundImageView rivContributionTop2;

  @NonNull
  public final RoundImageView rivContributionTop3;

  /**
   * The Impl reads the team lists from slots 8 (blue) and 10 (red).
   */
  @NonNull
  public final RecyclerView rvBlue;

  @NonNull
  public final RecyclerView rvRed;

  /**
   * Arguments are positional, so their order must match the Impl's super call exactly; swapping
   * two arguments of the same type still compiles but points a field at the wrong view.
   */
  public DialogUnionPkResultTeamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView acivBg, AppCompatImageView acivBgAboveBlue,
      AppCompatImageView acivBgAboveRed, AppCompatImageView acivBgBlue,
      AppCompatImageView acivBgContributionTop1, AppCompatImageView acivBgContributionTop2,
      AppCompatImageView acivBgContributionTop3, AppCompatImageView acivBgRed,
      AppCompatImageView acivClose, AppCompatImageView acivContribution,
      AppCompatImageView acivResultBlue, AppCompatImageView acivResultRed,
      AppCompatTextView actvClose, AppCompatTextView actvContributionTop1,
      AppCompatTextView actvContributionTop2, AppCompatTextView actvContributionTop3,
      AppCompatTextView actvContributionUnitTop1, AppCompatTextView actvContributionUnitTop2,
      AppCompatTextView actvContributionUnitTop3, PAGView pagViewTopAnim,
      RoundImageView rivContributionTop1, RoundImageView rivContributionTop2,
      RoundImageView rivContributionTop3, RecyclerView rvBlue, RecyclerView rvRed) {
    // Receives 0 from the Impl as the local field count, since no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.acivBg = acivBg;
    this.acivBgAboveBlue = acivBgAboveBlue;
    this.acivBgAboveRed = acivBgAboveRed;
    this.acivBgBlue = acivBgBlue;
    this.acivBgContributionTop1 = acivBgContributionTop1;
    this.acivBgContributionTop2 = acivBgContributionTop2;
    this.acivBgContributionTop3 = acivBgContributionTop3;
    this.acivBgRed = acivBgRed;
    this.acivClose = acivClose;
    this.acivContribution = acivContribution;
    this.acivResultBlue = acivResultBlue;
    this.acivResultRed = acivResultRed;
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
    this.rvBlue = rvBlue;
    this.rvRed = rvRed;
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static DialogUnionPkResultTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogUnionPkResultTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means LayoutInflater does not apply the root's
    // layout_* attributes until the caller adds the view to a container.
    return ViewDataBinding.<DialogUnionPkResultTeamBinding>inflateInternal(inflater, R.layout.dialog_union_pk_result_team, null, false, component);
  }

  /**
   * Passing a parent lets the root's layout parameters be resolved against it; attachToRoot
   * decides whether the view is also added to that parent.
   */
  @NonNull
  public static DialogUnionPkResultTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogUnionPkResultTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate overload yields a binding for this one layout.
    return ViewDataBinding.<DialogUnionPkResultTeamBinding>inflateInternal(inflater, R.layout.dialog_union_pk_result_team, root, attachToRoot, component);
  }

  /**
   * Wraps a view tree that is already inflated instead of inflating a new one.
   */
  public static DialogUnionPkResultTeamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogUnionPkResultTeamBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's bind looks up the binding for this layout id, and the cast depends on that id
    // resolving to a subclass of this type.
    return (DialogUnionPkResultTeamBinding)bind(component, view, R.layout.dialog_union_pk_result_team);
  }
}
