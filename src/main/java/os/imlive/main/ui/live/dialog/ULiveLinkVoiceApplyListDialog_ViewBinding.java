/*
 * Connects ULiveLinkVoiceApplyListDialog to its inflated layout. The constructor finds each
 * required view by id and stores it in the dialog's matching field. The cancel-link button and the
 * privilege image are also wired through debouncing listeners to the dialog's onClick, and both
 * are kept here. unbind may run only once: it nulls every bound field on the dialog, detaches the
 * two click listeners and drops its own references, and a second call throws.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class ULiveLinkVoiceApplyListDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  public ULiveLinkVoiceApplyListDialog target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  public View cancelLianMaiView;

  public View privilegeView;

  @UiThread
  public ULiveLinkVoiceApplyListDialog_ViewBinding(final ULiveLinkVoiceApplyListDialog target,
                                                   View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from the layout or the view has the wrong type;
    // the quoted text names the field in that message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rankCurrent = Utils.findRequiredViewAsType(source, R.id.rank_current, "field 'rankCurrent'", TextView.class);
    target.rankTotal = Utils.findRequiredViewAsType(source, R.id.rank_total, "field 'rankTotal'", TextView.class);
    target.llRankNum = Utils.findRequiredViewAsType(source, R.id.ll_rank_num, "field 'llRankNum'", LinearLayout.class);
    // This view is both a field and a click target, so it is found once, cast for the field, and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.cancel_lian_mai, "field 'cancelLianMai' and method 'onClick'");
    target.cancelLianMai = Utils.castView(view, R.id.cancel_lian_mai, "field 'cancelLianMai'", TextView.class);
    cancelLianMaiView = view;
    // The debouncing listener drops a tap that follows another too closely, so rapid double taps
    // reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.fresh_view, "field 'refreshView'", SmartRefreshLayout.class);
    target.lianMaiRankRv = Utils.findRequiredViewAsType(source, R.id.lian_mai_rank_rv, "field 'lianMaiRankRv'", RecyclerView.class);
    // Same find, cast and listener steps as for the cancel button; taps go to the same onClick,
    // which switches on the view id.
    view = Utils.findRequiredView(source, R.id.iv_privilege, "field 'ivPrivilege' and method 'onClick'");
    target.ivPrivilege = Utils.castView(view, R.id.iv_privilege, "field 'ivPrivilege'", ImageView.class);
    privilegeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlPrivilegeRankVip = Utils.findRequiredViewAsType(source, R.id.rl_privilege_rank_vip, "field 'rlPrivilegeRankVip'", RelativeLayout.class);
    target.tvRankVip = Utils.findRequiredViewAsType(source, R.id.tv_rank_vip, "field 'tvRankVip'", TextView.class);
    target.rlPrivilegeRankGuard = Utils.findRequiredViewAsType(source, R.id.rl_privilege_rank_guard, "field 'rlPrivilegeRankGuard'", RelativeLayout.class);
    target.tvRankGuard = Utils.findRequiredViewAsType(source, R.id.tv_rank_guard, "field 'tvRankGuard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ULiveLinkVoiceApplyListDialog target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the dialog's view fields are null, so any code that touches them after
    // onDestroyView must check for null.
    target.titleTv = null;
    target.rankCurrent = null;
    target.rankTotal = null;
    target.llRankNum = null;
    target.cancelLianMai = null;
    target.rlTop = null;
    target.refreshView = null;
    target.lianMaiRankRv = null;
    target.ivPrivilege = null;
    target.rlPrivilegeRankVip = null;
    target.tvRankVip = null;
    target.rlPrivilegeRankGuard = null;
    target.tvRankGuard = null;

    // With the listeners removed, later taps on these views no longer reach the dialog.
    cancelLianMaiView.setOnClickListener(null);
    cancelLianMaiView = null;
    privilegeView.setOnClickListener(null);
    privilegeView = null;
  }
}
