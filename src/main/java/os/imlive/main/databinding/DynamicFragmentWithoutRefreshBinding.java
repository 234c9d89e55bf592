/*
 * Binds dynamic_fragment_without_refresh and exposes its RecyclerView and StateLayout, plus a
 * bindable click handler of type DynamicFragment.ProxyClick. Callers get an instance from the
 * inflate overloads, which build views from R.layout.dynamic_fragment_without_refresh, or from the
 * bind overloads, which wrap an existing tree. Both fall back to DataBindingUtil's default
 * component. The caller then passes a handler to setClick, and getClick returns the last handler
 * set, or null if none was set.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;

import os.imlive.main.R;
import os.imlive.main.ui.dynamic.fragment.DynamicFragment;

public abstract class DynamicFragmentWithoutRefreshBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rbMoment;

  @NonNull
  public final StateLayout state;

  @Bindable
  public DynamicFragment.ProxyClick mClick;

  /**
   * The view arguments must be in the order the concrete subclass resolves them: the RecyclerView
   * first, then the StateLayout.
   */
  public DynamicFragmentWithoutRefreshBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rbMoment, StateLayout state) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbMoment = rbMoment;
    this.state = state;
  }

  /**
   * The concrete subclass decides whether setting a handler marks the binding dirty.
   */
  public abstract void setClick(@Nullable DynamicFragment.ProxyClick click);

  @Nullable
  public DynamicFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static DynamicFragmentWithoutRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DynamicFragmentWithoutRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DynamicFragmentWithoutRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<DynamicFragmentWithoutRefreshBinding>inflateInternal(inflater, R.layout.dynamic_fragment_without_refresh, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DynamicFragmentWithoutRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DynamicFragmentWithoutRefreshBinding>inflateInternal(inflater, R.layout.dynamic_fragment_without_refresh, null, false, component);
  }

  public static DynamicFragmentWithoutRefreshBinding bind(@NonNull View view) {
    // Wraps an existing tree. The view is expected to come from dynamic_fragment_without_refresh.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicFragmentWithoutRefreshBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DynamicFragmentWithoutRefreshBinding)bind(component, view, R.layout.dynamic_fragment_without_refresh);
  }
}
