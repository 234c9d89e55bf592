/*
 * Renders the chat message bubbles on offer. Each preview image goes through
 * GlideUtils.loadBlackImage for bubbles the user does not own and loadPlainImage for owned ones.
 * The in-use marker shows on the bubble currently in use, and the name is white for owned bubbles
 * and in the none colour otherwise. While binding, the adapter position of the in-use bubble is
 * recorded in nowPosition for callers to read.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.framework.view.shape.widget.HLinearLayout;
import os.imlive.main.R;
import os.imlive.main.data.http.param.MsgBubble;

import kotlin.jvm.internal.Intrinsics;

import app.util.GlideUtils;

public final class MsgBubbleAdapter extends BaseQuickAdapter<MsgBubble, BaseViewHolder> {
    /**
     * -1 means no in-use bubble has been bound yet; this class never resets it, so after binding
     * it holds the position of the most recently bound in-use row.
     */
    public int nowPosition = -1;

    public final int getNowPosition() {
        return nowPosition;
    }

    public final void setNowPosition(int nowPosition) {
        this.nowPosition = nowPosition;
    }

    //实例化MsgBubbleAdapter
    public MsgBubbleAdapter() {
        super(R.layout.item_msg_bubble);
    }

    /**
     * These hold the views of whichever row was bound last, because convert overwrites them on
     * every call.
     */
    public HLinearLayout llBg, llUsing;
    public ImageView imvBody;
    public TextView tvName;

    @Override
    public void convert(BaseViewHolder holder, MsgBubble item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        llBg = holder.getView(R.id.ll_bg);
        imvBody = holder.getView(R.id.imv_body);
        llUsing = holder.getView(R.id.ll_using);
        tvName = holder.getView(R.id.tv_name);

        if (!item.getOwned()) {
            GlideUtils.loadBlackImage(getContext(), item.getReviewUrl(), imvBody);
        } else {
            GlideUtils.loadPlainImage(getContext(), item.getReviewUrl(), imvBody);
        }
        if (llUsing != null) {
            llUsing.setVisibility(item.getUsing() ? View.VISIBLE : View.GONE);
            if (item.getUsing())
                nowPosition =holder.getAdapterPosition();
        }
        if (tvName != null)
            tvName.setText(item.getName());
        if (tvName != null)
            tvName.setTextColor(item.getOwned() ? getContext().getResources().getColor(R.color.white) : getContext().getResources().getColor(R.color.color_bubble_none));

    }
}
