package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.R;
import os.imlive.main.data.model.AnchorCooperationItem;

/**
 * Cooperation task rows. The background depends on task level and lit state, the text colour
 * depends on lit state, and the row shows either the tips or the duration and score.
 */
public final class AnchorCooperationAdapter extends BaseQuickAdapter<AnchorCooperationItem, BaseViewHolder> {
    public AnchorCooperationAdapter() {
        super(R.layout.item_anchor_cooperation);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AnchorCooperationItem anchorCooperationItem) {
        RelativeLayout relativeLayout = (RelativeLayout) baseViewHolder.getView(R.id.rl_content);
        TextView textView = (TextView) baseViewHolder.getView(R.id.tv_time);
        TextView textView2 = (TextView) baseViewHolder.getView(R.id.tv_grade);
        TextView textView3 = (TextView) baseViewHolder.getView(R.id.tv_tip);
        // Both branches below overwrite this colour before it is used.
        int resources = getContext().getResources().getColor(R.color.white);
        if (anchorCooperationItem.getLightUp()) {
            resources = getContext().getResources().getColor(R.color.white);
            int taskLevel = anchorCooperationItem.getTaskLevel();
            // Level -1 uses the additional-word background, 1 primary, 2 middle-rank and 3
            // high-rank. Any other level sets no background.
            if (taskLevel != -1) {
                if (taskLevel != 1) {
                    if (taskLevel != 2) {
                        if (taskLevel == 3) {
                            relativeLayout.setBackground(getContext().getDrawable(R.mipmap.bg_hight_rank_word_on));
                        }
                    } else {
                        relativeLayout.setBackground(getContext().getDrawable(R.mipmap.bg_middle_rank_word_on));
                    }
                } else {
                    relativeLayout.setBackground(getContext().getDrawable(R.mipmap.bg_primary_word_on));
                }
            } else {
                relativeLayout.setBackground(getContext().getDrawable(R.mipmap.bg_additional_word_on));
            }
        } else {
            // Unlit rows use white_60 text and the _off backgrounds.
            resources = getContext().getResources().getColor(R.color.white_60);
            int taskLevel2 = anchorCooperationItem.getTaskLevel();
            if (taskLevel2 != -1) {
                if (taskLevel2 != 1) {
                    if (taskLevel2 != 2) {
                        if (taskLevel2 == 3) {
                            relativeLayout.setBackground(getContext().getDrawable(R.mipmap.bg_hight_rank_word_off));
                        }
                    } else {
                        relativeLayout.setBackground(getContext().getDrawable(R.mipmap.bg_middle_rank_word_off));
                    }
                } else {
                    relativeLayout.setBackground(getContext().getDrawable(R.mipmap.bg_primary_word_off));
                }
            } else {
                relativeLayout.setBackground(getContext().getDrawable(R.mipmap.bg_additional_word_off));
            }
        }
        textView.setTextColor(resources);
        textView2.setTextColor(resources);
        textView3.setTextColor(resources);
        // Anything but an exact "" counts as tips, null included. Tips hide time and grade, and
        // only the tip text is shown.
        if (!"".equals(anchorCooperationItem.getTaskTips())) {
            textView.setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);
            textView3.setVisibility(View.VISIBLE);
            textView3.setText(anchorCooperationItem.getTaskTips());
        } else {
            textView.setVisibility(View.VISIBLE);
            textView2.setVisibility(View.VISIBLE);
            textView3.setVisibility(View.GONE);
        }
        // Time and score are written even when hidden. A duration of 30 reads "30s".
        textView.setText(anchorCooperationItem.getTaskDuration() + "s");
        textView2.setText("达标积分" + anchorCooperationItem.getTaskScore());
    }
}
