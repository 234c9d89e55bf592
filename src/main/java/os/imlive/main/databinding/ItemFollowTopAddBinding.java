/*
 * Declares the views of the item_follow_top_add layout, a head image, a name text and the parent
 * ConstraintLayout, as final fields set once by the constructor. The overloads without a component
 * pass DataBindingUtil's default component to the deprecated overloads. Those hand
 * R.layout.item_follow_top_add to ViewDataBinding's inflateInternal or bind, which create the
 * binding object that is returned.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public abstract class ItemFollowTopAddBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView acivHead;

  @NonNull
  public final AppCompatTextView actvName;

  @NonNull
  public final ConstraintLayout clParent;

  /**
   * Stores the views the subclass has already found; _localFieldCount goes straight to
   * ViewDataBinding and says how many observable fields the subclass tracks.
   */
  public ItemFollowTopAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView acivHead, AppCompatTextView actvName, ConstraintLayout clParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acivHead = acivHead;
    this.actvName = actvName;
    this.clParent = clParent;
  }

  @NonNull
  public static ItemFollowTopAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFollowTopAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, because the component overload passes null
    // and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFollowTopAddBinding bind(@NonNull View view) {
    // The view should be the root of an inflated item_follow_top_add layout, since that layout id
    // is what the delegate binds against.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFollowTopAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFollowTopAddBinding>inflateInternal(inflater, R.layout.item_follow_top_add, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFollowTopAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFollowTopAddBinding>inflateInternal(inflater, R.layout.item_follow_top_add, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemFollowTopAddBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFollowTopAddBinding)bind(component, view, R.layout.item_follow_top_add);
  }
}
