/*
 * Declares typed fields for the back image, title text and web view of the
 * dialog_room_cross_fight_rule layout, plus static factories that produce a binding for it. Every
 * inflate overload ends in inflateInternal with that layout id, and the bind overloads wrap an
 * already inflated view. Overloads without a component pass DataBindingUtil's default one. A
 * concrete subclass finds the views and hands them to the constructor.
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

import os.imlive.main.R;
import os.imlive.main.ui.widget.LollipopFixedWebView;

public abstract class DialogRoomCrossFightRuleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView acivBack;

  @NonNull
  public final AppCompatTextView actvTitle;

  @NonNull
  public final LollipopFixedWebView lFWebView;

  public DialogRoomCrossFightRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView acivBack, AppCompatTextView actvTitle, LollipopFixedWebView lFWebView) {
    // The fields are final, so each binding keeps the same three views for its lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.acivBack = acivBack;
    this.actvTitle = actvTitle;
    this.lFWebView = lFWebView;
  }

  @NonNull
  public static DialogRoomCrossFightRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRoomCrossFightRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRoomCrossFightRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<DialogRoomCrossFightRuleBinding>inflateInternal(inflater, R.layout.dialog_room_cross_fight_rule, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogRoomCrossFightRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters for the inflated view.
    return ViewDataBinding.<DialogRoomCrossFightRuleBinding>inflateInternal(inflater, R.layout.dialog_room_cross_fight_rule, root, attachToRoot, component);
  }

  public static DialogRoomCrossFightRuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRoomCrossFightRuleBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated dialog_room_cross_fight_rule layout for this cast to
    // fit.
    return (DialogRoomCrossFightRuleBinding)bind(component, view, R.layout.dialog_room_cross_fight_rule);
  }
}
