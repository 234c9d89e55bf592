/*
 * Declares typed references to the four views of the beloved-matching layout and the static ways
 * to obtain them. The inflate overloads all end in inflateInternal with that layout's id. The
 * shorter ones supply the default component and a null, unattached parent. bind attaches to an
 * existing view tree from that layout, and the constructor stores views the subclass has already
 * found and cast, in alphabetical order of field names.
 */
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

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;
import os.imlive.main.ui.widget.SuperViewPager;

public abstract class ActivityBelovedMatchingBinding extends ViewDataBinding {
  /**
   * Each view field is final, non-null and set only in the constructor.
   */
  @NonNull
  public final AppCompatImageView closeTv;

  @NonNull
  public final SuperViewPager mSuperViewPager;

  @NonNull
  public final AppCompatTextView recordRuleTv;

  @NonNull
  public final HTextView sexSelectTv;

  public ActivityBelovedMatchingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView closeTv, SuperViewPager mSuperViewPager,
      AppCompatTextView recordRuleTv, HTextView sexSelectTv) {
    // _localFieldCount tells the base class how many observed fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeTv = closeTv;
    this.mSuperViewPager = mSuperViewPager;
    this.recordRuleTv = recordRuleTv;
    this.sexSelectTv = sexSelectTv;
  }

  @NonNull
  public static ActivityBelovedMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBelovedMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBelovedMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root is detached.
    return ViewDataBinding.<ActivityBelovedMatchingBinding>inflateInternal(inflater, R.layout.activity_beloved_matching, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBelovedMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot true, the root is added to that parent during inflation.
    return ViewDataBinding.<ActivityBelovedMatchingBinding>inflateInternal(inflater, R.layout.activity_beloved_matching, root, attachToRoot, component);
  }

  public static ActivityBelovedMatchingBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBelovedMatchingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, and the cast assumes the view was inflated from
    // this layout.
    return (ActivityBelovedMatchingBinding)bind(component, view, R.layout.activity_beloved_matching);
  }
}
