/*
 * Builds the first-send dialog binding from a view tree: three ids map to slots 1 to 3, and the
 * root ConstraintLayout sits in slot 0 and is kept in its own field. With no variables or observed
 * fields, the dirty flag is the only state, and executeBindings just clears it.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.main.R;

public class DialogUnionPkFirstSendBindingImpl extends DialogUnionPkFirstSendBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pagViewBg, 1);
        sViewsWithIds.put(R.id.rivHead, 2);
        sViewsWithIds.put(R.id.pagViewHeadBg, 3);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogUnionPkFirstSendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 is the root slot plus the three id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public DialogUnionPkFirstSendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is pagViewBg, slot 3 pagViewHeadBg and slot 2 rivHead, which matches the parent's
        // parameter order.
        super(bindingComponent, root, 0
            , (org.libpag.PAGView) bindings[1]
            , (org.libpag.PAGView) bindings[3]
            , (os.imlive.framework.view.RoundImageView) bindings[2]
            );
        // The root has no id entry, so it is read from slot 0, and its tag is cleared after
        // matching.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initializer value with 1 and queues a rebind.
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
        // Reports success for any id without storing the value.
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
            // Only resets the flag; no views change.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
