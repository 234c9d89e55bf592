/*
 * Declares the typed view handles and the bindable Moment model for the video item layout, plus
 * static factories that inflate or bind R.layout.item_dynamic_fragment_video. setM is abstract, so
 * a subclass decides how a new model reaches the views; getM only reads the stored field. Each
 * factory without a component argument passes DataBindingUtil's default component to the overload
 * that takes one. That overload calls ViewDataBinding.inflateInternal or bind and casts the result
 * to this type.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import org.libpag.PAGView;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.framework.view.shape.widget.HView;
import os.imlive.main.R;
import os.imlive.main.ui.dynamic.entity.Moment;
import os.imlive.main.ui.dynamic.widget.LikeLayout;
import os.imlive.main.ui.dynamic.widget.SampleCoverVideo;
import os.imlive.main.ui.dynamic.widget.UserFollowView;
import os.imlive.main.ui.widget.ExpandableTextView;

/**
 * Each view field is final, set once in the constructor and annotated non-null, so callers can use
 * the handles without null checks.
 */
public abstract class ItemDynamicFragmentVideoBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
    public final Barrier barrierLike;
  @NonNull
    public final Guideline bottomLine;
  @NonNull
    public final ImageView commentBtn;
  @NonNull
    public final Guideline endLine;
  @NonNull
    public final Group gpBottom;
  @NonNull
    public final Group gpProgress;
  @NonNull
    public final ImageView ivDynamicLiveCircleApng;
  @NonNull
    public final CircleImageView ivHead;
  @NonNull
    public final ImageView ivLike;
  @NonNull
    public final ImageView ivProgressMask;
  @NonNull
    public final LikeLayout likeLayout;
  @NonNull
    public final LinearLayout llProgress;
  @NonNull
    public final HView maskBottom;
  @NonNull
    public final HView maskTop;
  @NonNull
    public final PAGView pagViewLike;
  @NonNull
    public final ConstraintLayout root;
  @NonNull
    public final Guideline startLine;
  @NonNull
    public final HTextView tvComment;
  @NonNull
    public final TextView tvCommentCount;
  @NonNull
    public final ExpandableTextView tvContent;
  @NonNull
    public final TextView tvCurrentStr;
  @NonNull
    public final TextView tvDurationStr;
  @NonNull
    public final UserFollowView tvFollow;
  @NonNull
    public final TextView tvLikeCount;
  @NonNull
    public final TextView tvName;
  @NonNull
    public final View vReply;
  @NonNull
    public final Barrier videoBottomLine;
  @NonNull
    public final SampleCoverVideo videoPlayer;
  /**
   * The bound model. It is null until a subclass's setM stores one, and getM returns it as is.
   */
  @Bindable
    public Moment mM;

  /**
   * Stores the view handles in the same order the subclass casts them from its bindings array.
   * _localFieldCount is the number of observable slots the base class tracks.
   */
  public ItemDynamicFragmentVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
      , Barrier barrierLike, Guideline bottomLine, ImageView commentBtn, Guideline endLine,
      Group gpBottom, Group gpProgress, ImageView ivDynamicLiveCircleApng, CircleImageView ivHead,
      ImageView ivLike, ImageView ivProgressMask, LikeLayout likeLayout, LinearLayout llProgress,
      HView maskBottom, HView maskTop, PAGView pagViewLike, ConstraintLayout root, Guideline startLine,
      HTextView tvComment, TextView tvCommentCount, ExpandableTextView tvContent,
      TextView tvCurrentStr, TextView tvDurationStr, UserFollowView tvFollow, TextView tvLikeCount,
      TextView tvName, View vReply, Barrier videoBottomLine, SampleCoverVideo videoPlayer) {
    // The base class must get the field count first so it can size its per-slot observer storage
    // before any model is registered.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierLike = barrierLike;
    this.bottomLine = bottomLine;
    this.commentBtn = commentBtn;
    this.endLine = endLine;
    this.gpBottom = gpBottom;
    this.gpProgress = gpProgress;
    this.ivDynamicLiveCircleApng = ivDynamicLiveCircleApng;
    this.ivHead = ivHead;
    this.ivLike = ivLike;
    this.ivProgressMask = ivProgressMask;
    this.likeLayout = likeLayout;
    this.llProgress = llProgress;
    this.maskBottom = maskBottom;
    this.maskTop = maskTop;
    this.pagViewLike = pagViewLike;
    this.root = root;
    this.startLine = startLine;
    this.tvComment = tvComment;
    this.tvCommentCount = tvCommentCount;
    this.tvContent = tvContent;
    this.tvCurrentStr = tvCurrentStr;
    this.tvDurationStr = tvDurationStr;
    this.tvFollow = tvFollow;
    this.tvLikeCount = tvLikeCount;
    this.tvName = tvName;
    this.vReply = vReply;
    this.videoBottomLine = videoBottomLine;
    this.videoPlayer = videoPlayer;
  }

  /**
   * Implementations store the model and schedule a rebind; a null model clears the bound values.
   */
  public abstract void setM(@Nullable Moment M);

  @Nullable
  public Moment getM() {
    // Reading the model does not trigger any rebinding.
    return mM;
  }

  @NonNull
  public static ItemDynamicFragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; otherwise root, if given, only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDynamicFragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding object for its root view.
    return ViewDataBinding.<ItemDynamicFragmentVideoBinding>inflateInternal(inflater, R.layout.item_dynamic_fragment_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDynamicFragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the inflated view is neither attached nor given parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDynamicFragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDynamicFragmentVideoBinding>inflateInternal(inflater, R.layout.item_dynamic_fragment_video, null, false, component);
  }

  public static ItemDynamicFragmentVideoBinding bind(@NonNull View view) {
    // Binds an already-inflated view instead of inflating a new one; the view must come from this
    // layout for the lookup to yield this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDynamicFragmentVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id selecting this binding class for the view.
    return (ItemDynamicFragmentVideoBinding)bind(component, view, R.layout.item_dynamic_fragment_video);
  }
}
