/*
 * Builds the dialog_charm_exchange binding from an inflated root view. mapBindings fills a
 * six-slot array, with the root ConstraintLayout in slot 0 and the five ids in slots 1 to 5. The
 * array constructor casts these slots into the superclass's field order. With no variables or
 * observable fields, the dirty flag only marks whether a rebind is pending, and executeBindings
 * clears it.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.main.R;

public class DialogCharmExchangeBindingImpl extends DialogCharmExchangeBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // iconIv takes slot 1, so bindings[1] is passed fourth, in the iconIv position, after the two
    // HTextViews and the TextView.
    sViewsWithIds.put(R.id.iconIv, 1);
    sViewsWithIds.put(R.id.titleIv, 2);
    sViewsWithIds.put(R.id.exchangeAmountTv, 3);
    sViewsWithIds.put(R.id.abandonTv, 4);
    sViewsWithIds.put(R.id.confirmTv, 5);
  }
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public DialogCharmExchangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 6 is five ids plus the root slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public DialogCharmExchangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (os.imlive.framework.view.shape.widget.HTextView) bindings[4]
        , (os.imlive.framework.view.shape.widget.HTextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // invalidateAll runs last, once every field is assigned, so the first rebind sees a complete
    // object.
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
    // This method returns false for every call, since the count passed to super is 0 and no
    // observable field is registered.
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
