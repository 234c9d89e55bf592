/*
 * Concrete binding for the moment row that copies fields of the Moment m into seven views. setM
 * registers m as observable local field 0, sets dirty bit 0x1 and requests a rebind; a
 * whole-object change of m sets the same bit, and invalidateAll sets bit 0x2. executeBindings
 * takes and clears the flags under the lock, and if either bit is set it reads m and its user
 * info, turns the counts and age into strings and pushes the values to the views. A null m or null
 * user info leaves null strings and zero numbers.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;
import os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter;
import os.imlive.main.ui.dynamic.entity.Moment;

public class ItemMomentBindingImpl extends ItemMomentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that only need lookup take slots 8 to 16; slots 1 to 7 hold the views that receive
        // values, and slot 0 holds the root.
        sViewsWithIds.put(R.id.ivDynamicLiveCircleApng, 8);
        sViewsWithIds.put(R.id.rvLabel, 9);
        sViewsWithIds.put(R.id.tvFollow, 10);
        sViewsWithIds.put(R.id.tvTime, 11);
        sViewsWithIds.put(R.id.tvLocal, 12);
        sViewsWithIds.put(R.id.rvUser, 13);
        sViewsWithIds.put(R.id.ivLike, 14);
        sViewsWithIds.put(R.id.pagViewLike, 15);
        sViewsWithIds.put(R.id.ivMore, 16);
    }
    /**
     * -1 has every bit set, so bindings are pending from the start.
     */
    public long mDirtyFlags = -1L;

    public ItemMomentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 17 slots: the root, seven bound views and nine lookup-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ItemMomentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, is used to observe m.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (os.imlive.main.ui.dynamic.widget.UserGenderView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (org.libpag.PAGView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (os.imlive.main.ui.widget.ExpandableTextView) bindings[5]
            , (os.imlive.main.ui.dynamic.widget.UserFollowView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            );
        // The layout tags on the root and the seven bound views are cleared once they are mapped.
        this.clParent.setTag(null);
        this.itemSearchIvGender.setTag(null);
        this.ivHead.setTag(null);
        this.ivHeadwear.setTag(null);
        this.tvContent.setTag(null);
        this.tvLikeCount.setTag(null);
        this.tvName.setTag(null);
        this.tvReplyCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setM((Moment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is m; any other index reports no change.
                return onChangeM((Moment) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(Moment M, int fieldId) {
        // Only a whole-object change (_all) marks the binding dirty. Changes to single
        // properties return false and do not rebind.
        if (fieldId == os.imlive.main.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setM(@Nullable Moment M) {
        // Re-registers local field 0 so that it observes the new Moment in place of the previous
        // one.
        updateRegistration(0, M);
        this.mM = M;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that m changed, then schedules executeBindings.
        notifyPropertyChanged(os.imlive.main.BR.m);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset under the lock, so changes that arrive during the pass
            // set new bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Moment m = mM;
        java.lang.String mReplyCountE = null;
        java.lang.String mGenderJavaLangString = null;
        java.lang.String mContent = null;
        java.lang.String mLikeCountE = null;
        java.lang.String mAgeE = null;
        java.lang.String mHeadwearUrl = null;
        java.lang.String MAvatar = null;
        os.imlive.main.data.model.UserBase mUserInfo = null;
        java.lang.String mName = null;
        long mAgeLong = 0;
        long mUid = 0;
        int mLikeCount = 0;
        int mReplyCount = 0;

        // 0x3 covers both bit 0x1 (m set or changed) and bit 0x2 (invalidateAll), and either one
        // refreshes every bound view.
        if ((dirtyFlags & 0x3L) != 0) {



                if (m != null) {
                    // read m.replyCount
                    mReplyCount = m.getReplyCount();
                    // read m.likeCount
                    mLikeCount = m.getLikeCount();
                    // read m.content
                    mContent = m.getContent();
                    // read m.userInfo
                    mUserInfo = m.getUserInfo();
                }
                // read ("") + (m.replyCount)
                mReplyCountE = ("") + (mReplyCount);
                // read ("") + (m.likeCount)
                mLikeCountE = ("") + (mLikeCount);


                if (mUserInfo != null) {
                    // read m.userInfo.gender
                    mGenderJavaLangString = mUserInfo.getGender();
                    // read m.userInfo.headwearUrl
                    mHeadwearUrl = mUserInfo.getHeadwearUrl();
                    // read m.userInfo.avatar
                    MAvatar = mUserInfo.getAvatar();
                    // read m.userInfo.uid
                    mUid = mUserInfo.getUid();
                    // read m.userInfo.age
                    mAgeLong = mUserInfo.getAge();
                    // read m.userInfo.name
                    mName = mUserInfo.getName();
                }
                // read (m.userInfo.age) + ("")
                mAgeE = (mAgeLong) + ("");
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.itemSearchIvGender.setAge(mAgeE);
            this.itemSearchIvGender.setGender(mGenderJavaLangString);
            // Avatar URL and uid both come from user info, so when user info is null this passes a
            // null URL and uid 0.
            CustomBindAdapter.headUrl(this.ivHead, MAvatar, mUid);
            CustomBindAdapter.imageUrl(this.ivHeadwear, mHeadwearUrl);
            this.tvContent.setText(mContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLikeCount, mLikeCountE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, mName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReplyCount, mReplyCountE);
        }
    }
}
