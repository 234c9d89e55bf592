/*
 * Connects the happy-dialog layout to its binding. A static table gives each of ten view ids a
 * slot in the array that mapBindings fills, and slot 0 holds the root constraint layout. The
 * second constructor casts each slot to its widget type and passes them to the superclass in its
 * parameter order. It then stores this binding on the root and marks it dirty, so one rebind is
 * scheduled. No variables or observable fields are used, so rebinding only clears the dirty flag.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public class DialogRoomCrossFightHappyBindingImpl extends DialogRoomCrossFightHappyBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers here must match the indexes cast in the constructor; with the root at
        // 0, the array needs 11 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.acivQuestion, 1);
        sViewsWithIds.put(R.id.actvTitle, 2);
        sViewsWithIds.put(R.id.acivHistory, 3);
        sViewsWithIds.put(R.id.hViewBg, 4);
        sViewsWithIds.put(R.id.actvOnline, 5);
        sViewsWithIds.put(R.id.actvFollow, 6);
        sViewsWithIds.put(R.id.actvMatch, 7);
        sViewsWithIds.put(R.id.actvInvited, 8);
        sViewsWithIds.put(R.id.htvInvitedCount, 9);
        sViewsWithIds.put(R.id.viewPager2, 10);
    }
    // views
    @NonNull
    public final os.imlive.framework.view.shape.widget.HConstraintLayout mboundView0;

    public DialogRoomCrossFightHappyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public DialogRoomCrossFightHappyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: acivHistory is the first parameter but sits in slot 3, so bindings[3] comes
        // first, and acivQuestion from slot 1 comes second.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (os.imlive.framework.view.shape.widget.HView) bindings[4]
            , (os.imlive.framework.view.shape.widget.HTextView) bindings[9]
            , (androidx.viewpager2.widget.ViewPager2) bindings[10]
            );
        this.mboundView0 = (os.imlive.framework.view.shape.widget.HConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0, replacing the all-ones initial value; requestRebind then
                // schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the all-ones value before the constructor's
            // invalidateAll, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and stores nothing, since executeBindings reads no
            // variables.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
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
