/*
 * Abstract binding for the item_moment_banner layout. It exposes the ViewPager2 banner view and a
 * bindable Moment variable m, which is read through getM and written through setM in the subclass.
 * Static inflate and bind overloads resolve the default component when none is given and create
 * the binding for this layout through ViewDataBinding.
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
import androidx.viewpager2.widget.ViewPager2;

import os.imlive.main.R;
import os.imlive.main.ui.dynamic.entity.Moment;

public abstract class ItemMomentBannerBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 vpBanner;

  /**
   * Holds the last value passed to setM; it stays null until something is set.
   */
  @Bindable
  public Moment mM;

  public ItemMomentBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 vpBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vpBanner = vpBanner;
  }

  /**
   * The subclass implements this and decides what assigning m triggers.
   */
  public abstract void setM(@Nullable Moment m);

  @Nullable
  public Moment getM() {
    return mM;
  }

  @NonNull
  public static ItemMomentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMomentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMomentBannerBinding>inflateInternal(inflater, R.layout.item_moment_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMomentBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMomentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the caller must attach the root view.
    return ViewDataBinding.<ItemMomentBannerBinding>inflateInternal(inflater, R.layout.item_moment_banner, null, false, component);
  }

  public static ItemMomentBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMomentBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_moment_banner.
    return (ItemMomentBannerBinding)bind(component, view, R.layout.item_moment_banner);
  }
}
