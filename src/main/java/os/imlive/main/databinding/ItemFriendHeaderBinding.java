/*
 * Declares the views of the item_friend_header layout, a BelovedEntertainBannerView, a
 * LinearLayout and a title TextView, as final fields set once by the constructor. The overloads
 * without a component fill in DataBindingUtil's default component and delegate to the deprecated
 * overloads. Those pass R.layout.item_friend_header to ViewDataBinding's inflateInternal or bind,
 * which create the binding object that is returned.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;
import os.imlive.main.ui.voice1v1.widget.BelovedEntertainBannerView;

public abstract class ItemFriendHeaderBinding extends ViewDataBinding {
  @NonNull
  public final BelovedEntertainBannerView belovedEntertainBannerView;

  @NonNull
  public final LinearLayout headerLL;

  @NonNull
  public final TextView titleTv;

  /**
   * Subclasses pass views in this order (banner, header layout, title); each has a distinct type,
   * so a mix-up fails to compile.
   */
  public ItemFriendHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BelovedEntertainBannerView belovedEntertainBannerView, LinearLayout headerLL,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.belovedEntertainBannerView = belovedEntertainBannerView;
    this.headerLL = headerLL;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ItemFriendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the header to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFriendHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the component overload is called with a null parent and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFriendHeaderBinding bind(@NonNull View view) {
    // The view should be the root of an inflated item_friend_header layout, since that id is
    // passed to the binder.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFriendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFriendHeaderBinding>inflateInternal(inflater, R.layout.item_friend_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFriendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFriendHeaderBinding>inflateInternal(inflater, R.layout.item_friend_header, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemFriendHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFriendHeaderBinding)bind(component, view, R.layout.item_friend_header);
  }
}
