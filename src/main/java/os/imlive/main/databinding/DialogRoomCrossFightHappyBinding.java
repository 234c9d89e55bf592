/*
 * Declares the typed view holder for the dialog_room_cross_fight_happy layout: ten final view
 * fields, set once in the constructor, plus static factories. The inflate overloads that take no
 * component fill in DataBindingUtil.getDefaultComponent(). Every inflate path ends in
 * inflateInternal with this layout id, and the one-argument form inflates detached, with a null
 * parent and attachToRoot false. bind wraps a view that was already inflated from the layout. A
 * concrete subclass supplies the views in this constructor's parameter order.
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
import androidx.viewpager2.widget.ViewPager2;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.framework.view.shape.widget.HView;

public abstract class DialogRoomCrossFightHappyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView acivHistory;

  @NonNull
  public final AppCompatImageView acivQuestion;

  @NonNull
  public final AppCompatTextView actvFollow;

  @NonNull
  public final AppCompatTextView actvInvited;

  @NonNull
  public final AppCompatTextView actvMatch;

  @NonNull
  public final AppCompatTextView actvOnline;

  @NonNull
  public final AppCompatTextView actvTitle;

  @NonNull
  public final HView hViewBg;

  @NonNull
  public final HTextView htvInvitedCount;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Parameters are in alphabetical order of field name, and the subclass casts its slot array into
   * exactly this order; reordering them here means changing that call too.
   */
  public DialogRoomCrossFightHappyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView acivHistory, AppCompatImageView acivQuestion,
      AppCompatTextView actvFollow, AppCompatTextView actvInvited, AppCompatTextView actvMatch,
      AppCompatTextView actvOnline, AppCompatTextView actvTitle, HView hViewBg,
      HTextView htvInvitedCount, ViewPager2 viewPager2) {
    // The subclass passes 0 for _localFieldCount, so no observable fields are tracked for change
    // callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.acivHistory = acivHistory;
    this.acivQuestion = acivQuestion;
    this.actvFollow = actvFollow;
    this.actvInvited = actvInvited;
    this.actvMatch = actvMatch;
    this.actvOnline = actvOnline;
    this.actvTitle = actvTitle;
    this.hViewBg = hViewBg;
    this.htvInvitedCount = htvInvitedCount;
    this.viewPager2 = viewPager2;
  }

  @NonNull
  public static DialogRoomCrossFightHappyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRoomCrossFightHappyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout params from a container until a caller adds
    // it to one.
    return ViewDataBinding.<DialogRoomCrossFightHappyBinding>inflateInternal(inflater, os.imlive.main.R.layout.dialog_room_cross_fight_happy, null, false, component);
  }

  @NonNull
  public static DialogRoomCrossFightHappyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the parent only supplies layout params; with true, the
    // root is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRoomCrossFightHappyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRoomCrossFightHappyBinding>inflateInternal(inflater, os.imlive.main.R.layout.dialog_room_cross_fight_happy, root, attachToRoot, component);
  }

  /**
   * Uses the default component; the overload below casts the base bind result to this type.
   */
  public static DialogRoomCrossFightHappyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRoomCrossFightHappyBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogRoomCrossFightHappyBinding)bind(component, view, os.imlive.main.R.layout.dialog_room_cross_fight_happy);
  }
}
