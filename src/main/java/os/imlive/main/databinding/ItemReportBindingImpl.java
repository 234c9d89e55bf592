/*
 * Binds a ReportItem to a checkbox and a text view. setM registers the item for observation, sets
 * dirty bit 0x1, notifies listeners and requests a rebind. onFieldChange sets the same bit again
 * when the item reports a change to all its properties. executeBindings takes and clears the flags
 * under the lock. If bit 0x1 (item) or 0x2 (invalidate all) is set, it reads the item's text and
 * choice state and writes them to the views.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemReportBindingImpl extends ItemReportBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view needs an id lookup: the three views are found through layout tags,
     * giving slots 0 to 2.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;

    public ItemReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves one observation slot, used for the m variable.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the lookup tags on all three views so only setRootTag's binding tag remains on
        // the root.
        this.item.setTag(null);
        this.rbContent.setTag(null);
        this.tvText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 rather than 0x1, so the 0x3 mask in executeBindings still covers
                // it.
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
            setM((os.imlive.main.ui.me.info.activity.ReportItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable os.imlive.main.ui.me.info.activity.ReportItem M) {
        // Registers M in local field slot 0, replacing the previous item, so later changes of M
        // reach onFieldChange as case 0.
        updateRegistration(0, M);
        this.mM = M;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(os.imlive.main.BR.m);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field, the one filled by setM.
                return onChangeM((os.imlive.main.ui.me.info.activity.ReportItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(os.imlive.main.ui.me.info.activity.ReportItem M, int fieldId) {
        if (fieldId == os.imlive.main.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Any other field id leaves the flags alone, so a change to a single named property does
        // not trigger a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setM that runs during this pass sets its
            // bit again and gets a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mMText = null;
        // These defaults apply when m is null, leaving the checkbox unchecked and the text set to
        // null.
        boolean mMIsChoose = false;
        os.imlive.main.ui.me.info.activity.ReportItem m = mM;

        // For example, after setM only 0x1 is set, and 0x1 & 0x3 is 1, so the item is read. After
        // invalidateAll, 0x2 & 0x3 is 2, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {



                if (m != null) {
                    // read m.text
                    mMText = m.getText();
                    // read m.isChoose()
                    mMIsChoose = m.isChoose();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views are written together whenever either bit is set, so they always show the
            // same item.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbContent, mMIsChoose);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvText, mMText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
