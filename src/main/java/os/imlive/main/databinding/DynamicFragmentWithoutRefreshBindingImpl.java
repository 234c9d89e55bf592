/*
 * Concrete binding for dynamic_fragment_without_refresh. The root StateLayout fills slot 0 of the
 * array built by mapBindings, and the RecyclerView, found by id, fills slot 1. A ProxyClick
 * handler can be stored through setVariable or setClick. executeBindings touches no view, so
 * storing a handler changes nothing on screen and schedules no pass. mDirtyFlags only records
 * whether the first pass is still pending.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public class DynamicFragmentWithoutRefreshBindingImpl extends DynamicFragmentWithoutRefreshBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only rbMoment is looked up by id. The StateLayout comes from slot 0, the root.
        sViewsWithIds.put(R.id.rbMoment, 1);
    }

    public DynamicFragmentWithoutRefreshBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 2 covers slot 0 (the StateLayout) and slot 1 (the RecyclerView).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public DynamicFragmentWithoutRefreshBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.drake.statelayout.StateLayout) bindings[0]
            );
        // Removes the lookup tag from the root StateLayout. setRootTag then stores this binding on
        // it.
        this.state.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L sits one bit above the click flag 0x1L in the mapping, so a full
                // invalidation stays distinct from a handler change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the lock that guards every write to the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // A value of another type throws ClassCastException. Any other
            // id returns false, meaning not accepted.
            if (os.imlive.main.BR.click == variableId) {
                setClick((os.imlive.main.ui.dynamic.fragment.DynamicFragment.ProxyClick) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable os.imlive.main.ui.dynamic.fragment.DynamicFragment.ProxyClick Click) {
        // Only stores the handler. It sets no dirty bit and requests no rebind, so a pass already
        // scheduled is not affected.
        this.mClick = Click;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked here, so this always returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is bound, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
    flag mapping end*/
}
