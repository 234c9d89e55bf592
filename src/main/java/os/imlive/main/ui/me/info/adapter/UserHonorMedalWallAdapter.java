/*
 * Shows each medal icon at a fixed height of 16dp, with its width scaled from the medal's own
 * width-to-height ratio.
 */
package os.imlive.main.ui.me.info.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.LabelInfo;
import os.imlive.main.kt.ExtKt;

import app.util.GlideUtils;

public final class UserHonorMedalWallAdapter extends BaseQuickAdapter<LabelInfo, BaseViewHolder> {
    public UserHonorMedalWallAdapter() {
        super(R.layout.item_user_honor_medal_wall);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, LabelInfo labelInfo) {
        AppCompatImageView ivMedalWall = baseViewHolder.getView(R.id.iv_medal_wall);
        int width = labelInfo.getWidth();
        int height = labelInfo.getHeight();
        // If either dimension is zero, both are replaced on the bean itself, so the later division
        // never divides by zero and the fix persists.
        if (width == 0 || height == 0) {
            labelInfo.setWidth(142);
            labelInfo.setHeight(32);
        }
        String iconUrl = labelInfo.getIconUrl();
        FloatingApplication floatingApplication = FloatingApplication.getInstance();
        // Width is 16dp times width over height in integer math. For example, if 16dp is 48 px, a
        // 142x32 medal gets 48*142/32 = 213 px.
        GlideUtils.loadFixedHeight(floatingApplication, iconUrl, ExtKt.getDp(16) * labelInfo.getWidth() / labelInfo.getHeight(), ExtKt.getDp(16), ivMedalWall, false);
    }
}
