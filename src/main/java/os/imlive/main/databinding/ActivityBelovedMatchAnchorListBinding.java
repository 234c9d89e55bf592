/*
 * Declares typed references to the views of the match-anchor-list layout and static entry points
 * that create them. Each inflate overload funnels into inflateInternal with that layout's resource
 * id. The shorter overloads fill in the default binding component and, when no parent is given, a
 * null root with attaching off. bind wraps a view tree already inflated from the same layout, and
 * the constructor only stores views that a subclass has already looked up and cast.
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
import androidx.recyclerview.widget.RecyclerView;

import os.imlive.main.R;
import os.imlive.main.ui.widget.EmptyView;

public abstract class ActivityBelovedMatchAnchorListBinding extends ViewDataBinding {
  /**
   * Marked non-null; each view field is final and assigned once in the constructor from the view
   * found under the matching id.
   */
  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final AppCompatImageView refreshIv;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final View viewTitle;

  /**
   * Parameters come in alphabetical field order, and subclasses must pass the views in exactly
   * this order. _localFieldCount tells the base class how many observed fields to track.
   */
  public ActivityBelovedMatchAnchorListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backIv, EmptyView emptyView, RecyclerView recycleView,
      AppCompatImageView refreshIv, AppCompatTextView titleTv, View viewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.emptyView = emptyView;
    this.recycleView = recycleView;
    this.refreshIv = refreshIv;
    this.titleTv = titleTv;
    this.viewTitle = viewTitle;
  }

  @NonNull
  public static ActivityBelovedMatchAnchorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the library's default component, which stays null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBelovedMatchAnchorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBelovedMatchAnchorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach off returns a detached tree that the caller must place itself.
    return ViewDataBinding.<ActivityBelovedMatchAnchorListBinding>inflateInternal(inflater, R.layout.activity_beloved_match_anchor_list, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBelovedMatchAnchorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When a parent is given, its layout params apply, and attachToRoot decides whether the root
    // is added to it during inflation.
    return ViewDataBinding.<ActivityBelovedMatchAnchorListBinding>inflateInternal(inflater, R.layout.activity_beloved_match_anchor_list, root, attachToRoot, component);
  }

  /**
   * For a view already inflated from this layout; binds it with the default component.
   */
  public static ActivityBelovedMatchAnchorListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBelovedMatchAnchorListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library picks the binding class from the layout id, and the cast assumes the view came
    // from this layout.
    return (ActivityBelovedMatchAnchorListBinding)bind(component, view, R.layout.activity_beloved_match_anchor_list);
  }
}
