/*
 * The link-mic queue of a video room: one row per waiting user, with the queue position, avatar,
 * nickname, gender icon and labels. The current user's own position is shown in pink.
 */
package os.imlive.main.ui.live.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.util.GlideUtils;
import de.hdodenhof.circleimageview.CircleImageView;
import os.imlive.main.R;
import os.imlive.main.data.model.LabelInfo;
import os.imlive.main.data.model.VoiceUserList;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.me.info.adapter.LabelInfoAdapter;

public class LianMaiRankAdapter extends BaseQuickAdapter<VoiceUserList, BaseViewHolder> {

    public LianMaiRankAdapter() {
        super(R.layout.item_lian_mai_rank);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, VoiceUserList item) {
        AppCompatTextView rank = helper.getView(R.id.tv_cur_rank);
        // The queue position is the adapter position plus one.
        rank.setText(String.valueOf(helper.getAdapterPosition() + 1));
        rank.setTextColor(ContextCompat.getColor(getContext(),
                item.getUuid() == UserManager.getInstance().getMyUid() ? R.color.text_pink : R.color.color_8B8B8E));
        helper.setText(R.id.tv_username, item.getNickname());
        AppCompatImageView ivGender = helper.getView(R.id.iv_gender_img);
        // Only gender 1 gets the man icon, as in the seat application list.
        ivGender.setImageResource(item.getGender() == 1 ? R.mipmap.man_icon : R.mipmap.lady_icon);
        GlideUtils.loadCircleAvatar(getContext(), item.getAvatarUrl(), (CircleImageView) helper.getView(R.id.iv_head));
        initLabelView(helper.getView(R.id.rv_table_list), item.getLabelList());
    }

    private void initLabelView(RecyclerView view, List<LabelInfo> labels) {
        BaseQuickAdapter<LabelInfo, BaseViewHolder> adapter = new LabelInfoAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        view.setLayoutManager(linearLayoutManager);
        view.setAdapter(adapter);
        adapter.setList(labels);
    }
}
