/*
 * Concrete binding for fragment_room_cross_fight_fire, whose root view is the SmartRefreshLayout,
 * so the parent's smartRefreshLayout field doubles as the root reference. The constructor maps the
 * root and four views with ids into a five-slot array and passes all of them to the parent. With
 * no variables or observable fields, the dirty flag only moves between invalidateAll setting it
 * and executeBindings clearing it.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public class FragmentRoomCrossFightFireBindingImpl extends FragmentRoomCrossFightFireBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is the root, so the SmartRefreshLayout needs no entry here. The four views with ids
    // take slots 1 to 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.actvTips, 1);
    sViewsWithIds.put(R.id.actvPKValueTitle, 2);
    sViewsWithIds.put(R.id.stateLayout, 3);
    sViewsWithIds.put(R.id.rvRoomCrossFightHappyAnchor, 4);
  }

  public long mDirtyFlags = -1L;

  public FragmentRoomCrossFightFireBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 slots: the root plus four views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public FragmentRoomCrossFightFireBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // smartRefreshLayout comes from slot 0, the root. The other views come from slots 2, 1, 4 and
    // 3, following the parent's parameter order.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
        , (com.drake.statelayout.StateLayout) bindings[3]
        );
    // Clears the root's layout tag through the parent field, because the root is the refresh
    // layout. setRootTag then records this binding on it.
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
      // The initial -1 and the 1 set by invalidateAll both count as pending until executeBindings
      // resets the flags to 0.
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
    // No observable fields exist, so a field notification never marks this binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    // There are no expressions to apply, so resetting the flags is the whole rebind.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
