/*
 * Binds fragment_beloved_call_record and exposes four views as final fields: an AppCompatImageView
 * background, a SmartRefreshLayout, a RecyclerView and a StateLayout. The layout declares no
 * bindable variable, so the binding only gives access to views. The inflate overloads build the
 * tree from R.layout.fragment_beloved_call_record, and the bind overloads wrap an existing tree.
 * Overloads without a component use DataBindingUtil's default component.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public abstract class FragmentBelovedCallRecordBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView acivBg;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvBelovedCallRecord;

  @NonNull
  public final StateLayout state;

  /**
   * The four views must come in this order, because the subclass casts each array slot to the type
   * at the matching position.
   */
  public FragmentBelovedCallRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView acivBg, SmartRefreshLayout refresh,
      RecyclerView rvBelovedCallRecord, StateLayout state) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acivBg = acivBg;
    this.refresh = refresh;
    this.rvBelovedCallRecord = rvBelovedCallRecord;
    this.state = state;
  }

  @NonNull
  public static FragmentBelovedCallRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBelovedCallRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout params apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBelovedCallRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the new tree is added to root. Otherwise root only supplies layout
    // params.
    return ViewDataBinding.<FragmentBelovedCallRecordBinding>inflateInternal(inflater, R.layout.fragment_beloved_call_record, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentBelovedCallRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, which match the single-argument inflate above.
    return ViewDataBinding.<FragmentBelovedCallRecordBinding>inflateInternal(inflater, R.layout.fragment_beloved_call_record, null, false, component);
  }

  public static FragmentBelovedCallRecordBinding bind(@NonNull View view) {
    // Wraps an existing tree. The view is expected to come from fragment_beloved_call_record.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBelovedCallRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentBelovedCallRecordBinding)bind(component, view, R.layout.fragment_beloved_call_record);
  }
}
