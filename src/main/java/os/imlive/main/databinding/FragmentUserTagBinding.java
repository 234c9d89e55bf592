/*
 * Gives typed access to nine views of the fragment_user_tag layout: an image, an
 * HConstraintLayout, a RecyclerView, a SlidingScaleTabLayout, a ViewPager, and four TextViews for
 * the title, subtitle, cancel and confirm. The binding only holds these references; it sets no
 * adapters and does not link tabUserTag to vpAllTag. A caller gets an instance from an inflate
 * overload or by wrapping an inflated view with bind, and both are resolved by the data binding
 * library from this layout resource. The fields are final and assigned once.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingScaleTabLayout;

import os.imlive.framework.view.shape.widget.HConstraintLayout;
import os.imlive.main.R;

public abstract class FragmentUserTagBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView acivWow;

  @NonNull
  public final HConstraintLayout hclLabelAdded;

  @NonNull
  public final RecyclerView rvMyTag;

  @NonNull
  public final SlidingScaleTabLayout tabUserTag;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager vpAllTag;

  /**
   * Parameters are in alphabetical order by field name, and the subclass must pass its array
   * entries in that same order.
   */
  public FragmentUserTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView acivWow, HConstraintLayout hclLabelAdded, RecyclerView rvMyTag,
      SlidingScaleTabLayout tabUserTag, TextView tvCancel, TextView tvConfirm, TextView tvSubTitle,
      TextView tvTitle, ViewPager vpAllTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acivWow = acivWow;
    this.hclLabelAdded = hclLabelAdded;
    this.rvMyTag = rvMyTag;
    this.tabUserTag = tabUserTag;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vpAllTag = vpAllTag;
  }

  public static FragmentUserTagBinding bind(@NonNull View view) {
    // Falls back to the default binding component, which stays null unless the app sets one
    // through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, which is only valid when the view was inflated from
    // R.layout.fragment_user_tag.
    return (FragmentUserTagBinding)bind(component, view, R.layout.fragment_user_tag);
  }

  @NonNull
  public static FragmentUserTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the overload that takes it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUserTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only contributes layout params and the caller adds the
    // returned view itself.
    return inflateInternal(inflater, R.layout.fragment_user_tag, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUserTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root gets no container layout params at inflation.
    return inflateInternal(inflater, R.layout.fragment_user_tag, null, false, component);
  }
}
