/*
 * Gives typed, final references to the five views of the activity_webview_convention layout (a
 * LollipopFixedWebView, two image views, a text view and a ConstraintLayout Group), plus static
 * ways to get an instance. Each inflate overload ends in inflateInternal with this layout's id,
 * and each bind overload ends in the base bind call with the same id. Variants without a component
 * argument first fill in DataBindingUtil.getDefaultComponent(). A concrete subclass supplies the
 * views to the constructor, which stores them once, so callers read fields instead of searching
 * the view tree.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;
import os.imlive.main.ui.widget.LollipopFixedWebView;

public abstract class ActivityWebviewConventionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView acivBg;

  @NonNull
  public final AppCompatImageView acivLeft;

  @NonNull
  public final AppCompatTextView actvTitle;

  /**
   * The Group applies visibility to all the views it references in the ConstraintLayout, so hiding
   * it hides every member together.
   */
  @NonNull
  public final Group groupTitleBar;

  @NonNull
  public final LollipopFixedWebView lfWebView;

  /**
   * Parameters come in alphabetical order, not layout order. _localFieldCount is forwarded
   * unchanged, and the subclass passes 0 because this layout observes no fields.
   */
  public ActivityWebviewConventionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView acivBg, AppCompatImageView acivLeft, AppCompatTextView actvTitle, Group groupTitleBar,
      LollipopFixedWebView lfWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acivBg = acivBg;
    this.acivLeft = acivLeft;
    this.actvTitle = actvTitle;
    this.groupTitleBar = groupTitleBar;
    this.lfWebView = lfWebView;
  }

  @NonNull
  public static ActivityWebviewConventionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebviewConventionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated tree stays detached and its root gets
    // no layout params from a parent.
    return inflateInternal(inflater, R.layout.activity_webview_convention, null, false, component);
  }

  @NonNull
  public static ActivityWebviewConventionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebviewConventionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.activity_webview_convention, root, attachToRoot, component);
  }

  public static ActivityWebviewConventionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebviewConventionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of activity_webview_convention, the layout id passed
    // alongside it.
    return (ActivityWebviewConventionBinding)bind(component, view, R.layout.activity_webview_convention);
  }
}
