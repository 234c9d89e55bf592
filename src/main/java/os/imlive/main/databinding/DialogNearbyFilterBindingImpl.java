/*
 * Concrete binding for the nearby filter dialog. mapBindings fills a seven-slot array using the id
 * table below, with the root HLinearLayout in slot 0 and the six views in slots 1 to 6. The
 * constructor casts these slots into the parent's fields and then schedules one rebind. There are
 * no variables or expressions, so executeBindings only resets the dirty flag, and
 * hasPendingBindings reports whether that reset is still pending.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import os.imlive.framework.view.shape.widget.HLinearLayout;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;

public class DialogNearbyFilterBindingImpl extends DialogNearbyFilterBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots must stay unique and below seven. For example, R.id.filterSureTv takes slot 6, and
        // the constructor casts that slot to HTextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sexUnlimitedTv, 1);
        sViewsWithIds.put(R.id.sexMaleTv, 2);
        sViewsWithIds.put(R.id.sexFemaleTv, 3);
        sViewsWithIds.put(R.id.sortRecommendTv, 4);
        sViewsWithIds.put(R.id.sortDistanceTv, 5);
        sViewsWithIds.put(R.id.filterSureTv, 6);
    }
    /**
     * Slot 0 root, kept here because the parent class exposes no field for it.
     */
    @NonNull
    public final HLinearLayout mboundView0;

    public DialogNearbyFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 is the root plus six views with ids; no included layouts are resolved because
        // sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public DialogNearbyFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameter list. sexFemaleTv is slot 3 but is passed
        // second, so indices must be checked against the id table, not read in sequence.
        super(bindingComponent, root, 0
            , (HTextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (HLinearLayout) bindings[0];
        // Clears the root's layout tag and then stores this binding on it through setRootTag.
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
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set here, and the constructor's invalidateAll reduces them to 0x1. A new
     * instance therefore reports a pending binding until executeBindings runs.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
