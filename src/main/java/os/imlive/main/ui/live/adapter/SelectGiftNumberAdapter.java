/*
 * Lists preset gift quantities, showing each amount and its name. It marks the row whose amount
 * equals selectNumber with a check icon; the match is on the amount, not on the list position.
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
import os.imlive.main.data.model.GiftAmountInfo;

public class SelectGiftNumberAdapter  extends BaseQuickAdapter<GiftAmountInfo, BaseViewHolder> {

    /**
     * Defaults to 0, so no row is marked until a caller sets it unless some item has amount 0.
     */
    public int selectNumber;
    public FragmentActivity context;

    public SelectGiftNumberAdapter(FragmentActivity context) {
        super(R.layout.item_select_gift_number_view);
        this.context = context;
    }

    /**
     * Only stores the value; visible rows change only when they are rebound.
     */
    public void setSelectNumber(int selectNumber) {
        this.selectNumber = selectNumber;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GiftAmountInfo item) {
        AppCompatTextView tvMoral = helper.getView(R.id.tv_moral);
        AppCompatTextView tvName = helper.getView(R.id.tv_name);
        AppCompatImageView imgView = helper.getView(R.id.iv_select);
        // Both branches set visibility, so a recycled row can't keep a stale check mark.
        if (selectNumber == item.getAmount()){
            imgView.setVisibility(View.VISIBLE);
        }else {
            imgView.setVisibility(View.GONE);
        }
        tvName.setText(item.getAmount() + "");
        tvMoral.setText(item.getName());
    }
}
