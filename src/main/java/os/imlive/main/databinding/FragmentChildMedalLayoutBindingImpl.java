/*
 * Fills the medal binding from an inflated tree. mapBindings walks the views into an array indexed
 * by the slots registered below, and the constructor casts each slot into the matching parent
 * field, then marks the binding dirty. The layout has no variables or observed fields, so a
 * binding pass only clears the dirty flag.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import os.imlive.main.R;

public class FragmentChildMedalLayoutBindingImpl extends FragmentChildMedalLayoutBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the ids
     * take slots 1 to 16.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.selectCL, 1);
        sViewsWithIds.put(R.id.alreadyWornDefault1Iv, 2);
        sViewsWithIds.put(R.id.alreadyWorn1Iv, 3);
        sViewsWithIds.put(R.id.alreadyWorn1Tv, 4);
        sViewsWithIds.put(R.id.alreadyWornDefault2Iv, 5);
        sViewsWithIds.put(R.id.alreadyWorn2Iv, 6);
        sViewsWithIds.put(R.id.alreadyWorn2Tv, 7);
        sViewsWithIds.put(R.id.alreadyWornDefault3Iv, 8);
        sViewsWithIds.put(R.id.alreadyWorn3Iv, 9);
        sViewsWithIds.put(R.id.alreadyWorn3Tv, 10);
        sViewsWithIds.put(R.id.wearableQuantityTv, 11);
        sViewsWithIds.put(R.id.clCollection, 12);
        sViewsWithIds.put(R.id.imv_tv_collection, 13);
        sViewsWithIds.put(R.id.rvCollection, 14);
        sViewsWithIds.put(R.id.imv_tv_none, 15);
        sViewsWithIds.put(R.id.rvNone, 16);
    }

    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll narrows it to 1. A
     * value of zero means nothing is pending.
     */
    public long mDirtyFlags = -1L;

    public FragmentChildMedalLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size: the root at index 0 plus the 16 registered ids. It has to stay
        // above the largest registered slot, or that view would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public FragmentChildMedalLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
                                                Object[] bindings) {
        // Each cast reads the slot registered for that view. For example, R.id.alreadyWorn1Iv is
        // put at 3, so it arrives as bindings[3] in the first view position.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (TextView) bindings[4], (ImageView) bindings[6],
                (TextView) bindings[7], (ImageView) bindings[9], (TextView) bindings[10], (ImageView) bindings[2],
                (ImageView) bindings[5], (ImageView) bindings[8], (LinearLayout) bindings[12],
                (ImageView) bindings[13], (ImageView) bindings[15], (RecyclerView) bindings[14],
                (RecyclerView) bindings[16], (ConstraintLayout) bindings[1], (TextView) bindings[11]);
        // Slot 0 is the root ConstraintLayout. Clearing its tag removes the layout marker now that
        // the view is bound.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root so it can later be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes to a long are not atomic without volatile, so the lock keeps hasPendingBindings
        // from reading a half-written flag.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With nothing to apply, clearing the flag is the whole pass. Afterwards
        // hasPendingBindings returns false until invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
