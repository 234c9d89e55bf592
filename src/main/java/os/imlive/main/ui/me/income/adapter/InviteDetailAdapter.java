/*
 * Binds each invite record to a row from its user: the name, "ID:" plus the uid, and a circular
 * avatar loaded through GlideUtils.
 */
package os.imlive.main.ui.me.income.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.R;
import os.imlive.main.data.model.InviteDetailRecordInfo;
import os.imlive.main.data.model.UserBase;

import app.util.GlideUtils;

/**
 * Rows of the invited users: avatar, name and ID.
 */
public class InviteDetailAdapter extends BaseQuickAdapter<InviteDetailRecordInfo, BaseViewHolder> {

    public InviteDetailAdapter() {
        super(R.layout.item_invite_detail);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, InviteDetailRecordInfo info) {
        UserBase user = info.getUser();
        // A record without a user gets empty name and ID text, and no avatar is loaded.
        if (user == null) {
            holder.setText(R.id.tv_name, "");
            holder.setText(R.id.tv_uid, "");
            return;
        }
        // A missing name shows as empty text.
        holder.setText(R.id.tv_name, user.getName() == null ? "" : user.getName());
        // A uid of 1234 shows as "ID:1234".
        holder.setText(R.id.tv_uid, "ID:" + user.getUid());
        GlideUtils.loadCircleHeadPhoto(getContext(), user.getAvatar(), (ImageView) holder.getView(R.id.iv_avatar));
    }
}
