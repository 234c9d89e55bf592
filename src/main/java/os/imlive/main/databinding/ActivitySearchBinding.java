/*
 * Holds typed references to the views of the activity_search layout and exposes no bindable
 * variables, so unlike the report and say-hi bindings it has no click handler or setter. The
 * static inflate methods build a new tree from R.layout.activity_search, and bind wraps an
 * existing one; both return this abstract type. All fields are final and set once in the
 * constructor, so the same widget instances are returned for the binding's lifetime, and the
 * caller drives the views directly.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import os.imlive.main.R;
import os.imlive.main.ui.widget.MyEditText;

public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backImg;

  @NonNull
  public final ImageView clearIv;

  @NonNull
  public final AppCompatTextView emptyTvTips;

  @NonNull
  public final RecyclerView historyRv;

  @NonNull
  public final RelativeLayout historyTitleRL;

  @NonNull
  public final RecyclerView hotRv;

  @NonNull
  public final TextView hotTitleTv;

  @NonNull
  public final AppCompatImageView imvBg;

  @NonNull
  public final RecyclerView mSearchRv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MyEditText searchEditKeyword;

  @NonNull
  public final LinearLayoutCompat searchLL;

  @NonNull
  public final RelativeLayout searchResultRL;

  @NonNull
  public final AppCompatTextView searchTvCancel;

  @NonNull
  public final View viewBgRoot;

  /**
   * Stores views already located in the inflated tree; the parameter order is fixed, so a view
   * added to the layout needs a matching change here and in the caller of this constructor.
   */
  public ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backImg, ImageView clearIv, AppCompatTextView emptyTvTips,
      RecyclerView historyRv, RelativeLayout historyTitleRL, RecyclerView hotRv,
      TextView hotTitleTv, AppCompatImageView imvBg, RecyclerView mSearchRv,
      NestedScrollView scrollView, MyEditText searchEditKeyword, LinearLayoutCompat searchLL,
      RelativeLayout searchResultRL, AppCompatTextView searchTvCancel, View viewBgRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.clearIv = clearIv;
    this.emptyTvTips = emptyTvTips;
    this.historyRv = historyRv;
    this.historyTitleRL = historyTitleRL;
    this.hotRv = hotRv;
    this.hotTitleTv = hotTitleTv;
    this.imvBg = imvBg;
    this.mSearchRv = mSearchRv;
    this.scrollView = scrollView;
    this.searchEditKeyword = searchEditKeyword;
    this.searchLL = searchLL;
    this.searchResultRL = searchResultRL;
    this.searchTvCancel = searchTvCancel;
    this.viewBgRoot = viewBgRoot;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; a non-null root with attachToRoot false only supplies
    // layout params, while true adds the tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must set the result as content
    // or add it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Deprecated overload that lets a caller supply its own binding component; the non-deprecated
    // overloads pass the default one.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  public static ActivitySearchBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_search instead of inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
