/*
 * Gives typed access to the views of the item_moment_video layout. Its author header, content
 * text, counters, PAG view and lists match the image variant, but a JzvdStdRv player widget
 * replaces the image views. Each of its eighteen views is a final, non-null field set once in the
 * constructor by a concrete subclass. The bindable Moment m is the only data input: the subclass's
 * setM stores it and getM returns it. The static inflate overloads build from
 * R.layout.item_moment_video and the bind overloads wrap an existing view tree. The forms without
 * a component fall back to DataBindingUtil's default component.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import os.imlive.main.R;
import os.imlive.main.ui.dynamic.entity.Moment;
import os.imlive.main.ui.dynamic.widget.UserFollowView;
import os.imlive.main.ui.dynamic.widget.UserGenderView;
import os.imlive.main.ui.dynamic.widget.player.JzvdStdRv;
import os.imlive.main.ui.widget.ExpandableTextView;

@SuppressWarnings({"unchecked", "deprecation"})
public abstract class ItemMomentVideoBinding extends ViewDataBinding {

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

  @NonNull
  public final ImageView ivMore;

  // Typed as the JzvdStdRv widget, not ImageView, so code that treats this field as an ImageView
  // will not compile.
  @NonNull
  public final JzvdStdRv ivVideoPreview;

  @NonNull
  public final PAGView pagViewLike;

  @NonNull
  public final RecyclerView rvLabel;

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
  public final TextView tvName;

  @NonNull
  public final TextView tvReplyCount;

  @NonNull
  public final TextView tvTime;
  // Null until the subclass's setM runs. getM returns it as is, with no copy.
  @Bindable
  public Moment mM;

  // The argument order must match the subclass's call exactly. Two RecyclerViews, four
  // ImageView-typed slots and five TextViews share types, so a swap still compiles but wires the
  // wrong view.
  public ItemMomentVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clParent, UserGenderView itemSearchIvGender,
      ImageView ivDynamicLiveCircleApng, CircleImageView ivHead, SimpleDraweeView ivHeadwear,
      ImageView ivLike, ImageView ivMore, JzvdStdRv ivVideoPreview, PAGView pagViewLike,
      RecyclerView rvLabel, RecyclerView rvUser, ExpandableTextView tvContent,
      UserFollowView tvFollow, TextView tvLikeCount, TextView tvLocal, TextView tvName,
      TextView tvReplyCount, TextView tvTime) {
    // _localFieldCount tells the base class how many observable inputs the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.clParent = clParent;
    this.itemSearchIvGender = itemSearchIvGender;
    this.ivDynamicLiveCircleApng = ivDynamicLiveCircleApng;
    this.ivHead = ivHead;
    this.ivHeadwear = ivHeadwear;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.ivVideoPreview = ivVideoPreview;
    this.pagViewLike = pagViewLike;
    this.rvLabel = rvLabel;
    this.rvUser = rvUser;
    this.tvContent = tvContent;
    this.tvFollow = tvFollow;
    this.tvLikeCount = tvLikeCount;
    this.tvLocal = tvLocal;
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
  public static ItemMomentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMomentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMomentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the row is not added to it.
    return ViewDataBinding.<ItemMomentVideoBinding>inflateInternal(inflater, R.layout.item_moment_video, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemMomentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, no layout params are created for the root view from its XML attributes.
    return ViewDataBinding.<ItemMomentVideoBinding>inflateInternal(inflater, R.layout.item_moment_video, null, false, component);
  }

  public static ItemMomentVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMomentVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_moment_video.
    return (ItemMomentVideoBinding)bind(component, view, R.layout.item_moment_video);
  }
}
