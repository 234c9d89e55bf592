/*
 * Binds one live-room audience member per row: a round avatar, a headwear frame and, for ranks 1
 * to 3, a contribution badge. convert hides the badge on every bind, and only setTvContribution
 * can show it again, so recycled rows never keep an old badge.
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

public class RoomSimpleAudienceAdapter extends BaseQuickAdapter<LiveUser, BaseViewHolder> {

    /**
     * Used only by setTvContribution for the badge drawable and text colour, so it must be
     * non-null before the first top-three row binds; the avatar uses the application instance
     * instead.
     */
    public Context mContext;

    public RoomSimpleAudienceAdapter(Context context) {
        super(R.layout.item_room_audience_simple);
        this.mContext = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LiveUser item) {
        AppCompatImageView mIvHeadBox = helper.getView(R.id.head_box_img);
        ImageLoader.loadCircle(FloatingApplication.getInstance(),item.getAvatar(), (ImageView) helper.getView(R.id.item_audience_simple_iv_avatar), R.drawable.comm_head_round);
        VipResourceUtils.setHeadwear(getContext(),item.getHeadwearUrl(),mIvHeadBox);

        int sort = item.getSort();
        AppCompatTextView tvContribution = helper.getView(R.id.tv_contribution);
        // This reset must come before the switch: a recycled row that showed a rank-1 badge and is
        // rebound to a rank-5 user would otherwise keep it.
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
     * Applies the rank's background and text colour, then shows the badge only for a positive
     * count. For example, sort 2 with count 0 is styled but stays hidden by the reset in convert.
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
