/*
 * Wires one video moment list item to a Moment held in mM. setM or setVariable stores the moment,
 * registers it on observer slot 0 and sets a dirty bit. onFieldChange sets the same bit when the
 * moment reports that all its properties changed. executeBindings later takes those bits under the
 * lock, reads the moment and its userInfo with null checks, and writes the author row, the content
 * and both counts into eight views. Because the flag word is read and cleared under the same lock,
 * a change that arrives during a pass leaves bits set for another pass.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.libpag.PAGView;

import os.imlive.main.R;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter;
import os.imlive.main.ui.dynamic.entity.Moment;
import os.imlive.main.ui.dynamic.widget.UserFollowView;
import os.imlive.main.ui.dynamic.widget.UserGenderView;
import os.imlive.main.ui.dynamic.widget.player.JzvdStdRv;
import os.imlive.main.ui.widget.ExpandableTextView;

/**
 * Binds one Moment (variable m) to the video moment item. Only the author row, the content text
 * and the two counts come from data; the other views are only looked up by id.
 */
public class ItemMomentVideoBindingImpl extends ItemMomentVideoBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Gives the array slot for each view that is found only by id, slots 8 to 17. Slots 0 to 7
        // hold the eight views that the constructor later clears tags on and that executeBindings
        // writes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivDynamicLiveCircleApng, 8);
        sViewsWithIds.put(R.id.rvLabel, 9);
        sViewsWithIds.put(R.id.tvFollow, 10);
        sViewsWithIds.put(R.id.ivVideoPreview, 11);
        sViewsWithIds.put(R.id.tvTime, 12);
        sViewsWithIds.put(R.id.tvLocal, 13);
        sViewsWithIds.put(R.id.rvUser, 14);
        sViewsWithIds.put(R.id.ivLike, 15);
        sViewsWithIds.put(R.id.pagViewLike, 16);
        sViewsWithIds.put(R.id.ivMore, 17);
    }

    public ItemMomentVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The binding array has 18 entries, one for each slot from 0 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public ItemMomentVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1: observer slot 0 is the only one, and updateRegistration(0,
        // M) and onFieldChange case 0 both use it for m.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (UserGenderView) bindings[4]
            , (ImageView) bindings[8]
            , (CircleImageView) bindings[1]
            , (SimpleDraweeView) bindings[2]
            , (ImageView) bindings[15]
            , (ImageView) bindings[17]
            , (JzvdStdRv) bindings[11]
            , (PAGView) bindings[16]
            , (RecyclerView) bindings[9]
            , (RecyclerView) bindings[14]
            , (ExpandableTextView) bindings[5]
            , (UserFollowView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[13]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[12]
            );
        // Clears the tags on the views in slots 0 to 7, which are the views that receive data.
        this.clParent.setTag(null);
        this.itemSearchIvGender.setTag(null);
        this.ivHead.setTag(null);
        this.ivHeadwear.setTag(null);
        this.tvContent.setTag(null);
        this.tvLikeCount.setTag(null);
        this.tvName.setTag(null);
        this.tvReplyCount.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views are filled even if setM is never called, with "0"
        // counts and null texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1. Because executeBindings tests the mask 0x3L, this bit alone makes
                // it rebind every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true until executeBindings clears the flags. The field starts as all
            // ones, and the constructor then sets it to 0x2L.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any other id returns false, which tells
            // the caller this layout has no such variable.
            if (os.imlive.main.BR.m == variableId) {
                setM((Moment) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setM(@Nullable Moment M) {
        // Registers M on slot 0 so that its change notifications reach onFieldChange, replacing
        // any moment registered earlier. A null M leaves no source registered.
        updateRegistration(0, M);
        this.mM = M;
        synchronized(this) {
            // Flag 0 is set under the lock because executeBindings reads and clears the flags
            // inside the same lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(os.imlive.main.BR.m);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeM((Moment) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(Moment M, int fieldId) {
        // Only _all, which means all properties changed, marks the binding dirty. A
        // notification for a single property returns false and triggers no rebind.
        if (fieldId == os.imlive.main.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a copy of the flags and clears them in one locked step, so a change that
            // arrives while binding runs sets new bits instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mGender = null;
        java.lang.String mName = null;
        java.lang.String mAge = null;
        java.lang.String mContent = null;
        int mReplyCount = 0;
        int mLikeCount1 = 0;
        java.lang.String mHeadwearUrl = null;
        java.lang.String mAvatar = null;
        Moment m = mM;
        java.lang.String mReplyCount1 = null;
        long mUid = 0;
        UserBase mUserInfo = null;
        java.lang.String mLikeCount1String = null;
        long androidxDatabindingViewDataBindingSafeUnboxMAge = 0;

        // 0x3L combines flag 0 (m changed) and flag 1 (invalidate all). Either bit causes the full
        // read below.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null m, both counts stay 0 and the content and userInfo stay null. The
                // views then show "0" for the counts, and the text setters receive null.
                if (m != null) {
                    // read m.replyCount
                    mReplyCount = m.getReplyCount();
                    // read m.likeCount
                    mLikeCount1 = m.getLikeCount();
                    // read m.content
                    mContent = m.getContent();
                    // read m.userInfo
                    mUserInfo = m.getUserInfo();
                }
                // read String.valueOf(m.replyCount)
                mReplyCount1 = java.lang.String.valueOf(mReplyCount);
                // read String.valueOf(m.likeCount)
                mLikeCount1String = java.lang.String.valueOf(mLikeCount1);


                // With a null userInfo, uid and age stay 0 and the name, gender, avatar and
                // headwear stay null, so the gender view gets the age "0".
                if (mUserInfo != null) {
                    // read m.userInfo.gender
                    mGender = mUserInfo.getGender();
                    // read m.userInfo.headwearUrl
                    mHeadwearUrl = mUserInfo.getHeadwearUrl();
                    // read m.userInfo.avatar
                    mAvatar = mUserInfo.getAvatar();
                    // read m.userInfo.uid
                    mUid = mUserInfo.getUid();
                    // read m.userInfo.age
                    androidxDatabindingViewDataBindingSafeUnboxMAge = mUserInfo.getAge();
                    // read m.userInfo.name
                    mName = mUserInfo.getName();
                }
                // read String.valueOf(m.userInfo.age)
                mAge = java.lang.String.valueOf(androidxDatabindingViewDataBindingSafeUnboxMAge);
        }
        // The same mask applies here, so all eight views are written together or not at all.
        if ((dirtyFlags & 0x3L) != 0) {

            this.itemSearchIvGender.setAge(mAge);
            this.itemSearchIvGender.setGender(mGender);
            // The avatar URL and the uid are passed together to the project adapter, which
            // receives both even when the URL is null.
            CustomBindAdapter.headUrl(this.ivHead, mAvatar, mUid);
            CustomBindAdapter.imageUrl(this.ivHeadwear, mHeadwearUrl);
            // The content goes straight to the expandable view's setText. The other three texts go
            // through TextViewBindingAdapter, which skips the write when the text is unchanged.
            this.tvContent.setText(mContent);
            TextViewBindingAdapter.setText(this.tvLikeCount, mLikeCount1String);
            TextViewBindingAdapter.setText(this.tvName, mName);
            TextViewBindingAdapter.setText(this.tvReplyCount, mReplyCount1);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
    flag mapping end*/
}
