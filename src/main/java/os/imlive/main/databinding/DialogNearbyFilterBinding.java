/*
 * Gives typed access to the views of the dialog_nearby_filter layout: one HTextView and five
 * TextViews, fixed at construction. Instances come from the static inflate methods, which parse
 * the layout through the data binding library, or from bind, which wraps a view tree inflated
 * elsewhere. In both cases the library builds DialogNearbyFilterBindingImpl and passes in the
 * views it located.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;

public abstract class DialogNearbyFilterBinding extends ViewDataBinding {
  @NonNull
  public final HTextView filterSureTv;

  @NonNull
  public final TextView sexFemaleTv;

  @NonNull
  public final TextView sexMaleTv;

  @NonNull
  public final TextView sexUnlimitedTv;

  @NonNull
  public final TextView sortDistanceTv;

  @NonNull
  public final TextView sortRecommendTv;

  public DialogNearbyFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HTextView filterSureTv, TextView sexFemaleTv, TextView sexMaleTv, TextView sexUnlimitedTv,
      TextView sortDistanceTv, TextView sortRecommendTv) {
    // The base class stores the component and root before the six final view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.filterSureTv = filterSureTv;
    this.sexFemaleTv = sexFemaleTv;
    this.sexMaleTv = sexMaleTv;
    this.sexUnlimitedTv = sexUnlimitedTv;
    this.sortDistanceTv = sortDistanceTv;
    this.sortRecommendTv = sortRecommendTv;
  }

  @NonNull
  public static DialogNearbyFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the registered default component; it is null if the app never set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNearbyFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated views
    // are also added to it.
    return ViewDataBinding.<DialogNearbyFilterBinding>inflateInternal(inflater, R.layout.dialog_nearby_filter, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNearbyFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNearbyFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent means the returned root carries no container layout parameters, so the
    // caller must attach it.
    return ViewDataBinding.<DialogNearbyFilterBinding>inflateInternal(inflater, R.layout.dialog_nearby_filter, null, false, component);
  }

  public static DialogNearbyFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNearbyFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of dialog_nearby_filter; the cast relies on the library returning
    // the class mapped to that layout.
    return (DialogNearbyFilterBinding)bind(component, view, R.layout.dialog_nearby_filter);
  }
}
