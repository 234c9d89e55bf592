/*
 * Binds a Moment to the video item: author avatar, name, follow state, content, and like and
 * comment counts. setM registers the Moment in observer slot 0, so an all-properties change
 * notification from it sets dirty bit 0x1 through onFieldChange and onChangeM. executeBindings
 * takes and clears the flags, reads the model and its nested userInfo with null checks that fall
 * back to 0, false or null, then pushes the values to the views through binding adapters. Views
 * that only need a handle are found by id; the seven bound views are found by their tags.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.main.R;

public class ItemDynamicFragmentVideoBindingImpl extends ItemDynamicFragmentVideoBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 7 to 27 are found by id. Slots 0 to 6 hold the bound views, which are located by
        // tag, and the constructor clears those tags afterwards.
        sViewsWithIds.put(R.id.startLine, 7);
        sViewsWithIds.put(R.id.endLine, 8);
        sViewsWithIds.put(R.id.bottomLine, 9);
        sViewsWithIds.put(R.id.gpBottom, 10);
        sViewsWithIds.put(R.id.gpProgress, 11);
        sViewsWithIds.put(R.id.videoPlayer, 12);
        sViewsWithIds.put(R.id.likeLayout, 13);
        sViewsWithIds.put(R.id.videoBottomLine, 14);
        sViewsWithIds.put(R.id.maskTop, 15);
        sViewsWithIds.put(R.id.maskBottom, 16);
        sViewsWithIds.put(R.id.ivDynamicLiveCircleApng, 17);
        sViewsWithIds.put(R.id.llProgress, 18);
        sViewsWithIds.put(R.id.tvCurrentStr, 19);
        sViewsWithIds.put(R.id.tvDurationStr, 20);
        sViewsWithIds.put(R.id.ivProgressMask, 21);
        sViewsWithIds.put(R.id.vReply, 22);
        sViewsWithIds.put(R.id.tvComment, 23);
        sViewsWithIds.put(R.id.ivLike, 24);
        sViewsWithIds.put(R.id.pagViewLike, 25);
        sViewsWithIds.put(R.id.barrierLike, 26);
        sViewsWithIds.put(R.id.commentBtn, 27);
    }

    public ItemDynamicFragmentVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the array size, one more than the highest slot (27, commentBtn).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    public ItemDynamicFragmentVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: the Moment, observed in slot 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.ImageView) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (android.widget.ImageView) bindings[17]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[21]
            , (os.imlive.main.ui.dynamic.widget.LikeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (os.imlive.framework.view.shape.widget.HView) bindings[16]
            , (os.imlive.framework.view.shape.widget.HView) bindings[15]
            , (org.libpag.PAGView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (os.imlive.framework.view.shape.widget.HTextView) bindings[23]
            , (android.widget.TextView) bindings[6]
            , (os.imlive.main.ui.widget.ExpandableTextView) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (os.imlive.main.ui.dynamic.widget.UserFollowView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[22]
            , (androidx.constraintlayout.widget.Barrier) bindings[14]
            , (os.imlive.main.ui.dynamic.widget.SampleCoverVideo) bindings[12]
            );
        this.ivHead.setTag(null);
        this.root.setTag(null);
        this.tvCommentCount.setTag(null);
        this.tvContent.setTag(null);
        this.tvFollow.setTag(null);
        this.tvLikeCount.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Sets only the invalidate bit, which is enough for executeBindings to refresh every bound
        // view before any model arrives.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false.
        if (os.imlive.main.BR.m == variableId) {
            setM((os.imlive.main.ui.dynamic.entity.Moment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setM(@Nullable os.imlive.main.ui.dynamic.entity.Moment M) {
        // Done before the field is assigned. It drops the listener on the previous Moment and
        // attaches one to the new one; passing null just detaches.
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
        // Slot 0 is the only registered slot, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeM((os.imlive.main.ui.dynamic.entity.Moment) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(os.imlive.main.ui.dynamic.entity.Moment M, int fieldId) {
        // Only _all, the all-properties notification, marks m dirty. A notification for a
        // single property returns false and does not rebind.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when m or its userInfo is null.
        java.lang.String replyCountToString = null;
        os.imlive.main.ui.dynamic.entity.Moment m = mM;
        java.lang.String likeCountToString = null;
        java.lang.String mName = null;
        boolean followOn = false;
        int likeCount = 0;
        java.lang.String content = null;
        java.lang.String mAvatar = null;
        int replyCount = 0;
        boolean mMyself = false;
        boolean m_FocusOn = false;
        long mUid = 0;
        os.imlive.main.data.model.UserBase mUserInfo = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (m != null) {
                    // read m.replyCount
                    replyCount = m.getReplyCount();
                    // read m.likeCount
                    likeCount = m.getLikeCount();
                    // read m.focusOn
                    m_FocusOn = m.getFocusOn();
                    // read m.content
                    content = m.getContent();
                    // read m.userInfo
                    mUserInfo = m.getUserInfo();
                }
            // read String.valueOf(m.replyCount)
            replyCountToString = java.lang.String.valueOf(replyCount);
            // read String.valueOf(m.likeCount)
            likeCountToString = java.lang.String.valueOf(likeCount);
            // read m.focusOn
            followOn = m_FocusOn;


                // When userInfo is missing, mUid stays 0 and mAvatar and mName stay null.
                if (mUserInfo != null) {
                    // read m.userInfo.avatar
                    mAvatar = mUserInfo.getAvatar();
                    // read m.userInfo.uid
                    mUid = mUserInfo.getUid();
                    // read m.userInfo.name
                    mName = mUserInfo.getName();
                }


                // read UserManager.isSelf(m.userInfo.uid)
                mMyself = os.imlive.main.data.model.manager.UserManager.isSelf(mUid);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // headUrl receives both the avatar and the uid, so it can use either when loading the
            // head image.
            os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter.headUrl(this.ivHead, mAvatar, mUid);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommentCount, replyCountToString);
            this.tvContent.setText(content);
            // Both follow adapters act on the same view, and isSelf runs second, so any state it
            // sets is applied after isFollow's.
            os.imlive.main.ui.dynamic.widget.UserFollowView.isFollow(this.tvFollow, followOn);
            os.imlive.main.ui.dynamic.widget.UserFollowView.isSelf(this.tvFollow, mMyself);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLikeCount, likeCountToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, mName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
    flag mapping end*/
}
