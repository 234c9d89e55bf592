/*
 * Holds typed references to the twelve views of the activity_gift_wall layout, among them a
 * RecyclerView, a CircleImageView and a Fresco SimpleDraweeView. The layout declares no variables.
 * The static inflate overloads inflate the layout, and bind wraps a view already inflated from it.
 * Each path finishes in ViewDataBinding, which returns the concrete subclass with these final
 * fields filled.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.main.R;

public abstract class ActivityGiftWallBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView giftNumTv;

  @NonNull
  public final RecyclerView giftWallRV;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final SimpleDraweeView ivHeadwear;

  @NonNull
  public final TextView obtainNumTv;

  @NonNull
  public final LinearLayout splitLL;

  @NonNull
  public final ImageView tipsIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView userBg;

  @NonNull
  public final FrameLayout userHeadLayout;

  @NonNull
  public final TextView userNameTv;

  /**
   * The parameters arrive in alphabetical order of field name, not in layout order, so the
   * subclass must pick each one from its slot explicitly.
   */
  public ActivityGiftWallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIv, TextView giftNumTv, RecyclerView giftWallRV,
      CircleImageView ivHead, SimpleDraweeView ivHeadwear, TextView obtainNumTv,
      LinearLayout splitLL, ImageView tipsIv, TextView titleTv, ImageView userBg,
      FrameLayout userHeadLayout, TextView userNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.giftNumTv = giftNumTv;
    this.giftWallRV = giftWallRV;
    this.ivHead = ivHead;
    this.ivHeadwear = ivHeadwear;
    this.obtainNumTv = obtainNumTv;
    this.splitLL = splitLL;
    this.tipsIv = tipsIv;
    this.titleTv = titleTv;
    this.userBg = userBg;
    this.userHeadLayout = userHeadLayout;
    this.userNameTv = userNameTv;
  }

  @NonNull
  public static ActivityGiftWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. attachToRoot is passed through, so with false the
    // caller attaches the returned root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGiftWallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout params are not resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGiftWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, so the returned view is not attached.
    return ViewDataBinding.<ActivityGiftWallBinding>inflateInternal(inflater, R.layout.activity_gift_wall, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGiftWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGiftWallBinding>inflateInternal(inflater, R.layout.activity_gift_wall, root, attachToRoot, component);
  }

  public static ActivityGiftWallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGiftWallBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_gift_wall, and the result of ViewDataBinding.bind is cast
    // to this type.
    return (ActivityGiftWallBinding)bind(component, view, R.layout.activity_gift_wall);
  }
}
