/*
 * Wires a dialog layout's root constraint layout and its three id-bearing views (two text views
 * and a ViewPager2) into one binding object, without evaluating any expressions. mapBindings finds
 * each view once, using the id-to-slot table, and the views go to the superclass constructor. The
 * binding is then stored on the root and marked dirty, and executeBindings only clears that flag.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public class DialogRoomCrossFightFireBindingImpl extends DialogRoomCrossFightFireBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root view, so the ids take slots 1 to 3 and mapBindings is asked
        // for an array of 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actvOur, 1);
        sViewsWithIds.put(R.id.actvCounter, 2);
        sViewsWithIds.put(R.id.viewPager2, 3);
    }
    // views
    @NonNull
    public final os.imlive.framework.view.shape.widget.HConstraintLayout mboundView0;

    public DialogRoomCrossFightFireBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public DialogRoomCrossFightFireBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 2 (actvCounter)
        // goes first and slot 1 (actvOur) second.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        this.mboundView0 = (os.imlive.framework.view.shape.widget.HConstraintLayout) bindings[0];
        // Clears the layout tag left on the root before setRootTag stores this binding there.
        this.mboundView0.setTag(null);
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
            // Nothing is bound, so a rebind only resets the flags, and hasPendingBindings returns
            // false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
