/*
 * Concrete binding for the recently-visited row. It finds the root ConstraintLayout and eight
 * views with ids, stores them through the superclass constructor, and keeps a dirty-flag word.
 * With no variables declared, setVariable, onFieldChange and executeBindings never touch a view.
 * invalidateAll sets a bit and asks for a rebind, and executeBindings then clears it.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public class ItemRecentlyVisitLayoutBindingImpl extends ItemRecentlyVisitLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for each id; ll_enter_room and iv_room_playing end up in the fields llEnterRoom
     * and ivRoomPlaying through the casts below.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.headFL, 1);
        sViewsWithIds.put(R.id.headImgIv, 2);
        sViewsWithIds.put(R.id.rivRoomCover, 3);
        sViewsWithIds.put(R.id.ll_enter_room, 4);
        sViewsWithIds.put(R.id.iv_room_playing, 5);
        sViewsWithIds.put(R.id.userNameTv, 6);
        sViewsWithIds.put(R.id.userIdTv, 7);
        sViewsWithIds.put(R.id.collectTv, 8);
    }
    /**
     * Holds the root layout, which the superclass exposes no field for.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemRecentlyVisitLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the array size: the root at slot 0 plus eight views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ItemRecentlyVisitLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order. For example, collectTv maps
        // to slot 8, so bindings[8] comes first, and userIdTv (slot 7) comes before userNameTv
        // (slot 6).
        super(bindingComponent, root, 0
            , (os.imlive.framework.view.shape.widget.HTextView) bindings[8]
            , (android.widget.FrameLayout) bindings[1]
            , (os.imlive.framework.view.RoundImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (os.imlive.framework.view.shape.widget.HLinearLayout) bindings[4]
            , (os.imlive.framework.view.RoundImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's lookup tag before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // runs.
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
        switch (localFieldId) {
        }
        // Nothing is observed, so every field change is ignored.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flags; the layout has no expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
