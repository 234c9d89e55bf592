/*
 * Declares typed fields for eight views of the dialog_sign_result_new layout: two
 * AppCompatTextViews, three TextViews, two image views and a RelativeLayout. It also offers static
 * factories that give a binding for that layout. Every inflate overload reaches inflateInternal
 * with the layout id, the bind overloads wrap an existing view, and overloads without a component
 * pass DataBindingUtil's default. A subclass finds the views and stores them through the
 * constructor, so each binding keeps the same views for its lifetime.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public abstract class DialogSignResultNewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView acceptTv;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final AppCompatTextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * tipsTv, tvNum and tvTitle are all TextView, so swapping them would compile but put the wrong
   * views in the fields.
   */
  public DialogSignResultNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView acceptTv, ImageView ivBg, AppCompatImageView ivImage,
      RelativeLayout rlBg, TextView tipsTv, TextView tvNum, AppCompatTextView tvOk,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptTv = acceptTv;
    this.ivBg = ivBg;
    this.ivImage = ivImage;
    this.rlBg = rlBg;
    this.tipsTv = tipsTv;
    this.tvNum = tvNum;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogSignResultNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSignResultNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSignResultNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, leaving the caller to add the returned root.
    return ViewDataBinding.<DialogSignResultNewBinding>inflateInternal(inflater, R.layout.dialog_sign_result_new, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogSignResultNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSignResultNewBinding>inflateInternal(inflater, R.layout.dialog_sign_result_new, root, attachToRoot, component);
  }

  public static DialogSignResultNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSignResultNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view that is the root of an inflated dialog_sign_result_new layout fits this cast.
    return (DialogSignResultNewBinding)bind(component, view, R.layout.dialog_sign_result_new);
  }
}
