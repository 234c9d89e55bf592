/*
 * Exposes the four text views of the dialog_anchor_match_success layout as final fields and offers
 * static inflate and bind entry points for it. Every inflate path ends in inflateInternal with
 * this layout id, and every bind path ends in the base bind with the same id. Overloads that lack
 * a component argument use DataBindingUtil.getDefaultComponent(). The constructor only stores the
 * views a concrete subclass hands it.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public abstract class DialogAnchorMatchSuccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView abandonConnectTv;

  @NonNull
  public final TextView immediatelyConnectTv;

  @NonNull
  public final TextView matchCountTv;

  @NonNull
  public final TextView noReminderTv;

  /**
   * Parameters come in alphabetical order, not in the layout's order, and the subclass reorders
   * its slot array to match. The subclass passes 0 for _localFieldCount.
   */
  public DialogAnchorMatchSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView abandonConnectTv, TextView immediatelyConnectTv,
      TextView matchCountTv, TextView noReminderTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.abandonConnectTv = abandonConnectTv;
    this.immediatelyConnectTv = immediatelyConnectTv;
    this.matchCountTv = matchCountTv;
    this.noReminderTv = noReminderTv;
  }

  @NonNull
  public static DialogAnchorMatchSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAnchorMatchSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the inflated tree is detached, and its root gets no layout params from any
    // parent.
    return inflateInternal(inflater, R.layout.dialog_anchor_match_success, null, false, component);
  }

  @NonNull
  public static DialogAnchorMatchSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAnchorMatchSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.dialog_anchor_match_success, root, attachToRoot, component);
  }

  public static DialogAnchorMatchSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAnchorMatchSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of dialog_anchor_match_success, the layout id passed
    // with it.
    return (DialogAnchorMatchSuccessBinding)bind(component, view, R.layout.dialog_anchor_match_success);
  }
}
