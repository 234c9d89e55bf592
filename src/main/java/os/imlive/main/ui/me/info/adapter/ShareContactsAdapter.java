/*
 * Lists chat users as share targets, each with a circular avatar, a name and a check mark. Tapping
 * a row flips both the check mark and the item's selected flag, then calls the optional listener
 * so the host can react. The selection lives on the ChatUser items, so the host reads it from the
 * data.
 */
package os.imlive.main.ui.me.info.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.ChatUser;
import os.imlive.main.ui.msg.fragment.ShareContactsFragment;

import app.util.GlideUtils;

/**
 * 分享 给对应用户的 列表 填充 用。
 */
public class ShareContactsAdapter extends BaseQuickAdapter<ChatUser, BaseViewHolder> {

    // 添加 item 点击监听
    public ShareContactsFragment.ItemClickListener itemClickListener = null;

    public ShareContactsAdapter() {
        super(R.layout.item_share_contacts);
    }

    /**
     * Can be set or replaced at any time. The click handler reads the field when a tap happens.
     */
    public void setItemClickListener(ShareContactsFragment.ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ChatUser item) {
        AppCompatImageView acivHead = holder.getView(R.id.acivHead);
        // Avatar is circle-cropped.
        GlideUtils.loadCircleCrop(FloatingApplication.getInstance(), item.getAvatar(), acivHead);
        holder.setText(R.id.actvName, item.getName());
        AppCompatImageView acivCheck = holder.getView(R.id.acivCheck);
        // The check mark is restored from the item on every bind, so recycled rows show the right
        // selection.
        acivCheck.setSelected(item.isSelected());
        // 点击 ，并且 根据点击下方修改的数据。
        holder.getView(R.id.clParent).setOnClickListener(v -> {
            // The new state comes from the current view state and is then written back to the
            // item, keeping the view and the data in step. The listener gets no arguments.
            boolean selected = !acivCheck.isSelected();
            acivCheck.setSelected(selected);
            item.setSelected(selected);
            // 如果注册了监听器则通知
            if (itemClickListener != null){
                itemClickListener.onClick();
            }
        });
    }

}
