/*
 * Concrete binding for the floating panel layout, with no expressions to evaluate. The short
 * constructor walks the view tree once through mapBindings into an eighteen-slot array: the root
 * in slot 0 and seventeen id-mapped views in slots 1 to 17. It casts each slot to its type and
 * passes the views to the parent in parameter order. invalidateAll schedules one pass, and
 * executeBindings only clears the flag so hasPendingBindings turns false.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public class ViewVotingFloatBindingImpl extends ViewVotingFloatBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the views' order in the layout. Each slot must agree with its cast in the
        // three-argument constructor: for example, id progressBar maps to slot 10, and slot 10 is
        // cast to RoomFightProgressBar.
        sViewsWithIds.put(R.id.clParent, 1);
        sViewsWithIds.put(R.id.hViewBg, 2);
        sViewsWithIds.put(R.id.actvTime, 3);
        sViewsWithIds.put(R.id.acivExpandShrink, 4);
        sViewsWithIds.put(R.id.gpDouble, 5);
        sViewsWithIds.put(R.id.acivOption1, 6);
        sViewsWithIds.put(R.id.actvOption1, 7);
        sViewsWithIds.put(R.id.acivOption2, 8);
        sViewsWithIds.put(R.id.actvOption2, 9);
        sViewsWithIds.put(R.id.progressBar, 10);
        sViewsWithIds.put(R.id.actvCount1, 11);
        sViewsWithIds.put(R.id.actvCount2, 12);
        sViewsWithIds.put(R.id.rvMulti, 13);
        sViewsWithIds.put(R.id.gpSimple, 14);
        sViewsWithIds.put(R.id.acivOptionSimple, 15);
        sViewsWithIds.put(R.id.actvNameSimple, 16);
        sViewsWithIds.put(R.id.actvCountSimple, 17);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ViewVotingFloatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size: the root plus the seventeen views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public ViewVotingFloatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to fit the parent's alphabetical parameters. For example,
        // the first argument, acivExpandShrink, comes from slot 4 and the last, rvMulti, from slot
        // 13.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (os.imlive.framework.view.shape.widget.HView) bindings[2]
            , (os.imlive.main.ui.live.widget.RoomFightProgressBar) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            );
        // The root is a FrameLayout distinct from clParent in slot 1. Clearing its marker tag and
        // then calling setRootTag lets the binding be looked up from the root view.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. It is assigned rather than ORed, which drops the all-ones
                // starting value.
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
        // No fields are registered, so there is nothing to react to. Returning false asks for no
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to bind; clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
