/*
 * Connects the medal wall item layout to labelIv and labelTv in the parent class. The id map
 * assigns the two children to slots 1 and 2, and the root LinearLayout takes slot 0, which this
 * class keeps as mboundView0. No variables or observed fields exist, so setVariable stores nothing
 * and executeBindings only clears mDirtyFlags. invalidateAll sets the single flag and requests a
 * rebind, and the constructor calls it last so the binding starts with a pass pending.
 */
package os.imlive.main.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.main.R;

public class ItemMedalWallLayoutBindingImpl extends ItemMedalWallLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Child slots begin at 1 because slot 0 holds the root. That is why 3 slots are requested
        // below.
        sViewsWithIds.put(R.id.labelIv, 1);
        sViewsWithIds.put(R.id.labelTv, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ItemMedalWallLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemMedalWallLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // The root is not among the parent's fields, so this class holds it itself. Its tag is
        // cleared once it has been located.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag in the mapping below, and it makes hasPendingBindings
                // return true.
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
            // Reports every id as set, but stores nothing.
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
            // Clearing under the lock keeps this step whole against a concurrent invalidateAll.
            // There is nothing to evaluate.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
