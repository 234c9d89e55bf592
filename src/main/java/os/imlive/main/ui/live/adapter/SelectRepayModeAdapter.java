/*
 * Lists repayment modes by name and shows a check icon on the row whose id equals
 * selectRepayModeId. Selection is held only in that field.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.R;
import os.imlive.main.data.model.RepayInfo;

public class SelectRepayModeAdapter  extends BaseQuickAdapter<RepayInfo, BaseViewHolder> {

    /**
     * Defaults to 0 until set, so a mode with id 0 appears selected from the start.
     */
    public int selectRepayModeId;
    public FragmentActivity context;

    public SelectRepayModeAdapter(FragmentActivity context) {
        super(R.layout.item_select_repay_mode_view);
        this.context = context;
    }

    /**
     * Only stores the id; rows on screen update when they are rebound.
     */
    public void setSelectRepayModeId(int selectRepayModeId) {
        this.selectRepayModeId = selectRepayModeId;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, RepayInfo item) {
        AppCompatTextView tvRepayMode = helper.getView(R.id.tv_repay_mode);
        AppCompatImageView imgView = helper.getView(R.id.iv_select);
        // Visibility is set on both paths so recycled rows drop an earlier check icon.
        if (selectRepayModeId == item.getId()){
            imgView.setVisibility(View.VISIBLE);
        }else {
            imgView.setVisibility(View.GONE);
        }
        tvRepayMode.setText(item.getRepayName());
    }
}
