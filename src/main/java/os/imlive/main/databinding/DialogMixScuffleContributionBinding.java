/*
 * Exposes the views of the dialog_mix_scuffle_contribution layout as typed final fields: two image
 * views, four text views, four plain views, one ConstraintLayout and one ViewPager. Callers get an
 * instance from a static inflate method, which parses the layout, or from bind, which wraps a view
 * tree that already exists. Every path goes through the data binding library, which builds the
 * concrete subclass and passes the views it located into the constructor. No variables are
 * declared, so the binding only gives access to views.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import os.imlive.main.R;

public abstract class DialogMixScuffleContributionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivQuestion;

  @NonNull
  public final AppCompatTextView subRankRbDay;

  @NonNull
  public final AppCompatTextView subRankRbFourth;

  @NonNull
  public final AppCompatTextView subRankRbThird;

  @NonNull
  public final AppCompatTextView subRankRbWeek;

  @NonNull
  public final ConstraintLayout subRankRgTab;

  @NonNull
  public final ViewPager viewPage;

  @NonNull
  public final View viewRankRbDay;

  @NonNull
  public final View viewRankRbFourth;

  @NonNull
  public final View viewRankRbThird;

  @NonNull
  public final View viewRankRbWeek;

  public DialogMixScuffleContributionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivClose, AppCompatImageView ivQuestion,
      AppCompatTextView subRankRbDay, AppCompatTextView subRankRbFourth,
      AppCompatTextView subRankRbThird, AppCompatTextView subRankRbWeek,
      ConstraintLayout subRankRgTab, ViewPager viewPage, View viewRankRbDay,
      View viewRankRbFourth, View viewRankRbThird, View viewRankRbWeek) {
    // The base constructor stores the component and root first. Each view reference is then
    // assigned once, and because the fields are final they cannot be replaced afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivQuestion = ivQuestion;
    this.subRankRbDay = subRankRbDay;
    this.subRankRbFourth = subRankRbFourth;
    this.subRankRbThird = subRankRbThird;
    this.subRankRbWeek = subRankRbWeek;
    this.subRankRgTab = subRankRgTab;
    this.viewPage = viewPage;
    this.viewRankRbDay = viewRankRbDay;
    this.viewRankRbFourth = viewRankRbFourth;
    this.viewRankRbThird = viewRankRbThird;
    this.viewRankRbWeek = viewRankRbWeek;
  }

  @NonNull
  public static DialogMixScuffleContributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the app-wide component from DataBindingUtil, which is null when none has been
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMixScuffleContributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding. With attachToRoot true, the
    // new views are added to root; with false, root only supplies layout parameters and may be
    // null.
    return ViewDataBinding.<DialogMixScuffleContributionBinding>inflateInternal(inflater, R.layout.dialog_mix_scuffle_contribution, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMixScuffleContributionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, but with no parent, so the returned root is neither
    // attached nor given a container's layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMixScuffleContributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMixScuffleContributionBinding>inflateInternal(inflater, R.layout.dialog_mix_scuffle_contribution, null, false, component);
  }

  /**
   * Use this for a view tree that is already inflated; the view passed in must be the root of
   * dialog_mix_scuffle_contribution.
   */
  public static DialogMixScuffleContributionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMixScuffleContributionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library returning the binding class registered for this layout id.
    return (DialogMixScuffleContributionBinding)bind(component, view, R.layout.dialog_mix_scuffle_contribution);
  }
}
