/*
 * Declares the typed binding for the recommended-friend message item, which exposes four views
 * that are looked up by id. The static inflate and bind methods all lead to ViewDataBinding's
 * helpers with R.layout.item_msg_recommed_friend. When no component is passed, they fill in
 * DataBindingUtil's default component. The layout declares no variables, so callers only get view
 * references.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import os.imlive.framework.view.shape.widget.HLinearLayout;
import os.imlive.main.R;

/**
 * The fields are final and set once by the constructor. The constructor in the Impl class supplies
 * them from its bindings array.
 */
public abstract class ItemMsgRecommedFriendBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final HLinearLayout llFollowInto;

  @NonNull
  public final SimpleDraweeView sdvFollowInto;

  @NonNull
  public final ImageView userHeadIv;

  /**
   * Passes the component, the root and the observer slot count to ViewDataBinding, then stores the
   * four views.
   */
  public ItemMsgRecommedFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout itemView, HLinearLayout llFollowInto, SimpleDraweeView sdvFollowInto,
      ImageView userHeadIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemView = itemView;
    this.llFollowInto = llFollowInto;
    this.sdvFollowInto = sdvFollowInto;
    this.userHeadIv = userHeadIv;
  }

  @NonNull
  public static ItemMsgRecommedFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, through the overload that takes a component, with the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMsgRecommedFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This is the usual overload for list adapters. The parent provides the layout parameters, and
    // attachToRoot decides whether the view is added to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMsgRecommedFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_msg_recommed_friend and returns the binding that is
    // created for that layout.
    return ViewDataBinding.<ItemMsgRecommedFriendBinding>inflateInternal(inflater, R.layout.item_msg_recommed_friend, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemMsgRecommedFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no layout parameters
    // from a container.
    return ViewDataBinding.<ItemMsgRecommedFriendBinding>inflateInternal(inflater, R.layout.item_msg_recommed_friend, null, false, component);
  }

  public static ItemMsgRecommedFriendBinding bind(@NonNull View view) {
    // Binds a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMsgRecommedFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from R.layout.item_msg_recommed_friend.
    return (ItemMsgRecommedFriendBinding)bind(component, view, R.layout.item_msg_recommed_friend);
  }
}
