/*
 * Concrete binding for the mix scuffle contribution dialog. It locates each view once, hands the
 * views to the parent constructor, and tracks whether a rebind is pending. The static table maps
 * view ids to slots in the array that mapBindings fills, with slot 0 reserved for the root
 * LinearLayout. The layout binds no expressions, so executeBindings makes no view updates and only
 * clears the dirty flag that invalidateAll set.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import os.imlive.main.R;

public class DialogMixScuffleContributionBindingImpl extends DialogMixScuffleContributionBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must be unique and below the 13 passed to mapBindings. For example,
        // R.id.view_page takes slot 12, the highest, and the constructor casts that slot to
        // ViewPager.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_question, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.sub_rank_rg_tab, 3);
        sViewsWithIds.put(R.id.sub_rank_rb_day, 4);
        sViewsWithIds.put(R.id.view_rank_rb_day, 5);
        sViewsWithIds.put(R.id.sub_rank_rb_week, 6);
        sViewsWithIds.put(R.id.view_rank_rb_week, 7);
        sViewsWithIds.put(R.id.sub_rank_rb_third, 8);
        sViewsWithIds.put(R.id.view_rank_rb_third, 9);
        sViewsWithIds.put(R.id.sub_rank_rb_fourth, 10);
        sViewsWithIds.put(R.id.view_rank_rb_fourth, 11);
        sViewsWithIds.put(R.id.view_page, 12);
    }
    /**
     * Root view from slot 0, kept here because the parent class has no field for it.
     */
    @NonNull
    public final LinearLayout mboundView0;

    public DialogMixScuffleContributionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 13 is one root slot plus twelve views with ids. sIncludes is null, so no nested
        // binding layouts are resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public DialogMixScuffleContributionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. ivClose is slot 2 and
        // ivQuestion is slot 1; both are image views, so swapped indices would compile and cast
        // without error but fill the wrong fields.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[6]
            , (ConstraintLayout) bindings[3]
            , (ViewPager) bindings[12]
            , (View) bindings[5]
            , (View) bindings[11]
            , (View) bindings[9]
            , (View) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker the library reads from the root's tag. setRootTag then records
        // this binding on the root so later lookups find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the first pass as pending, so hasPendingBindings returns true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used here. requestRebind then schedules executeBindings
                // for a later frame.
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
        // Always returns false because no observable fields are registered, so nothing ever marks
        // the binding dirty this way.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // All reads and writes of mDirtyFlags share this monitor, which keeps an invalidate
            // and a clear from interleaving.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll, which runs after this
     * initializer, narrows it to 0x1.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
