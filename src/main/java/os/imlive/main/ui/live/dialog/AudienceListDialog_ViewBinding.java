// Generated code from Butter Knife. Do not modify!
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import os.imlive.main.R;
import os.imlive.main.ui.widget.NoScrollViewPager;

/**
 * Fills AudienceListDialog's thirteen view fields from the given root and routes taps on the
 * rly_left, rly_enter and rly_right views to onViewClick. unbind clears the fields and detaches
 * those listeners.
 */
public class AudienceListDialog_ViewBinding implements Unbinder {
  private AudienceListDialog target;

  /**
   * The click roots are kept here only so that unbind can remove their listeners.
   */
  private View rlyLeftView;

  private View rlyEnterView;

  private View rlyRightView;

  /**
   * The caller passes the root view that holds the dialog's layout, and every id below is searched
   * under it.
   */
  @UiThread
  public AudienceListDialog_ViewBinding(final AudienceListDialog target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has another class.
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayoutCompat.class);
    // rlyClose is only assigned here. Any tap handling for it has to be set up by the dialog.
    target.rlyClose = Utils.findRequiredViewAsType(source, R.id.rly_close, "field 'rlyClose'", RelativeLayout.class);
    target.tvLeftBottom = Utils.findRequiredViewAsType(source, R.id.tv_left_bottom, "field 'tvLeftBottom'", TextView.class);
    target.tvEnterBottom = Utils.findRequiredViewAsType(source, R.id.tv_enter_bottom, "field 'tvEnterBottom'", TextView.class);
    target.tvRightBottom = Utils.findRequiredViewAsType(source, R.id.tv_right_bottom, "field 'tvRightBottom'", TextView.class);
    target.llyOpen = Utils.findRequiredViewAsType(source, R.id.lly_open, "field 'llyOpen'", LinearLayout.class);
    target.tvRecentlyActive = Utils.findRequiredViewAsType(source, R.id.tv_recently_active, "field 'tvRecentlyActive'", AppCompatTextView.class);
    target.tvRecentlyActiveNum = Utils.findRequiredViewAsType(source, R.id.tv_recently_active_num, "field 'tvRecentlyActiveNum'", AppCompatTextView.class);
    target.tvShangMaiApplication = Utils.findRequiredViewAsType(source, R.id.tv_shang_mai_application, "field 'tvShangMaiApplication'", AppCompatTextView.class);
    target.tvShangMaiApplicationNum = Utils.findRequiredViewAsType(source, R.id.tv_shang_mai_application_num, "field 'tvShangMaiApplicationNum'", AppCompatTextView.class);
    target.tvLianMaiAdministration = Utils.findRequiredViewAsType(source, R.id.tv_lian_mai_administration, "field 'tvLianMaiAdministration'", AppCompatTextView.class);
    target.tvLianMaiAdministrationNum = Utils.findRequiredViewAsType(source, R.id.tv_lian_mai_administration_num, "field 'tvLianMaiAdministrationNum'", AppCompatTextView.class);
    // The pager is typed as NoScrollViewPager, so the layout's view with this id must be that
    // class.
    target.vprPager = Utils.findRequiredViewAsType(source, R.id.vpr_pager, "field 'vprPager'", NoScrollViewPager.class);
    View view;
    // The three tab roots are bound for clicks only and are not stored on the dialog.
    view = Utils.findRequiredView(source, R.id.rly_left, "method 'onViewClick'");
    rlyLeftView = view;
    // Repeated quick taps are debounced before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three tabs call the same method with the tapped view, so onViewClick must tell them
        // apart by the view's id.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_enter, "method 'onViewClick'");
    rlyEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_right, "method 'onViewClick'");
    rlyRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AudienceListDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views even while the dialog object lives on.
    target.llParent = null;
    target.rlyClose = null;
    target.tvLeftBottom = null;
    target.tvEnterBottom = null;
    target.tvRightBottom = null;
    target.llyOpen = null;
    target.tvRecentlyActive = null;
    target.tvRecentlyActiveNum = null;
    target.tvShangMaiApplication = null;
    target.tvShangMaiApplicationNum = null;
    target.tvLianMaiAdministration = null;
    target.tvLianMaiAdministrationNum = null;
    target.vprPager = null;

    // Removing the listeners drops their hold on the dialog before the click roots are forgotten.
    rlyLeftView.setOnClickListener(null);
    rlyLeftView = null;
    rlyEnterView.setOnClickListener(null);
    rlyEnterView = null;
    rlyRightView.setOnClickListener(null);
    rlyRightView = null;
  }
}
