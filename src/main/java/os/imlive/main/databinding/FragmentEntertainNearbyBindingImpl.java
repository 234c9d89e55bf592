/*
 * Builds the nearby binding by mapping the inflated tree into a two-slot array. Slot 0 is the root
 * refresh layout and slot 1 is the list. It then marks itself dirty. The layout binds no
 * variables, so a rebind only resets the flag.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public class FragmentEntertainNearbyBindingImpl extends FragmentEntertainNearbyBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    /**
     * Only the list needs an id entry. The root is always slot 0, so it is not listed.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recycleView, 1);
    }

    public long mDirtyFlags = -1L;

    public FragmentEntertainNearbyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root and the one registered id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public FragmentEntertainNearbyBindingImpl(DataBindingComponent bindingComponent, View root,
                                               Object[] bindings) {
        // bindings[0] is the root, so refreshView and the root view are the same object.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (SmartRefreshLayout) bindings[0]);
        // Clears the layout marker tag on the root, which here is refreshView.
        this.refreshView.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and asks for a first rebind, even though that pass has nothing to
        // apply.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions to evaluate, so the pass only marks the binding clean.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
