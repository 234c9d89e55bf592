/*
 * Holds the views of activity_dynamic_detail and one bindable variable, a
 * DynamicDetailActivity.ProxyClick that receives taps. Callers obtain the binding through inflate
 * or bind, both of which pass this layout id to ViewDataBinding, and then call setClick. The
 * subclass stores the handler, records it as dirty and forwards clicks on its views to it. The
 * view fields are final and set once in the constructor, while mClick may change at any time.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import os.imlive.framework.view.shape.widget.HView;
import os.imlive.main.R;
import os.imlive.main.ui.dynamic.activity.DynamicDetailActivity;
import os.imlive.main.ui.msg.widget.ScrollFaceOperationChat;

public abstract class ActivityDynamicDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btBack;

  @NonNull
  public final AppCompatImageView btnFace;

  @NonNull
  public final ImageButton btnSendMsg;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final EditText etMsg;

  /**
   * line and viewBgRoot are plain View instances with no narrower type.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout llEdit;

  @NonNull
  public final HView llEditBg;

  @NonNull
  public final RecyclerView rbMoment;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvReply;

  @NonNull
  public final ScrollFaceOperationChat scrollFaceOperation;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView tvCreateRoom;

  @NonNull
  public final TextView tvReplyTitle;

  @NonNull
  public final View viewBgRoot;

  /**
   * Null until setClick is called. The subclass handles this variable under id 1 in setVariable
   * and ignores taps while it is null.
   */
  @Bindable
  public DynamicDetailActivity.ProxyClick mClick;

  /**
   * Both rbMoment and rvReply are RecyclerViews, and clParent and llEdit are both
   * ConstraintLayouts, so swapping arguments of the same type still compiles.
   */
  public ActivityDynamicDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView btBack, AppCompatImageView btnFace, ImageButton btnSendMsg,
      ConstraintLayout clParent, CollapsingToolbarLayout collapsingToolbarLayout, EditText etMsg,
      View line, ConstraintLayout llEdit, HView llEditBg, RecyclerView rbMoment,
      RelativeLayout rlTitle, RecyclerView rvReply, ScrollFaceOperationChat scrollFaceOperation,
      NestedScrollView scrollView, StateLayout state, TextView tvCreateRoom, TextView tvReplyTitle,
      View viewBgRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btBack = btBack;
    this.btnFace = btnFace;
    this.btnSendMsg = btnSendMsg;
    this.clParent = clParent;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.etMsg = etMsg;
    this.line = line;
    this.llEdit = llEdit;
    this.llEditBg = llEditBg;
    this.rbMoment = rbMoment;
    this.rlTitle = rlTitle;
    this.rvReply = rvReply;
    this.scrollFaceOperation = scrollFaceOperation;
    this.scrollView = scrollView;
    this.state = state;
    this.tvCreateRoom = tvCreateRoom;
    this.tvReplyTitle = tvReplyTitle;
    this.viewBgRoot = viewBgRoot;
  }

  @NonNull
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that uses the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params only; the new view is attached to it only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_dynamic_detail and returns the binding built for it.
    return ViewDataBinding.<ActivityDynamicDetailBinding>inflateInternal(inflater, R.layout.activity_dynamic_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the view detached.
    return ViewDataBinding.<ActivityDynamicDetailBinding>inflateInternal(inflater, R.layout.activity_dynamic_detail, null, false, component);
  }

  public static ActivityDynamicDetailBinding bind(@NonNull View view) {
    // Expects a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDynamicDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because bind resolves the binding by this layout id.
    return (ActivityDynamicDetailBinding)bind(component, view, R.layout.activity_dynamic_detail);
  }

  /**
   * Left abstract so the implementation can also set the dirty flag and notify observers.
   * Assigning mClick directly would skip both.
   */
  public abstract void setClick(@Nullable DynamicDetailActivity.ProxyClick click);

  @Nullable
  public DynamicDetailActivity.ProxyClick getClick() {
    // Returns the last value passed to setClick, or null if none was passed.
    return mClick;
  }
}
