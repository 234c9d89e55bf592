/*
 * Lists red-packet results, one row per winner: the user's avatar and name, the prize name, its
 * number, an optional unit text and the prize icon. Each bind first stores the row's views in the
 * adapter's fields and then fills them from the item.
 */
package os.imlive.main.ui.live.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.GlideUtils;

import os.imlive.framework.view.RoundImageView;
import os.imlive.main.R;
import os.imlive.main.data.http.param.RedPacketPrizeUserInfo;

public final class RedPacketResultListAdapter extends BaseQuickAdapter<RedPacketPrizeUserInfo, BaseViewHolder> {

    /**
     * Shared across rows and replaced on every bind, so they hold the views of the last bound row.
     */
    public ImageView imvGift;
    public RoundImageView imvHead;
    public TextView tvCount;
    public TextView tvDesc;
    public TextView tvName;
    public TextView tvText;

    public RedPacketResultListAdapter() {
        super(R.layout.item_red_packet_result_list);
    }

    @Override
    public void convert(BaseViewHolder holder, RedPacketPrizeUserInfo item) {
        this.imvHead = (RoundImageView) holder.getView(R.id.imv_head);
        this.tvName = (TextView) holder.getView(R.id.tv_name);
        this.tvCount = (TextView) holder.getView(R.id.tv_count);
        this.tvText = (TextView) holder.getView(R.id.tv_text);
        this.tvDesc = (TextView) holder.getView(R.id.tv_desc);
        this.imvGift = (ImageView) holder.getView(R.id.imv_gift);
        // item.getUser() is read without a null check, so every item must carry a user.
        GlideUtils.loadWithFallback(getContext(), item.getUser().getAvatar(), this.imvHead);
        TextView tvName = this.tvName;
        if (tvName != null) {
            tvName.setText(item.getUser().getName());
        }
        TextView tvText = this.tvText;
        if (tvText != null) {
            tvText.setText(item.getName());
        }
        TextView tvCount = this.tvCount;
        if (tvCount != null) {
            tvCount.setText(String.valueOf(item.getNum()));
        }
        // The unit text is written only when it is non-null and non-empty; otherwise tv_desc is
        // cleared.
        if (!(item.getNumDesc() == null || item.getNumDesc().length() == 0)) {
            TextView tvDesc = this.tvDesc;
            if (tvDesc != null) {
                tvDesc.setText(item.getNumDesc());
            }
        } else if (this.tvDesc != null) {
            this.tvDesc.setText("");
        }
        GlideUtils.loadWithFallback(getContext(), item.getIconUrl(), this.imvGift);
    }
}
