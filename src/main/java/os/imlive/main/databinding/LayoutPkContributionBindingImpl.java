/*
 * Concrete binding for the PK contribution layout: it locates fifteen views and has no expressions
 * to evaluate. The constructor fills a 15-slot array via mapBindings, using sViewsWithIds for
 * slots 1 to 14 and the root for slot 0, then passes each slot up as a typed view. Because there
 * are no variables, executeBindings only clears the dirty flag, and invalidateAll only re-raises
 * it.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.main.R;

public class LayoutPkContributionBindingImpl extends LayoutPkContributionBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a fixed slot that the constructor casts. For example, fbv_pk_vs in slot
        // 7 becomes the SimpleDraweeView argument, so changing a slot here requires the matching
        // cast to change too.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_audience_a, 1);
        sViewsWithIds.put(R.id.rv_audience_a, 2);
        sViewsWithIds.put(R.id.iv_audience_ace_a, 3);
        sViewsWithIds.put(R.id.ll_vs_anchor_left, 4);
        sViewsWithIds.put(R.id.item_audience_simple_iv_avatar_a, 5);
        sViewsWithIds.put(R.id.tv_anchor_name_a, 6);
        sViewsWithIds.put(R.id.fbv_pk_vs, 7);
        sViewsWithIds.put(R.id.iv_pk_vs, 8);
        sViewsWithIds.put(R.id.fl_audience_b, 9);
        sViewsWithIds.put(R.id.rv_audience_b, 10);
        sViewsWithIds.put(R.id.iv_audience_ace_b, 11);
        sViewsWithIds.put(R.id.ll_vs_anchor_right, 12);
        sViewsWithIds.put(R.id.tv_anchor_name_b, 13);
        sViewsWithIds.put(R.id.item_audience_simple_iv_avatar_b, 14);
    }

    public LayoutPkContributionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots cover indices 0 through 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public LayoutPkContributionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        // Only the root carries a tag that needs clearing, because every other view was found by
        // id.
        this.llContribution.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it merely records that a pass is due.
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
        // Stores nothing and reports true for every variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole pass; afterwards hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set, so bindings count as pending until the first pass.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
