/*
 * Declares typed fields for seven views of the dialog_sign_new layout: a FrameLayout flRoot, a
 * ConstraintLayout, an ImageView, three LinearLayouts and a TextView. It also offers static
 * inflate and bind factories for that layout. The inflate overloads end in inflateInternal with
 * the layout id, and the bind overloads wrap an already inflated view. Overloads without a
 * component use DataBindingUtil's default one. A subclass locates the views and stores them
 * through the constructor.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public abstract class DialogSignNewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llSign;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView signTv;

  /**
   * The three LinearLayout parameters share a type, so passing llBottom, llSign and llTop in the
   * wrong order would compile but mix up the fields.
   */
  public DialogSignNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, FrameLayout flRoot, ImageView ivBg, LinearLayout llBottom,
      LinearLayout llSign, LinearLayout llTop, TextView signTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.flRoot = flRoot;
    this.ivBg = ivBg;
    this.llBottom = llBottom;
    this.llSign = llSign;
    this.llTop = llTop;
    this.signTv = signTv;
  }

  @NonNull
  public static DialogSignNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSignNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSignNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller places the returned root itself.
    return ViewDataBinding.<DialogSignNewBinding>inflateInternal(inflater, R.layout.dialog_sign_new, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogSignNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters.
    return ViewDataBinding.<DialogSignNewBinding>inflateInternal(inflater, R.layout.dialog_sign_new, root, attachToRoot, component);
  }

  public static DialogSignNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSignNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated dialog_sign_new layout.
    return (DialogSignNewBinding)bind(component, view, R.layout.dialog_sign_new);
  }
}
