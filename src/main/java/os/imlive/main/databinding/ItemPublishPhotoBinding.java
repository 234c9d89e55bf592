/*
 * Gives typed access to the three image views of the item_publish_photo layout and holds one
 * bindable variable, a LocalMedia kept in mM. That variable is read through getM and written
 * through the abstract setM. The inflate overloads fill in DataBindingUtil's default component and
 * reach ViewDataBinding.inflateInternal with this layout id. bind attaches to a view that is
 * already inflated. The subclass decides what storing a new media item does beyond keeping the
 * reference.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.luck.picture.lib.entity.LocalMedia;

import os.imlive.main.R;

public abstract class ItemPublishPhotoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivDynamicPhoto;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivRemove;

  /**
   * The field stays null until setM, or setVariable with the id of m, assigns it.
   */
  @Bindable
  public LocalMedia mM;

  /**
   * The subclass must pass the three image views in this order: photo, play, remove.
   */
  public ItemPublishPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivDynamicPhoto, AppCompatImageView ivPlay, AppCompatImageView ivRemove) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDynamicPhoto = ivDynamicPhoto;
    this.ivPlay = ivPlay;
    this.ivRemove = ivRemove;
  }

  @NonNull
  public static ItemPublishPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated card is added to root or only takes layout
    // parameters from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPublishPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPublishPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and returns the binding attached to its root.
    return ViewDataBinding.<ItemPublishPhotoBinding>inflateInternal(inflater, R.layout.item_publish_photo, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemPublishPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemPublishPhotoBinding>inflateInternal(inflater, R.layout.item_publish_photo, null, false, bindingComponent);
  }

  public static ItemPublishPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPublishPhotoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds only when view is the root of an item_publish_photo inflation.
    return (ItemPublishPhotoBinding)bind(bindingComponent, view, R.layout.item_publish_photo);
  }

  @Nullable
  public LocalMedia getM() {
    // Returns whatever setM last stored, or null if nothing was set.
    return mM;
  }

  /**
   * Implementations must store the value in mM so that getM can return it.
   */
  public abstract void setM(@Nullable LocalMedia m);
}
