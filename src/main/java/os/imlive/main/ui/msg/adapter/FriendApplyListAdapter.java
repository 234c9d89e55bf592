/*
 * Binds friend request entries to item_friend_apply_list rows: avatar, name, relative time and
 * text, plus a status area chosen by the entry's status. The constructor passes no initial data,
 * so items have to be supplied through the base adapter before any rows appear.
 */
package os.imlive.main.ui.msg.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.FriendApplyListBean;
import os.imlive.main.data.model.UserBase;

import app.util.DateUtils;
import app.util.GlideUtils;

public final class FriendApplyListAdapter extends BaseQuickAdapter<FriendApplyListBean, BaseViewHolder> {
    /**
     * 0 等待反馈
     * 1 已同意添加为好友
     * 2 已被拒绝
     */

    public FriendApplyListAdapter() {
        super(R.layout.item_friend_apply_list, null);
    }

    @Override
    public void convert(BaseViewHolder holder, FriendApplyListBean item) {
        UserBase user = item.getUser();
        String avatar = user != null ? user.getAvatar() : null;
        // A null user or avatar is loaded as an empty string, with the round head drawable as
        // placeholder.
        GlideUtils.loadWithPlaceholderId(FloatingApplication.getInstance(), avatar == null ? "" : avatar, (ImageView) holder.getView(R.id.rivHead), R.drawable.comm_head_round);
        UserBase nameUser = item.getUser();
        String name = nameUser != null ? nameUser.getName() : null;
        holder.setText(R.id.actvName, name == null ? "" : name);
        holder.setText(R.id.actvTime, DateUtils.formatRelative(item.getOptTime()));
        String text = item.getText();
        holder.setText(R.id.actvDescription, text == null ? "" : text);

        // Both status views are hidden first so recycled rows don't keep the previous state, and
        // any status other than 0, 1 or 2 leaves both hidden.
        holder.setVisible(R.id.gpRefuseAccept, false);
        holder.setVisible(R.id.actvRefusedAdded, false);
        switch (item.getStatus()) {
            case 0:
                // Status 0 shows the gpRefuseAccept group instead of a result label.
                holder.setVisible(R.id.gpRefuseAccept, true);
                break;
            case 1:
                holder.setVisible(R.id.actvRefusedAdded, true);
                holder.setText(R.id.actvRefusedAdded, R.string.optimize3_friend_apply_added);
                break;
            case 2:
                holder.setVisible(R.id.actvRefusedAdded, true);
                holder.setText(R.id.actvRefusedAdded, R.string.optimize3_friend_apply_refused);
                break;
        }

    }
}
