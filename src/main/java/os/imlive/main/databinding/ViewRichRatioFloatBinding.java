/*
 * Typed holder for a small layout with one image view and one text view, with no binding
 * variables. The static inflate and bind methods create or wrap the layout through the
 * data-binding library. The concrete subclass finds the two views and passes them to the
 * constructor, and callers then set images and text on the final fields themselves.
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

import os.imlive.main.R;

public abstract class ViewRichRatioFloatBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView acivBgRichRatio;

  @NonNull
  public final AppCompatTextView actvTimeRichRatio;

  /**
   * Called by the concrete subclass with the two views it found; _localFieldCount is zero because
   * nothing is observed.
   */
  public ViewRichRatioFloatBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView acivBgRichRatio, AppCompatTextView actvTimeRichRatio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acivBgRichRatio = acivBgRichRatio;
    this.actvTimeRichRatio = actvTimeRichRatio;
  }

  @NonNull
  public static ViewRichRatioFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component. With attachToRoot true the root is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewRichRatioFloatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller adds getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewRichRatioFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewRichRatioFloatBinding>inflateInternal(inflater, R.layout.view_rich_ratio_float, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ViewRichRatioFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and returns the binding made for it.
    return ViewDataBinding.<ViewRichRatioFloatBinding>inflateInternal(inflater, R.layout.view_rich_ratio_float, root, attachToRoot, component);
  }

  public static ViewRichRatioFloatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewRichRatioFloatBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated copy of this layout, matched by its layout id.
    return (ViewRichRatioFloatBinding)bind(component, view, R.layout.view_rich_ratio_float);
  }
}
