/*
 * Gives typed access to the three views of the fragment_room_cross_fight_happy_anchor layout: a
 * RecyclerView, the SmartRefreshLayout around it, and a StateLayout. A caller gets an instance in
 * one of two ways: it inflates the layout through an inflate overload, or it wraps an already
 * inflated view with bind. Both paths end in the data binding library, which creates the concrete
 * binding registered for this layout resource. The view fields are final and set once by the
 * constructor, so a binding keeps pointing at the same view objects for its whole life.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public abstract class FragmentRoomCrossFightHappyAnchorBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvRoomCrossFightHappyAnchor;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final StateLayout stateLayout;

  /**
   * The subclass passes in views it has already found in the layout; _localFieldCount is how many
   * observable fields the binding watches, and it is 0 for this layout.
   */
  public FragmentRoomCrossFightHappyAnchorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvRoomCrossFightHappyAnchor,
      SmartRefreshLayout smartRefreshLayout, StateLayout stateLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRoomCrossFightHappyAnchor = rvRoomCrossFightHappyAnchor;
    this.smartRefreshLayout = smartRefreshLayout;
    this.stateLayout = stateLayout;
  }

  /**
   * Uses the process-wide default binding component, which is null unless the app installs one
   * through DataBindingUtil.
   */
  public static FragmentRoomCrossFightHappyAnchorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRoomCrossFightHappyAnchorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from R.layout.fragment_room_cross_fight_happy_anchor, because the library
    // picks the binding class by that layout id and the result is cast to this type.
    return (FragmentRoomCrossFightHappyAnchorBinding)bind(component, view, R.layout.fragment_room_cross_fight_happy_anchor);
  }

  @NonNull
  public static FragmentRoomCrossFightHappyAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The short inflate overloads fill in the default component and forward to the
    // marked-deprecated overloads that take it explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRoomCrossFightHappyAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRoomCrossFightHappyAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the inflated root is not added to root, and root is only used for
    // layout params; a fragment usually passes its container and false here.
    return inflateInternal(inflater, R.layout.fragment_room_cross_fight_happy_anchor, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRoomCrossFightHappyAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout params from a container until it is
    // added to one.
    return inflateInternal(inflater, R.layout.fragment_room_cross_fight_happy_anchor, null, false, component);
  }
}
