/*
 * Declares typed references to the role-and-call-record layout's views, namely the background
 * image, back button, tab strip, title and pager, along with static factories for them. Each
 * inflate overload resolves to inflateInternal with that layout's id. The short forms add the
 * default component and a detached, parentless root. bind wraps an existing tree from the same
 * layout, and the constructor keeps views a subclass has already found, in alphabetical field
 * order.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingScaleTabLayout;

import os.imlive.main.R;

public abstract class ActivityBelovedRoleAndCallRecordBinding extends ViewDataBinding {
  /**
   * Each view field is final, non-null and assigned once in the constructor.
   */
  @NonNull
  public final AppCompatImageView acivBg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SlidingScaleTabLayout tabRoleCallRecord;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager vpRoleCallRecord;

  public ActivityBelovedRoleAndCallRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView acivBg, ImageView ivBack,
      SlidingScaleTabLayout tabRoleCallRecord, TextView tvTitle, ViewPager vpRoleCallRecord) {
    // Stores views only; no listeners or adapters are set here, so callers must wire up the tabs
    // and pager themselves.
    super(_bindingComponent, _root, _localFieldCount);
    this.acivBg = acivBg;
    this.ivBack = ivBack;
    this.tabRoleCallRecord = tabRoleCallRecord;
    this.tvTitle = tvTitle;
    this.vpRoleCallRecord = vpRoleCallRecord;
  }

  @NonNull
  public static ActivityBelovedRoleAndCallRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBelovedRoleAndCallRecordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBelovedRoleAndCallRecordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parentless and not attached, so the caller must place the returned root.
    return ViewDataBinding.<ActivityBelovedRoleAndCallRecordBinding>inflateInternal(inflater, R.layout.activity_beloved_role_and_call_record, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBelovedRoleAndCallRecordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With a parent, its layout params apply, and attachToRoot decides whether the root is added
    // to it.
    return ViewDataBinding.<ActivityBelovedRoleAndCallRecordBinding>inflateInternal(inflater, R.layout.activity_beloved_role_and_call_record, root, attachToRoot, component);
  }

  public static ActivityBelovedRoleAndCallRecordBinding bind(@NonNull View view) {
    // For a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBelovedRoleAndCallRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding class is chosen by layout id, and the cast assumes that layout.
    return (ActivityBelovedRoleAndCallRecordBinding)bind(component, view, R.layout.activity_beloved_role_and_call_record);
  }
}
