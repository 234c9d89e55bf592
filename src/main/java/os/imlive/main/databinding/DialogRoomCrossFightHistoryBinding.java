/*
 * Declares the typed view holder for the dialog_room_cross_fight_history layout. It has fifteen
 * final view fields: image and text views, two HView backgrounds, a RecyclerView, a
 * SmartRefreshLayout and a StateLayout. The fields are assigned once in the constructor, which the
 * concrete subclass calls with views cast from its slot array. The static inflate overloads fill
 * in DataBindingUtil.getDefaultComponent() when no component is given, and all of them end in
 * inflateInternal with this layout id. bind wraps a view that was already inflated from that
 * layout.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.framework.view.shape.widget.HView;

public abstract class DialogRoomCrossFightHistoryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView acivBack;

  @NonNull
  public final AppCompatTextView actvLoseThisWeek;

  @NonNull
  public final AppCompatTextView actvLoseToday;

  @NonNull
  public final AppCompatTextView actvThisWeek;

  @NonNull
  public final AppCompatTextView actvTieThisWeek;

  @NonNull
  public final AppCompatTextView actvTieToday;

  @NonNull
  public final AppCompatTextView actvTitle;

  @NonNull
  public final AppCompatTextView actvToday;

  @NonNull
  public final AppCompatTextView actvWinThisWeek;

  @NonNull
  public final AppCompatTextView actvWinToday;

  /**
   * The two HView fields are distinct views; in the subclass hViewBgThisWeek comes from slot 8 and
   * hViewBgToday from slot 3.
   */
  @NonNull
  public final HView hViewBgThisWeek;

  @NonNull
  public final HView hViewBgToday;

  /**
   * The list, refresh container and state container come from slots 15, 13 and 14 in the subclass,
   * so their field order differs from their slot order.
   */
  @NonNull
  public final RecyclerView rvRoomCrossFightHistory;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final StateLayout stateLayout;

  /**
   * Parameter order is alphabetical by field name, and the subclass passes views in exactly this
   * order; adding or moving a view changes both signatures.
   */
  public DialogRoomCrossFightHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView acivBack, AppCompatTextView actvLoseThisWeek,
      AppCompatTextView actvLoseToday, AppCompatTextView actvThisWeek,
      AppCompatTextView actvTieThisWeek, AppCompatTextView actvTieToday,
      AppCompatTextView actvTitle, AppCompatTextView actvToday, AppCompatTextView actvWinThisWeek,
      AppCompatTextView actvWinToday, HView hViewBgThisWeek, HView hViewBgToday,
      RecyclerView rvRoomCrossFightHistory, SmartRefreshLayout smartRefreshLayout,
      StateLayout stateLayout) {
    // The subclass passes 0 for _localFieldCount because it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.acivBack = acivBack;
    this.actvLoseThisWeek = actvLoseThisWeek;
    this.actvLoseToday = actvLoseToday;
    this.actvThisWeek = actvThisWeek;
    this.actvTieThisWeek = actvTieThisWeek;
    this.actvTieToday = actvTieToday;
    this.actvTitle = actvTitle;
    this.actvToday = actvToday;
    this.actvWinThisWeek = actvWinThisWeek;
    this.actvWinToday = actvWinToday;
    this.hViewBgThisWeek = hViewBgThisWeek;
    this.hViewBgToday = hViewBgToday;
    this.rvRoomCrossFightHistory = rvRoomCrossFightHistory;
    this.smartRefreshLayout = smartRefreshLayout;
    this.stateLayout = stateLayout;
  }

  @NonNull
  public static DialogRoomCrossFightHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRoomCrossFightHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the caller must add the root to a
    // container itself.
    return ViewDataBinding.<DialogRoomCrossFightHistoryBinding>inflateInternal(inflater, os.imlive.main.R.layout.dialog_room_cross_fight_history, null, false, component);
  }

  @NonNull
  public static DialogRoomCrossFightHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the parent only supplies layout params; with true, the
    // root is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRoomCrossFightHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRoomCrossFightHistoryBinding>inflateInternal(inflater, os.imlive.main.R.layout.dialog_room_cross_fight_history, root, attachToRoot, component);
  }

  public static DialogRoomCrossFightHistoryBinding bind(@NonNull View view) {
    // Uses the default component; the overload below casts the base bind result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRoomCrossFightHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogRoomCrossFightHistoryBinding)bind(component, view, os.imlive.main.R.layout.dialog_room_cross_fight_history);
  }
}
