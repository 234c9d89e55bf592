/*
 * Builds the dialog_contribution binding from an inflated root view. mapBindings fills an
 * eleven-slot array: slot 0 holds the root LinearLayout and slots 1 to 10 follow the id table. The
 * array constructor casts each slot into the superclass's alphabetical parameter list. No
 * variables or observable fields exist, so the dirty flag only records a pending rebind, which
 * executeBindings clears.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.main.R;

public class DialogContributionBindingImpl extends DialogContributionBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // The slots must agree with the constructor's casts. For example, counter_part sits in slot 7,
    // so bindings[7] is the first view argument, and view_page in slot 10 is cast to ViewPager.
    sViewsWithIds.put(R.id.iv_question, 1);
    sViewsWithIds.put(R.id.iv_close, 2);
    sViewsWithIds.put(R.id.sub_rank_rg_tab, 3);
    sViewsWithIds.put(R.id.ll_our_part, 4);
    sViewsWithIds.put(R.id.sub_rank_rb_day, 5);
    sViewsWithIds.put(R.id.view_rank_rb_day, 6);
    sViewsWithIds.put(R.id.counter_part, 7);
    sViewsWithIds.put(R.id.sub_rank_rb_week, 8);
    sViewsWithIds.put(R.id.view_rank_rb_week, 9);
    sViewsWithIds.put(R.id.view_page, 10);
  }
  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public DialogContributionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 11 is the ten ids here plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  public DialogContributionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.viewpager.widget.ViewPager) bindings[10]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[9]
        );
    // This cast must match the root element of dialog_contribution, which is a LinearLayout. A
    // different root type would throw ClassCastException here.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // setRootTag stores this binding on the root view after its layout tag is cleared, so the
    // binding can be found again from that view.
    setRootTag(root);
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
        // Any nonzero flag means a rebind is still queued, and executeBindings sets it back to 0.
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
