/*
 * Connects the multi contribution item layout to the five view fields of its parent class. The id
 * map places the children in slots 1 to 5, mapBindings fills a six-slot array, and the second
 * constructor casts each slot into the matching parameter. The root ConstraintLayout in slot 0 is
 * kept here as mboundView0. With no variables or observed fields, executeBindings only clears the
 * one dirty flag that invalidateAll sets.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.main.R;

public class ItemMixFightMultiContributionBindingImpl extends ItemMixFightMultiContributionBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The slot numbers follow this list: actvNumber 1, rivHead 2, actvName 3, actvValueUnit 4,
        // actvValue 5. Slot 0 is the root, so 6 slots are requested.
        sViewsWithIds.put(R.id.actvNumber, 1);
        sViewsWithIds.put(R.id.rivHead, 2);
        sViewsWithIds.put(R.id.actvName, 3);
        sViewsWithIds.put(R.id.actvValueUnit, 4);
        sViewsWithIds.put(R.id.actvValue, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemMixFightMultiContributionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemMixFightMultiContributionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are cast in the parent's parameter order, so the slots are read as 3, 1,
        // 5, 4, 2. Changing the id map without changing these indexes would swap the text views or
        // throw ClassCastException at rivHead.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (os.imlive.framework.view.RoundImageView) bindings[2]
            );
        // The root is kept only here. Its tag is cleared after mapBindings has used it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag, so any pending state means this one bit.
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
            // Every id is reported as set, while nothing is stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void executeBindings() {
        synchronized(this) {
            // A pass has nothing to evaluate, so it only clears the flag under the lock.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
