/*
 * Declares the typed view fields for the activity_voice_cover_dress_list layout, a bindable
 * click-handler variable, and the static ways to create or attach a binding. The inflate overloads
 * end in inflateInternal with that layout id. The bind overloads cast the library's result for an
 * existing view. Calls without a component use DataBindingUtil.getDefaultComponent(). The handler
 * is read through getClick and changed through the abstract setClick, which the subclass uses to
 * mark the binding dirty and notify observers.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;
import os.imlive.main.ui.live.activity.VoiceCoverDressListActivity;

/**
 * Abstract: the subclass supplies the views and implements setClick and the rebind logic.
 */
public abstract class ActivityVoiceCoverDressListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backImg;

  @NonNull
  public final AppCompatImageView idEmpty;

  @NonNull
  public final RelativeLayout rlyEmpty;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout sRefresh;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatTextView tvContent;

  /**
   * Holds the handler that the layout's click binding calls. setClick is what marks the binding
   * dirty and sends a change notification; assigning this field directly skips both.
   */
  @Bindable
  public VoiceCoverDressListActivity.ProxyClick mClick;

  /**
   * Seven views arrive already resolved; mClick starts null until setClick is called.
   */
  public ActivityVoiceCoverDressListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backImg, AppCompatImageView idEmpty,
      RelativeLayout rlyEmpty, RecyclerView rvList, SmartRefreshLayout sRefresh,
      AppCompatTextView titleTv, AppCompatTextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.idEmpty = idEmpty;
    this.rlyEmpty = rlyEmpty;
    this.rvList = rvList;
    this.sRefresh = sRefresh;
    this.titleTv = titleTv;
    this.tvContent = tvContent;
  }

  @Nullable
  public VoiceCoverDressListActivity.ProxyClick getClick() {
    // Returns the current handler, which may be null if setClick was never called.
    return mClick;
  }

  /**
   * The implementation stores the handler, flags it dirty, notifies observers of BR.click and
   * requests a rebind.
   */
  public abstract void setClick(@Nullable VoiceCoverDressListActivity.ProxyClick click);

  @NonNull
  public static ActivityVoiceCoverDressListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVoiceCoverDressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root unattached.
    return ViewDataBinding.<ActivityVoiceCoverDressListBinding>inflateInternal(inflater, R.layout.activity_voice_cover_dress_list, null, false, component);
  }

  @NonNull
  public static ActivityVoiceCoverDressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and keeps the caller's parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVoiceCoverDressListBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated root is added to root only when attachToRoot is true and root is non-null.
    return ViewDataBinding.<ActivityVoiceCoverDressListBinding>inflateInternal(inflater, R.layout.activity_voice_cover_dress_list, root, attachToRoot, component);
  }

  public static ActivityVoiceCoverDressListBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVoiceCoverDressListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding the library creates for view; the result is cast to this
    // type.
    return (ActivityVoiceCoverDressListBinding)bind(component, view, R.layout.activity_voice_cover_dress_list);
  }
}
