/*
 * Binds the item_friend_header layout without any bound data. The constructor maps a four-slot
 * array: slot 0 is the root FrameLayout, kept in its own field, and slots 1 to 3 are the header
 * layout, banner and title found by id. It clears the root's tag and calls invalidateAll. The flag
 * set there is later cleared by executeBindings, which writes nothing.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public class ItemFriendHeaderBindingImpl extends ItemFriendHeaderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerLL, 1);
        sViewsWithIds.put(R.id.belovedEntertainBannerView, 2);
        sViewsWithIds.put(R.id.titleTv, 3);
    }

    /**
     * The root view, which the parent class does not expose as a field; it is only held here.
     */
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ItemFriendHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // Four slots: root at 0 plus the three ids registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemFriendHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order is banner, header, title, so the slots are taken as 2, 1, 3.
        super(bindingComponent, root, 0
            , (os.imlive.main.ui.voice1v1.widget.BelovedEntertainBannerView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // The root of the layout must be a FrameLayout, or this cast throws ClassCastException
        // during construction.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Single pending bit; hasPendingBindings stays true until executeBindings resets
                // it.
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
        // Returns true for any id without storing the value.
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
    // dirty flag: bit 0 = full rebind requested
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
