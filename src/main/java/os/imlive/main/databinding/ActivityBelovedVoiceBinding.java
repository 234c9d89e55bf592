/*
 * Describes the activity_beloved_voice layout as a set of view references plus static factories
 * that create or attach to that layout. Every factory ends in a ViewDataBinding helper that
 * receives R.layout.activity_beloved_voice. That helper returns the concrete subclass, which finds
 * each view and passes it to the constructor, and the constructor only stores it. The class
 * declares no bindable variables, so callers drive the screen by reading these final fields
 * directly.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HImageView;
import os.imlive.main.R;

public abstract class ActivityBelovedVoiceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView acivClose;

  @NonNull
  public final AppCompatImageView acivPhone;

  @NonNull
  public final AppCompatImageView acivQuestion;

  @NonNull
  public final AppCompatImageView acivWaitCancel;

  @NonNull
  public final AppCompatImageView acivWaitHeadBgAnim;

  @NonNull
  public final AppCompatTextView actvCall;

  @NonNull
  public final AppCompatTextView actvDuration;

  @NonNull
  public final AppCompatTextView actvPrice;

  @NonNull
  public final AppCompatTextView actvTitle;

  @NonNull
  public final AppCompatTextView actvWaitName;

  @NonNull
  public final AppCompatTextView actvWaitTips;

  @NonNull
  public final ConstraintLayout clCall;

  /**
   * gpInvite and gpWait are ConstraintLayout Group widgets, so setting one's visibility hides or
   * shows every view it references as a unit.
   */
  @NonNull
  public final Group gpInvite;

  @NonNull
  public final Group gpWait;

  @NonNull
  public final HImageView hivHeadBgLeft;

  @NonNull
  public final HImageView hivHeadBgRight;

  @NonNull
  public final RoundImageView rivHeadLeft;

  @NonNull
  public final RoundImageView rivHeadRight;

  @NonNull
  public final RoundImageView rivWaitHead;

  /**
   * _localFieldCount is the number of observable fields the binding watches. Several parameters
   * share a type, so an argument passed in the wrong position still compiles but wires the wrong
   * view into a field.
   */
  public ActivityBelovedVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView acivClose, AppCompatImageView acivPhone, AppCompatImageView acivQuestion,
      AppCompatImageView acivWaitCancel, AppCompatImageView acivWaitHeadBgAnim,
      AppCompatTextView actvCall, AppCompatTextView actvDuration, AppCompatTextView actvPrice,
      AppCompatTextView actvTitle, AppCompatTextView actvWaitName, AppCompatTextView actvWaitTips,
      ConstraintLayout clCall, Group gpInvite, Group gpWait, HImageView hivHeadBgLeft,
      HImageView hivHeadBgRight, RoundImageView rivHeadLeft, RoundImageView rivHeadRight,
      RoundImageView rivWaitHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acivClose = acivClose;
    this.acivPhone = acivPhone;
    this.acivQuestion = acivQuestion;
    this.acivWaitCancel = acivWaitCancel;
    this.acivWaitHeadBgAnim = acivWaitHeadBgAnim;
    this.actvCall = actvCall;
    this.actvDuration = actvDuration;
    this.actvPrice = actvPrice;
    this.actvTitle = actvTitle;
    this.actvWaitName = actvWaitName;
    this.actvWaitTips = actvWaitTips;
    this.clCall = clCall;
    this.gpInvite = gpInvite;
    this.gpWait = gpWait;
    this.hivHeadBgLeft = hivHeadBgLeft;
    this.hivHeadBgRight = hivHeadBgRight;
    this.rivHeadLeft = rivHeadLeft;
    this.rivHeadRight = rivHeadRight;
    this.rivWaitHead = rivWaitHead;
  }

  @NonNull
  public static ActivityBelovedVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component registered with DataBindingUtil and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBelovedVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params, and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBelovedVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding built for it.
    return ViewDataBinding.<ActivityBelovedVoiceBinding>inflateInternal(inflater, R.layout.activity_beloved_voice, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityBelovedVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the layout attributes of the top view get no parent params until the view
    // is attached somewhere.
    return ViewDataBinding.<ActivityBelovedVoiceBinding>inflateInternal(inflater, R.layout.activity_beloved_voice, null, false, component);
  }

  public static ActivityBelovedVoiceBinding bind(@NonNull View view) {
    // The view must have been inflated from this layout, because bind locates the binding through
    // the view's tags.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBelovedVoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // bind returns the binding chosen for this layout id, which is why the result can be cast to
    // this type.
    return (ActivityBelovedVoiceBinding)bind(component, view, R.layout.activity_beloved_voice);
  }
}
