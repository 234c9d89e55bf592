/*
 * Declares the typed view fields for the activity_true_love layout and the static entry points
 * that create or attach a binding for it. Every inflate overload ends in inflateInternal with
 * R.layout.activity_true_love. Each bind overload casts the binding the library returns for an
 * already inflated view. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to their four- or two-argument sibling. A subclass
 * supplies the view instances through the constructor, and the final fields never change
 * afterwards.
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

import com.drake.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

/**
 * Abstract: the concrete subclass resolves the views and implements the dirty-flag and rebind
 * methods.
 */
public abstract class ActivityTrueLoveBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView acivBack;

  @NonNull
  public final AppCompatTextView actvTitle;

  @NonNull
  public final RecyclerView rvVisit;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final View viewTitle;

  /**
   * The views arrive already resolved from the layout. _localFieldCount tells the parent how many
   * observable local fields it must track.
   */
  public ActivityTrueLoveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView acivBack, AppCompatTextView actvTitle, RecyclerView rvVisit,
      SmartRefreshLayout smartRefreshLayout, StateLayout stateLayout, View viewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acivBack = acivBack;
    this.actvTitle = actvTitle;
    this.rvVisit = rvVisit;
    this.smartRefreshLayout = smartRefreshLayout;
    this.stateLayout = stateLayout;
    this.viewTitle = viewTitle;
  }

  @NonNull
  public static ActivityTrueLoveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTrueLoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated root detached, not added to any
    // ViewGroup.
    return ViewDataBinding.<ActivityTrueLoveBinding>inflateInternal(inflater, R.layout.activity_true_love, null, false, component);
  }

  @NonNull
  public static ActivityTrueLoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTrueLoveBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated layout is added to root.
    return ViewDataBinding.<ActivityTrueLoveBinding>inflateInternal(inflater, R.layout.activity_true_love, root, attachToRoot, component);
  }

  public static ActivityTrueLoveBinding bind(@NonNull View view) {
    // Uses the default component to look up or create the binding for a view already inflated from
    // this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTrueLoveBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to produce for this view; the result is
    // cast to this type.
    return (ActivityTrueLoveBinding)bind(component, view, R.layout.activity_true_love);
  }
}
