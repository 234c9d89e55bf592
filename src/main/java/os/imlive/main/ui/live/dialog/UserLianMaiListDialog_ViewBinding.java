/*
 * Assigns UserLianMaiListDialog's view fields from the inflated layout when ButterKnife.bind runs
 * in onCreateView, and clears them again on unbind; the dialog stores this Unbinder as mUnbinder.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

import os.imlive.main.R;

public class UserLianMaiListDialog_ViewBinding implements Unbinder {
    public UserLianMaiListDialog target;

    @UiThread
    public UserLianMaiListDialog_ViewBinding(UserLianMaiListDialog target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has a different type.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.lianMaiRankRv = Utils.findRequiredViewAsType(source, R.id.lian_mai_rank_rv, "field 'lianMaiRankRv'", RecyclerView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.fresh_view, "field 'refreshView'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserLianMaiListDialog target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the dialog's view fields are null, which its callbacks check for.
        target.titleTv = null;
        target.numTv = null;
        target.rlTop = null;
        target.lianMaiRankRv = null;
        target.refreshView = null;
    }
}
