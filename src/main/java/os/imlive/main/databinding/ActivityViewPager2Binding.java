/*
 * Declares the typed view fields for the activity_view_pager2 layout, including its root
 * ConstraintLayout as activityDetailPlayer, and the static ways to create or attach a binding.
 * Every inflate overload ends in inflateInternal with R.layout.activity_view_pager2. The bind
 * overloads cast what the library returns for an already inflated view. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). A subclass resolves the seven views and
 * passes them to the constructor, which stores them in final fields.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import org.libpag.PAGView;

import os.imlive.main.R;

/**
 * Abstract: the subclass maps the views and implements rebinding.
 */
public abstract class ActivityViewPager2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout activityDetailPlayer;

  @NonNull
  public final FrameLayout flGuide;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final PAGView pagViewGuide;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final View viewTitle;

  /**
   * activityDetailPlayer is the layout root itself; the other six are descendants resolved by id.
   */
  public ActivityViewPager2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout activityDetailPlayer, FrameLayout flGuide, ImageView ivBack,
      ImageView ivShare, PAGView pagViewGuide, ViewPager2 viewPager2, View viewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityDetailPlayer = activityDetailPlayer;
    this.flGuide = flGuide;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.pagViewGuide = pagViewGuide;
    this.viewPager2 = viewPager2;
    this.viewTitle = viewTitle;
  }

  @NonNull
  public static ActivityViewPager2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityViewPager2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the root is returned unattached.
    return ViewDataBinding.<ActivityViewPager2Binding>inflateInternal(inflater, R.layout.activity_view_pager2, null, false, component);
  }

  @NonNull
  public static ActivityViewPager2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and keeps the caller's parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityViewPager2Binding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated root joins root only when root is non-null and attachToRoot is true.
    return ViewDataBinding.<ActivityViewPager2Binding>inflateInternal(inflater, R.layout.activity_view_pager2, root, attachToRoot, component);
  }

  public static ActivityViewPager2Binding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityViewPager2Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the library builds for view; the result is cast to this
    // type.
    return (ActivityViewPager2Binding)bind(component, view, R.layout.activity_view_pager2);
  }
}
