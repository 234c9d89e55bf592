/*
 * Connects the views of the dialog_follow_top_add layout to the fields of
 * DialogFollowTopAddBinding. A static table gives each view ID a slot in an array, mapBindings
 * fills that array from the inflated tree, and the second constructor hands each slot to the base
 * class. No variables or expressions are bound, so a rebind only clears the dirty flag.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.main.R;

public class DialogFollowTopAddBindingImpl extends DialogFollowTopAddBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and the IDs take slots 1 to 6; for example, R.id.etSearch goes to
        // slot 4, which the constructor then passes on as etSearch.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actvTitle, 1);
        sViewsWithIds.put(R.id.acivClose, 2);
        sViewsWithIds.put(R.id.flInput, 3);
        sViewsWithIds.put(R.id.etSearch, 4);
        sViewsWithIds.put(R.id.flResult, 5);
        sViewsWithIds.put(R.id.rvResult, 6);
    }
    // views
    @NonNull
    public final os.imlive.framework.view.shape.widget.HConstraintLayout mboundView0;

    public DialogFollowTopAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 must be one more than the highest slot in sViewsWithIds, or the array would be too
        // short for rvResult at slot 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public DialogFollowTopAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, so acivClose
        // comes first but is read from slot 2.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (os.imlive.main.ui.widget.MyEditText) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.mboundView0 = (os.imlive.framework.view.shape.widget.HConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one pending bit under the instance lock, so hasPendingBindings reports true
                // until executeBindings resets the flags to 0.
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
