/*
 * Concrete binding for the relation-management screen that only collects views: the root
 * constraint layout and six views found by id. It has no variables, observables or listeners. A
 * rebind pass clears the single dirty bit and changes no view.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

@SuppressWarnings({"StatementWithEmptyBody", "SpellCheckingInspection", "ConstantConditions"})
public class ActivityRelationManageBindingImpl extends ActivityRelationManageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 match the indices the constructor casts; slot 0 is the root.
        sViewsWithIds.put(R.id.viewTitle, 1);
        sViewsWithIds.put(R.id.acivBack, 2);
        sViewsWithIds.put(R.id.actvTitle, 3);
        sViewsWithIds.put(R.id.actvDesp, 4);
        sViewsWithIds.put(R.id.srl, 5);
        sViewsWithIds.put(R.id.flRelationManage, 6);
    }

    @NonNull
    public final ConstraintLayout mboundView0;

    public long mDirtyFlags = -1L;

    public ActivityRelationManageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the six views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ActivityRelationManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots. The casts follow the base constructor's parameter order, so the
        // slots come in the order 2, 4, 3, 6, 5, 1.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[2]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[3]
                , (FrameLayout) bindings[6]
                , (SmartRefreshLayout) bindings[5]
                , (View) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit stands for a full rebind, and hasPendingBindings reports true until
            // executeBindings clears it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id and value is reported as set, though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is ever registered, so every field change returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
