/*
 * Implements the recommended-friend item binding for a layout with no data expressions. The
 * constructor maps the views into a four-slot array, clears the root tag and calls invalidateAll.
 * After that, the dirty-flag cycle only schedules a pass, and executeBindings clears the flags
 * without touching any view.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import os.imlive.framework.view.shape.widget.HLinearLayout;
import os.imlive.main.R;

public class ItemMsgRecommedFriendBindingImpl extends ItemMsgRecommedFriendBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps ids to slots 1 to 3. Slot 0 is the root ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_head_iv, 1);
        sViewsWithIds.put(R.id.llFollowInto, 2);
        sViewsWithIds.put(R.id.sdvFollowInto, 3);
    }

    public ItemMsgRecommedFriendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has four slots, 0 to 3, one for each mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemMsgRecommedFriendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With a local field count of 0, no observable is registered, so onFieldChange has no slot
        // to serve.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (HLinearLayout) bindings[2]
            , (SimpleDraweeView) bindings[3]
            , (ImageView) bindings[1]
            );
        this.itemView.setTag(null);
        setRootTag(root);
        // Schedules a pass, which only resets the flags because no view takes data.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag, so any invalidation makes hasPendingBindings true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // No expression to evaluate, so clearing the flags is the whole pass, and
        // hasPendingBindings turns false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
