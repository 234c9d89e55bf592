/*
 * Maps the views of the team result dialog layout into typed references for
 * DialogUnionPkResultTeamBinding. A static table assigns 25 view ids to slots 1 through 25, and
 * slot 0 holds the root. The two-argument constructor collects the views into a 26-slot array
 * through mapBindings. The three-argument constructor passes them to the superclass in parameter
 * order. No variables or observable fields are bound, so a binding pass only clears the dirty
 * flag.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public class DialogUnionPkResultTeamBindingImpl extends DialogUnionPkResultTeamBinding {

    /**
     * Null because the layout includes no sub-layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its array slot; the numbers must stay below 26 and agree with the
     * indexes the three-argument constructor reads.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.acivBg, 1);
        sViewsWithIds.put(R.id.pagViewTopAnim, 2);
        sViewsWithIds.put(R.id.acivBgAboveBlue, 3);
        // For example, acivResultBlue gets slot 4, and bindings[4] is the eleventh view argument,
        // matching the acivResultBlue parameter.
        sViewsWithIds.put(R.id.acivResultBlue, 4);
        sViewsWithIds.put(R.id.acivBgAboveRed, 5);
        sViewsWithIds.put(R.id.acivResultRed, 6);
        sViewsWithIds.put(R.id.acivBgBlue, 7);
        sViewsWithIds.put(R.id.rvBlue, 8);
        sViewsWithIds.put(R.id.acivBgRed, 9);
        sViewsWithIds.put(R.id.rvRed, 10);
        sViewsWithIds.put(R.id.acivContribution, 11);
        sViewsWithIds.put(R.id.rivContributionTop1, 12);
        sViewsWithIds.put(R.id.acivBgContributionTop1, 13);
        sViewsWithIds.put(R.id.actvContributionUnitTop1, 14);
        sViewsWithIds.put(R.id.actvContributionTop1, 15);
        sViewsWithIds.put(R.id.rivContributionTop2, 16);
        sViewsWithIds.put(R.id.acivBgContributionTop2, 17);
        sViewsWithIds.put(R.id.actvContributionUnitTop2, 18);
        sViewsWithIds.put(R.id.actvContributionTop2, 19);
        sViewsWithIds.put(R.id.rivContributionTop3, 20);
        sViewsWithIds.put(R.id.acivBgContributionTop3, 21);
        sViewsWithIds.put(R.id.actvContributionUnitTop3, 22);
        sViewsWithIds.put(R.id.actvContributionTop3, 23);
        sViewsWithIds.put(R.id.acivClose, 24);
        // actvClose takes the highest slot, 25, which is why the array size is 26.
        sViewsWithIds.put(R.id.actvClose, 25);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogUnionPkResultTeamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the root slot plus the 25 id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    public DialogUnionPkResultTeamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says no observable fields are tracked; the casts follow the superclass parameter
        // order, so bindings[9] for acivBgRed comes eighth.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (org.libpag.PAGView) bindings[2]
            , (os.imlive.framework.view.RoundImageView) bindings[12]
            , (os.imlive.framework.view.RoundImageView) bindings[16]
            , (os.imlive.framework.view.RoundImageView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            );
        // Slot 0 is always the root ConstraintLayout, which has no id entry in sViewsWithIds.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag now that mapping is done.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil can find it from the view.
        setRootTag(root);
        // Sets the dirty flag so the first binding pass is scheduled.
        invalidateAll();
    }

    /**
     * Replaces all dirty bits with the single bit 1 under the lock, then requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * The dirty flag is the only pending state, as there are no child bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts every id without storing anything, since this class has no variable fields.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always false, because no observable objects are registered.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flags is the entire binding pass; no expressions update any view.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
