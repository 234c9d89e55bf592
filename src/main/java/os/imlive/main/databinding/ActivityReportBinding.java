/*
 * Holds typed references to the views of the activity_report layout, plus the
 * ReportActivity.ProxyClick handler that the layout's click bindings call. Callers get an instance
 * from inflate, which builds a new view tree, or from bind, which wraps an existing one. Both
 * resolve to R.layout.activity_report and return this abstract type, whose concrete subclass fills
 * in setClick. The view fields are final and set once in the constructor, so they point at the
 * same widgets for the life of the binding.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import os.imlive.main.R;
import os.imlive.main.ui.me.info.activity.ReportActivity;
import os.imlive.main.ui.widget.LimitEditText;

public abstract class ActivityReportBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgBack;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final LimitEditText edOpinion;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final TextView tvStatementOpinion;

  @NonNull
  public final TextView tvStatementOptions;

  @NonNull
  public final TextView tvTitle;

  /**
   * Click target read when the back or submit view is tapped; it stays null until setClick runs,
   * and taps made while it is null do nothing.
   */
  @Bindable
  public ReportActivity.ProxyClick mClick;

  /**
   * Takes the views already located in the inflated tree and stores them; the parameter order must
   * match what the subclass passes from its bindings array.
   */
  public ActivityReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgBack, TextView btnSubmit, LimitEditText edOpinion, FrameLayout flTitle,
      RecyclerView rvOptions, TextView tvStatementOpinion, TextView tvStatementOptions,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgBack = bgBack;
    this.btnSubmit = btnSubmit;
    this.edOpinion = edOpinion;
    this.flTitle = flTitle;
    this.rvOptions = rvOptions;
    this.tvStatementOpinion = tvStatementOpinion;
    this.tvStatementOptions = tvStatementOptions;
    this.tvTitle = tvTitle;
  }

  public abstract void setClick(@Nullable ReportActivity.ProxyClick click);

  @Nullable
  public ReportActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Standard inflater rule: with attachToRoot false a non-null root only supplies layout params,
    // and the new tree is left unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReportBinding>inflateInternal(inflater, R.layout.activity_report, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReportBinding>inflateInternal(inflater, R.layout.activity_report, null, false, component);
  }

  public static ActivityReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityReportBinding)bind(component, view, R.layout.activity_report);
  }
}
