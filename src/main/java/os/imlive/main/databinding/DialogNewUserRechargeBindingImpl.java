/*
 * Concrete binding for the new user recharge dialog. The id table sends nine views to slots 1 to 9
 * of the array that mapBindings fills, and the root HConstraintLayout occupies slot 0. The
 * constructor casts the slots into the parent's fields, records itself on the root and schedules a
 * rebind. Since the layout binds nothing, executeBindings only clears mDirtyFlags under the same
 * lock that invalidateAll and hasPendingBindings use.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import os.imlive.framework.view.shape.widget.HConstraintLayout;
import os.imlive.main.R;

public class DialogNewUserRechargeBindingImpl extends DialogNewUserRechargeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots must be unique and below ten. For example, R.id.rejectTv takes slot 9, the
        // highest, and is cast to AppCompatTextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.discountPriceTv, 2);
        sViewsWithIds.put(R.id.originalPriceTv, 3);
        sViewsWithIds.put(R.id.startConnectTv, 4);
        sViewsWithIds.put(R.id.wechatLayout, 5);
        sViewsWithIds.put(R.id.wechatTv, 6);
        sViewsWithIds.put(R.id.alipayLayout, 7);
        sViewsWithIds.put(R.id.alipayTv, 8);
        sViewsWithIds.put(R.id.rejectTv, 9);
    }
    /**
     * Slot 0 root, kept here because the parent class has no field for it.
     */
    @NonNull
    public final HConstraintLayout mboundView0;

    public DialogNewUserRechargeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 is the root plus nine views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public DialogNewUserRechargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes alipayLayout first, which is slot 7. wechatLayout is slot 5 and has the
        // same type, so mixing up the two indices would cast without error but fill the wrong
        // fields.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[7]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[4]
            , (AppCompatImageView) bindings[1]
            , (FrameLayout) bindings[5]
            , (AppCompatTextView) bindings[6]
            );
        this.mboundView0 = (HConstraintLayout) bindings[0];
        // Removes the layout marker from the root's tag, and setRootTag then attaches this binding
        // to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0. requestRebind then schedules executeBindings for a later frame.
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
        // Returns false because the binding observes no fields.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set and becomes 0x1 once the constructor calls invalidateAll.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
