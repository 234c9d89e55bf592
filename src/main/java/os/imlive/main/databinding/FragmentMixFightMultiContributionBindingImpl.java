/*
 * Concrete binding for fragment_mix_fight_multi_contribution: the constructor collects the root
 * ConstraintLayout and three views with ids into an array. It passes the RecyclerView, StateLayout
 * and SmartRefreshLayout to the parent and keeps the root itself. With no variables or observable
 * fields, invalidateAll only sets a flag and requests a rebind, and executeBindings only clears
 * it.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public class FragmentMixFightMultiContributionBindingImpl extends FragmentMixFightMultiContributionBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root. swipeRefreshLayout takes slot 1, stateLayout slot 2 and rvContribution
    // slot 3.
    sViewsWithIds.put(R.id.swipeRefreshLayout, 1);
    sViewsWithIds.put(R.id.stateLayout, 2);
    sViewsWithIds.put(R.id.rvContribution, 3);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  public long mDirtyFlags = -1L;

  public FragmentMixFightMultiContributionBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 slots: the root plus three views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public FragmentMixFightMultiContributionBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The parent's parameter order is list, state, refresh, so the slots are passed as 3, 2, 1.
    // The 0 means no observable fields.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.drake.statelayout.StateLayout) bindings[2]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's layout tag once mapBindings has read it. setRootTag then records this
    // binding on the root view.
    this.mboundView0.setTag(null);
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
      // The initial -1 and the 1 set by invalidateAll both count as pending until executeBindings
      // clears them.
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
    // No observable fields exist, so this never reports a change.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
