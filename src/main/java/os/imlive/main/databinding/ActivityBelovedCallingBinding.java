/*
 * Base binding for the activity_beloved_calling layout, holding final references to sixteen of its
 * views: custom call widgets, two ConstraintLayout groups, an SVGA animation view and a
 * GiftVideoView among them. It declares no bindable variables, so it only gives typed access to
 * views and pushes no data into the layout. The static inflate and bind methods pass the layout id
 * to ViewDataBinding and fall back to the default binding component. The constructor receives
 * views already found in the inflated layout.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;

import os.imlive.main.R;
import os.imlive.main.giftplayer.GiftVideoView;
import os.imlive.main.ui.voice1v1.widget.BelovedAlbumView;
import os.imlive.main.ui.voice1v1.widget.BelovedCallingAddTimeView;
import os.imlive.main.ui.voice1v1.widget.BelovedCallingOperateView;
import os.imlive.main.ui.voice1v1.widget.BelovedCallingTopView;
import os.imlive.main.ui.voice1v1.widget.BelovedChangeAnchorView;
import os.imlive.main.ui.voice1v1.widget.BelovedTopicAssistantView;

public abstract class ActivityBelovedCallingBinding extends ViewDataBinding {
  @NonNull
  public final BelovedCallingAddTimeView addTimeView;

  @NonNull
  public final BelovedAlbumView albumView;

  @NonNull
  public final BelovedCallingOperateView callingOperateView;

  @NonNull
  public final BelovedChangeAnchorView changeAnchorView;

  @NonNull
  public final ConstraintLayout clTips;

  /**
   * A ConstraintLayout Group sets the visibility of every view it references at once, so toggling
   * groupCalling or groupMatchQueue switches whole sections instead of single views.
   */
  @NonNull
  public final Group groupCalling;

  @NonNull
  public final Group groupMatchQueue;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Plays SVGA animations through the svgaplayer library.
   */
  @NonNull
  public final SVGAImageView svgaAnim;

  @NonNull
  public final BelovedCallingTopView topView;

  @NonNull
  public final BelovedTopicAssistantView topicAssistantView;

  @NonNull
  public final TextView tvMatchQueue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWarn;

  @NonNull
  public final GiftVideoView videoColorRibbon;

  /**
   * Each argument is stored as given with no type or null check, so the caller must pass views of
   * the declared types taken from this layout.
   */
  public ActivityBelovedCallingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BelovedCallingAddTimeView addTimeView, BelovedAlbumView albumView,
      BelovedCallingOperateView callingOperateView, BelovedChangeAnchorView changeAnchorView,
      ConstraintLayout clTips, Group groupCalling, Group groupMatchQueue, ImageView ivBack,
      RelativeLayout rlTitle, SVGAImageView svgaAnim, BelovedCallingTopView topView,
      BelovedTopicAssistantView topicAssistantView, TextView tvMatchQueue, TextView tvTitle,
      TextView tvWarn, GiftVideoView videoColorRibbon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTimeView = addTimeView;
    this.albumView = albumView;
    this.callingOperateView = callingOperateView;
    this.changeAnchorView = changeAnchorView;
    this.clTips = clTips;
    this.groupCalling = groupCalling;
    this.groupMatchQueue = groupMatchQueue;
    this.ivBack = ivBack;
    this.rlTitle = rlTitle;
    this.svgaAnim = svgaAnim;
    this.topView = topView;
    this.topicAssistantView = topicAssistantView;
    this.tvMatchQueue = tvMatchQueue;
    this.tvTitle = tvTitle;
    this.tvWarn = tvWarn;
    this.videoColorRibbon = videoColorRibbon;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with a null root the view gets no
   * parent layout params.
   */
  @NonNull
  public static ActivityBelovedCallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBelovedCallingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * These deprecated overloads take an explicit binding component, and both inflate paths end here
   * with the layout id.
   */
  @NonNull
  @Deprecated
  public static ActivityBelovedCallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBelovedCallingBinding>inflateInternal(inflater, R.layout.activity_beloved_calling, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityBelovedCallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBelovedCallingBinding>inflateInternal(inflater, R.layout.activity_beloved_calling, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_beloved_calling; the cast in the two-argument bind
   * expects that layout.
   */
  public static ActivityBelovedCallingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBelovedCallingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBelovedCallingBinding)bind(component, view, R.layout.activity_beloved_calling);
  }
}
