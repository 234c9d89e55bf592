/*
 * Declares typed fields for the share text, the confirm background view, the contacts ViewPager
 * and its SlidingScaleTabLayout in the dialog_share_contacts layout, with static inflate and bind
 * factories for that layout. The inflate overloads reach inflateInternal with the layout id, and
 * the bind overloads wrap an existing view. Overloads without a component use DataBindingUtil's
 * default component. A subclass locates the views and stores them through the constructor.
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
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingScaleTabLayout;

import os.imlive.framework.view.shape.widget.HView;
import os.imlive.main.R;

public abstract class DialogShareContactsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView actvShare;

  @NonNull
  public final HView hViewBgSure;

  @NonNull
  public final ViewPager pagerContacts;

  @NonNull
  public final SlidingScaleTabLayout tabContacts;

  /**
   * Views must arrive in this parameter order, because the casts in the subclass depend on it.
   */
  public DialogShareContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView actvShare, HView hViewBgSure,
      ViewPager pagerContacts, SlidingScaleTabLayout tabContacts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actvShare = actvShare;
    this.hViewBgSure = hViewBgSure;
    this.pagerContacts = pagerContacts;
    this.tabContacts = tabContacts;
  }

  @NonNull
  public static DialogShareContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogShareContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated overload with the default component, so it also inflates without
    // a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogShareContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root stays detached until the
    // caller adds it.
    return ViewDataBinding.<DialogShareContactsBinding>inflateInternal(inflater, R.layout.dialog_share_contacts, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogShareContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogShareContactsBinding>inflateInternal(inflater, R.layout.dialog_share_contacts, root, attachToRoot, component);
  }

  public static DialogShareContactsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShareContactsBinding bind(@NonNull View view, @Nullable Object component) {
    // Fits only a view that is the root of an inflated dialog_share_contacts layout.
    return (DialogShareContactsBinding)bind(component, view, R.layout.dialog_share_contacts);
  }
}
