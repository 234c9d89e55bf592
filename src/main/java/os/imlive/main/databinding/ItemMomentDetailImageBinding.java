/*
 * Gives typed access to the views of the item_moment_detail_image layout: a root ConstraintLayout,
 * one RoundImageView, and a bindable String m that a concrete subclass pushes into that image
 * view. Callers get an instance from an inflate overload, which builds the view tree, or from
 * bind, which wraps a view already inflated from the same layout. Both paths end in
 * ViewDataBinding's inflateInternal or bind with this layout id. The overloads without a component
 * fill in DataBindingUtil's default component, so the usual call passes only an inflater.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.framework.view.RoundImageView;
import os.imlive.main.R;

@SuppressWarnings({"unchecked", "deprecation"})
public abstract class ItemMomentDetailImageBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final RoundImageView iv;
  // Holds the last value given to setM. getM returns it as is, and the subclass reads it when it
  // rebinds.
  @Bindable
  public String mM;

  public ItemMomentDetailImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clParent, RoundImageView iv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clParent = clParent;
    this.iv = iv;
  }

  // A subclass must store the value in mM and schedule a rebind. This base class only declares the
  // method.
  public abstract void setM(@Nullable String m);

  @Nullable
  public String getM() {
    return mM;
  }

  @NonNull
  public static ItemMomentDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMomentDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMomentDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the new view is not added to
    // it.
    return ViewDataBinding.<ItemMomentDetailImageBinding>inflateInternal(inflater, R.layout.item_moment_detail_image, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemMomentDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMomentDetailImageBinding>inflateInternal(inflater, R.layout.item_moment_detail_image, null, false, component);
  }

  public static ItemMomentDetailImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMomentDetailImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_moment_detail_image.
    return (ItemMomentDetailImageBinding)bind(component, view, R.layout.item_moment_detail_image);
  }
}
