/*
 * Gives typed access to the views of the dialog_room_cross_fight_fire layout: two
 * AppCompatTextViews and one ViewPager2, assigned once in the constructor. Callers obtain it from
 * a static inflate method, which parses the layout through the data binding library, or from bind,
 * which wraps an already inflated root. Each path has the library build the concrete binding for
 * this layout and pass the views it located.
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
import androidx.viewpager2.widget.ViewPager2;

import os.imlive.main.R;

public abstract class DialogRoomCrossFightFireBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView actvCounter;

  @NonNull
  public final AppCompatTextView actvOur;

  @NonNull
  public final ViewPager2 viewPager2;

  public DialogRoomCrossFightFireBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView actvCounter, AppCompatTextView actvOur,
      ViewPager2 viewPager2) {
    // The base class stores the component and root before the three final view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.actvCounter = actvCounter;
    this.actvOur = actvOur;
    this.viewPager2 = viewPager2;
  }

  @NonNull
  public static DialogRoomCrossFightFireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil, which is null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRoomCrossFightFireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated views are added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<DialogRoomCrossFightFireBinding>inflateInternal(inflater, R.layout.dialog_room_cross_fight_fire, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRoomCrossFightFireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRoomCrossFightFireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the returned root stays detached and has no container layout
    // parameters.
    return ViewDataBinding.<DialogRoomCrossFightFireBinding>inflateInternal(inflater, R.layout.dialog_room_cross_fight_fire, null, false, component);
  }

  public static DialogRoomCrossFightFireBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRoomCrossFightFireBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of dialog_room_cross_fight_fire. The cast relies on the library
    // returning the class mapped to that layout id.
    return (DialogRoomCrossFightFireBinding)bind(component, view, R.layout.dialog_room_cross_fight_fire);
  }
}
