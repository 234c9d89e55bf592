/*
 * Binds each ManageMemberInfo into an item_admin_view row showing the avatar, a shortened nickname
 * and the operation time after a fixed prefix.
 */
package os.imlive.main.ui.me.info.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.ManageMemberInfo;

import app.util.GlideUtils;

public class AdminListAdapter extends BaseQuickAdapter<ManageMemberInfo, BaseViewHolder> {

    public AdminListAdapter() {
        super(R.layout.item_admin_view);

    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ManageMemberInfo applyUserInfo) {
        CircleImageView avatar = holder.getView(R.id.iv_head);
        AppCompatTextView tvName = holder.getView(R.id.tv_name);
        AppCompatTextView tvTime = holder.getView(R.id.tv_time);

        // A null or empty avatar URL falls back to the bundled default head photo.
        if (!TextUtils.isEmpty(applyUserInfo.getAvatarUrl())) {
            GlideUtils.loadCircleAvatar(FloatingApplication.getInstance(), applyUserInfo.getAvatarUrl(), avatar);
        } else {
            avatar.setImageResource(R.mipmap.default_head_photo);
        }

        // Names over 8 characters are cut to their first 8 plus "...", so a 12-character name
        // loses its last 4; a null or empty name renders blank.
        tvName.setText(TextUtils.isEmpty(applyUserInfo.getNickname()) ? "" : applyUserInfo.getNickname().length() > 8 ? applyUserInfo.getNickname().substring(0, 8) + "..." : applyUserInfo.getNickname());

        // The operate time is appended by plain string concatenation with no formatting, so a null
        // value would appear as the text "null".
        tvTime.setText("操作时间：" + applyUserInfo.getOperateTime());
    }
}
