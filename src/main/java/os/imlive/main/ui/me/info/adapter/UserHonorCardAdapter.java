/*
 * Binds honor cards of one fixed width, set per instance and by default half the screen less 46dp.
 * Each bind first hides both optional sections and sets the background width, then picks content
 * by the card type. Types 1 and 3 show a top and bottom text section. Type 4 shows a ranking
 * section with one text and up to three circular heads filled by setRankHead. Any other type shows
 * only its background resource.
 */
package os.imlive.main.ui.me.info.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.UserHonorCardBean;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.util.DensityUtil;

public final class UserHonorCardAdapter extends BaseQuickAdapter<UserHonorCardBean, BaseViewHolder> {
    /**
     * Written into each card background's layout width on every bind, so all cards from one
     * adapter share it.
     */
    public final int itemWidth;

    public final int getItemWidth() {
        return this.itemWidth;
    }



    @Override
    public void convert(BaseViewHolder holder, UserHonorCardBean item) {
        FrameLayout closeRankLayout = holder.getView(R.id.fl_type_close_rank);
        LinearLayoutCompat otherLayout = holder.getView(R.id.ll_type_other);
        // Both sections are hidden first so a recycled view never keeps the previous card's section.
        int visibility = View.GONE;
        closeRankLayout.setVisibility(visibility);
        otherLayout.setVisibility(visibility);
        LinearLayoutCompat bg = holder.getView(R.id.rl_user_honor_bg);
        // Only the width is overwritten. The height stays as the layout defines it.
        ViewGroup.LayoutParams layoutParams = bg.getLayoutParams();
        layoutParams.width = this.itemWidth;
        bg.setLayoutParams(layoutParams);
        int type = item.getType();


        // Each case sets the background from the item's resource id. Only the matching section is
        // made visible, and the other stays hidden from the reset above.
        switch(type) {
            // Types 1 and 3 share the top/bottom text section.
            case 1:
            case 3:
                visibility = View.VISIBLE;
                bg.setBackgroundResource(item.getResId());
                otherLayout.setVisibility(visibility);
                holder.setText(R.id.tv_user_honor_card_top, item.getTop());
                holder.setText(R.id.tv_user_honor_card_bottom, item.getBottom());
                break;
            // Type 4 uses the ranking section, with the card's top text as its label.
            case 4:
                visibility = View.VISIBLE;
                bg.setBackgroundResource(item.getResId());
                closeRankLayout.setVisibility(visibility);
                holder.setText(R.id.tv_user_honor_card, item.getTop());
                this.setRankHead((AppCompatImageView)holder.getView(R.id.contribution_head_img1), (AppCompatImageView)holder.getView(R.id.contribution_head_img2), (AppCompatImageView)holder.getView(R.id.contribution_head_img3), item.getGiftReceiveRankTop3Head());
                break;
            // Any other type keeps both sections hidden.
            default:
                bg.setBackgroundResource(item.getResId());
                break;
        }

    }

    /**
     * All three heads are reset to the placeholder before loading, so missing entries never keep a
     * recycled avatar. Entries load in order: a list of 2 fills head1 and head2 and leaves head3
     * on the placeholder. A null or empty list leaves all three on it, and entries past the third
     * are ignored.
     */
    private final void setRankHead(AppCompatImageView head1, AppCompatImageView head2, AppCompatImageView head3, List<String> list) {
        // Passed to the loader as the placeholder for each URL that is loaded.
        Integer placeholder = R.drawable.comm_head_round;
        head1.setImageResource(R.drawable.comm_head_round);
        head2.setImageResource(R.drawable.comm_head_round);
        head3.setImageResource(R.drawable.comm_head_round);
        if (list != null && !list.isEmpty()) {
            ImageLoader.loadCircle(FloatingApplication.getInstance(), list.get(0), head1, placeholder);
            if (list.size() > 1) {
                ImageLoader.loadCircle(FloatingApplication.getInstance(), list.get(1), head2, placeholder);
                if (list.size() > 2) {
                    ImageLoader.loadCircle(FloatingApplication.getInstance(), list.get(2), head3, placeholder);
                }
            }
        }

    }

    public UserHonorCardAdapter(int itemWidth) {
        super(R.layout.item_user_honor_card);
        this.itemWidth = itemWidth;
    }

    // Two cards per row by default
    public UserHonorCardAdapter() {
        // For example, with a 1080px screen and dp2px2(46) returning 138, each card is (1080 -
        // 138) / 2 = 471px, with integer division dropping any remainder.
        this((DensityUtil.getScreenWidth() - DensityUtil.dp2px2(46)) / 2);
    }
}
