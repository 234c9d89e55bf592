/*
 * Connects the interactive gift item layout to the view fields declared by its parent class.
 * sViewsWithIds assigns six child ids to slots 1 to 6, and mapBindings fills a seven-slot array
 * that the second constructor casts field by field. The layout has no variables or observed
 * fields, so setVariable stores nothing, onFieldChange never reports a change, and executeBindings
 * only clears mDirtyFlags. invalidateAll sets the single flag and requests a rebind, which the
 * constructor relies on to start with a pending pass.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.main.R;

public class ItemInteractiveGiftBindingImpl extends ItemInteractiveGiftBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Index 0 is kept for the root HConstraintLayout. That gives mapBindings 7 slots, six
        // children plus the root.
        sViewsWithIds.put(R.id.gift_img_iv, 1);
        sViewsWithIds.put(R.id.gift_name_tv, 2);
        sViewsWithIds.put(R.id.gift_price_tv, 3);
        sViewsWithIds.put(R.id.lineView, 4);
        sViewsWithIds.put(R.id.introduce_tv, 5);
        sViewsWithIds.put(R.id.select_status_iv, 6);
    }

    public ItemInteractiveGiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemInteractiveGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order follows the id map, not the parameter order. introduceTv takes slot 5 and
        // lineView takes slot 4, so the casts cross at those two arguments. Reordering one list
        // without the other would swap views or throw ClassCastException.
        super(bindingComponent, root, 0
            , (os.imlive.framework.view.shape.widget.HConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            );
        // clContent is slot 0, the root. Its tag is cleared before setRootTag records this binding
        // on it.
        this.clContent.setTag(null);
        setRootTag(root);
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
        // Every id is reported as set, while nothing is stored.
        boolean variableSet = true;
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
            // A pass has no expressions to evaluate, so it only marks the binding as clean.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
