/*
 * Declares the eight views of the item_follow_top_item layout as final fields: add, delete and
 * in-room animation images, a name text, the parent ConstraintLayout, an HView, an HLinearLayout
 * and a RoundImageView head. Each field is assigned once in the constructor from views the
 * subclass has already located. The overloads without a component use DataBindingUtil's default
 * component and delegate to the deprecated overloads. Those pass R.layout.item_follow_top_item to
 * ViewDataBinding's inflateInternal or bind, which create the returned binding.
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

import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HLinearLayout;
import os.imlive.framework.view.shape.widget.HView;
import os.imlive.main.R;

public abstract class ItemFollowTopItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView acivAdd;

  @NonNull
  public final AppCompatImageView acivDelete;

  @NonNull
  public final AppCompatImageView acivInRoomAnim;

  @NonNull
  public final AppCompatTextView actvName;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final HView hViewShadow;

  @NonNull
  public final HLinearLayout hllInRoomAnim;

  @NonNull
  public final RoundImageView rivHeadFollowTop;

  /**
   * Subclasses must pass views in exactly this parameter order. The three AppCompatImageView
   * arguments share a type, so swapping them would still compile but wire the wrong views to
   * acivAdd, acivDelete and acivInRoomAnim.
   */
  public ItemFollowTopItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView acivAdd, AppCompatImageView acivDelete, AppCompatImageView acivInRoomAnim,
      AppCompatTextView actvName, ConstraintLayout clParent, HView hViewShadow,
      HLinearLayout hllInRoomAnim, RoundImageView rivHeadFollowTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acivAdd = acivAdd;
    this.acivDelete = acivDelete;
    this.acivInRoomAnim = acivInRoomAnim;
    this.actvName = actvName;
    this.clParent = clParent;
    this.hViewShadow = hViewShadow;
    this.hllInRoomAnim = hllInRoomAnim;
    this.rivHeadFollowTop = rivHeadFollowTop;
  }

  @NonNull
  public static ItemFollowTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated row to root; false only uses root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFollowTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, through the component overload with null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFollowTopItemBinding bind(@NonNull View view) {
    // The view should be the root of an inflated item_follow_top_item layout, as that id is what
    // the delegate binds against.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFollowTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null; it is forwarded to ViewDataBinding together with the layout id.
    return ViewDataBinding.<ItemFollowTopItemBinding>inflateInternal(inflater, R.layout.item_follow_top_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFollowTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFollowTopItemBinding>inflateInternal(inflater, R.layout.item_follow_top_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemFollowTopItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFollowTopItemBinding)bind(component, view, R.layout.item_follow_top_item);
  }
}
