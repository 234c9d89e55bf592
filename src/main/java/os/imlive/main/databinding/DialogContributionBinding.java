/*
 * Exposes the ten views of the dialog_contribution layout as final fields: three LinearLayouts,
 * two image views, two AppCompatTextViews, a ViewPager and two plain Views. It also offers static
 * inflate and bind entry points. Every inflate overload ends in inflateInternal with this layout
 * id, and every bind overload ends in the base bind with the same id. Variants without a component
 * argument supply DataBindingUtil.getDefaultComponent(). The constructor only stores the views the
 * concrete subclass passes in, so callers read fields instead of searching the tree.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import os.imlive.main.R;

public abstract class DialogContributionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout counterPart;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivQuestion;

  @NonNull
  public final LinearLayout llOurPart;

  @NonNull
  public final AppCompatTextView subRankRbDay;

  @NonNull
  public final AppCompatTextView subRankRbWeek;

  @NonNull
  public final LinearLayout subRankRgTab;

  /**
   * This class sets no adapter on the pager; that is left to the code that uses the binding.
   */
  @NonNull
  public final ViewPager viewPage;

  /**
   * This field is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewRankRbDay;

  @NonNull
  public final View viewRankRbWeek;

  /**
   * All ten views arrive in alphabetical order of field name, not layout order. The subclass
   * reorders its slot array to fit and passes 0 for _localFieldCount.
   */
  public DialogContributionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout counterPart, AppCompatImageView ivClose, AppCompatImageView ivQuestion,
      LinearLayout llOurPart, AppCompatTextView subRankRbDay, AppCompatTextView subRankRbWeek,
      LinearLayout subRankRgTab, ViewPager viewPage, View viewRankRbDay, View viewRankRbWeek) {
    super(_bindingComponent, _root, _localFieldCount);
    this.counterPart = counterPart;
    this.ivClose = ivClose;
    this.ivQuestion = ivQuestion;
    this.llOurPart = llOurPart;
    this.subRankRbDay = subRankRbDay;
    this.subRankRbWeek = subRankRbWeek;
    this.subRankRgTab = subRankRgTab;
    this.viewPage = viewPage;
    this.viewRankRbDay = viewRankRbDay;
    this.viewRankRbWeek = viewRankRbWeek;
  }

  @NonNull
  public static DialogContributionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogContributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the tree stays detached, and its root gets no
    // layout params from a parent.
    return inflateInternal(inflater, R.layout.dialog_contribution, null, false, component);
  }

  @NonNull
  public static DialogContributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogContributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.dialog_contribution, root, attachToRoot, component);
  }

  public static DialogContributionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogContributionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view being the root of dialog_contribution, the layout id passed
    // alongside it.
    return (DialogContributionBinding)bind(component, view, R.layout.dialog_contribution);
  }
}
