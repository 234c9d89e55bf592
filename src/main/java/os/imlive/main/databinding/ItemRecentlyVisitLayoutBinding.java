/*
 * Gives typed access to eight views of the item_recently_visit_layout layout. These are the
 * collect text, the head frame and image, the playing indicator, the enter-room row, the room
 * cover and the two user text views. It adds static factories for creating the binding. Inflation
 * fills in DataBindingUtil's default component and calls ViewDataBinding.inflateInternal with this
 * layout id, while bind wraps a view already inflated from it. The layout has no variables, so the
 * class only keeps view references, each set once in the constructor and never reassigned.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HLinearLayout;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;

public abstract class ItemRecentlyVisitLayoutBinding extends ViewDataBinding {
  @NonNull
  public final HTextView collectTv;

  @NonNull
  public final FrameLayout headFL;

  @NonNull
  public final RoundImageView headImgIv;

  @NonNull
  public final ImageView ivRoomPlaying;

  @NonNull
  public final HLinearLayout llEnterRoom;

  @NonNull
  public final RoundImageView rivRoomCover;

  @NonNull
  public final TextView userIdTv;

  @NonNull
  public final TextView userNameTv;

  /**
   * The arguments come in a fixed order that the subclass must follow when it casts its array
   * slots; every view must be non-null to honour the annotations.
   */
  public ItemRecentlyVisitLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HTextView collectTv, FrameLayout headFL, RoundImageView headImgIv,
      ImageView ivRoomPlaying, HLinearLayout llEnterRoom, RoundImageView rivRoomCover,
      TextView userIdTv, TextView userNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectTv = collectTv;
    this.headFL = headFL;
    this.headImgIv = headImgIv;
    this.ivRoomPlaying = ivRoomPlaying;
    this.llEnterRoom = llEnterRoom;
    this.rivRoomCover = rivRoomCover;
    this.userIdTv = userIdTv;
    this.userNameTv = userNameTv;
  }

  @NonNull
  public static ItemRecentlyVisitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot chooses between adding the row to root and only borrowing root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRecentlyVisitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecentlyVisitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout id and returns the binding for its root view.
    return ViewDataBinding.<ItemRecentlyVisitLayoutBinding>inflateInternal(inflater, R.layout.item_recently_visit_layout, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemRecentlyVisitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root with attachToRoot false leaves the row detached, so the caller must add it to a
    // parent.
    return ViewDataBinding.<ItemRecentlyVisitLayoutBinding>inflateInternal(inflater, R.layout.item_recently_visit_layout, null, false, bindingComponent);
  }

  public static ItemRecentlyVisitLayoutBinding bind(@NonNull View view) {
    // Uses the default component, then the two-argument bind below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecentlyVisitLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only when view is the root of an item_recently_visit_layout inflation.
    return (ItemRecentlyVisitLayoutBinding)bind(bindingComponent, view, R.layout.item_recently_visit_layout);
  }
}
