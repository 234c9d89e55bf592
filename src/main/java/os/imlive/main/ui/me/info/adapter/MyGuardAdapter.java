/*
 * Fills each guard row from a GuardListInfo.GuardInfo: avatar, trimmed nickname, guard badge,
 * guarded-day text and an expiry note. Images load with the FloatingApplication instance as
 * context rather than the adapter's context.
 */
package os.imlive.main.ui.me.info.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.GlideUtils;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.GuardListInfo;
import os.imlive.main.util.DensityUtil;

public class MyGuardAdapter extends BaseQuickAdapter<GuardListInfo.GuardInfo, BaseViewHolder> {
    public MyGuardAdapter() {
        super(R.layout.item_my_guard_view);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GuardListInfo.GuardInfo guardInfo) {
        CircleImageView ivHeadPhoto = holder.getView(R.id.civ_head_photo);
        TextView tvName = holder.getView(R.id.tv_name);
        AppCompatImageView ivGuard = holder.getView(R.id.iv_guard);
        TextView tvGuardDay = holder.getView(R.id.tv_guard_day);
        TextView tvSurplusGuardDay = holder.getView(R.id.tv_surplus_guard_day);

        // An empty or null avatar URL falls back to the bundled default head photo, so a recycled
        // row never keeps another user's picture.
        if (!TextUtils.isEmpty(guardInfo.getAvatar())) {
            GlideUtils.loadCircleHeadPhoto(FloatingApplication.getInstance(), guardInfo.getAvatar(), ivHeadPhoto);
        } else {
            ivHeadPhoto.setImageResource(R.mipmap.default_head_photo);
        }

        // Nicknames longer than 8 characters are cut and end with "..."
        tvName.setText(TextUtils.isEmpty(guardInfo.getNickname()) ? "" : guardInfo.getNickname().length() > 8 ? guardInfo.getNickname().substring(0, 8) + "..." : guardInfo.getNickname());

        // The badge target size of 47 by 14 dp is converted to pixels for the scaled load.
        int w = DensityUtil.dp2px(47);
        int h = DensityUtil.dp2px(14);
        GlideUtils.loadWithScaledDimensions(FloatingApplication.getInstance(), guardInfo.getGuardIcon(), w, h, ivGuard, true);
        GlideUtils.loadImage(FloatingApplication.getInstance(), guardInfo.getGuardIcon(), ivGuard);
        tvGuardDay.setText(guardInfo.getGuardedDay());
        // A validDay above 0 shows the number of days left; 0 or negative shows the expires-today
        // note instead.
        if (guardInfo.getValidDay() > 0) {
            tvSurplusGuardDay.setText("（" + guardInfo.getValidDay() + "天后到期）");
        } else {
            tvSurplusGuardDay.setText("（今天到期）");
        }
    }
}
