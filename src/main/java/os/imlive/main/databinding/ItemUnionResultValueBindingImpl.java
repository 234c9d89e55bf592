/*
 * Concrete binding for item_union_result_value that finds its views and keeps a dirty-flag word,
 * but binds no data. The one-argument constructor has mapBindings fill a six-slot array, with the
 * root at index 0 and the five ids of sViewsWithIds at 1 to 5. The second constructor casts those
 * slots into the parent's fields, ties the binding to the root and schedules a pass. Because
 * nothing is bound, executeBindings only clears the flags that invalidateAll sets.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public class ItemUnionResultValueBindingImpl extends ItemUnionResultValueBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array; for example R.id.actvValue lands in slot
        // 5, which the constructor hands to the parent as actvValue.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actvNumber, 1);
        sViewsWithIds.put(R.id.rivHead, 2);
        sViewsWithIds.put(R.id.actvName, 3);
        sViewsWithIds.put(R.id.actvValueUnit, 4);
        sViewsWithIds.put(R.id.actvValue, 5);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemUnionResultValueBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count: the root plus five views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemUnionResultValueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: slot 3 is
        // actvName, 1 actvNumber, 5 actvValue, 4 actvValueUnit, 2 rivHead; the 0 means no
        // observable fields.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (os.imlive.framework.view.RoundImageView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag links this binding with root, and invalidateAll then requests the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value keeps hasPendingBindings true until executeBindings clears
                // it.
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
        // The argument is never stored; true comes back for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
