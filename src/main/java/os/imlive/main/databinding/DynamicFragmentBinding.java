/*
 * Binds the dynamic_fragment layout and exposes its FrameLayout container and its
 * SmartRefreshLayout as final fields that are fixed when the binding is built. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.dynamic_fragment. Every bind
 * overload ends in ViewDataBinding.bind with the same layout id. Overloads without a component
 * argument pass in DataBindingUtil's default component.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public abstract class DynamicFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final SmartRefreshLayout refresh;

  /**
   * The views arrive already resolved from the inflated tree. _localFieldCount goes to
   * ViewDataBinding, which uses it to track observable fields.
   */
  public DynamicFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, SmartRefreshLayout refresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.refresh = refresh;
  }

  @NonNull
  public static DynamicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With no explicit component, the default set through DataBindingUtil is used, and it may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DynamicFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout params are applied to the
    // new root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DynamicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated tree is added to root. Otherwise root only supplies
    // layout params.
    return ViewDataBinding.<DynamicFragmentBinding>inflateInternal(inflater, R.layout.dynamic_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DynamicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DynamicFragmentBinding>inflateInternal(inflater, R.layout.dynamic_fragment, null, false, component);
  }

  /**
   * Wraps a view tree that already exists instead of inflating one. The view is expected to come
   * from dynamic_fragment.
   */
  public static DynamicFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (DynamicFragmentBinding)bind(component, view, R.layout.dynamic_fragment);
  }
}
