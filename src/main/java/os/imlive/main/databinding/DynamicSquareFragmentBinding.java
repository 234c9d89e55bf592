/*
 * Binds dynamic_square_fragment and exposes seven views as final fields: two ImageViews, an
 * HTextView red dot, a MagicIndicator, two plain Views and a ViewPager. It also holds a bindable
 * DynamicSquareFragment.ProxyClick handler. Instances come from the inflate overloads, which build
 * views from R.layout.dynamic_square_fragment, or from the bind overloads, which wrap an existing
 * tree. Both use DataBindingUtil's default component when none is given. After creation, setClick
 * supplies the handler, and the concrete binding's tap listeners read it when a tap happens.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;
import os.imlive.main.ui.dynamic.fragment.DynamicSquareFragment;

public abstract class DynamicSquareFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imvBg;

  @NonNull
  public final ImageView ivNotify;

  @NonNull
  public final HTextView ivRedDot;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final View viewBgRoot;

  @NonNull
  public final View viewClick;

  @NonNull
  public final ViewPager vpDynamic;

  /**
   * Read at tap time by the concrete binding's listeners. Those listeners call goNotify or publish
   * on it if it is not null.
   */
  @Bindable
  public DynamicSquareFragment.ProxyClick mClick;

  /**
   * The seven views must be passed in this declared order, because the subclass casts each array
   * slot to the type at the matching position.
   */
  public DynamicSquareFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imvBg, ImageView ivNotify, HTextView ivRedDot,
      MagicIndicator magicIndicator, View viewBgRoot, View viewClick, ViewPager vpDynamic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imvBg = imvBg;
    this.ivNotify = ivNotify;
    this.ivRedDot = ivRedDot;
    this.magicIndicator = magicIndicator;
    this.viewBgRoot = viewBgRoot;
    this.viewClick = viewClick;
    this.vpDynamic = vpDynamic;
  }

  /**
   * In the concrete binding this also sets a dirty bit, notifies BR.click and requests a rebind.
   */
  public abstract void setClick(@Nullable DynamicSquareFragment.ProxyClick click);

  @Nullable
  public DynamicSquareFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static DynamicSquareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DynamicSquareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DynamicSquareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the new tree is added to root. Otherwise root only supplies layout
    // params.
    return ViewDataBinding.<DynamicSquareFragmentBinding>inflateInternal(inflater, R.layout.dynamic_square_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DynamicSquareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DynamicSquareFragmentBinding>inflateInternal(inflater, R.layout.dynamic_square_fragment, null, false, component);
  }

  public static DynamicSquareFragmentBinding bind(@NonNull View view) {
    // Wraps an existing tree. The view is expected to come from dynamic_square_fragment.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicSquareFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (DynamicSquareFragmentBinding)bind(component, view, R.layout.dynamic_square_fragment);
  }
}
