/*
 * Holds typed references to the views of the activity_say_hi_config layout and the
 * SayHiConfigActivity.ProxyClick handler bound to its back, sort and save views. inflate creates a
 * fresh tree from R.layout.activity_say_hi_config and bind wraps one already inflated; both return
 * this abstract type, whose subclass implements setClick. Every view field is final and assigned
 * once in the constructor, so code can keep the references for the binding's lifetime.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;

import os.imlive.main.R;
import os.imlive.main.ui.me.setting.activity.SayHiConfigActivity;
import os.imlive.main.ui.widget.SlideSwitch;

public abstract class ActivitySayHiConfigBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backImg;

  @NonNull
  public final View editDefaultView;

  @NonNull
  public final ConstraintLayout editTipsMotion;

  @NonNull
  public final TextView editTipsView;

  @NonNull
  public final LinearLayoutCompat llAutoSayHi;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final SlideSwitch switchAutoSayHi;

  @NonNull
  public final TextView tvErrorTips;

  @NonNull
  public final TextView tvSaveSayHi;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Handler read at tap time by the subclass's listeners; while it is null, taps on the back, sort
   * and save views are ignored.
   */
  @Bindable
  public SayHiConfigActivity.ProxyClick mClick;

  /**
   * Stores views already located by the subclass; the parameter order is fixed, so adding a view
   * to the layout means changing this signature and the subclass call together.
   */
  public ActivitySayHiConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backImg, View editDefaultView, ConstraintLayout editTipsMotion,
      TextView editTipsView, LinearLayoutCompat llAutoSayHi, RelativeLayout rlTitle,
      RecyclerView rv, StateLayout state, SlideSwitch switchAutoSayHi, TextView tvErrorTips,
      TextView tvSaveSayHi, TextView tvSort, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.editDefaultView = editDefaultView;
    this.editTipsMotion = editTipsMotion;
    this.editTipsView = editTipsView;
    this.llAutoSayHi = llAutoSayHi;
    this.rlTitle = rlTitle;
    this.rv = rv;
    this.state = state;
    this.switchAutoSayHi = switchAutoSayHi;
    this.tvErrorTips = tvErrorTips;
    this.tvSaveSayHi = tvSaveSayHi;
    this.tvSort = tvSort;
    this.tvTitle = tvTitle;
  }

  public abstract void setClick(@Nullable SayHiConfigActivity.ProxyClick click);

  @Nullable
  public SayHiConfigActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivitySayHiConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component so callers need not supply one; with attachToRoot false
    // a non-null root only provides layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySayHiConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result carries no layout params from a container until it is
    // added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySayHiConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySayHiConfigBinding>inflateInternal(inflater, R.layout.activity_say_hi_config, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySayHiConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySayHiConfigBinding>inflateInternal(inflater, R.layout.activity_say_hi_config, null, false, component);
  }

  public static ActivitySayHiConfigBinding bind(@NonNull View view) {
    // Wraps a view tree that was already inflated from activity_say_hi_config instead of creating
    // a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySayHiConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must be the root of an activity_say_hi_config
    // tree.
    return (ActivitySayHiConfigBinding)bind(component, view, R.layout.activity_say_hi_config);
  }
}
