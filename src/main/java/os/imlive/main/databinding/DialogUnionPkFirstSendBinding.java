/*
 * Gives typed access to the two PAGView animation views and the RoundImageView of the union PK
 * first-send dialog layout. Static helpers inflate dialog_union_pk_first_send or bind a view that
 * already exists. Overloads without a component forward the default component to the ones that
 * call into the library.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.libpag.PAGView;

import os.imlive.framework.view.RoundImageView;
import os.imlive.main.R;

public abstract class DialogUnionPkFirstSendBinding extends ViewDataBinding {
  @NonNull
  public final PAGView pagViewBg;

  @NonNull
  public final PAGView pagViewHeadBg;

  @NonNull
  public final RoundImageView rivHead;

  /**
   * Stores the three views handed over by the concrete binding; the fields are final and never
   * replaced. Both PAGView parameters share a type, so swapping them would compile but mix up the
   * two views.
   */
  public DialogUnionPkFirstSendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PAGView pagViewBg, PAGView pagViewHeadBg, RoundImageView rivHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pagViewBg = pagViewBg;
    this.pagViewHeadBg = pagViewHeadBg;
    this.rivHead = rivHead;
  }

  @NonNull
  public static DialogUnionPkFirstSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether root receives the
    // inflated view or only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUnionPkFirstSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogUnionPkFirstSendBinding>inflateInternal(inflater, R.layout.dialog_union_pk_first_send, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUnionPkFirstSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUnionPkFirstSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is detached.
    return ViewDataBinding.<DialogUnionPkFirstSendBinding>inflateInternal(inflater, R.layout.dialog_union_pk_first_send, null, false, component);
  }

  public static DialogUnionPkFirstSendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUnionPkFirstSendBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the library builds for a view inflated from this layout id.
    return (DialogUnionPkFirstSendBinding)bind(component, view, R.layout.dialog_union_pk_first_send);
  }
}
