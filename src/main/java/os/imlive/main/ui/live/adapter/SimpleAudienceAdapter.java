/*
 * Binds one audience member per row in the item_audience_simple layout: a round avatar, a headwear
 * frame and, for ranks 1 to 3, a contribution badge. The badge is hidden at the start of every
 * bind and only setTvContribution can show it again.
 */
package os.imlive.main.ui.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.live.LiveUser;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.util.VipResourceUtils;

public class SimpleAudienceAdapter extends BaseQuickAdapter<LiveUser, BaseViewHolder> {

    /**
     * Needed only when styling the badge in setTvContribution; a null value fails on the first
     * top-three row, while the avatar uses the application instance.
     */
    public Context mContext;

    public SimpleAudienceAdapter(Context context) {
        super(R.layout.item_audience_simple);
        this.mContext = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LiveUser item) {
        AppCompatImageView mIvHeadBox = helper.getView(R.id.head_box_img);
        ImageLoader.loadCircle(FloatingApplication.getInstance(),item.getAvatar(), (ImageView) helper.getView(R.id.item_audience_simple_iv_avatar),R.drawable.comm_head_round);
        VipResourceUtils.setHeadwear(getContext(),item.getHeadwearUrl(),mIvHeadBox);

        int sort = item.getSort();
        AppCompatTextView tvContribution = helper.getView(R.id.tv_contribution);
        // Keep this before the switch, or a recycled row that had a rank-2 badge would still show
        // it when rebound to an unranked user.
        tvContribution.setVisibility(View.GONE);
        // Only the top three ranks get a contribution badge
        switch (sort) {
            default:
                break;
            case 1:
                setTvContribution(item, tvContribution, R.drawable.shape_audience_top1,R.color.color_975503);
                break;
            case 2:
                setTvContribution(item, tvContribution, R.drawable.shape_audience_top2,R.color.color_6C5F5F);
                break;
            case 3:
                setTvContribution(item, tvContribution, R.drawable.shape_audience_top3,R.color.color_873B18);
                break;
        }
        ExtKt.setTypefaceDIN(tvContribution);
    }

    /**
     * Sets the rank-specific background and text colour, then makes the badge visible only when
     * the count is above 0. For example, sort 1 with count 0 is styled but stays hidden.
     */
    private void setTvContribution(LiveUser item, AppCompatTextView tvContribution, int resId,int colorId) {
        tvContribution.setBackground(ContextCompat.getDrawable(mContext, resId));
        tvContribution.setText(NumberFormater.formatDouble(item.getCount(), "E", "W"));
        tvContribution.setTextColor(mContext.getResources().getColor(colorId));
        if (item.getCount() > 0) {
            tvContribution.setVisibility(View.VISIBLE);
        }
    }

}
