/*
 * Fills one row of the red-packet claim results with the claimer's nickname, amount text and
 * avatar, and falls back to a default head image when there is no avatar URL. A bottom view in the
 * row is shown only on the last row of a list with more than seven entries.
 */
package os.imlive.main.ui.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.R;
import os.imlive.main.data.model.LiveRedPacketRewardInfo;
import os.imlive.main.loader.ImageLoader;

/**
 * 红包领取结果列表适配器
 */
public class LuckyRedPacketListAdapter extends BaseQuickAdapter<LiveRedPacketRewardInfo, BaseViewHolder> {

    public LuckyRedPacketListAdapter() {
        super(R.layout.item_red_packet_result_view);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, LiveRedPacketRewardInfo item) {
        // The row's position is found by searching the data list for the item; with 10 entries the
        // item at index 9 gives index + 1 == 10 and shows tv_bottom, while a list of 7 hides it on
        // every row.
        int index = getData().indexOf(item);
        TextView tv_bottom = (AppCompatTextView) baseViewHolder.getView(R.id.tv_bottom);
        if (getData().size() == index + 1 && getData().size() > 7) {
            tv_bottom.setVisibility(View.VISIBLE);
        } else {
            tv_bottom.setVisibility(View.GONE);
        }
        TextView tv_price = (AppCompatTextView) baseViewHolder.getView(R.id.tv_price);
        TextView tv_name = (AppCompatTextView) baseViewHolder.getView(R.id.tv_name);
        AppCompatImageView iv_head = (AppCompatImageView) baseViewHolder.getView(R.id.iv_head);
        tv_name.setText(item.getNickname());
        tv_price.setText(item.getAmountStr());
        // A null avatar and an empty one both take the default image, since TextUtils.isEmpty
        // covers both.
        if (TextUtils.isEmpty(item.getAvatar())) {
            iv_head.setImageResource(R.mipmap.default_head_photo);
        } else {
            ImageLoader.loadCircle(getContext(), item.getAvatar(), iv_head);
        }
    }
}
