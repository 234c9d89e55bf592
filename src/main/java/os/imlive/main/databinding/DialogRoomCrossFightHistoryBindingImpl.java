/*
 * Connects the history dialog layout to its binding. A static table gives each of fifteen view ids
 * a slot, and mapBindings fills an array whose slot 0 is the root constraint layout. The second
 * constructor casts every slot to its widget type and hands the views to the superclass in
 * alphabetical parameter order. It then stores the binding on the root and schedules one rebind.
 * With no variables or observable fields, that rebind only clears the dirty flag.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public class DialogRoomCrossFightHistoryBindingImpl extends DialogRoomCrossFightHistoryBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Fifteen ids take slots 1 to 15 after the root at 0, which is why mapBindings is asked
        // for 16 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.acivBack, 1);
        sViewsWithIds.put(R.id.actvTitle, 2);
        sViewsWithIds.put(R.id.hViewBgToday, 3);
        sViewsWithIds.put(R.id.actvToday, 4);
        sViewsWithIds.put(R.id.actvWinToday, 5);
        sViewsWithIds.put(R.id.actvLoseToday, 6);
        sViewsWithIds.put(R.id.actvTieToday, 7);
        sViewsWithIds.put(R.id.hViewBgThisWeek, 8);
        sViewsWithIds.put(R.id.actvThisWeek, 9);
        sViewsWithIds.put(R.id.actvWinThisWeek, 10);
        sViewsWithIds.put(R.id.actvLoseThisWeek, 11);
        sViewsWithIds.put(R.id.actvTieThisWeek, 12);
        sViewsWithIds.put(R.id.smartRefreshLayout, 13);
        sViewsWithIds.put(R.id.stateLayout, 14);
        sViewsWithIds.put(R.id.rvRoomCrossFightHistory, 15);
    }
    // views
    @NonNull
    public final os.imlive.framework.view.shape.widget.HConstraintLayout mboundView0;

    public DialogRoomCrossFightHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public DialogRoomCrossFightHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Mapping example: actvLoseThisWeek is the second parameter and comes from slot 11, while
        // actvLoseToday, third, comes from slot 6.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (os.imlive.framework.view.shape.widget.HView) bindings[8]
            , (os.imlive.framework.view.shape.widget.HView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[13]
            , (com.drake.statelayout.StateLayout) bindings[14]
            );
        this.mboundView0 = (os.imlive.framework.view.shape.widget.HConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Storing the binding on the root lets DataBindingUtil.getBinding on that view return this
        // object.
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
            // Any nonzero bit counts as pending, including the all-ones value present before the
            // constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, since executeBindings reads no variables.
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
            // No expressions exist, so clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
