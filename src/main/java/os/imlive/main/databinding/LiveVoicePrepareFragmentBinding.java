/*
 * Typed holder for a layout with a back image, four text views and a background image. It also
 * carries two binding variables: a view model that supplies the room name and a click handler. The
 * inflate and bind methods create or wrap the layout, and the library builds the concrete
 * subclass, which passes the found views to the constructor and implements the two abstract
 * setters. Callers set both variables after inflating: without the model the name text stays
 * empty, and without the handler taps do nothing.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import os.imlive.main.R;
import os.imlive.main.ui.live.fragment.LiveVoicePrepareFragment;
import os.imlive.main.ui.live.vm.LiveVoicePrepareVM;

public abstract class LiveVoicePrepareFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView acivBack;

  @NonNull
  public final AppCompatTextView actvChange;

  @NonNull
  public final AppCompatTextView actvEnterRoom;

  @NonNull
  public final AppCompatTextView actvRoomName;

  @NonNull
  public final AppCompatTextView actvStartLive;

  @NonNull
  public final SimpleDraweeView sdvBg;

  /**
   * Set through setVmActivity, which also marks it dirty and schedules a rebind. The name text
   * reads it on the next pass.
   */
  @Bindable
  protected LiveVoicePrepareVM mVmActivity;

  /**
   * Read when a view is tapped, not during binding, so a new handler takes effect on the next tap.
   */
  @Bindable
  protected LiveVoicePrepareFragment.Click mClick;

  /**
   * The subclass passes 2 as _localFieldCount, one for each LiveData of the model it observes.
   */
  public LiveVoicePrepareFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView acivBack, AppCompatTextView actvChange, AppCompatTextView actvEnterRoom, AppCompatTextView actvRoomName, AppCompatTextView actvStartLive, SimpleDraweeView sdvBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acivBack = acivBack;
    this.actvChange = actvChange;
    this.actvEnterRoom = actvEnterRoom;
    this.actvRoomName = actvRoomName;
    this.actvStartLive = actvStartLive;
    this.sdvBg = sdvBg;
  }

  /**
   * The concrete subclass stores the model, then re-reads and re-observes the model's room
   * LiveData on the next pass.
   */
  public abstract void setVmActivity(@Nullable LiveVoicePrepareVM vmActivity);

  @Nullable
  public LiveVoicePrepareVM getVmActivity() {
    return mVmActivity;
  }

  /**
   * The concrete subclass stores the handler; tap dispatch reads it directly.
   */
  public abstract void setClick(@Nullable LiveVoicePrepareFragment.Click click);

  @Nullable
  public LiveVoicePrepareFragment.Click getClick() {
    // Null until setClick is called.
    return mClick;
  }

  @NonNull
  public static LiveVoicePrepareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component. With attachToRoot true the root is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveVoicePrepareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller adds getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveVoicePrepareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LiveVoicePrepareFragmentBinding>inflateInternal(inflater, R.layout.live_voice_prepare_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static LiveVoicePrepareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and returns the binding made for it.
    return ViewDataBinding.<LiveVoicePrepareFragmentBinding>inflateInternal(inflater, R.layout.live_voice_prepare_fragment, root, attachToRoot, component);
  }

  public static LiveVoicePrepareFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveVoicePrepareFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated copy of this layout, matched by its layout id.
    return (LiveVoicePrepareFragmentBinding)bind(component, view, R.layout.live_voice_prepare_fragment);
  }
}
