/*
 * Binds each CommonFollowFansInfo row of a candidate list into item_fans_follow_view, showing the
 * avatar, a shortened nickname, an add-state button and a horizontal strip of labels. The button's
 * state comes only from getAddSign(), so the field must change and the row must be rebound for the
 * button to change.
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
import os.imlive.main.data.model.CommonFollowFansInfo;
import os.imlive.main.data.model.LabelInfo;

import app.util.GlideUtils;

public class AddAdminAdapter extends BaseQuickAdapter<CommonFollowFansInfo, BaseViewHolder> {

    public AddAdminAdapter() {
        super(R.layout.item_fans_follow_view);

    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CommonFollowFansInfo applyUserInfo) {
        CircleImageView avatar = holder.getView(R.id.iv_head);
        AppCompatTextView tvName = holder.getView(R.id.tv_name);
        AppCompatTextView tvAdd = holder.getView(R.id.tv_add);
        RecyclerView tableList = holder.getView(R.id.rv_table_list);

        // A null or empty avatar URL shows the bundled default head photo and loads nothing.
        if (!TextUtils.isEmpty(applyUserInfo.getAvatarUrl())) {
            GlideUtils.loadCircleAvatar(FloatingApplication.getInstance(), applyUserInfo.getAvatarUrl(), avatar);
        } else {
            avatar.setImageResource(R.mipmap.default_head_photo);
        }

        // Nicknames longer than 8 characters keep their first 8 followed by "...", so "abcdefghij"
        // shows as "abcdefgh..."; a name of exactly 8 is shown whole, and a null or empty name
        // becomes blank.
        tvName.setText(TextUtils.isEmpty(applyUserInfo.getNickname()) ? "" : applyUserInfo.getNickname().length() > 8 ? applyUserInfo.getNickname().substring(0, 8) + "..." : applyUserInfo.getNickname());
        List<LabelInfo> labelList = applyUserInfo.getLabelList() == null ? new ArrayList<>() : applyUserInfo.getLabelList();
        // Only an addSign of exactly 1 gives the grey added state; 0 or any other value gives the
        // add state on the main-colour background.
        if (applyUserInfo.getAddSign() == 1) {
            tvAdd.setText("已添加");
            tvAdd.setBackgroundResource(R.drawable.btn_c6c6c6_16);
        } else {
            tvAdd.setText("添加");
            tvAdd.setBackgroundResource(R.drawable.bg_main_color);
        }
        // A new label adapter is built on every bind, so a recycled row never keeps the previous
        // user's labels; a null label list gives an empty strip.
        BaseQuickAdapter<LabelInfo, BaseViewHolder> adapter = new LabelInfoAdapter(getContext());
        adapter.addData(labelList);
        LinearLayoutManager layout = new LinearLayoutManager(getContext());
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        tableList.setLayoutManager(layout);
        tableList.setAdapter(adapter);

    }
}
