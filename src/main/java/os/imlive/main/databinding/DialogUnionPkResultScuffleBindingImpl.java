/*
 * Maps the views of the scuffle result dialog layout into typed references and runs a binding pass
 * that has no data to apply. A static table assigns 36 view ids to slots 1 through 36. The
 * two-argument constructor walks the inflated tree into a 37-slot array through mapBindings. The
 * three-argument constructor then casts each slot and passes it to the superclass. The class
 * declares no variables and watches no observable fields, so its dirty-flag methods only record
 * whether a rebind was requested, and executeBindings just clears that record.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public class DialogUnionPkResultScuffleBindingImpl extends DialogUnionPkResultScuffleBinding {

    /**
     * Null because the layout has no included sub-layouts, so mapBindings has no nested bindings
     * to build.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view resource id to the array slot where mapBindings stores that view; every slot
     * must be below the 37 passed to mapBindings and must match the index the three-argument
     * constructor reads.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, acivBg gets slot 1, so mapBindings puts it in bindings[1], and that element
        // is the first view argument passed to the superclass.
        sViewsWithIds.put(R.id.acivBg, 1);
        sViewsWithIds.put(R.id.pagViewTopAnim, 2);
        sViewsWithIds.put(R.id.groupTop1, 3);
        sViewsWithIds.put(R.id.rivTop1, 4);
        sViewsWithIds.put(R.id.acivBgTop1, 5);
        sViewsWithIds.put(R.id.actvNameTop1, 6);
        sViewsWithIds.put(R.id.actvValueUnitTop1, 7);
        sViewsWithIds.put(R.id.actvValueTop1, 8);
        sViewsWithIds.put(R.id.groupTop2, 9);
        sViewsWithIds.put(R.id.rivTop2, 10);
        sViewsWithIds.put(R.id.acivBgTop2, 11);
        sViewsWithIds.put(R.id.actvNameTop2, 12);
        sViewsWithIds.put(R.id.actvValueUnitTop2, 13);
        sViewsWithIds.put(R.id.actvValueTop2, 14);
        sViewsWithIds.put(R.id.groupTop3, 15);
        sViewsWithIds.put(R.id.rivTop3, 16);
        sViewsWithIds.put(R.id.acivBgTop3, 17);
        sViewsWithIds.put(R.id.actvNameTop3, 18);
        sViewsWithIds.put(R.id.actvValueUnitTop3, 19);
        sViewsWithIds.put(R.id.actvValueTop3, 20);
        sViewsWithIds.put(R.id.rvOverTop4, 21);
        sViewsWithIds.put(R.id.acivContribution, 22);
        sViewsWithIds.put(R.id.rivContributionTop1, 23);
        sViewsWithIds.put(R.id.acivBgContributionTop1, 24);
        sViewsWithIds.put(R.id.actvContributionUnitTop1, 25);
        sViewsWithIds.put(R.id.actvContributionTop1, 26);
        sViewsWithIds.put(R.id.rivContributionTop2, 27);
        sViewsWithIds.put(R.id.acivBgContributionTop2, 28);
        sViewsWithIds.put(R.id.actvContributionUnitTop2, 29);
        sViewsWithIds.put(R.id.actvContributionTop2, 30);
        sViewsWithIds.put(R.id.rivContributionTop3, 31);
        sViewsWithIds.put(R.id.acivBgContributionTop3, 32);
        sViewsWithIds.put(R.id.actvContributionUnitTop3, 33);
        sViewsWithIds.put(R.id.actvContributionTop3, 34);
        // The close views take the last slots, 35 and 36; a new view would take slot 37 and the
        // count passed to mapBindings would have to become 38.
        sViewsWithIds.put(R.id.acivClose, 35);
        sViewsWithIds.put(R.id.actvClose, 36);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Used when only the inflated root is known; the view array is built from it before
     * delegating.
     */
    public DialogUnionPkResultScuffleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is slot 0 for the root plus the 36 id slots from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    public DialogUnionPkResultScuffleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, since none are watched; the casts follow
        // the superclass parameter order, not slot order, e.g. bindings[24] comes second because
        // acivBgContributionTop1 is the second parameter.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (org.libpag.PAGView) bindings[2]
            , (os.imlive.framework.view.RoundImageView) bindings[23]
            , (os.imlive.framework.view.RoundImageView) bindings[27]
            , (os.imlive.framework.view.RoundImageView) bindings[31]
            , (os.imlive.framework.view.RoundImageView) bindings[4]
            , (os.imlive.framework.view.RoundImageView) bindings[10]
            , (os.imlive.framework.view.RoundImageView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            );
        // The root ConstraintLayout always lands in slot 0 and has no id entry in sViewsWithIds.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag now that mapping is done.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can later find it from the view.
        setRootTag(root);
        // Marks the binding dirty so a first binding pass is scheduled.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, then asks the library to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Only mDirtyFlags is checked, because there are no included child bindings whose state could
     * be pending.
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
     * No variable fields exist, so nothing is stored; any id is reported as set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always false: no observable fields are registered, so no change can require a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the dirty bits under the lock; there are no expressions to evaluate, so no view is
     * touched.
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
