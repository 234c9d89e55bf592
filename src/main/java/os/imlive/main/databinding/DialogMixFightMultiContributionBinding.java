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
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingScaleTabLayout;

import os.imlive.main.R;

/**
 * Holds the views of dialog_mix_fight_multi_contribution that carry an id: a title, an arrow
 * image, a SlidingScaleTabLayout and a ViewPager. Each field is set once and is not null after a
 * successful bind or inflate.
 */
public abstract class DialogMixFightMultiContributionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView acivArrow;

  @NonNull
  public final AppCompatTextView actvTitle;

  @NonNull
  public final SlidingScaleTabLayout tabMultiContribution;

  @NonNull
  public final ViewPager vpMultiContribution;

  /**
   * The view arguments must stay in this order, because the subclass passes its mapped slots in
   * exactly this order. _localFieldCount is the number of observable fields tracked.
   */
  public DialogMixFightMultiContributionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView acivArrow, AppCompatTextView actvTitle,
      SlidingScaleTabLayout tabMultiContribution, ViewPager vpMultiContribution) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acivArrow = acivArrow;
    this.actvTitle = actvTitle;
    this.tabMultiContribution = tabMultiContribution;
    this.vpMultiContribution = vpMultiContribution;
  }

  /**
   * The view must be the root of a dialog_mix_fight_multi_contribution layout, or the bind below
   * fails.
   */
  public static DialogMixFightMultiContributionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the returned view stays
   * unattached.
   */
  @NonNull
  public static DialogMixFightMultiContributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param view The view elements that need to bind
   * @param component The component variables that need to bind
   * @return The bound view
   */
  @Deprecated
  public static DialogMixFightMultiContributionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the layout id ties the result to this binding type.
    return (DialogMixFightMultiContributionBinding)bind(component, view, R.layout.dialog_mix_fight_multi_contribution);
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
  public static DialogMixFightMultiContributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.dialog_mix_fight_multi_contribution, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMixFightMultiContributionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param inflater The LayoutInflater used to inflate the binding layout
   * @param component The component variables that need to bind
   * @return The binding layout
   */
  @Deprecated
  @NonNull
  public static DialogMixFightMultiContributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the returned root unattached and without parent layout
    // parameters.
    return inflateInternal(inflater, R.layout.dialog_mix_fight_multi_contribution, null, false, component);
  }
}
