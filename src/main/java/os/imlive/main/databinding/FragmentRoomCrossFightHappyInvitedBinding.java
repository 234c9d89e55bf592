/*
 * Gives typed access to the three views of the fragment_room_cross_fight_happy_invited layout: a
 * RecyclerView, a SmartRefreshLayout and a StateLayout. The field names match those of the anchor
 * layout's binding, but every lookup and inflation here is keyed to the invited layout resource. A
 * caller either inflates through an inflate overload or wraps an existing view with bind, and the
 * data binding library then creates the concrete subclass. The views are fixed at construction and
 * never change afterwards.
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

public abstract class FragmentRoomCrossFightHappyInvitedBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvRoomCrossFightHappyAnchor;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final StateLayout stateLayout;

  /**
   * Takes views the subclass has already found; _localFieldCount counts the observable fields the
   * binding tracks.
   */
  public FragmentRoomCrossFightHappyInvitedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvRoomCrossFightHappyAnchor,
      SmartRefreshLayout smartRefreshLayout, StateLayout stateLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRoomCrossFightHappyAnchor = rvRoomCrossFightHappyAnchor;
    this.smartRefreshLayout = smartRefreshLayout;
    this.stateLayout = stateLayout;
  }

  public static FragmentRoomCrossFightHappyInvitedBinding bind(@NonNull View view) {
    // Falls back to the default binding component, which is null unless one has been set app-wide
    // through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRoomCrossFightHappyInvitedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides which binding class the library returns, so the view passed in must
    // have been inflated from fragment_room_cross_fight_happy_invited for the cast to hold.
    return (FragmentRoomCrossFightHappyInvitedBinding)bind(component, view, R.layout.fragment_room_cross_fight_happy_invited);
  }

  @NonNull
  public static FragmentRoomCrossFightHappyInvitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component to the overload that takes one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRoomCrossFightHappyInvitedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRoomCrossFightHappyInvitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the caller must add the
    // returned root view itself.
    return inflateInternal(inflater, R.layout.fragment_room_cross_fight_happy_invited, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRoomCrossFightHappyInvitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root carries no container-derived layout
    // params.
    return inflateInternal(inflater, R.layout.fragment_room_cross_fight_happy_invited, null, false, component);
  }
}
