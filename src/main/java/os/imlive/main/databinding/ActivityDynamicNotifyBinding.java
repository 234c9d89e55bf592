/*
 * Holds typed references to the views of the activity_dynamic_notify layout plus a bindable click
 * handler for it. Callers get an instance from a static inflate method, which inflates that
 * layout, or from bind, which wraps a view already inflated from it. Each overload ends in a
 * ViewDataBinding call that returns the concrete subclass. That subclass's setClick stores the
 * handler in mClick, and getClick reads it back.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;
import os.imlive.main.ui.dynamic.activity.DynamicNotifyActivity;

/**
 * Each final view field is filled once by the constructor and never reassigned, so a field points
 * at the same view for the binding's whole life.
 */
public abstract class ActivityDynamicNotifyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btBack;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvNotice;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView tvCreateRoom;

  @NonNull
  public final View viewBgRoot;

  /**
   * Null means no handler is set. Set it through setClick, which in the subclass also marks the
   * binding dirty and requests a rebind.
   */
  @Bindable
  public DynamicNotifyActivity.ProxyClick mClick;

  public ActivityDynamicNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btBack, SmartRefreshLayout refresh, RelativeLayout rlTitle,
      RecyclerView rvNotice, StateLayout state, TextView tvCreateRoom, View viewBgRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btBack = btBack;
    this.refresh = refresh;
    this.rlTitle = rlTitle;
    this.rvNotice = rvNotice;
    this.state = state;
    this.tvCreateRoom = tvCreateRoom;
    this.viewBgRoot = viewBgRoot;
  }

  public abstract void setClick(@Nullable DynamicNotifyActivity.ProxyClick click);

  @Nullable
  public DynamicNotifyActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityDynamicNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. attachToRoot is passed through, so with false the
    // caller must add the returned root view to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDynamicNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout params are not resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDynamicNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, so the returned view is not attached to anything.
    return ViewDataBinding.<ActivityDynamicNotifyBinding>inflateInternal(inflater, R.layout.activity_dynamic_notify, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDynamicNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDynamicNotifyBinding>inflateInternal(inflater, R.layout.activity_dynamic_notify, root, attachToRoot, component);
  }

  public static ActivityDynamicNotifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDynamicNotifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from activity_dynamic_notify, and the result of
    // ViewDataBinding.bind is cast to this type.
    return (ActivityDynamicNotifyBinding)bind(component, view, R.layout.activity_dynamic_notify);
  }
}
