/*
 * Holds typed references to the views of the fragment_room_cross_fight_fire layout: two text
 * views, a RecyclerView, a SmartRefreshLayout and a StateLayout. Static factories inflate that
 * layout or wrap an inflated root view. The overloads without a component fetch DataBindingUtil's
 * default and forward to the deprecated overloads. Those call inflateInternal or bind with
 * R.layout.fragment_room_cross_fight_fire, so the library produces the concrete subclass, which
 * passes the five views into the constructor.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public abstract class FragmentRoomCrossFightFireBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView actvPKValueTitle;

  @NonNull
  public final AppCompatTextView actvTips;

  @NonNull
  public final RecyclerView rvRoomCrossFightHappyAnchor;

  /**
   * In this layout the refresh layout is the root view itself, since the subclass takes it from
   * slot 0 of its bindings array.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final StateLayout stateLayout;

  /**
   * The subclass supplies all five views already cast. The fields are final, so they point at the
   * same views for the life of the binding.
   */
  public FragmentRoomCrossFightFireBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView actvPKValueTitle, AppCompatTextView actvTips,
      RecyclerView rvRoomCrossFightHappyAnchor, SmartRefreshLayout smartRefreshLayout,
      StateLayout stateLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actvPKValueTitle = actvPKValueTitle;
    this.actvTips = actvTips;
    this.rvRoomCrossFightHappyAnchor = rvRoomCrossFightHappyAnchor;
    this.smartRefreshLayout = smartRefreshLayout;
    this.stateLayout = stateLayout;
  }

  @NonNull
  public static FragmentRoomCrossFightFireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root is used only
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoomCrossFightFireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRoomCrossFightFireBinding>inflateInternal(inflater, R.layout.fragment_room_cross_fight_fire, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRoomCrossFightFireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoomCrossFightFireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller adds the returned SmartRefreshLayout root to a
    // container.
    return ViewDataBinding.<FragmentRoomCrossFightFireBinding>inflateInternal(inflater, R.layout.fragment_room_cross_fight_fire, null, false, component);
  }

  public static FragmentRoomCrossFightFireBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRoomCrossFightFireBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a fragment_room_cross_fight_fire layout for the cast to hold.
    return (FragmentRoomCrossFightFireBinding)bind(component, view, R.layout.fragment_room_cross_fight_fire);
  }
}
