/*
 * Holds typed references to the views of the fragment_main_entertain layout and offers static
 * factories that either inflate that layout or wrap a view that is already inflated. Each factory
 * ends in ViewDataBinding.inflateInternal or bind with R.layout.fragment_main_entertain. The
 * library then builds the concrete subclass, which passes the eight views into the constructor
 * here. The overloads without a component argument look up DataBindingUtil's default component and
 * delegate to the deprecated overloads that take one.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import os.imlive.main.R;

public abstract class FragmentMainEntertainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView collectIv;

  @NonNull
  public final AppCompatImageView imvBg;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ImageView nearbyFilterIv;

  @NonNull
  public final AppCompatImageView rankIv;

  @NonNull
  public final AppCompatImageView searchIv;

  @NonNull
  public final View viewBgRoot;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The subclass supplies the views already cast. The fields are final, so an instance keeps the
   * same view objects for its whole life. _localFieldCount is the number of observable fields the
   * superclass tracks.
   */
  public FragmentMainEntertainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView collectIv, AppCompatImageView imvBg, MagicIndicator magicIndicator,
      ImageView nearbyFilterIv, AppCompatImageView rankIv, AppCompatImageView searchIv,
      View viewBgRoot, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectIv = collectIv;
    this.imvBg = imvBg;
    this.magicIndicator = magicIndicator;
    this.nearbyFilterIv = nearbyFilterIv;
    this.rankIv = rankIv;
    this.searchIv = searchIv;
    this.viewBgRoot = viewBgRoot;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentMainEntertainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainEntertainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainEntertainBinding>inflateInternal(inflater, R.layout.fragment_main_entertain, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainEntertainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainEntertainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller has to add the returned root view to
    // a container.
    return ViewDataBinding.<FragmentMainEntertainBinding>inflateInternal(inflater, R.layout.fragment_main_entertain, null, false, component);
  }

  public static FragmentMainEntertainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainEntertainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_main_entertain layout for the result to be
    // this binding type.
    return (FragmentMainEntertainBinding)bind(component, view, R.layout.fragment_main_entertain);
  }
}
