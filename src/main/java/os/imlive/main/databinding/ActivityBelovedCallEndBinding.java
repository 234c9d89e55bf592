/*
 * Base type for binding the activity_beloved_call_end layout: it exposes the layout's views as
 * final fields and one bindable EndCall variable, m. The static inflate and bind methods all pass
 * the layout id to ViewDataBinding and use the default binding component when none is given.
 * ActivityBelovedCallEndBindingImpl fills the fields in its constructor and implements setM to
 * refresh the end-type text.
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

import os.imlive.main.R;
import os.imlive.main.data.model.EndCall;
import os.imlive.main.ui.voice1v1.widget.BelovedCallEndJudgeView;
import os.imlive.main.ui.voice1v1.widget.BelovedCallEndUserInfoView;

public abstract class ActivityBelovedCallEndBinding extends ViewDataBinding {
  /**
   * View references are set once at construction and stay non-null for the life of the binding.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final BelovedCallEndJudgeView judgeView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvCallEndType;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BelovedCallEndUserInfoView userInfoView;

  /**
   * Holds the last value passed to setM; getM returns this same reference.
   */
  @Bindable
  public EndCall mM;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the view arguments
   * come from the subclass's mapping of the inflated layout.
   */
  public ActivityBelovedCallEndBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, BelovedCallEndJudgeView judgeView, RelativeLayout rlTitle,
      TextView tvCallEndType, TextView tvDuration, TextView tvReport, TextView tvTitle,
      BelovedCallEndUserInfoView userInfoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.judgeView = judgeView;
    this.rlTitle = rlTitle;
    this.tvCallEndType = tvCallEndType;
    this.tvDuration = tvDuration;
    this.tvReport = tvReport;
    this.tvTitle = tvTitle;
    this.userInfoView = userInfoView;
  }

  /**
   * The implementation stores the value, marks it dirty and requests a rebind.
   */
  public abstract void setM(@Nullable EndCall m);

  @Nullable
  public EndCall getM() {
    return mM;
  }

  @NonNull
  public static ActivityBelovedCallEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a parent.
   */
  @NonNull
  public static ActivityBelovedCallEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBelovedCallEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBelovedCallEndBinding>inflateInternal(inflater, R.layout.activity_beloved_call_end, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityBelovedCallEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBelovedCallEndBinding>inflateInternal(inflater, R.layout.activity_beloved_call_end, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityBelovedCallEndBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBelovedCallEndBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBelovedCallEndBinding)bind(component, view, R.layout.activity_beloved_call_end);
  }
}
