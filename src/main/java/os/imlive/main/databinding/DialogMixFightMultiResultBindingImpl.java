/*
 * Fills DialogMixFightMultiResultBinding from an inflated dialog_mix_fight_multi_result tree.
 * sViewsWithIds gives each of the eighteen named views a slot from 1 to 18, and mapBindings
 * collects them into a nineteen-element array with the root at slot 0. The array constructor then
 * casts each slot into the matching base field. The layout binds no variables or expressions, so
 * setVariable stores nothing, onFieldChange reports no change and executeBindings only resets
 * mDirtyFlags.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.main.R;

public class DialogMixFightMultiResultBindingImpl extends DialogMixFightMultiResultBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings looks only for the IDs listed below.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the order in which the IDs are added here. The three ranks take slots 5 to
        // 8, 9 to 12 and 13 to 16, with the RoundImageView first and the actvContributionTop text
        // last in each.
        sViewsWithIds.put(R.id.acivBg, 1);
        sViewsWithIds.put(R.id.pagViewTopAnim, 2);
        sViewsWithIds.put(R.id.rvContribution, 3);
        sViewsWithIds.put(R.id.acivContribution, 4);
        sViewsWithIds.put(R.id.rivContributionTop1, 5);
        sViewsWithIds.put(R.id.acivBgContributionTop1, 6);
        sViewsWithIds.put(R.id.actvContributionUnitTop1, 7);
        sViewsWithIds.put(R.id.actvContributionTop1, 8);
        sViewsWithIds.put(R.id.rivContributionTop2, 9);
        sViewsWithIds.put(R.id.acivBgContributionTop2, 10);
        sViewsWithIds.put(R.id.actvContributionUnitTop2, 11);
        sViewsWithIds.put(R.id.actvContributionTop2, 12);
        sViewsWithIds.put(R.id.rivContributionTop3, 13);
        sViewsWithIds.put(R.id.acivBgContributionTop3, 14);
        sViewsWithIds.put(R.id.actvContributionUnitTop3, 15);
        sViewsWithIds.put(R.id.actvContributionTop3, 16);
        sViewsWithIds.put(R.id.acivClose, 17);
        sViewsWithIds.put(R.id.actvClose, 18);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogMixFightMultiResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the highest slot, actvClose at 18, plus one; a smaller count would leave no room
        // for that slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public DialogMixFightMultiResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order does not match slot order. The first argument, acivBg, reads slot 1,
        // but the second, acivBgContributionTop1, reads slot 6, because the base constructor lists
        // fields alphabetically.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (org.libpag.PAGView) bindings[2]
            , (os.imlive.framework.view.RoundImageView) bindings[5]
            , (os.imlive.framework.view.RoundImageView) bindings[9]
            , (os.imlive.framework.view.RoundImageView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Slot 0 holds the root, and this cast requires the layout's top element to be a
        // ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs once before the
        // first frame.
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
            // Clearing the flags to 0 is all a rebind does here; hasPendingBindings then returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
