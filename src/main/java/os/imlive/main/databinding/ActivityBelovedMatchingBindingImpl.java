/*
 * Finds the four views of the beloved-matching layout and passes them to its abstract binding. The
 * id table gives closeTv, sexSelectTv, mSuperViewPager and recordRuleTv slots 1 to 4. The library
 * fills a five-slot array with slot 0 holding the root, and the second constructor casts each slot
 * before calling up. The rebind cycle only sets and clears a flag, because the layout has no
 * variables.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.main.R;

public class ActivityBelovedMatchingBindingImpl extends ActivityBelovedMatchingBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The order here fixes the slot numbers: sexSelectTv is 2, so the HTextView is read from
        // bindings[2].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.closeTv, 1);
        sViewsWithIds.put(R.id.sexSelectTv, 2);
        sViewsWithIds.put(R.id.mSuperViewPager, 3);
        sViewsWithIds.put(R.id.recordRuleTv, 4);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityBelovedMatchingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 covers the root plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ActivityBelovedMatchingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is the superclass's, so the slots are read as 1, 3, 4, 2 in turn.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (os.imlive.main.ui.widget.SuperViewPager) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (os.imlive.framework.view.shape.widget.HTextView) bindings[2]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the layout tag from the root; setRootTag then ties this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0, and requestRebind runs after the lock is released.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables here; the call accepts any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields, so no change ever needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set until the constructor's invalidateAll leaves only 0x1.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
