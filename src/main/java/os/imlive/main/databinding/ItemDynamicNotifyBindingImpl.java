/*
 * Binds one notice row: a Notice given through setM supplies a user whose avatar, headwear URL and
 * name go into two circle images and a name text view. The constructor builds a six-slot view
 * array from the root and sViewsWithIds, clears the tags of the four bound views and calls
 * invalidateAll. mDirtyFlags is read and written only under synchronized(this). setM and
 * invalidateAll set bits and request a rebind, and executeBindings takes a snapshot of the flags,
 * clears them, then writes the user fields into the views.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;
import os.imlive.main.data.model.UserBase;

public class ItemDynamicNotifyBindingImpl extends ItemDynamicNotifyBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // tvContent and tvTime are located by id into slots 4 and 5 and handed to the parent, but
        // no value is written to them in this class.
        sViewsWithIds.put(R.id.tvContent, 4);
        sViewsWithIds.put(R.id.tvTime, 5);
    }

    public ItemDynamicNotifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // The array length 6 must cover every slot index used, 0 through 5, or the casts in the
        // next constructor would go out of bounds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemDynamicNotifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange just returns false. Arguments follow the parent's parameter order, not
        // slot order: tvContent (slot 4) comes before tvName (slot 3).
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.clNotify.setTag(null);
        this.ivHead.setTag(null);
        this.ivHeadwear.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first bind pass runs even if setM is never called, leaving
        // the views bound with null values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than OR-ing it in, so any pending 0x1 bit is dropped; the 0x3
                // mask in executeBindings still matches, so nothing is lost.
                mDirtyFlags = 0x2l;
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
        // Any other id is reported back as not set.
        if (os.imlive.main.BR.m == variableId) {
            setM((os.imlive.main.ui.dynamic.entity.Notice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable os.imlive.main.ui.dynamic.entity.Notice M) {
        this.mM = M;
        synchronized(this) {
            // OR keeps a pending full-rebind bit. For example, invalidateAll then setM leaves 0x3.
            mDirtyFlags |= 0x1l;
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
            // Snapshot and clear inside the lock, so a setM that lands while the views are being
            // written sets a fresh bit and schedules another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        os.imlive.main.ui.dynamic.entity.Notice m = mM;
        UserBase userInfo = null;
        String headwearUrlUserInfo = null;
        String avatarUserInfo = null;
        String nameUserInfo = null;
        // 0x3 tests both bits: 0x1 after setM, 0x2 after invalidateAll or 0x3 after both all enter
        // this block.
        if ((dirtyFlags & 0x3l) != 0) {

                if (m != null) {
                    // read m.userInfo
                    userInfo = m.getUserInfo();
                }


                // If m or its userInfo is null, all three strings stay null and the views below
                // are still bound, with null.
                if (userInfo != null) {
                    // read userInfo.headwearUrl
                    headwearUrlUserInfo = userInfo.getHeadwearUrl();
                    // read userInfo.avatar
                    avatarUserInfo = userInfo.getAvatar();
                    // read userInfo.name
                    nameUserInfo = userInfo.getName();
                }
        }
        if ((dirtyFlags & 0x3l) != 0) {

            os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter.imageUrl(this.ivHead, avatarUserInfo);
            os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter.imageUrl(this.ivHeadwear, headwearUrlUserInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, nameUserInfo);
        }
    }
    // dirty flag: bit 0 = m changed, bit 1 = full rebind requested
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
