/*
 * Wires the views of the dialog_mix_fight_multi_contribution layout (a title, an arrow icon, a tab
 * strip and a pager) into DialogMixFightMultiContributionBinding. mapBindings walks the inflated
 * tree and fills a five-slot array by view ID. The array constructor then casts each slot into the
 * base fields and keeps the root separately. Nothing is bound by expression, so executeBindings
 * only clears the dirty flag.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.main.R;

public class DialogMixFightMultiContributionBindingImpl extends DialogMixFightMultiContributionBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actvTitle, 1);
        sViewsWithIds.put(R.id.acivArrow, 2);
        sViewsWithIds.put(R.id.tabMultiContribution, 3);
        sViewsWithIds.put(R.id.vpMultiContribution, 4);
    }
    // views
    @NonNull
    public final os.imlive.framework.view.shape.widget.HConstraintLayout mboundView0;

    public DialogMixFightMultiContributionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, plus the four IDs that sViewsWithIds places at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public DialogMixFightMultiContributionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // acivArrow is taken from slot 2 and actvTitle from slot 1, because the base constructor
        // lists the arrow first while sViewsWithIds gives the title slot 1.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.flyco.tablayout.SlidingScaleTabLayout) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        this.mboundView0 = (os.imlive.framework.view.shape.widget.HConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so later lookups of that root view return this
        // same instance.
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
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
