/*
 * Declares the live-about screen's back icon, title text, list and title view as final fields. It
 * gives static inflate and bind entry points for R.layout.activity_live_about. The non-deprecated
 * overloads pass DataBindingUtil's default component to the deprecated ones, which call
 * ViewDataBinding directly.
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

public abstract class ActivityLiveAboutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView acivBack;

  @NonNull
  public final AppCompatTextView actvTitle;

  @NonNull
  public final RecyclerView rvLiveAbout;

  @NonNull
  public final View viewTitle;

  /**
   * Views are taken in the same order as the parameters, alphabetical by field name. A concrete
   * binding must use that order when it passes its mapped views.
   */
  public ActivityLiveAboutBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView acivBack, AppCompatTextView actvTitle, RecyclerView rvLiveAbout, View viewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acivBack = acivBack;
    this.actvTitle = actvTitle;
    this.rvLiveAbout = rvLiveAbout;
    this.viewTitle = viewTitle;
  }

  @NonNull
  public static ActivityLiveAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root. The returned binding still
    // holds this layout's own views.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLiveAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the layout is inflated detached, using a null root and attachToRoot false.
    return ViewDataBinding.<ActivityLiveAboutBinding>inflateInternal(inflater, R.layout.activity_live_about, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLiveAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveAboutBinding>inflateInternal(inflater, R.layout.activity_live_about, root, attachToRoot, component);
  }

  public static ActivityLiveAboutBinding bind(@NonNull View view) {
    // Binds to an existing view instead of inflating one, and the lookup is keyed by
    // R.layout.activity_live_about.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiveAboutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLiveAboutBinding)bind(component, view, R.layout.activity_live_about);
  }
}
