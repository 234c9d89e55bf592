/*
 * Binds GuardListInfo.GuardInfo rows into item_guard_me_view, showing the avatar, a shortened
 * nickname, a guard-type icon, the guarded-day value and a note on how many days remain before
 * expiry.
 */
package os.imlive.main.ui.me.info.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.GuardListInfo;
import os.imlive.main.util.DensityUtil;

import app.util.GlideUtils;

public class GuardMeAdapter extends BaseQuickAdapter<GuardListInfo.GuardInfo, BaseViewHolder> {

    public GuardMeAdapter() {
        super(R.layout.item_guard_me_view);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GuardListInfo.GuardInfo guardInfo) {
        CircleImageView civHeadPhoto = holder.getView(R.id.civ_head_photo);
        TextView tvName = holder.getView(R.id.tv_name);
        AppCompatImageView ivGuardType = holder.getView(R.id.iv_guard);
        TextView tvGuard = holder.getView(R.id.tv_guard_day);
        TextView tvGuardSurplus = holder.getView(R.id.tv_surplus_guard_day);
        TextView tvRenew = holder.getView(R.id.tv_renew);

        // A null or empty avatar URL falls back to the bundled default head photo.
        if (!TextUtils.isEmpty(guardInfo.getAvatar())) {
            GlideUtils.loadCircleAvatar(FloatingApplication.getInstance(), guardInfo.getAvatar(), civHeadPhoto);
        } else {
            civHeadPhoto.setImageResource(R.mipmap.default_head_photo);
        }

        // Nicknames longer than 8 characters keep their first 8 plus "..."; a null or empty
        // nickname renders blank.
        tvName.setText(TextUtils.isEmpty(guardInfo.getNickname()) ? "" : guardInfo.getNickname().length() > 8 ? guardInfo.getNickname().substring(0, 8) + "..." : guardInfo.getNickname());

        int width = DensityUtil.dp2px(47);
        int height = DensityUtil.dp2px(14);
        // The guard icon is fitted into a box 47 dp wide and 14 dp high.
        GlideUtils.loadFixedHeight(FloatingApplication.getInstance(), guardInfo.getGuardIcon(), width, height, ivGuardType, true);

        // getGuardedDay() goes straight to setText, with no unit or formatting added here.
        tvGuard.setText(guardInfo.getGuardedDay());
        // A validDay above 0 puts the count into the expiry note, so 3 gives "（3天后到期）"; 0 or any
        // negative value shows the fixed today note instead.
        if (guardInfo.getValidDay() > 0) {
            tvGuardSurplus.setText("（" + guardInfo.getValidDay() + "天后到期）");
        } else {
            tvGuardSurplus.setText("（今天到期）");
        }

    }
}
