/*
 * Pushes a LabelInfo's icon URL into the label item's image. setM stores the model, sets dirty bit
 * 0x1L and requests a rebind. executeBindings later reads getIconUrl from the model and passes it
 * to CustomBindAdapter.labelImageUrl with labelImg. Bit 0x2L stands for a full invalidation, and
 * either bit leads to the same single image update. sViewsWithIds is null, so mapBindings finds
 * both views by their binding tags, not by id.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.main.data.model.LabelInfo;

public class ItemLabelBindingBindingImpl extends ItemLabelBindingBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ItemLabelBindingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root RelativeLayout at 0 and labelImg at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ItemLabelBindingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        // These tags only served to locate the views, so they are cleared once the fields are
        // assigned.
        this.labelImg.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the null flag, meaning rebind everything. executeBindings tests 0x3L, so
                // the first pass updates the image even if setM was never called, passing a null
                // URL.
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
        if (os.imlive.main.BR.m == variableId) {
            setM((LabelInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable LabelInfo M) {
        this.mM = M;
        synchronized(this) {
            // OR keeps a pending 0x2L. After the constructor the flags are 0x2L, and a setM before
            // the first pass raises them to 0x3L.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that m changed, before the view update is
        // scheduled.
        notifyPropertyChanged(os.imlive.main.BR.m);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A setM that arrives during this
            // pass sets a fresh bit and queues another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mMIconUrl = null;
        os.imlive.main.data.model.LabelInfo m = mM;

        // 0x3L covers both bits. Flags of 0x1L after setM or 0x2L after invalidateAll both pass,
        // and 0 skips the read.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves mMIconUrl null. The adapter below is still called with that
                // null rather than skipped.
                if (m != null) {
                    // read m.iconUrl
                    mMIconUrl = m.getIconUrl();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Uses the same mask as the read above, so the adapter runs exactly when the URL was
            // recomputed.
            os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter.labelImageUrl(this.labelImg, mMIconUrl);
        }
    }
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
    flag mapping end*/
}
