/*
 * Abstract binding for the item_moment layout. It holds the seventeen views the row uses, among
 * them the avatar and headwear images, name, gender, content, like and reply counters, label and
 * user lists and a PAG like animation, plus the bindable Moment m. When bindings run, the subclass
 * fills the gender view, avatar, headwear, content, name and both counters from m; the binding
 * leaves the other views untouched. Static inflate and bind overloads pick the default component
 * when none is passed and build the binding for this layout.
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
import os.imlive.main.ui.widget.ExpandableTextView;

public abstract class ItemMomentBinding extends ViewDataBinding {
  /**
   * The row's root view; the subclass takes it from slot 0 of the bindings array.
   */
  @NonNull
  public final ConstraintLayout clParent;

  /**
   * Receives the age and gender strings taken from m's user info.
   */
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

  /**
   * The current Moment; the subclass registers it for change tracking and reads its fields when
   * bindings execute.
   */
  @Bindable
  public Moment mM;

  /**
   * The parameters follow field order; the subclass casts each view from its slot in the array
   * before passing it.
   */
  public ItemMomentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clParent, UserGenderView itemSearchIvGender,
      ImageView ivDynamicLiveCircleApng, CircleImageView ivHead, SimpleDraweeView ivHeadwear,
      ImageView ivLike, ImageView ivMore, PAGView pagViewLike, RecyclerView rvLabel,
      RecyclerView rvUser, ExpandableTextView tvContent, UserFollowView tvFollow,
      TextView tvLikeCount, TextView tvLocal, TextView tvName, TextView tvReplyCount,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clParent = clParent;
    this.itemSearchIvGender = itemSearchIvGender;
    this.ivDynamicLiveCircleApng = ivDynamicLiveCircleApng;
    this.ivHead = ivHead;
    this.ivHeadwear = ivHeadwear;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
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

  /**
   * In the subclass, setting m marks the binding dirty and schedules a rebind, so the views update
   * on the next binding pass.
   */
  public abstract void setM(@Nullable Moment m);

  @Nullable
  public Moment getM() {
    return mM;
  }

  @NonNull
  public static ItemMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMomentBinding>inflateInternal(inflater, R.layout.item_moment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the row.
    return ViewDataBinding.<ItemMomentBinding>inflateInternal(inflater, R.layout.item_moment, null, false, component);
  }

  public static ItemMomentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMomentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMomentBinding)bind(component, view, R.layout.item_moment);
  }
}
