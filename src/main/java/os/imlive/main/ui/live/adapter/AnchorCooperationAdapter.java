/*
 * Shows cooperation task cards, picking the background from two inputs: whether the task is lit
 * up, and its task level. Lit tasks use the "on" backgrounds with white text, and other tasks use
 * the "off" backgrounds with the white_60 colour. A non-empty tip replaces the duration and score
 * lines.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.R;
import os.imlive.main.data.model.AnchorCooperationItem;

public final class AnchorCooperationAdapter extends BaseQuickAdapter<AnchorCooperationItem, BaseViewHolder> {
    public AnchorCooperationAdapter() {
        super(R.layout.item_anchor_cooperation);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AnchorCooperationItem anchorCooperationItem) {
        RelativeLayout rlContent = (RelativeLayout) baseViewHolder.getView(R.id.rl_content);
        TextView tvTime = (TextView) baseViewHolder.getView(R.id.tv_time);
        TextView tvGrade = (TextView) baseViewHolder.getView(R.id.tv_grade);
        TextView tvTip = (TextView) baseViewHolder.getView(R.id.tv_tip);
        // This starting value is always replaced in one of the two branches below.
        int textColor = getContext().getResources().getColor(R.color.white);
        if (anchorCooperationItem.getLightUp()) {
            textColor = getContext().getResources().getColor(R.color.white);
            int taskLevel = anchorCooperationItem.getTaskLevel();
            // Level mapping: -1 gives the additional background, 1 primary, 2 middle and 3 high
            // rank. Any other level sets no background, so the card keeps whatever it already had.
            if (taskLevel != -1) {
                if (taskLevel != 1) {
                    if (taskLevel != 2) {
                        if (taskLevel == 3) {
                            rlContent.setBackground(getContext().getDrawable(R.mipmap.bg_hight_rank_word_on));
                        }
                    } else {
                        rlContent.setBackground(getContext().getDrawable(R.mipmap.bg_middle_rank_word_on));
                    }
                } else {
                    rlContent.setBackground(getContext().getDrawable(R.mipmap.bg_primary_word_on));
                }
            } else {
                rlContent.setBackground(getContext().getDrawable(R.mipmap.bg_additional_word_on));
            }
        } else {
            // Tasks that are not lit use the same level mapping with the "off" images and the
            // dimmer text colour.
            textColor = getContext().getResources().getColor(R.color.white_60);
            int taskLevel = anchorCooperationItem.getTaskLevel();
            if (taskLevel != -1) {
                if (taskLevel != 1) {
                    if (taskLevel != 2) {
                        if (taskLevel == 3) {
                            rlContent.setBackground(getContext().getDrawable(R.mipmap.bg_hight_rank_word_off));
                        }
                    } else {
                        rlContent.setBackground(getContext().getDrawable(R.mipmap.bg_middle_rank_word_off));
                    }
                } else {
                    rlContent.setBackground(getContext().getDrawable(R.mipmap.bg_primary_word_off));
                }
            } else {
                rlContent.setBackground(getContext().getDrawable(R.mipmap.bg_additional_word_off));
            }
        }
        tvTime.setTextColor(textColor);
        tvGrade.setTextColor(textColor);
        tvTip.setTextColor(textColor);
        // "".equals(null) is false, so a null tip takes this branch too, and tv_tip is set to null
        // text.
        if (!"".equals(anchorCooperationItem.getTaskTips())) {
            tvTime.setVisibility(View.GONE);
            tvGrade.setVisibility(View.GONE);
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(anchorCooperationItem.getTaskTips());
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvGrade.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.GONE);
        }
        // Both texts are set even while hidden. Example: a duration of 30 gives "30s", and a score
        // of 100 gives "达标积分100".
        tvTime.setText(anchorCooperationItem.getTaskDuration() + "s");
        tvGrade.setText("达标积分" + anchorCooperationItem.getTaskScore());
    }
}
