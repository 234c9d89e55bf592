/*
 * Connects the anchor layout's views to its binding and runs the binding lifecycle for a layout
 * that declares no variables or expressions. mapBindings gathers the views into an array, and the
 * constructor hands them to the base class. invalidateAll then marks the binding dirty and
 * requests a rebind. When executeBindings runs, it only clears that flag, because there is nothing
 * to bind.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public class FragmentRoomCrossFightHappyAnchorBindingImpl extends FragmentRoomCrossFightHappyAnchorBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.stateLayout, 1);
    sViewsWithIds.put(R.id.rvRoomCrossFightHappyAnchor, 2);
  }

  /**
   * Nonzero means a rebind is pending; it starts with every bit set until the constructor's
   * invalidateAll narrows it to 1.
   */
  public long mDirtyFlags = -1L;

  public FragmentRoomCrossFightHappyAnchorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the array size: the root plus the two ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public FragmentRoomCrossFightHappyAnchorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root itself is the SmartRefreshLayout, so the smartRefreshLayout field and the root view
    // are the same object.
    super(bindingComponent, root, 0
      , (RecyclerView) bindings[2]
      , (SmartRefreshLayout) bindings[0]
      , (StateLayout) bindings[1]
      );
    // Clears the layout marker tag the library put on the root during inflation; setRootTag then
    // stores this binding on the root so it can be looked up from the view.
    this.smartRefreshLayout.setTag(null);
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // The layout has no variables, so nothing is stored and every variable id reports true.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing is bound here; resetting the flag is what makes hasPendingBindings return false
      // after a rebind.
      mDirtyFlags = 0;
    }
  }
}
