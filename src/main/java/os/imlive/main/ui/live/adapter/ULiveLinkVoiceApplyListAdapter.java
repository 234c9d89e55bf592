/*
 * Binds the users waiting to join the voice link as ranked rows, each with a position number,
 * circular avatar, name, gender icon, horizontal label strip and an optional VIP marker. Every
 * field that depends on the user is set only when the item carries a UserBase.
 */
package os.imlive.main.ui.live.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import app.util.GlideUtils;

import os.imlive.main.R;
import os.imlive.main.data.model.Gender;
import os.imlive.main.data.model.LabelInfo;
import os.imlive.main.data.model.ULiveVoiceApplyUserInfo;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.me.info.adapter.LabelInfoAdapter;

public class ULiveLinkVoiceApplyListAdapter extends BaseQuickAdapter<ULiveVoiceApplyUserInfo, BaseViewHolder> {
    public ULiveLinkVoiceApplyListAdapter() {
        super(R.layout.item_lian_mai_rank);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void convert(BaseViewHolder baseViewHolder, ULiveVoiceApplyUserInfo data) {

        AppCompatTextView rank = baseViewHolder.getView(R.id.tv_cur_rank);
        CircleImageView ivHead = baseViewHolder.getView(R.id.iv_head);
        AppCompatTextView name = baseViewHolder.getView(R.id.tv_username);
        AppCompatImageView iv_gender_img = baseViewHolder.getView(R.id.iv_gender_img);
        RecyclerView rl_label = baseViewHolder.getView(R.id.rv_table_list);
        AppCompatImageView ivRankVip = baseViewHolder.getView(R.id.iv_rank_vip);
        // The rank is the adapter position plus one, so the first row shows 1. It reflects the
        // row's position at bind time.
        rank.setText(String.valueOf(baseViewHolder.getAdapterPosition() + 1));

        UserBase userInfo = data.getUserInfo();
        if (userInfo != null) {
            long myUid = UserManager.getInstance().getMyUid();
            long userId = userInfo.getUid();
            // The local user's own row gets a pink rank and every other row gets grey.
            rank.setTextColor(ContextCompat.getColor(getContext(), userId == myUid ? R.color.text_pink : R.color.color_8B8B8E));
            name.setText(userInfo.getName());
            String gender = userInfo.getGender();
            // Any gender string other than the female enum name, including null, shows the male
            // icon.
            iv_gender_img.setBackgroundResource(Gender.female.name().equals(gender) ? R.mipmap.lady_icon : R.mipmap.man_icon);
            GlideUtils.loadCircleAvatar(getContext(),userInfo.getAvatar(),ivHead);
            initLabelView(rl_label, userInfo.getListLabel());
        }
        // The VIP marker is shown only when showArrow is exactly 1.
        ivRankVip.setVisibility(data.getShowArrow() == 1 ? View.VISIBLE : View.GONE);
    }


    /**
     * Each bind builds a new LabelInfoAdapter and a horizontal layout manager, which replace
     * whatever the recycled row held. A null or empty list is passed straight to setList.
     */
    private void initLabelView(RecyclerView rv_table_list, List<LabelInfo> infoList) {

        BaseQuickAdapter<LabelInfo, BaseViewHolder> mLabelBaseQuickAdapter = new LabelInfoAdapter(getContext());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        rv_table_list.setLayoutManager(linearLayoutManager);
        rv_table_list.setAdapter(mLabelBaseQuickAdapter);
        mLabelBaseQuickAdapter.setList(infoList);
    }

}
