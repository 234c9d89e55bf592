/*
 * Binds the invited layout's views into an array and passes them to the base class. It then runs a
 * dirty-flag cycle that has no variables to apply: the constructor calls invalidateAll, which sets
 * the flag and asks for a rebind. executeBindings only resets the flag. hasPendingBindings reports
 * whether that reset has happened yet.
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

public class FragmentRoomCrossFightHappyInvitedBindingImpl extends FragmentRoomCrossFightHappyInvitedBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.stateLayout, 1);
    sViewsWithIds.put(R.id.rvRoomCrossFightHappyAnchor, 2);
  }

  /**
   * Starts at all bits set; becomes 1 after invalidateAll and 0 once executeBindings has run.
   */
  public long mDirtyFlags = -1L;

  public FragmentRoomCrossFightHappyInvitedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array holds 3 entries: the root plus the two ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public FragmentRoomCrossFightHappyInvitedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[0] is the root, and here the root is the SmartRefreshLayout itself.
    super(bindingComponent, root, 0
      , (RecyclerView) bindings[2]
      , (SmartRefreshLayout) bindings[0]
      , (StateLayout) bindings[1]
      );
    // Removes the inflation-time layout tag from the root; setRootTag then attaches this binding
    // to the root view.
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
      // No variables are declared for this layout, so every id reports true without storing
      // anything.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only the flag is cleared, because the layout has no expressions to evaluate.
      mDirtyFlags = 0;
    }
  }
}
