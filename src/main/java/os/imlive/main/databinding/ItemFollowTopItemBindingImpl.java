/*
 * Binds the item_follow_top_item layout without pushing any data into it. The constructor maps an
 * eight-slot array from the root and the seven ids in sViewsWithIds, hands the views to the parent
 * in its parameter order, clears the root's tag and calls invalidateAll. The dirty flag set there
 * is cleared by executeBindings without touching any view, so the binding only serves to look up
 * views.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public class ItemFollowTopItemBindingImpl extends ItemFollowTopItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot indices 1 to 7 are assigned here; slot 0 is reserved for the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rivHeadFollowTop, 1);
        sViewsWithIds.put(R.id.acivAdd, 2);
        sViewsWithIds.put(R.id.hllInRoomAnim, 3);
        sViewsWithIds.put(R.id.acivInRoomAnim, 4);
        sViewsWithIds.put(R.id.hViewShadow, 5);
        sViewsWithIds.put(R.id.acivDelete, 6);
        sViewsWithIds.put(R.id.actvName, 7);
    }

    public ItemFollowTopItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // 8 is the highest slot index, 7, plus one; adding an id to sViewsWithIds needs this count
        // raised as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ItemFollowTopItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects acivAdd, acivDelete, acivInRoomAnim, actvName, clParent, hViewShadow,
        // hllInRoomAnim, rivHeadFollowTop, so the slots are taken as 2, 6, 4, 7, 0, 5, 3, 1.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (os.imlive.framework.view.shape.widget.HView) bindings[5]
            , (os.imlive.framework.view.shape.widget.HLinearLayout) bindings[3]
            , (os.imlive.framework.view.RoundImageView) bindings[1]
            );
        this.clParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only flag bit, so hasPendingBindings returns true until the next
                // executeBindings.
                mDirtyFlags = 0x1l;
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
        // Accepts every variable id, returns true and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions are bound, so the pass only resets the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag: bit 0 = full rebind requested
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
