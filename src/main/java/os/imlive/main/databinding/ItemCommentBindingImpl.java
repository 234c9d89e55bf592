/*
 * Binds a Comment to the views of one comment row. The constructor maps the layout's views into a
 * 16-slot array and passes them to the base class. setM or setVariable then stores the comment and
 * marks it dirty, and executeBindings later writes the avatar, headwear, like count and name into
 * their views. The only shared state is mDirtyFlags, guarded by synchronized(this): 0x1 means the
 * comment changed and 0x4 means a full invalidation. Changes reported by the comment itself arrive
 * through onFieldChange and set the same 0x1 bit.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.main.R;

public class ItemCommentBindingImpl extends ItemCommentBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to its slot in the bindings array, covering slots 5 to 15. Slots 0 to
        // 4 hold the five views that binding expressions write to, which mapBindings finds without
        // this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.userGenderView, 5);
        sViewsWithIds.put(R.id.tvPostUser, 6);
        sViewsWithIds.put(R.id.tvPostUserLike, 7);
        sViewsWithIds.put(R.id.rvLabel, 8);
        sViewsWithIds.put(R.id.tvContent, 9);
        sViewsWithIds.put(R.id.infoLayout, 10);
        sViewsWithIds.put(R.id.tvTime, 11);
        sViewsWithIds.put(R.id.tvLocal, 12);
        sViewsWithIds.put(R.id.dynamicCommentSubView, 13);
        sViewsWithIds.put(R.id.ivLike, 14);
        sViewsWithIds.put(R.id.pagViewLike, 15);
    }

    public ItemCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size, one slot for each index 0 to 15. Adding a view to the table needs
        // a new index and a larger size here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ItemCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. It has one entry, the Comment at local
        // field id 0, which setM registers.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (os.imlive.main.ui.dynamic.widget.DynamicCommentSubView) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (org.libpag.PAGView) bindings[15]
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
        // Clears the tags on the root and on the four views written by executeBindings, after
        // their lookup has been done.
        this.clComment.setTag(null);
        this.ivHead.setTag(null);
        this.ivHeadwear.setTag(null);
        this.tvLikeCount.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // This replaces the field's all-ones start value with 0x4, so the first executeBindings
        // pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so 0x4 alone remains, and it is one of the bits
                // tested by the 0x5 mask in executeBindings.
                mDirtyFlags = 0x4L;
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
        // Routes a variable id to its setter. Any other id leaves the binding unchanged and
        // returns false, so a caller can tell the variable does not belong to this layout.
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
        // Moves the change listener of slot 0 to the new comment, so that later changes from it
        // reach onFieldChange with localFieldId 0.
        updateRegistration(0, M);
        this.mM = M;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(os.imlive.main.BR.m);
        // Schedules a pass in which executeBindings applies the 0x1 bit just set.
        super.requestRebind();
    }
    public void setFace(@Nullable os.imlive.main.util.FaceUtil Face) {
        this.mFace = Face;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeM((os.imlive.main.ui.dynamic.entity.Comment) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(os.imlive.main.ui.dynamic.entity.Comment M, int fieldId) {
        // Only a whole-object notification (_all) marks m dirty; any other field id is
        // ignored.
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
        // The flags are copied and cleared under the lock. A setter called while views are being
        // written sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int mMLikeCount = 0;
        os.imlive.main.ui.dynamic.entity.Comment m = mM;
        java.lang.String tvLikeCountAndroidStringValue = null;
        os.imlive.main.data.model.UserBase mMUserInfo = null;
        java.lang.String mMUserInfoHeadwearUrl = null;
        java.lang.String tvNameAndroidStringValue = null;
        long mMUserInfoUid = 0;
        java.lang.String mMUserInfoAvatar = null;

        // 0x5 combines the comment bit (0x1) and the full-invalidation bit (0x4), so either one
        // recomputes all four values.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null comment, likeCount stays 0 and userInfo stays null. The row then
                // shows "0" likes and blank user fields rather than failing.
                if (m != null) {
                    // read m.likeCount
                    mMLikeCount = m.getLikeCount();
                    // read m.userInfo
                    mMUserInfo = m.getUserInfo();
                }


                // read String.valueOf(m.likeCount)
                tvLikeCountAndroidStringValue = java.lang.String.valueOf(mMLikeCount);


                // A comment without userInfo leaves the avatar, headwear and name null and the uid
                // 0. These values are still passed to the adapters below, which clears any earlier
                // row's values.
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

            // The avatar URL and the uid go together to the headUrl adapter. The headwear URL is
            // loaded into the drawee view on top of the avatar.
            os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter.headUrl(this.ivHead, mMUserInfoAvatar, mMUserInfoUid);
            os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter.imageUrl(this.ivHeadwear, mMUserInfoHeadwearUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLikeCount, tvLikeCountAndroidStringValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, tvNameAndroidStringValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
