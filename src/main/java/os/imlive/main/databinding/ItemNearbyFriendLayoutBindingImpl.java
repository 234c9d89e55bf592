/*
 * Implements the nearby-friend item binding by finding 24 views, the root CardView plus the 23
 * named views, and handing 23 of them to the base class. The root, which has no field in the base
 * class, is kept as mboundView0. No data expressions exist, so the dirty flag only schedules a
 * pass, and executeBindings clears it without writing any view.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.framework.view.RoundImageView;
import os.imlive.main.R;

public class ItemNearbyFriendLayoutBindingImpl extends ItemNearbyFriendLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps ids to slots 1 to 23. Slot 0 is the root, which is cast to CardView in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemBgCL, 1);
        sViewsWithIds.put(R.id.userSexBigIv, 2);
        sViewsWithIds.put(R.id.tagIv, 3);
        sViewsWithIds.put(R.id.userHeadRL, 4);
        sViewsWithIds.put(R.id.userHeadIv, 5);
        sViewsWithIds.put(R.id.statusView, 6);
        sViewsWithIds.put(R.id.userHeadEffectIv, 7);
        sViewsWithIds.put(R.id.userNameTv, 8);
        sViewsWithIds.put(R.id.userAboutTv, 9);
        sViewsWithIds.put(R.id.labelRV, 10);
        sViewsWithIds.put(R.id.userAlbumLL, 11);
        sViewsWithIds.put(R.id.album1Iv, 12);
        sViewsWithIds.put(R.id.album2Iv, 13);
        sViewsWithIds.put(R.id.album3Iv, 14);
        sViewsWithIds.put(R.id.livingStatusTv, 15);
        sViewsWithIds.put(R.id.distanceTv, 16);
        sViewsWithIds.put(R.id.voiceLL, 17);
        sViewsWithIds.put(R.id.voicePlayIv, 18);
        sViewsWithIds.put(R.id.voiceWaveIv, 19);
        sViewsWithIds.put(R.id.voiceDurationTv, 20);
        sViewsWithIds.put(R.id.rightBtnLL, 21);
        sViewsWithIds.put(R.id.rightBtnView, 22);
        sViewsWithIds.put(R.id.rightBtnTv, 23);
    }
    /**
     * Holds the root CardView from slot 0, the only view the base class does not expose.
     */
    @NonNull
    public final CardView mboundView0;

    public ItemNearbyFriendLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 24 slots, one for the root and one for each of the 23 views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public ItemNearbyFriendLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order. For
        // example, album1Iv comes from slot 12 and itemBgCL from slot 1, so reordering either list
        // breaks the casts.
        super(bindingComponent, root, 0
            , (RoundImageView) bindings[12]
            , (RoundImageView) bindings[13]
            , (RoundImageView) bindings[14]
            , (TextView) bindings[16]
            , (ConstraintLayout) bindings[1]
            , (RecyclerView) bindings[10]
            , (TextView) bindings[15]
            , (LinearLayout) bindings[21]
            , (TextView) bindings[23]
            , (ImageView) bindings[22]
            , (ImageView) bindings[6]
            , (ImageView) bindings[3]
            , (TextView) bindings[9]
            , (ConstraintLayout) bindings[11]
            , (ImageView) bindings[7]
            , (CircleImageView) bindings[5]
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[8]
            , (ImageView) bindings[2]
            , (TextView) bindings[20]
            , (LinearLayout) bindings[17]
            , (AppCompatImageView) bindings[18]
            , (AppCompatImageView) bindings[19]
            );
        // The root has to be read from slot 0 before its tag is cleared.
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a pass, which only resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag, so hasPendingBindings is true until the next pass.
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
        // No observable is registered (field count 0), so no change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // No view takes data, so resetting the flags is all a pass does.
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
