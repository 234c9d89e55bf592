/*
 * Pushes one Moment into the item_moment_image views. setM stores the Moment, registers it as
 * observable local field 0, sets dirty bit 0x1 and requests a rebind. A change notified by the
 * Moment itself comes through onFieldChange and onChangeM, which set the same bit. executeBindings
 * then copies and clears the flags under the lock. It reads the counts, the content, the first
 * picture URL and the author's fields, with a null check at each level, and writes them to eight
 * views. Thirteen views are found by id only and get no values here.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.libpag.PAGView;

import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;
import os.imlive.main.ui.dynamic.entity.Moment;
import os.imlive.main.ui.dynamic.widget.UserFollowView;
import os.imlive.main.ui.dynamic.widget.UserGenderView;
import os.imlive.main.ui.widget.ExpandableTextView;

@SuppressWarnings({"unchecked", "deprecation"})
public class ItemMomentImageBindingImpl extends ItemMomentImageBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to slots 9 to 21 of the 22-slot array. Slots 0 to 8 hold the root and the
    // eight views that executeBindings writes to.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivDynamicLiveCircleApng, 9);
    sViewsWithIds.put(R.id.rvLabel, 10);
    sViewsWithIds.put(R.id.tvFollow, 11);
    sViewsWithIds.put(R.id.llImage, 12);
    sViewsWithIds.put(R.id.rvMomentImage, 13);
    sViewsWithIds.put(R.id.clIvMomentImage, 14);
    sViewsWithIds.put(R.id.tvLongPicture, 15);
    sViewsWithIds.put(R.id.tvTime, 16);
    sViewsWithIds.put(R.id.tvLocal, 17);
    sViewsWithIds.put(R.id.rvUser, 18);
    sViewsWithIds.put(R.id.ivLike, 19);
    sViewsWithIds.put(R.id.pagViewLike, 20);
    sViewsWithIds.put(R.id.ivMore, 21);
  }

  public ItemMomentImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  public ItemMomentImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot numbers follow the id map above: for example, bindings[14] is clIvMomentImage and
    // bindings[0] is the root clParent. Local field count 1 is the Moment watched through
    // updateRegistration(0, ...).
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[14]
        , (ConstraintLayout) bindings[0]
        , (UserGenderView) bindings[4]
        , (ImageView) bindings[9]
        , (CircleImageView) bindings[1]
        , (SimpleDraweeView) bindings[2]
        , (ImageView) bindings[19]
        , (RoundImageView) bindings[6]
        , (ImageView) bindings[21]
        , (LinearLayout) bindings[12]
        , (PAGView) bindings[20]
        , (RecyclerView) bindings[10]
        , (RecyclerView) bindings[13]
        , (RecyclerView) bindings[18]
        , (ExpandableTextView) bindings[5]
        , (UserFollowView) bindings[11]
        , (TextView) bindings[8]
        , (TextView) bindings[17]
        , (HTextView) bindings[15]
        , (TextView) bindings[3]
        , (TextView) bindings[7]
        , (TextView) bindings[16]
        );
    this.clParent.setTag(null);
    this.itemSearchIvGender.setTag(null);
    this.ivHead.setTag(null);
    this.ivHeadwear.setTag(null);
    this.ivMomentImage.setTag(null);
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
        // Bit 0x2 marks everything dirty. It is assigned rather than ORed and still passes the 0x3
        // test in executeBindings.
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
    // Other ids return false.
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
    // Registration runs first, so the binding switches its listener from the old Moment to the new
    // one before the value is stored. A null argument just drops the old registration.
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
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the Moment registered in setM. No other id is registered, so any other
        // id returns false and schedules nothing.
        return onChangeM((Moment) object, fieldId);
    }
    return false;
  }
  private boolean onChangeM(Moment M, int fieldId) {
    // Only _all marks m dirty. A change notified under any other id is ignored and triggers
    // no rebind.
    if (fieldId == os.imlive.main.BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      // Returning true lets the base class request a rebind for this change.
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    int mMReplyCount = 0;
    int mMLikeCount = 0;
    java.lang.String mMContent = null;
    java.util.List<java.lang.String> mMPicUrls = null;
    java.lang.String mMReplyCountJavaLangString = null;
    os.imlive.main.data.model.UserBase mMUserInfo = null;
    java.lang.String mMLikeCountJavaLangString = null;
    java.lang.String mMPicUrlsGet0 = null;
    java.lang.String mMGender = null;
    java.lang.String mMHeadwearUrl = null;
    java.lang.String mMAvatar = null;
    long mMAge = 0;
    long mMUserInfoUid = 0;
    java.lang.String mMName = null;
    java.lang.String mMAgeJavaLangString = null;

    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The field is read once, so a setM on another thread cannot swap the Moment halfway through
    // this pass.
    Moment mM = this.mM;
    if ((dirtyFlags & 0x3L) != 0) {



          // With m null, every read below keeps its default: the counts and age become "0", uid
          // stays 0 and every string stays null.
          if (mM != null) {
            // read M.replyCount
            mMReplyCount = mM.getReplyCount();
            // read M.likeCount
            mMLikeCount = mM.getLikeCount();
            // read M.content
            mMContent = mM.getContent();
            // read M.picUrls
            mMPicUrls = mM.getPicUrls();
            // read M.userInfo
            mMUserInfo = mM.getUserInfo();
          }


          // read String.valueOf(M.replyCount)
          mMReplyCountJavaLangString = java.lang.String.valueOf(mMReplyCount);
          // read String.valueOf(M.likeCount)
          mMLikeCountJavaLangString = java.lang.String.valueOf(mMLikeCount);


          // read M.picUrls != null
          if (mMPicUrls != null) {
            // read M.picUrls.get(0)
            mMPicUrlsGet0 = ViewDataBinding.getFromList(mMPicUrls, 0);
          }

          // read M.userInfo != null
          if (mMUserInfo != null) {
            // read M.userInfo.gender
            mMGender = mMUserInfo.getGender();
            // read M.userInfo.headwearUrl
            mMHeadwearUrl = mMUserInfo.getHeadwearUrl();
            // read M.userInfo.avatar
            mMAvatar = mMUserInfo.getAvatar();
            // read M.userInfo.uid
            mMUserInfoUid = mMUserInfo.getUid();
            // read M.userInfo.age
            mMAge = mMUserInfo.getAge();
            // read M.userInfo.name
            mMName = mMUserInfo.getName();
          }


          // read String.valueOf(M.userInfo.age)
          mMAgeJavaLangString = java.lang.String.valueOf(mMAge);
    }
    // Uses the same mask as above. For example, flags 0x1 give 0x1 & 0x3 = 1, so all eight views
    // are updated together.
    if ((dirtyFlags & 0x3L) != 0) {

      // The age arrives as a string, so a Moment without userInfo shows "0" rather than a blank.
      this.itemSearchIvGender.setAge(mMAgeJavaLangString);
      this.itemSearchIvGender.setGender(mMGender);
      // The uid is passed along with the avatar URL and is 0 when userInfo is null.
      os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter.headUrl(this.ivHead, mMAvatar, mMUserInfoUid);
      os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter.imageUrl(this.ivHeadwear, mMHeadwearUrl);
      // Only the first entry of picUrls is shown here. getFromList returns null for an empty list
      // or an index out of range, rather than throwing.
      os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter.imageGifUrlSelf(this.ivMomentImage, mMPicUrlsGet0);
      // Set through the view's own setText, not through the TextView adapter used for the three
      // text views below.
      this.tvContent.setText(mMContent);
      // The adapter skips the update when the new text equals the current text, which avoids
      // needless relayouts on rebinds.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLikeCount, mMLikeCountJavaLangString);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, mMName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReplyCount, mMReplyCountJavaLangString);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): m
      flag 1 (0x2L): null
    flag mapping end*/
}
