/*
 * Concrete binding for item_bomb_record. The constructor maps the tree into a four-slot array and
 * casts the slots into the parent's three TextViews and the ConstraintLayout root. setItem stores
 * a BombGameDetailInfo, marks bit 0x1 and schedules a rebind. executeBindings copies and clears
 * the flags, then sets tvTargetName and tvUserName from the record's target name and user name.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public class ItemBombRecordBindingImpl extends ItemBombRecordBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tvPropName is the only view found by id, in slot 3. tvUserName and tvTargetName take
        // slots 1 and 2 through tags the constructor clears, and slot 0 is the root.
        sViewsWithIds.put(R.id.tvPropName, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemBombRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemBombRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes tvPropName, slot 2 tvTargetName and slot 1 tvUserName, in the parent
        // constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTargetName.setTag(null);
        this.tvUserName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full pass, so the two name views are bound once even if setItem
                // is never called.
                mDirtyFlags = 0x2L;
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
        // Only BR.item is accepted, and any other id returns false.
        if (os.imlive.main.BR.item == variableId) {
            setItem((os.imlive.main.data.model.BombGameDetailInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable os.imlive.main.data.model.BombGameDetailInfo Item) {
        this.mItem = Item;
        synchronized(this) {
            // Uses the same lock as executeBindings, so this bit cannot fall between its read and
            // its reset.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(os.imlive.main.BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }




    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            java.lang.String mTargetName = null;
            os.imlive.main.data.model.BombGameDetailInfo item = mItem;
            java.lang.String mUserName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves both names null, which setText shows as empty text.
                if (item != null) {
                    // read item.getTargetName()
                    mTargetName = item.getTargetName();
                    // read item.getUserName()
                    mUserName = item.getUserName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so both
            // TextViews are set, to null if no item was given yet.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTargetName, mTargetName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, mUserName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
