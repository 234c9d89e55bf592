/*
 * Holds typed references to the four views of the activity_family_about layout, which declares no
 * binding variables. The static inflate overloads create the layout and bind wraps an existing
 * view. Both end in ViewDataBinding, which returns the concrete subclass with these final fields
 * filled, so callers reach the views only through these fields.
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

public abstract class ActivityFamilyAboutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView acivBack;

  @NonNull
  public final AppCompatTextView actvTitle;

  @NonNull
  public final RecyclerView rvFamilyAbout;

  @NonNull
  public final View viewTitle;

  /**
   * _localFieldCount counts the observed fields, and the subclass passes 0 because nothing is
   * observed.
   */
  public ActivityFamilyAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView acivBack, AppCompatTextView actvTitle, RecyclerView rvFamilyAbout,
      View viewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acivBack = acivBack;
    this.actvTitle = actvTitle;
    this.rvFamilyAbout = rvFamilyAbout;
    this.viewTitle = viewTitle;
  }

  @NonNull
  public static ActivityFamilyAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With attachToRoot false, the root comes back
    // unattached and the caller adds it to a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFamilyAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is inflated without a container's layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFamilyAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, so the returned view stays unattached.
    return ViewDataBinding.<ActivityFamilyAboutBinding>inflateInternal(inflater, R.layout.activity_family_about, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFamilyAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFamilyAboutBinding>inflateInternal(inflater, R.layout.activity_family_about, root, attachToRoot, component);
  }

  public static ActivityFamilyAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFamilyAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_family_about, and the binding returned for it is cast here
    // to this type.
    return (ActivityFamilyAboutBinding)bind(component, view, R.layout.activity_family_about);
  }
}
