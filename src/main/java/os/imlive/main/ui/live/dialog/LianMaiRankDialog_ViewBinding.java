/*
 * Binds LianMaiRankDialog's views: the constructor looks up each bound id in the inflated source
 * view, stores it in the dialog's public field, and attaches debouncing click listeners to the
 * cancel and privilege views that forward to target.onClick. unbind reverses this by nulling those
 * fields and removing both listeners. ButterKnife.bind in the dialog creates this binding and
 * returns it as the Unbinder the dialog calls in onDestroyView.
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

public class LianMaiRankDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    public LianMaiRankDialog target;

    /**
     * Both clickable views are kept so unbind can remove their listeners after the dialog's fields
     * are cleared.
     */
    public View cancelLianMaiView;
    public View ivPrivilegeView;

    @UiThread
    public LianMaiRankDialog_ViewBinding(LianMaiRankDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view is not of
        // the given type; the quoted text names the field in that error.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.rankCurrent = Utils.findRequiredViewAsType(source, R.id.rank_current, "field 'rankCurrent'", TextView.class);
        target.rankTotal = Utils.findRequiredViewAsType(source, R.id.rank_total, "field 'rankTotal'", TextView.class);
        target.llRankNum = Utils.findRequiredViewAsType(source, R.id.ll_rank_num, "field 'llRankNum'", LinearLayout.class);
        // The cancel view is both a bound field and a click source, so it is found once, then cast
        // and stored separately.
        View view = Utils.findRequiredView(source, R.id.cancel_lian_mai, "field 'cancelLianMai' and method 'onClick'");
        target.cancelLianMai = Utils.castView(view, R.id.cancel_lian_mai, "field 'cancelLianMai'", TextView.class);
        cancelLianMaiView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // first one, so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.fresh_view, "field 'refreshView'", SmartRefreshLayout.class);
        target.lianMaiRankRv = Utils.findRequiredViewAsType(source, R.id.lian_mai_rank_rv, "field 'lianMaiRankRv'", RecyclerView.class);
        View view2 = Utils.findRequiredView(source, R.id.iv_privilege, "field 'ivPrivilege' and method 'onClick'");
        target.ivPrivilege = Utils.castView(view2, R.id.iv_privilege, "field 'ivPrivilege'", ImageView.class);
        ivPrivilegeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.rlPrivilegeRankVip = Utils.findRequiredViewAsType(source, R.id.rl_privilege_rank_vip, "field 'rlPrivilegeRankVip'", RelativeLayout.class);
        target.tvRankVip = Utils.findRequiredViewAsType(source, R.id.tv_rank_vip, "field 'tvRankVip'", TextView.class);
        target.rlPrivilegeRankGuard = Utils.findRequiredViewAsType(source, R.id.rl_privilege_rank_guard, "field 'rlPrivilegeRankGuard'", RelativeLayout.class);
        target.tvRankGuard = Utils.findRequiredViewAsType(source, R.id.tv_rank_guard, "field 'tvRankGuard'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LianMaiRankDialog target = this.target;
        // A second unbind throws IllegalStateException instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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

        // Removing the listeners means the views no longer hold a reference to the dialog through
        // their click handlers.
        cancelLianMaiView.setOnClickListener(null);
        cancelLianMaiView = null;
        ivPrivilegeView.setOnClickListener(null);
        ivPrivilegeView = null;
    }
}
