/*
 * Holds typed references to the two views of the fragment_main_live_hot layout, a MagicIndicator
 * and a ViewPager. Static factories inflate that layout or wrap an inflated root view. The plain
 * overloads fetch DataBindingUtil's default component and forward to the deprecated ones. Those
 * call inflateInternal or bind with R.layout.fragment_main_live_hot, so the library creates the
 * concrete subclass.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import os.imlive.main.R;

public abstract class FragmentMainLiveHotBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager vp;

  /**
   * The subclass supplies both views already cast, and both fields are final and set only here.
   */
  public FragmentMainLiveHotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator magicIndicator, ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.vp = vp;
  }

  @NonNull
  public static FragmentMainLiveHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root is used only
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainLiveHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainLiveHotBinding>inflateInternal(inflater, R.layout.fragment_main_live_hot, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainLiveHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainLiveHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentMainLiveHotBinding>inflateInternal(inflater, R.layout.fragment_main_live_hot, null, false, component);
  }

  public static FragmentMainLiveHotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainLiveHotBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_main_live_hot layout for the cast to hold.
    return (FragmentMainLiveHotBinding)bind(component, view, R.layout.fragment_main_live_hot);
  }
}
