/*
 * Concrete binding for the activity_view_pager2 layout. It maps six ids to array slots and passes
 * them, together with the root from slot 0, to the parent's fields. Unlike the other bindings
 * here, it exposes the root as activityDetailPlayer and has no mboundView0. There are no variables
 * or expressions. The dirty bit set by invalidateAll is cleared by executeBindings with no view
 * work.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.main.R;

public class ActivityViewPager2BindingImpl extends ActivityViewPager2Binding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The ids take slots 1 to 6; slot 0 is the root.
        sViewsWithIds.put(R.id.view_pager2, 1);
        sViewsWithIds.put(R.id.flGuide, 2);
        sViewsWithIds.put(R.id.pagViewGuide, 3);
        sViewsWithIds.put(R.id.viewTitle, 4);
        sViewsWithIds.put(R.id.ivBack, 5);
        sViewsWithIds.put(R.id.ivShare, 6);
    }

    public ActivityViewPager2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7 covers slots 0 to 6. For example, ivBack maps to 5, so bindings[5] becomes the
        // ivBack argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ActivityViewPager2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] comes first because the root is the parent's first field,
        // activityDetailPlayer.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (org.libpag.PAGView) bindings[3]
                , (androidx.viewpager2.widget.ViewPager2) bindings[1]
                , (android.view.View) bindings[4]
        );
        // The root is reached through the parent's field because this class keeps no separate root
        // reference.
        this.activityDetailPlayer.setTag(null);
        // Records this binding on the root view for later lookup.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single flag, assigned outright.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is held, so every id returns true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Resetting the flags is the entire rebind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
