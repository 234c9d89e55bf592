/*
 * Fills the sign dialog binding from a seven-slot array that mapBindings builds from the inflated
 * root and the static table of six ids. Slot 0, the root, is passed as the FrameLayout flRoot, so
 * the root needs no extra field here. No variables are bound, and the dirty flag only marks a
 * pending pass: invalidateAll sets it and executeBindings clears it.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public class DialogSignNewBindingImpl extends DialogSignNewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_root, 1);
        sViewsWithIds.put(R.id.ivBg, 2);
        sViewsWithIds.put(R.id.ll_sign, 3);
        sViewsWithIds.put(R.id.ll_top, 4);
        sViewsWithIds.put(R.id.ll_bottom, 5);
        sViewsWithIds.put(R.id.signTv, 6);
    }

    public DialogSignNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the highest slot, 6, plus the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public DialogSignNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5, 3 and 4 go to llBottom, llSign and llTop, matching the table ids ll_bottom,
        // ll_sign and ll_top.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (FrameLayout) bindings[0]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[6]
            );
        // flRoot is the root view, so its tag is cleared before setRootTag stores this binding on
        // it.
        flRoot.setTag(null);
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
        // Returns true for any id though nothing is kept, as the binding has no variable fields.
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
    public long mDirtyFlags = 0xffffffffffffffffL;
}
