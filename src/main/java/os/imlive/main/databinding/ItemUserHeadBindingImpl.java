/*
 * Concrete binding for item_user_head that shows the avatar of a UserBase in ivHead. setM, or
 * setVariable with BR.m, stores the value and sets bit 0x1; invalidateAll sets bit 0x2; each then
 * requests a rebind. executeBindings takes and clears the flags under the lock, reads
 * mM.getAvatar() when either bit is set, and passes the string to CustomBindAdapter.imageUrl. The
 * constructor's invalidateAll sets 0x2, so the first pass always loads.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemUserHeadBindingImpl extends ItemUserHeadBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id; mapBindings fills root slot 0 and ivHead slot 1 from the
        // layout's binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemUserHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and ivHead.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ItemUserHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            );
        // The tags that marked the bound views are cleared once the views are held in fields.
        this.ivHead.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops a pending 0x1 bit; 0x2 alone still passes
                // the 0x3 test in executeBindings.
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
        // Any other id returns false.
        if (os.imlive.main.BR.m == variableId) {
            setM((os.imlive.main.data.model.UserBase) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable os.imlive.main.data.model.UserBase Value) {
        // The field is written before the flag, so a pass triggered by this call reads the new
        // value.
        this.mM = Value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the m property are notified before the rebind is requested.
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
        // Copying and clearing under the lock means a setM arriving during this pass sets its bit
        // again and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        os.imlive.main.data.model.UserBase m = mM;
        java.lang.String mAvatar = null;

        // Example: after setM only, flags are 0x1 and 0x1 & 0x3 = 0x1, so the avatar is read; a
        // null m leaves mAvatar null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (m != null) {
                    // read m.avatar
                    mAvatar = m.getAvatar();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs on every dirty pass, including when mAvatar is null because m is null or
            // getAvatar() returned null.
            os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter.imageUrl(this.ivHead, mAvatar);
        }
    }
    // dirty flag: 0x1L when m changes, 0x2L for a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
