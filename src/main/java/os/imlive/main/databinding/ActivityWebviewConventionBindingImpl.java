/*
 * Builds the activity_webview_convention binding from a root view that is already inflated.
 * mapBindings walks the tree and fills a six-slot array: slot 0 holds the root ConstraintLayout
 * and slots 1 to 5 follow the id table. The second constructor casts those slots into the
 * superclass's parameter order. No variables or observable fields exist, so the dirty flag only
 * records whether a rebind is pending, and executeBindings just clears it.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.main.R;

public class ActivityWebviewConventionBindingImpl extends ActivityWebviewConventionBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // The slots must match the casts in the constructor: acivLeft sits in slot 3, so bindings[3]
    // is passed as the second view argument, acivLeft.
    sViewsWithIds.put(R.id.acivBg, 1);
    sViewsWithIds.put(R.id.groupTitleBar, 2);
    sViewsWithIds.put(R.id.acivLeft, 3);
    sViewsWithIds.put(R.id.actvTitle, 4);
    sViewsWithIds.put(R.id.lfWebView, 5);
  }
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityWebviewConventionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 6 is the five ids here plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public ActivityWebviewConventionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.constraintlayout.widget.Group) bindings[2]
        , (os.imlive.main.ui.widget.LollipopFixedWebView) bindings[5]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The tag that the layout put on the root is cleared, then setRootTag stores this binding on
    // the root so it can be found again from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // invalidateAll runs last, after every field is set, so the first rebind works on a fully
    // built object.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // all bits set: every binding is dirty until the first executeBindings
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
