/*
 * Fills candidate rows for adding a room admin. Each row shows a circular avatar or a default
 * head, a shortened nickname, a button styled by the add flag, and a horizontal nested list of the
 * user's labels.
 */
package os.imlive.main.ui.me.info.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.LabelInfo;
import os.imlive.main.data.model.RoomFollowFansInfo;

import app.util.GlideUtils;

public class RoomAddAdminAdapter extends BaseQuickAdapter<RoomFollowFansInfo,BaseViewHolder> {

    public RoomAddAdminAdapter() {
        super(R.layout.item_fans_follow_view);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, RoomFollowFansInfo item) {
        CircleImageView ivHead = helper.getView(R.id.iv_head);
        AppCompatTextView tvName = helper.getView(R.id.tv_name);
        AppCompatTextView tvAdd = helper.getView(R.id.tv_add);
        RecyclerView rvTableList = helper.getView(R.id.rv_table_list);
        // A null or empty avatar URL falls back to the default head image.
        if (!TextUtils.isEmpty(item.getAvatarUrl())) {
            GlideUtils.loadCircleAvatar(FloatingApplication.getInstance(), item.getAvatarUrl(), ivHead);
        } else {
            ivHead.setImageResource(R.mipmap.default_head_photo);
        }
        // Nicknames longer than 8 characters are cut to their first 8 plus "...", so a
        // 10-character name shows 8 characters and an ellipsis. Null or empty gives "".
        tvName.setText(TextUtils.isEmpty(item.getNickname()) ? "" : item.getNickname().length() > 8 ? item.getNickname().substring(0, 8) + "..." : item.getNickname());

        List<LabelInfo> infoList = item.getLabelList();
        // A missing label list becomes an empty one, so the nested adapter never receives null.
        if(infoList==null){
            infoList = new ArrayList<>();
        }
        // Only an addSign of 1 shows the added text with the grey background. Every other value
        // shows the add text with the main-color background.
        if(item.getAddSign()==1){
            tvAdd.setText("已添加");
            tvAdd.setBackgroundResource(R.drawable.btn_c6c6c6_16);
        }else {
            tvAdd.setText("添加");
            tvAdd.setBackgroundResource(R.drawable.bg_main_color);
        }
        // Each bind builds a new label adapter and layout manager, replacing whatever the recycled
        // row's nested list held before.
        LabelInfoAdapter mLabelAdapter = new LabelInfoAdapter(getContext());
        mLabelAdapter.addData(infoList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvTableList.setLayoutManager(layoutManager);
        rvTableList.setAdapter(mLabelAdapter);
    }

}
