/*
 * Holds typed references to the list, state and pull-to-refresh views of the
 * fragment_mix_fight_multi_contribution layout. Static factories inflate that layout or wrap an
 * inflated root. The non-deprecated overloads supply DataBindingUtil's default component and
 * forward to the deprecated ones. Those call ViewDataBinding.inflateInternal or bind with the
 * layout id, so the library returns the concrete subclass with its views filled in.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public abstract class FragmentMixFightMultiContributionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvContribution;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  /**
   * The subclass passes the views already cast, in the order of this constructor's parameters. All
   * three fields are final and are set only here.
   */
  public FragmentMixFightMultiContributionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvContribution, StateLayout stateLayout,
      SmartRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvContribution = rvContribution;
    this.stateLayout = stateLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static FragmentMixFightMultiContributionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root supplies only
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMixFightMultiContributionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMixFightMultiContributionBinding>inflateInternal(inflater, R.layout.fragment_mix_fight_multi_contribution, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMixFightMultiContributionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMixFightMultiContributionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root is detached and the caller has to add it to a
    // container.
    return ViewDataBinding.<FragmentMixFightMultiContributionBinding>inflateInternal(inflater, R.layout.fragment_mix_fight_multi_contribution, null, false, component);
  }

  public static FragmentMixFightMultiContributionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMixFightMultiContributionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a fragment_mix_fight_multi_contribution layout for the cast to
    // succeed.
    return (FragmentMixFightMultiContributionBinding)bind(component, view, R.layout.fragment_mix_fight_multi_contribution);
  }
}
