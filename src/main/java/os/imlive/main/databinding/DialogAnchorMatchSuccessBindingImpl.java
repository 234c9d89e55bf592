/*
 * Builds the dialog_anchor_match_success binding from an inflated root view. mapBindings fills a
 * five-slot array: slot 0 is the root ConstraintLayout and slots 1 to 4 come from the id table.
 * The array constructor casts each slot into the superclass's alphabetical parameter list. No
 * variables or observable fields exist, so the dirty flag only tracks whether a rebind is queued.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.main.R;

public class DialogAnchorMatchSuccessBindingImpl extends DialogAnchorMatchSuccessBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // noReminderTv takes slot 1, which is why bindings[1] is the last argument passed to super, in
    // the noReminderTv position.
    sViewsWithIds.put(R.id.noReminderTv, 1);
    sViewsWithIds.put(R.id.abandonConnectTv, 2);
    sViewsWithIds.put(R.id.immediatelyConnectTv, 3);
    sViewsWithIds.put(R.id.matchCountTv, 4);
  }
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public DialogAnchorMatchSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The five slots are the four ids plus the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public DialogAnchorMatchSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value counts as pending. requestRebind then schedules executeBindings, which
        // resets the flag to 0.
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
    // observable field is ever registered.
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
