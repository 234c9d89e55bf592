/*
 * Lists room admins, each row with a circular avatar or default head, a name shortened past 8
 * characters, and the operation time after a fixed label.
 */
package os.imlive.main.ui.me.info.adapter;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.RoomMemberInfo;

import app.util.GlideUtils;

public final class RoomAdminListAdapter extends BaseQuickAdapter<RoomMemberInfo, BaseViewHolder> {
    public RoomAdminListAdapter() {
        super(R.layout.item_admin_view);
    }

    @Override
    public void convert(BaseViewHolder helper, RoomMemberInfo item) {
        CircleImageView ivHead = helper.getView(R.id.iv_head);
        AppCompatTextView tvName = helper.getView(R.id.tv_name);
        AppCompatTextView tvTime = helper.getView(R.id.tv_time);
        // A null or empty head URL shows the default head image.
        if (!TextUtils.isEmpty(item.getHead())) {
            GlideUtils.loadCircleAvatar(FloatingApplication.getInstance(), item.getHead(), ivHead);
        } else {
            ivHead.setImageResource(R.mipmap.default_head_photo);
        }

        String name = item.getName();
        // Same rule as other lists: more than 8 characters keeps the first 8 plus "...", and null
        // or empty shows "".
        tvName.setText(TextUtils.isEmpty(name) ? "" : name.length() > 8 ? name.substring(0, 8) + "..." : name);
        // The time is appended as-is. A null value would appear as the text "null" through string
        // concatenation.
        tvTime.setText("操作时间：" + item.getOperateTime());
    }
}
