/*
 * Exposes five views of the my-skin layout as public final fields: acivBack, actvTitle, rvMySkin,
 * the SmartRefreshLayout srl and viewTitle. It offers static ways to inflate
 * R.layout.activity_my_skin or to wrap a view inflated from it. Each overload without a component
 * adds DataBindingUtil.getDefaultComponent() and forwards to a deprecated one, which calls
 * ViewDataBinding with the layout id and casts the result to this type.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import os.imlive.main.R;

public abstract class ActivityMySkinBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView acivBack;

  @NonNull
  public final AppCompatTextView actvTitle;

  @NonNull
  public final RecyclerView rvMySkin;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final View viewTitle;

  /**
   * A subclass supplies each view, already cast from its bindings array. The fields are final, so
   * they stay fixed for the life of the binding.
   */
  public ActivityMySkinBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView acivBack, AppCompatTextView actvTitle, RecyclerView rvMySkin, SmartRefreshLayout srl, View viewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acivBack = acivBack;
    this.actvTitle = actvTitle;
    this.rvMySkin = rvMySkin;
    this.srl = srl;
    this.viewTitle = viewTitle;
  }

  @NonNull
  public static ActivityMySkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMySkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMySkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root stays detached and its layout
    // params are not resolved against any parent.
    return ViewDataBinding.<ActivityMySkinBinding>inflateInternal(inflater, R.layout.activity_my_skin, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMySkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMySkinBinding>inflateInternal(inflater, R.layout.activity_my_skin, root, attachToRoot, component);
  }

  public static ActivityMySkinBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_my_skin instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMySkinBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMySkinBinding)bind(component, view, R.layout.activity_my_skin);
  }
}
