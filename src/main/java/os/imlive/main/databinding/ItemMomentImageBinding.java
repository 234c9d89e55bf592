/*
 * Gives typed access to the views of the item_moment_image layout: author avatar, headwear, name,
 * gender/age view and follow view, the moment's text, image views and lists, and like and reply
 * counters. Each view is a final, non-null field set once by the constructor, which a concrete
 * subclass calls with views it has found in the inflated tree. The bindable Moment m is the only
 * data input. The subclass's setM stores it and schedules a rebind, and getM returns it. The
 * static inflate overloads build the tree from R.layout.item_moment_image, and the bind overloads
 * wrap an existing one. Overloads without a component use DataBindingUtil's default component.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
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
public abstract class ItemMomentImageBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clIvMomentImage;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final UserGenderView itemSearchIvGender;

  @NonNull
  public final ImageView ivDynamicLiveCircleApng;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final SimpleDraweeView ivHeadwear;

  @NonNull
  public final ImageView ivLike;

  // Declared as RoundImageView, so the subclass can pass it straight to its image adapters without
  // a cast.
  @NonNull
  public final RoundImageView ivMomentImage;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final PAGView pagViewLike;

  @NonNull
  public final RecyclerView rvLabel;

  @NonNull
  public final RecyclerView rvMomentImage;

  @NonNull
  public final RecyclerView rvUser;

  @NonNull
  public final ExpandableTextView tvContent;

  @NonNull
  public final UserFollowView tvFollow;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvLocal;

  @NonNull
  public final HTextView tvLongPicture;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReplyCount;

  @NonNull
  public final TextView tvTime;
  // Null until setM runs. The subclass still binds with null, which shows "0" for the counts and
  // the age.
  @Bindable
  public Moment mM;

  // The argument order must match the subclass's call exactly. Two ConstraintLayouts, three
  // RecyclerViews and five TextViews share types, so swapping two of them still compiles but wires
  // the wrong view to a field.
  public ItemMomentImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clIvMomentImage, ConstraintLayout clParent, UserGenderView itemSearchIvGender,
      ImageView ivDynamicLiveCircleApng, CircleImageView ivHead, SimpleDraweeView ivHeadwear,
      ImageView ivLike, RoundImageView ivMomentImage, ImageView ivMore, LinearLayout llImage,
      PAGView pagViewLike, RecyclerView rvLabel, RecyclerView rvMomentImage, RecyclerView rvUser,
      ExpandableTextView tvContent, UserFollowView tvFollow, TextView tvLikeCount, TextView tvLocal,
      HTextView tvLongPicture, TextView tvName, TextView tvReplyCount, TextView tvTime) {
    // _localFieldCount is the number of observable inputs the subclass tracks. The image subclass
    // passes 1, for the Moment.
    super(_bindingComponent, _root, _localFieldCount);
    this.clIvMomentImage = clIvMomentImage;
    this.clParent = clParent;
    this.itemSearchIvGender = itemSearchIvGender;
    this.ivDynamicLiveCircleApng = ivDynamicLiveCircleApng;
    this.ivHead = ivHead;
    this.ivHeadwear = ivHeadwear;
    this.ivLike = ivLike;
    this.ivMomentImage = ivMomentImage;
    this.ivMore = ivMore;
    this.llImage = llImage;
    this.pagViewLike = pagViewLike;
    this.rvLabel = rvLabel;
    this.rvMomentImage = rvMomentImage;
    this.rvUser = rvUser;
    this.tvContent = tvContent;
    this.tvFollow = tvFollow;
    this.tvLikeCount = tvLikeCount;
    this.tvLocal = tvLocal;
    this.tvLongPicture = tvLongPicture;
    this.tvName = tvName;
    this.tvReplyCount = tvReplyCount;
    this.tvTime = tvTime;
  }

  public abstract void setM(@Nullable Moment m);

  @Nullable
  public Moment getM() {
    return mM;
  }

  @NonNull
  public static ItemMomentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMomentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMomentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the row is not added to it.
    return ViewDataBinding.<ItemMomentImageBinding>inflateInternal(inflater, R.layout.item_moment_image, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemMomentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, no layout params are created for the root view from its XML attributes.
    return ViewDataBinding.<ItemMomentImageBinding>inflateInternal(inflater, R.layout.item_moment_image, null, false, component);
  }

  public static ItemMomentImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMomentImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_moment_image.
    return (ItemMomentImageBinding)bind(component, view, R.layout.item_moment_image);
  }
}
