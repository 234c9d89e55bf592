/*
 * Shows red-packet prizes with icon, name and count text. With more than four prizes the list
 * reports an endless length and maps every position back into the data by modulo, so it can scroll
 * round without end. With four or fewer it behaves as a normal list.
 */
package os.imlive.main.ui.live.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import app.util.GlideUtils;

import os.imlive.main.R;
import os.imlive.main.data.http.param.RedpackPrizeVo;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RedPacketAwardAdapter extends BaseQuickAdapter<RedpackPrizeVo, BaseViewHolder> {

    public RedPacketAwardAdapter(int layoutResId) {
        super(layoutResId);
    }

    public RedPacketAwardAdapter(int layoutResId, int defaults, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 of defaults selects the default layout item_award_red_packet in place of
        // layoutResId; the no-argument constructor passes 1.
        this((defaults & 1) != 0 ? R.layout.item_award_red_packet : layoutResId);
    }

    public RedPacketAwardAdapter() {
        this(0, 1, null);
    }

    // With more than four prizes the list loops endlessly; positions wrap around the data
    @Override
    public int getItemCount() {
        if (getData().size() > 4) {
            return Integer.MAX_VALUE;
        }
        return getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        int headerLayoutCount = getHeaderLayoutCount() + getData().size();
        // Wraps position by header count plus data size, falling back to 1 so the divisor is never
        // zero; for example, two items and no header map position 5 to 1.
        return super.getItemViewType(position % (headerLayoutCount <= 0 ? 1 : headerLayoutCount));
    }

    @Override
    public void convert(BaseViewHolder helper, RedpackPrizeVo item) {
        SimpleDraweeView sdvAwardImg = (SimpleDraweeView) helper.getView(R.id.sdvAwardImg);
        Context context = getContext();
        String iconUrl = item.getIconUrl();
        // A null or empty icon URL falls back to the default_live_bg resource.
        GlideUtils.loadWithCrossFade(context, !(iconUrl == null || iconUrl.length() == 0) ? item.getIconUrl() : Integer.valueOf(R.mipmap.default_live_bg), sdvAwardImg);
        helper.setText(R.id.actvAwardName, item.getName());
        helper.setText(R.id.actvAwardDuration, "x" + item.getNum() + item.getNumDesc());
    }

    
    @Override
    public RedpackPrizeVo getItem(int position) {
        // With six prizes, position 13 gives 13 % 6 = 1, the second prize.
        int size = position % getData().size();
        return getData().get(size);
    }

}
