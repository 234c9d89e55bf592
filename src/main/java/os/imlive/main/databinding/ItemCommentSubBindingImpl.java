/*
 * Binds a Comment to the views of one sub-comment row. The constructor collects 15 views, calls
 * the base constructor and clears the tags. setM marks the comment dirty and schedules a rebind,
 * and executeBindings pushes the avatar, headwear, like count and name into the row. A single
 * long, mDirtyFlags, records pending work under synchronized(this): 0x1 for a new or changed
 * comment and 0x4 for a full refresh. The comment's own whole-object notifications come back
 * through onFieldChange.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.main.R;

public class ItemCommentSubBindingImpl extends ItemCommentSubBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 14 are assigned to views by id. Slots 0 to 4 hold the expression-bound views,
        // so the two ranges never overlap.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.userGenderView, 5);
        sViewsWithIds.put(R.id.tvPostUser, 6);
        sViewsWithIds.put(R.id.tvPostUserLike, 7);
        sViewsWithIds.put(R.id.rvLabel, 8);
        sViewsWithIds.put(R.id.tvContent, 9);
        sViewsWithIds.put(R.id.infoLayout, 10);
        sViewsWithIds.put(R.id.tvTime, 11);
        sViewsWithIds.put(R.id.tvLocal, 12);
        sViewsWithIds.put(R.id.ivLikeSub, 13);
        sViewsWithIds.put(R.id.pagViewLikeSub, 14);
    }

    public ItemCommentSubBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 15 covers indices 0 to 14. A new id slot needs a larger size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ItemCommentSubBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the Comment held at local field id 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[10]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (org.libpag.PAGView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (os.imlive.framework.view.shape.widget.HTextView) bindings[6]
            , (os.imlive.framework.view.shape.widget.HTextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (os.imlive.main.ui.dynamic.widget.UserGenderView) bindings[5]
            );
        this.clComment.setTag(null);
        this.ivHead.setTag(null);
        this.ivHeadwear.setTag(null);
        // The like count here is tvLikeCountSub. executeBindings writes the like count to this
        // view.
        this.tvLikeCountSub.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // The first pass will fill every bound view, because invalidateAll leaves exactly the 0x4
        // bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 overwrites any pending bits. It still satisfies the 0x5 check, so nothing is
                // skipped.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has work left. Zero means the views already match
            // the variables.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.m and BR.face are the only variable ids accepted. For other ids the result is false
        // and no state changes.
        if (os.imlive.main.BR.m == variableId) {
            setM((os.imlive.main.ui.dynamic.entity.Comment) variable);
        }
        else if (os.imlive.main.BR.face == variableId) {
            setFace((os.imlive.main.util.FaceUtil) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setM(@Nullable os.imlive.main.ui.dynamic.entity.Comment M) {
        // Registration of slot 0 moves from the old comment to this one, and nothing is registered
        // when M is null.
        updateRegistration(0, M);
        this.mM = M;
        synchronized(this) {
            // Setting 0x1 under the same lock that executeBindings uses makes the next pass
            // recompute every value read from the comment.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(os.imlive.main.BR.m);
        super.requestRebind();
    }
    public void setFace(@Nullable os.imlive.main.util.FaceUtil Face) {
        this.mFace = Face;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed, so every other localFieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeM((os.imlive.main.ui.dynamic.entity.Comment) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(os.imlive.main.ui.dynamic.entity.Comment M, int fieldId) {
        // _all is a whole-object change. Notifications for single properties return false
        // and leave the views alone.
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
        // Taking the flags and resetting them atomically lets updates that arrive during the pass
        // queue a fresh one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int mMLikeCount = 0;
        os.imlive.main.ui.dynamic.entity.Comment m = mM;
        java.lang.String tvLikeCountSubAndroidStringValue = null;
        os.imlive.main.data.model.UserBase mMUserInfo = null;
        java.lang.String mMUserInfoHeadwearUrl = null;
        java.lang.String tvNameAndroidStringValue = null;
        long mMUserInfoUid = 0;
        java.lang.String mMUserInfoAvatar = null;

        // Both 0x1 and 0x4 fall under 0x5, so the four values are recomputed together. No single
        // bit updates only part of the row.
        if ((dirtyFlags & 0x5L) != 0) {



                // When m is null, the defaults of 0 likes and null userInfo stand.
                if (m != null) {
                    // read m.likeCount
                    mMLikeCount = m.getLikeCount();
                    // read m.userInfo
                    mMUserInfo = m.getUserInfo();
                }


                // read String.valueOf(m.likeCount)
                tvLikeCountSubAndroidStringValue = java.lang.String.valueOf(mMLikeCount);


                // With null userInfo, the name and URLs stay null and the uid stays 0. These
                // defaults still reach the adapters so old values are replaced.
                if (mMUserInfo != null) {
                    // read m.userInfo.headwearUrl
                    mMUserInfoHeadwearUrl = mMUserInfo.getHeadwearUrl();
                    // read m.userInfo.avatar
                    mMUserInfoAvatar = mMUserInfo.getAvatar();
                    // read m.userInfo.uid
                    mMUserInfoUid = mMUserInfo.getUid();
                    // read m.userInfo.name
                    tvNameAndroidStringValue = mMUserInfo.getName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // headUrl receives the avatar URL together with the uid. imageUrl gets only the
            // headwear URL.
            os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter.headUrl(this.ivHead, mMUserInfoAvatar, mMUserInfoUid);
            os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter.imageUrl(this.ivHeadwear, mMUserInfoHeadwearUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLikeCountSub, tvLikeCountSubAndroidStringValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, tvNameAndroidStringValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
