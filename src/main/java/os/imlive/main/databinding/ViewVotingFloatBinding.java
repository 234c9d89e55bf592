/*
 * Typed holder for a floating panel layout with a background view, a timer text, an
 * expand-or-shrink image, two ConstraintLayout groups, a two-option row with a progress bar and
 * counts, a list and a single-option row. It declares no binding variables, so the concrete
 * subclass only finds the seventeen views and passes them to the constructor. Callers then fill
 * texts, images and the list, and switch between the groups, through the final fields. The static
 * inflate and bind methods create or wrap the layout through the data-binding library.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import os.imlive.framework.view.shape.widget.HView;
import os.imlive.main.R;
import os.imlive.main.ui.live.widget.RoomFightProgressBar;

public abstract class ViewVotingFloatBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView acivExpandShrink;

  @NonNull
  public final AppCompatImageView acivOption1;

  @NonNull
  public final AppCompatImageView acivOption2;

  @NonNull
  public final AppCompatImageView acivOptionSimple;

  @NonNull
  public final AppCompatTextView actvCount1;

  @NonNull
  public final AppCompatTextView actvCount2;

  @NonNull
  public final AppCompatTextView actvCountSimple;

  @NonNull
  public final AppCompatTextView actvNameSimple;

  @NonNull
  public final AppCompatTextView actvOption1;

  @NonNull
  public final AppCompatTextView actvOption2;

  @NonNull
  public final AppCompatTextView actvTime;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final Group gpDouble;

  @NonNull
  public final Group gpSimple;

  @NonNull
  public final HView hViewBg;

  @NonNull
  public final RoomFightProgressBar progressBar;

  @NonNull
  public final RecyclerView rvMulti;

  /**
   * Parameters come in field-name order, not in the order the views appear in the layout. The
   * concrete subclass maps each array slot to the right parameter, so a view added to the layout
   * must be added both here and in that mapping.
   */
  public ViewVotingFloatBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView acivExpandShrink, AppCompatImageView acivOption1, AppCompatImageView acivOption2, AppCompatImageView acivOptionSimple, AppCompatTextView actvCount1, AppCompatTextView actvCount2, AppCompatTextView actvCountSimple, AppCompatTextView actvNameSimple, AppCompatTextView actvOption1, AppCompatTextView actvOption2, AppCompatTextView actvTime, ConstraintLayout clParent, Group gpDouble, Group gpSimple, HView hViewBg, RoomFightProgressBar progressBar, RecyclerView rvMulti) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acivExpandShrink = acivExpandShrink;
    this.acivOption1 = acivOption1;
    this.acivOption2 = acivOption2;
    this.acivOptionSimple = acivOptionSimple;
    this.actvCount1 = actvCount1;
    this.actvCount2 = actvCount2;
    this.actvCountSimple = actvCountSimple;
    this.actvNameSimple = actvNameSimple;
    this.actvOption1 = actvOption1;
    this.actvOption2 = actvOption2;
    this.actvTime = actvTime;
    // clParent is a view inside the layout; the layout's root is kept separately by the concrete
    // subclass.
    this.clParent = clParent;
    this.gpDouble = gpDouble;
    this.gpSimple = gpSimple;
    this.hViewBg = hViewBg;
    // RoomFightProgressBar is an app widget type. Its cast in the subclass fails if the layout's
    // view at that id is of another type.
    this.progressBar = progressBar;
    this.rvMulti = rvMulti;
  }

  @NonNull
  public static ViewVotingFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component. With attachToRoot true the root is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewVotingFloatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller adds getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewVotingFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewVotingFloatBinding>inflateInternal(inflater, R.layout.view_voting_float, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ViewVotingFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and returns the binding made for it.
    return ViewDataBinding.<ViewVotingFloatBinding>inflateInternal(inflater, R.layout.view_voting_float, root, attachToRoot, component);
  }

  public static ViewVotingFloatBinding bind(@NonNull View view) {
    // Uses the app-wide default component for wrapping an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewVotingFloatBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated copy of this layout, matched by its layout id.
    return (ViewVotingFloatBinding)bind(component, view, R.layout.view_voting_float);
  }
}
