/*
 * Gives typed access to the four views of the fragment_room_cross_fight_happy_match layout: two
 * SVGAImageView animation views, an AppCompatTextView and an HTextView. The root container is not
 * one of the fields here. A caller reaches it through getRoot, and the concrete subclass keeps its
 * own reference. Instances come from either an inflate overload or bind on an already inflated
 * view, and both go through the data binding library keyed by this layout resource. Each field is
 * final and set once in the constructor.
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

import com.opensource.svgaplayer.SVGAImageView;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;

public abstract class FragmentRoomCrossFightHappyMatchBinding extends ViewDataBinding {
  @NonNull
  public final HTextView actvCancel;

  @NonNull
  public final AppCompatTextView actvTips;

  @NonNull
  public final SVGAImageView svgaMatch;

  @NonNull
  public final SVGAImageView svgaMatchRing;

  /**
   * Fields are assigned in parameter order, which the subclass must match when it passes its
   * bindings array entries.
   */
  public FragmentRoomCrossFightHappyMatchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HTextView actvCancel, AppCompatTextView actvTips,
      SVGAImageView svgaMatch, SVGAImageView svgaMatchRing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actvCancel = actvCancel;
    this.actvTips = actvTips;
    this.svgaMatch = svgaMatch;
    this.svgaMatchRing = svgaMatchRing;
  }

  public static FragmentRoomCrossFightHappyMatchBinding bind(@NonNull View view) {
    // Uses the app-wide default binding component, which is null unless it has been set through
    // DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRoomCrossFightHappyMatchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library chooses the binding class from the layout id, so the cast only holds for a view
    // inflated from fragment_room_cross_fight_happy_match.
    return (FragmentRoomCrossFightHappyMatchBinding)bind(component, view, R.layout.fragment_room_cross_fight_happy_match);
  }

  @NonNull
  public static FragmentRoomCrossFightHappyMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRoomCrossFightHappyMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRoomCrossFightHappyMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only provides layout params and the returned root is not yet
    // in the hierarchy.
    return inflateInternal(inflater, R.layout.fragment_room_cross_fight_happy_match, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRoomCrossFightHappyMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root has no container layout params until it is attached
    // somewhere.
    return inflateInternal(inflater, R.layout.fragment_room_cross_fight_happy_match, null, false, component);
  }
}
