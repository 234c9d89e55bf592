/*
 * Concrete binding for item_beloved_call_record. The constructor scans the tree into a seven-slot
 * array and casts each slot into the parent's fields. setM stores a CallRecord, marks bit 0x1 and
 * schedules a rebind. executeBindings then copies and clears the flags, reads the head URL and
 * user name from the record, and pushes them to ivHead through CustomBindAdapter.imageUrl and to
 * tvName as text.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public class ItemBelovedCallRecordBindingImpl extends ItemBelovedCallRecordBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views without bound expressions get id entries here. ivHead and tvName in slots 1
        // and 2 are found through tags that the constructor then clears, and slot 0 is the root.
        sViewsWithIds.put(R.id.tvFollow, 3);
        sViewsWithIds.put(R.id.tvDuration, 4);
        sViewsWithIds.put(R.id.tvBeginTime, 5);
        sViewsWithIds.put(R.id.tvLineAgain, 6);
    }

    public ItemBelovedCallRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemBelovedCallRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (os.imlive.framework.view.shape.widget.HTextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.item.setTag(null);
        this.ivHead.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything, and since executeBindings tests 0x3, this alone
                // refreshes ivHead and tvName even before any setM.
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
        // Only BR.m is accepted, and any other id returns false and changes nothing.
        if (os.imlive.main.BR.m == variableId) {
            setM((os.imlive.main.data.model.CallRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable os.imlive.main.data.model.CallRecord M) {
        this.mM = M;
        synchronized(this) {
            // Updated under the same lock that executeBindings uses to read and clear the flags,
            // so this bit is not lost between those two steps.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(os.imlive.main.BR.m);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }




    @Override
    public void executeBindings() {
        // Copying and then zeroing the flags in one locked step means a setM arriving mid-pass
        // marks a new pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            java.lang.String mUserHead = null;
            os.imlive.main.data.model.CallRecord m = mM;
            java.lang.String mUserName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With m null both strings stay null, and null is bound to both views.
                if (m != null) {
                    // read m.getUserHead()
                    mUserHead = m.getUserHead();
                    // read m.getUserName()
                    mUserName = m.getUserName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after setM(record) the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
            // record's head URL reaches the image adapter and its user name reaches tvName.
            os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter.imageUrl(this.ivHead, mUserHead);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, mUserName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
    flag mapping end*/
}
