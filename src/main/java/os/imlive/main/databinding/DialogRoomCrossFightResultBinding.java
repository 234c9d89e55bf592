/*
 * Declares the typed view holder for the dialog_room_cross_fight_result layout. Its fourteen final
 * view fields include image and text views, a ConstraintLayout Group, four RoundImageView heads,
 * an HTextView and an SVGAImageView. A subclass passes the views to the constructor, which assigns
 * each field once. The static inflate overloads fill in DataBindingUtil.getDefaultComponent() when
 * no component is given and end in inflateInternal with this layout id. bind wraps a view already
 * inflated from that layout and casts the result to this type.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;

import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HTextView;

public abstract class DialogRoomCrossFightResultBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView acivBgMvp;

  @NonNull
  public final AppCompatImageView acivBgTop2Left;

  @NonNull
  public final AppCompatImageView acivBgTop2Right;

  @NonNull
  public final AppCompatImageView acivBgTop3;

  @NonNull
  public final AppCompatTextView actvName;

  @NonNull
  public final AppCompatTextView actvPKValue;

  @NonNull
  public final AppCompatTextView actvTop3;

  /**
   * As a ConstraintLayout helper, the Group applies its visibility to every view it references.
   */
  @NonNull
  public final Group groupTop3;

  @NonNull
  public final HTextView htvClose;

  @NonNull
  public final RoundImageView rivHead;

  @NonNull
  public final RoundImageView rivHeadMvp;

  @NonNull
  public final RoundImageView rivHeadTop2Left;

  @NonNull
  public final RoundImageView rivHeadTop2Right;

  /**
   * svgaBg holds the SVGAImageView from the animation player library imported above.
   */
  @NonNull
  public final SVGAImageView svgaBg;

  /**
   * Parameters are in alphabetical order of field name; any subclass must pass its views in
   * exactly this order, so adding a view changes this signature.
   */
  public DialogRoomCrossFightResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView acivBgMvp, AppCompatImageView acivBgTop2Left,
      AppCompatImageView acivBgTop2Right, AppCompatImageView acivBgTop3,
      AppCompatTextView actvName, AppCompatTextView actvPKValue, AppCompatTextView actvTop3,
      Group groupTop3, HTextView htvClose, RoundImageView rivHead, RoundImageView rivHeadMvp,
      RoundImageView rivHeadTop2Left, RoundImageView rivHeadTop2Right, SVGAImageView svgaBg) {
    // _localFieldCount sizes the base class's tracking of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.acivBgMvp = acivBgMvp;
    this.acivBgTop2Left = acivBgTop2Left;
    this.acivBgTop2Right = acivBgTop2Right;
    this.acivBgTop3 = acivBgTop3;
    this.actvName = actvName;
    this.actvPKValue = actvPKValue;
    this.actvTop3 = actvTop3;
    this.groupTop3 = groupTop3;
    this.htvClose = htvClose;
    this.rivHead = rivHead;
    this.rivHeadMvp = rivHeadMvp;
    this.rivHeadTop2Left = rivHeadTop2Left;
    this.rivHeadTop2Right = rivHeadTop2Right;
    this.svgaBg = svgaBg;
  }

  @NonNull
  public static DialogRoomCrossFightResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRoomCrossFightResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the caller must add the root to a
    // container itself.
    return ViewDataBinding.<DialogRoomCrossFightResultBinding>inflateInternal(inflater, os.imlive.main.R.layout.dialog_room_cross_fight_result, null, false, component);
  }

  @NonNull
  public static DialogRoomCrossFightResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the parent only supplies layout params; with true, the
    // root is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRoomCrossFightResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRoomCrossFightResultBinding>inflateInternal(inflater, os.imlive.main.R.layout.dialog_room_cross_fight_result, root, attachToRoot, component);
  }

  public static DialogRoomCrossFightResultBinding bind(@NonNull View view) {
    // Uses the default component; the overload below does the cast.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRoomCrossFightResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogRoomCrossFightResultBinding)bind(component, view, os.imlive.main.R.layout.dialog_room_cross_fight_result);
  }
}
