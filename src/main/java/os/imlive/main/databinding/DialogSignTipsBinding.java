/*
 * Declares typed, non-null handles to the views of the sign-tips dialog layout, and static entry
 * points that either inflate that layout or attach to a view that is already inflated. Each
 * inflate or bind call that takes no component passes the library's default component to an
 * overload that does the work. That overload uses the dialog_sign_tips layout id, so the library
 * builds the matching concrete binding. Fields are final and set once in the constructor, so a
 * binding keeps referring to the views it was created with.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public abstract class DialogSignTipsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView acceptTv;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout multipleRewardsLl;

  @NonNull
  public final LinearLayout singleRewardLl;

  @NonNull
  public final TextView tips1Tv;

  @NonNull
  public final TextView tips2Tv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final AppCompatTextView tvOk;

  /**
   * Called by the concrete binding with views taken from its slot array; the local field count
   * goes to the base class for its observer bookkeeping. Several parameters share a type (four
   * LinearLayouts, three TextViews), so a swapped argument would still compile but wire the wrong
   * view.
   */
  public DialogSignTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView acceptTv, ConstraintLayout clBg, FrameLayout flRoot, ImageView ivBg,
      AppCompatImageView ivImage, LinearLayout llBottom, LinearLayout llTop,
      LinearLayout multipleRewardsLl, LinearLayout singleRewardLl, TextView tips1Tv,
      TextView tips2Tv, TextView titleTv, AppCompatTextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptTv = acceptTv;
    this.clBg = clBg;
    this.flRoot = flRoot;
    this.ivBg = ivBg;
    this.ivImage = ivImage;
    this.llBottom = llBottom;
    this.llTop = llTop;
    this.multipleRewardsLl = multipleRewardsLl;
    this.singleRewardLl = singleRewardLl;
    this.tips1Tv = tips1Tv;
    this.tips2Tv = tips2Tv;
    this.titleTv = titleTv;
    this.tvOk = tvOk;
  }

  @NonNull
  public static DialogSignTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSignTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<DialogSignTipsBinding>inflateInternal(inflater, R.layout.dialog_sign_tips, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSignTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSignTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the view comes back detached and without parent layout parameters.
    return ViewDataBinding.<DialogSignTipsBinding>inflateInternal(inflater, R.layout.dialog_sign_tips, null, false, component);
  }

  public static DialogSignTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSignTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from dialog_sign_tips; the library picks the binding class from the
    // layout id and the result is cast here.
    return (DialogSignTipsBinding)bind(component, view, R.layout.dialog_sign_tips);
  }
}
