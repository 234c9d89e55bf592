/*
 * Declares the six views of the item_gift_wall_layout layout: a background FrameLayout, a gift
 * LinearLayout, a label ImageView and three AppCompatTextViews for gift name, obtained count and
 * standard count. Each is a final field assigned once by the constructor. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads. Those give
 * R.layout.item_gift_wall_layout to ViewDataBinding's inflateInternal or bind, which create the
 * binding object that is returned.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public abstract class ItemGiftWallLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout giftBgLayout;

  @NonNull
  public final LinearLayout giftLayout;

  @NonNull
  public final ImageView labelIv;

  @NonNull
  public final AppCompatTextView tvGiftCountObtain;

  @NonNull
  public final AppCompatTextView tvGiftCountStandard;

  @NonNull
  public final AppCompatTextView tvGiftName;

  /**
   * Subclasses pass views in this parameter order. The last three share the AppCompatTextView
   * type, so swapping tvGiftCountObtain, tvGiftCountStandard and tvGiftName would compile but show
   * texts in the wrong place.
   */
  public ItemGiftWallLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout giftBgLayout, LinearLayout giftLayout, ImageView labelIv,
      AppCompatTextView tvGiftCountObtain, AppCompatTextView tvGiftCountStandard,
      AppCompatTextView tvGiftName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftBgLayout = giftBgLayout;
    this.giftLayout = giftLayout;
    this.labelIv = labelIv;
    this.tvGiftCountObtain = tvGiftCountObtain;
    this.tvGiftCountStandard = tvGiftCountStandard;
    this.tvGiftName = tvGiftName;
  }

  @NonNull
  public static ItemGiftWallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated item to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGiftWallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and detached, via the component overload with null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGiftWallLayoutBinding bind(@NonNull View view) {
    // The view should be the root of an inflated item_gift_wall_layout, because that layout id is
    // what the delegate binds against.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGiftWallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null; it is forwarded with the layout id to ViewDataBinding's inflater.
    return ViewDataBinding.<ItemGiftWallLayoutBinding>inflateInternal(inflater, R.layout.item_gift_wall_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGiftWallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGiftWallLayoutBinding>inflateInternal(inflater, R.layout.item_gift_wall_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemGiftWallLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The binder's result is cast to this type.
    return (ItemGiftWallLayoutBinding)bind(component, view, R.layout.item_gift_wall_layout);
  }
}
