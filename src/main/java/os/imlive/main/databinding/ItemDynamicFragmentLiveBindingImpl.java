/*
 * Binds an AnchorSlide to the live item layout by writing its title into tvContent. The
 * constructor maps the inflated views into a 13-slot array, passes the typed views to the base
 * class, then marks everything dirty so the first pass runs. setM stores the model and sets bit
 * 0x1. executeBindings takes and clears the flags under the lock, and if any bit is set it writes
 * the title, or null when there is no model. The model is not observed, so changes inside it
 * trigger no rebind; only setM or invalidateAll do.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.main.R;

public class ItemDynamicFragmentLiveBindingImpl extends ItemDynamicFragmentLiveBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 and 1 are not listed because they
        // hold clParent and tvContent, the two views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.startLine, 2);
        sViewsWithIds.put(R.id.endLine, 3);
        sViewsWithIds.put(R.id.bottomLine, 4);
        sViewsWithIds.put(R.id.middleLine, 5);
        sViewsWithIds.put(R.id.videoContainer, 6);
        sViewsWithIds.put(R.id.maskTop, 7);
        sViewsWithIds.put(R.id.maskBottom, 8);
        sViewsWithIds.put(R.id.ivCover, 9);
        sViewsWithIds.put(R.id.pagView, 10);
        sViewsWithIds.put(R.id.tvStatus, 11);
        sViewsWithIds.put(R.id.tvName, 12);
    }

    public ItemDynamicFragmentLiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size, one more than the highest slot (12, tvName).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ItemDynamicFragmentLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. No model is registered for change events,
        // which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (os.imlive.framework.view.shape.widget.HConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (os.imlive.framework.view.shape.widget.HView) bindings[8]
            , (os.imlive.framework.view.shape.widget.HView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (org.libpag.PAGView) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (os.imlive.main.ui.widget.ExpandableTextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[6]
            );
        this.clParent.setTag(null);
        this.tvContent.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings writes the text even if setM is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough: 0x2 alone still passes the 0x3 mask, so a pending
                // 0x1 is not lost.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and leaves the binding unchanged.
        if (os.imlive.main.BR.m == variableId) {
            setM((os.imlive.main.data.model.AnchorSlide) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setM(@Nullable os.imlive.main.data.model.AnchorSlide M) {
        this.mM = M;
        // The model field is written outside the lock; the lock guards only the flags.
        synchronized(this) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting the flags in one locked step means a setM during this pass
            // sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mTitle = null;
        os.imlive.main.data.model.AnchorSlide m = mM;

        // The 0x3 mask covers both the model bit and the invalidate bit. For example, after setM
        // the flags are 0x1, and 0x1 & 0x3 is nonzero, so the title is read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (m != null) {
                    // read m.title
                    mTitle = m.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.tvContent.setText(mTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
    flag mapping end*/
}
