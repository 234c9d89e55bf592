/*
 * The guards of an anchor in a live room: avatar, name, guard medal and how much each has spent.
 */
package os.imlive.main.ui.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.GlideUtils;
import de.hdodenhof.circleimageview.CircleImageView;
import os.imlive.main.R;
import os.imlive.main.data.model.LiveGuardList;

/**
 * BaseQuickAdapter inflates item_guard_list_view once per recycled row and calls convert for each
 * LiveGuardInfo bound to it.
 */
public class GuardListAdapter extends BaseQuickAdapter<LiveGuardList.LiveGuardInfo, BaseViewHolder> {

    public GuardListAdapter() {
        super(R.layout.item_guard_list_view);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LiveGuardList.LiveGuardInfo item) {
        CircleImageView head = helper.getView(R.id.civ_guard_head);
        // TextUtils.isEmpty is true for both null and "", so either case shows the bundled default
        // head without a Glide request; both branches set the image, so a recycled row never keeps
        // the previous guard's avatar.
        if (TextUtils.isEmpty(item.getHeadUrl())) {
            head.setImageResource(R.mipmap.default_head_photo);
        } else {
            GlideUtils.loadCircleAvatar(getContext(), item.getHeadUrl(), head);
        }
        helper.setText(R.id.tv_guard_name, item.getUserName());
        GlideUtils.loadPlainImage(getContext(), item.getGuardMedal(), (ImageView) helper.getView(R.id.iv_guard_medal));
        // getConsumeGold() is passed as the format argument of the guard_consume_gold string
        // resource.
        helper.setText(R.id.tv_guard_consume, getContext().getString(R.string.guard_consume_gold, item.getConsumeGold()));
    }
}
