/*
 * Fills one award cell: the icon is loaded through GlideUtils with a fallback image, then the
 * prize description, then a count built as "x", the prize number and the unit. For example, prize
 * number 3 with unit "pcs" reads "x3pcs".
 */
package os.imlive.main.ui.live.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.R;
import os.imlive.main.data.model.CooperateAwardVo;

import app.util.GlideUtils;

public final class CooperationAwardUsersAdapter extends BaseQuickAdapter<CooperateAwardVo, BaseViewHolder> {

    public CooperationAwardUsersAdapter() {
        super(R.layout.item_cooperation_award_user);
    }

    @Override
    public void convert(BaseViewHolder holder, CooperateAwardVo item) {
        GlideUtils.loadWithFallback(getContext(), item.getIconUrl(), (ImageView) holder.getView(R.id.imv_content));
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getPrizeDesc());
        ((TextView) holder.getView(R.id.tv_count)).setText("x" + item.getPrizeNum() + item.getPrizeUnit());
    }
}
