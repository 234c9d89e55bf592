/*
 * Builds the share-contacts binding from a five-slot array that mapBindings fills from the
 * inflated root, guided by the static table of four view ids. The array constructor reorders slots
 * to match the superclass parameters and keeps slot 0, the HConstraintLayout root, in mboundView0.
 * With nothing to bind, the dirty flag only marks a pending pass: invalidateAll raises it and
 * executeBindings clears it.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingScaleTabLayout;

import os.imlive.framework.view.shape.widget.HConstraintLayout;
import os.imlive.framework.view.shape.widget.HView;
import os.imlive.main.R;

public class DialogShareContactsBindingImpl extends DialogShareContactsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots follow this table, not the field order: tabContacts sits in slot 1 but is the last
        // superclass argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabContacts, 1);
        sViewsWithIds.put(R.id.pagerContacts, 2);
        sViewsWithIds.put(R.id.hViewBgSure, 3);
        sViewsWithIds.put(R.id.actvShare, 4);
    }
    // views
    @NonNull
    public final HConstraintLayout mboundView0;

    public DialogShareContactsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the highest slot, 4, plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public DialogShareContactsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots 4, 3, 2 and 1 so that actvShare, hViewBgSure, pagerContacts and tabContacts
        // each get the view cast to their own type.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[4]
            , (HView) bindings[3]
            , (ViewPager) bindings[2]
            , (SlidingScaleTabLayout) bindings[1]
            );
        this.mboundView0 = (HConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so a binding pass follows construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
