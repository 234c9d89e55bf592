/*
 * Shows red-packet choices of two kinds in one list. RedpackGiftVo items get the hot background,
 * their name and the hot badge; RedpackPrizeVo items get the star background, name, count and the
 * star badge. Items of any other type only get the button listener. A button tap reports the row's
 * current adapter position to the OnGiftClickListener set on the adapter, and canSend is kept for
 * callers through its getter and setter.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.GlideUtils;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;
import os.imlive.main.data.http.param.RedpackGiftVo;
import os.imlive.main.data.http.param.RedpackPrizeVo;

public final class RedPacketGiftAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public boolean canSend;
    /**
     * These view fields are shared by the whole adapter and overwritten on every bind, so
     * afterwards they point at the most recently bound row's views.
     */
    public ImageView imvContent;
    public LinearLayout llBg;
    public LinearLayout llHot;
    public LinearLayout llStar;
    public OnGiftClickListener listener;
    public HTextView tvBt;
    public TextView tvCount;
    public TextView tvName;
    public TextView tvStar;

    /**
     * Receives the adapter position of the row whose button was tapped.
     */
    public interface OnGiftClickListener {
        void onClickBt(int position);
    }

    public RedPacketGiftAdapter(boolean z) {
        super(R.layout.item_red_packet_gift);
        this.canSend = canSend;
    }

    public final boolean getCanSend() {
        return this.canSend;
    }

    public final OnGiftClickListener getListener() {
        return this.listener;
    }

    public final void setCanSend(boolean canSend) {
        this.canSend = canSend;
    }

    public final void setListener(OnGiftClickListener onGiftClickListener) {
        this.listener = onGiftClickListener;
    }

    @Override
    public void convert(final BaseViewHolder holder, T t) {
        this.imvContent = (ImageView) holder.getView(R.id.imv_content);
        this.tvName = (TextView) holder.getView(R.id.tv_name);
        this.tvStar = (TextView) holder.getView(R.id.tv_star);
        this.tvCount = (TextView) holder.getView(R.id.tv_count);
        this.tvBt = (HTextView) holder.getView(R.id.tv_bt);
        this.llHot = (LinearLayout) holder.getView(R.id.ll_hot);
        this.llStar = (LinearLayout) holder.getView(R.id.ll_star);
        this.llBg = (LinearLayout) holder.getView(R.id.ll_bg);
        // The branch is chosen by runtime type, since T is unconstrained.
        if (t instanceof RedpackGiftVo) {
            GlideUtils.loadWithFallback(getContext(), ((RedpackGiftVo) t).getIconUrl(), this.imvContent);
            TextView tvName = this.tvName;
            if (tvName != null) {
                tvName.setText(((RedpackGiftVo) t).getName());
            }
            LinearLayout llBg = this.llBg;
            if (llBg != null) {
                // Each branch sets the background and both badges' visibility, so a recycled row
                // that changes kind shows only its own badge.
                llBg.setBackgroundResource(R.mipmap.item_bg_red_packet_hot);
            }
            LinearLayout llHot = this.llHot;
            if (llHot != null) {
                llHot.setVisibility(View.VISIBLE);
            }
            LinearLayout llStar = this.llStar;
            if (llStar != null) {
                llStar.setVisibility(View.GONE);
            }
        } else if (t instanceof RedpackPrizeVo) {
            GlideUtils.loadWithFallback(getContext(), ((RedpackPrizeVo) t).getIconUrl(), this.imvContent);
            TextView tvStar = this.tvStar;
            if (tvStar != null) {
                tvStar.setText(String.valueOf(((RedpackPrizeVo) t).getName()));
            }
            TextView tvCount = this.tvCount;
            if (tvCount != null) {
                // Count text is "x" followed by the number and its unit text, e.g. num 3 with desc
                // "d" gives "x3d".
                tvCount.setText("x" + ((RedpackPrizeVo) t).getNum() + ((RedpackPrizeVo) t).getNumDesc());
            }
            LinearLayout llBg = this.llBg;
            if (llBg != null) {
                llBg.setBackgroundResource(R.mipmap.item_bg_red_packet_star);
            }
            LinearLayout llHot = this.llHot;
            if (llHot != null) {
                llHot.setVisibility(View.GONE);
            }
            LinearLayout llStar = this.llStar;
            if (llStar != null) {
                llStar.setVisibility(View.VISIBLE);
            }
        }
        HTextView tvBt = this.tvBt;
        if (tvBt != null) {
            // The listener and the position are both read when the tap happens, not at bind time,
            // so the listener may be set after binding and a moved row reports its current place.
            tvBt.setOnClickListener(view -> {
                OnGiftClickListener listener = RedPacketGiftAdapter.this.getListener();
                if (listener != null) {
                    listener.onClickBt(holder.getAdapterPosition());
                }
            });
        }
    }
}
