/*
 * Holds typed references to the five views of the activity_interactive_gift layout, among them a
 * ViewPager and a GiftSlidingTabLayout, with no binding variables. Callers create an instance with
 * an inflate overload or attach one to an existing view with bind. Each path ends in
 * ViewDataBinding, which returns the concrete subclass that fills these final fields.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.GiftSlidingTabLayout;

import os.imlive.main.R;

public abstract class ActivityInteractiveGiftBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backImg;

  @NonNull
  public final GiftSlidingTabLayout giftSlTab;

  @NonNull
  public final AppCompatImageView saveIv;

  @NonNull
  public final RelativeLayout titleBarRl;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Fields are assigned once here and stay fixed, and _localFieldCount is passed straight to
   * ViewDataBinding.
   */
  public ActivityInteractiveGiftBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backImg, GiftSlidingTabLayout giftSlTab,
      AppCompatImageView saveIv, RelativeLayout titleBarRl, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.giftSlTab = giftSlTab;
    this.saveIv = saveIv;
    this.titleBarRl = titleBarRl;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityInteractiveGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With attachToRoot false, the caller must add the
    // returned root to a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInteractiveGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is inflated without a container's layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInteractiveGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, so the returned view stays unattached.
    return ViewDataBinding.<ActivityInteractiveGiftBinding>inflateInternal(inflater, R.layout.activity_interactive_gift, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityInteractiveGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInteractiveGiftBinding>inflateInternal(inflater, R.layout.activity_interactive_gift, root, attachToRoot, component);
  }

  public static ActivityInteractiveGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInteractiveGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from activity_interactive_gift, and the bound result is
    // cast to this type.
    return (ActivityInteractiveGiftBinding)bind(component, view, R.layout.activity_interactive_gift);
  }
}
