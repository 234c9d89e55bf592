/*
 * Binds SplashActivity's views for ButterKnife, using the window's decor view as root when given
 * only the activity. Nineteen views are looked up by id, cast to the expected widget type and
 * stored on the activity. Four of them, the recommend, anchor and start-up activity panels and the
 * progress view, also get debounced click listeners that all call onViewClicked(View), so the
 * activity tells them apart by id. unbind clears every field and listener exactly once.
 */
package os.imlive.main.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.framework.view.shape.widget.HConstraintLayout;
import os.imlive.main.R;
import os.imlive.main.ui.widget.CommonProgressView;
import os.imlive.main.ui.widget.FixedTextureVideoView;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  /**
   * References to the four clickable views are kept only so unbind can remove their listeners.
   */
  public View rlyRecommendView;

  public View rlyAnchorView;

  public View rlyStartUpActivityViewView;

  public View commonProgressView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, so a layout lacking any of these ids fails at
    // bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.rly_recommend, "field 'rlyRecommend' and method 'onViewClicked'");
    target.rlyRecommend = Utils.castView(view, R.id.rly_recommend, "field 'rlyRecommend'", RelativeLayout.class);
    rlyRecommendView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click's re-enable
    // step has run on the main thread, so a fast double tap on a panel normally triggers
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_anchor, "field 'rlyAnchor' and method 'onViewClicked'");
    target.rlyAnchor = Utils.castView(view, R.id.rly_anchor, "field 'rlyAnchor'", RelativeLayout.class);
    rlyAnchorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_start_up_activity_view, "field 'rlyStartUpActivityView' and method 'onViewClicked'");
    target.rlyStartUpActivityView = Utils.castView(view, R.id.rly_start_up_activity_view, "field 'rlyStartUpActivityView'", RelativeLayout.class);
    rlyStartUpActivityViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hclBg = Utils.findRequiredViewAsType(source, R.id.hclBg, "field 'hclBg'", HConstraintLayout.class);
    target.ivRecommendBg = Utils.findRequiredViewAsType(source, R.id.iv_recommend_bg, "field 'ivRecommendBg'", AppCompatImageView.class);
    // The progress view is both a field and a click target, routed to the same handler as the
    // three panels.
    view = Utils.findRequiredView(source, R.id.common_progress, "field 'commonProgress' and method 'onViewClicked'");
    target.commonProgress = Utils.castView(view, R.id.common_progress, "field 'commonProgress'", CommonProgressView.class);
    commonProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvAnchorMsg = Utils.findRequiredViewAsType(source, R.id.tv_anchor_msg, "field 'tvAnchorMsg'", AppCompatTextView.class);
    target.llyAnchor = Utils.findRequiredViewAsType(source, R.id.lly_anchor, "field 'llyAnchor'", LinearLayout.class);
    target.ivBgAnchor = Utils.findRequiredViewAsType(source, R.id.iv_bg_anchor, "field 'ivBgAnchor'", AppCompatImageView.class);
    target.tvRecommendMsg = Utils.findRequiredViewAsType(source, R.id.tv_recommend_msg, "field 'tvRecommendMsg'", AppCompatTextView.class);
    // The field named tvAnchorTitle is cast to AppCompatImageView, so the view at tv_anchor_title
    // must be an image view or binding fails.
    target.tvAnchorTitle = Utils.findRequiredViewAsType(source, R.id.tv_anchor_title, "field 'tvAnchorTitle'", AppCompatImageView.class);
    target.ivActivityBg = Utils.findRequiredViewAsType(source, R.id.iv_activity_bg, "field 'ivActivityBg'", AppCompatImageView.class);
    target.ivActivityHeadBg = Utils.findRequiredViewAsType(source, R.id.iv_activity_head_bg, "field 'ivActivityHeadBg'", AppCompatImageView.class);
    target.ivActivityHead = Utils.findRequiredViewAsType(source, R.id.iv_activity_head, "field 'ivActivityHead'", CircleImageView.class);
    target.ivActivityContentBg = Utils.findRequiredViewAsType(source, R.id.iv_activity_content_bg, "field 'ivActivityContentBg'", AppCompatImageView.class);
    target.tvActivityContent = Utils.findRequiredViewAsType(source, R.id.tv_activity_content, "field 'tvActivityContent'", TextView.class);
    // These fields use library and custom widget types, so the layout must declare those classes,
    // or subclasses of them, at these ids.
    target.svgaSplashAnim = Utils.findRequiredViewAsType(source, R.id.svgaSplashAnim, "field 'svgaSplashAnim'", SVGAImageView.class);
    target.videoPlayView = Utils.findRequiredViewAsType(source, R.id.videoPlayView, "field 'videoPlayView'", FixedTextureVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // Guards against a second unbind; this.target is cleared right after, so any later call hits
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null drops the activity's references into the view tree.
    target.rlyRecommend = null;
    target.rlyAnchor = null;
    target.rlyStartUpActivityView = null;
    target.hclBg = null;
    target.ivRecommendBg = null;
    target.commonProgress = null;
    target.ivHead = null;
    target.tvAnchorMsg = null;
    target.llyAnchor = null;
    target.ivBgAnchor = null;
    target.tvRecommendMsg = null;
    target.tvAnchorTitle = null;
    target.ivActivityBg = null;
    target.ivActivityHeadBg = null;
    target.ivActivityHead = null;
    target.ivActivityContentBg = null;
    target.tvActivityContent = null;
    target.svgaSplashAnim = null;
    target.videoPlayView = null;

    // Listeners are removed before the references are dropped, since each listener holds the
    // activity.
    rlyRecommendView.setOnClickListener(null);
    rlyRecommendView = null;
    rlyAnchorView.setOnClickListener(null);
    rlyAnchorView = null;
    rlyStartUpActivityViewView.setOnClickListener(null);
    rlyStartUpActivityViewView = null;
    commonProgressView.setOnClickListener(null);
    commonProgressView = null;
  }
}
