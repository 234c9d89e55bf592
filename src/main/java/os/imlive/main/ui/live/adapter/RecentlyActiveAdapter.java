/*
 * Lists recently active users with an invite status, nickname, avatar, gender icon and label
 * chips. Status 1 shows the invited text in grey on a transparent background; any other status
 * shows the invite text in white on the main-colour background. Label chips are bound only when
 * the user's label list is non-empty.
 */
package os.imlive.main.ui.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.VoiceUserList;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.me.info.adapter.LabelInfoAdapter;

public class RecentlyActiveAdapter extends BaseQuickAdapter<VoiceUserList, BaseViewHolder> {
    
    /**
     * Context given by the caller, used for the label adapter and its layout manager; the status
     * colours are read through getContext() instead.
     */
    public Context mContext;

    public RecentlyActiveAdapter(Context mContext) {
        super(R.layout.item_recently_active);
        this.mContext = mContext;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, VoiceUserList item) {
        TextView tvInvitationStatus = helper.getView(R.id.tv_invitation_status);
        if (item.getStatus() == 1) {
            tvInvitationStatus.setText("已邀请");
            tvInvitationStatus.setTextColor(getContext().getResources().getColor(R.color.color_C5C5C6));
            tvInvitationStatus.setBackgroundColor(Color.TRANSPARENT);
        } else {
            tvInvitationStatus.setText("邀请");
            tvInvitationStatus.setTextColor(getContext().getResources().getColor(R.color.white));
            tvInvitationStatus.setBackgroundResource(R.drawable.bg_main_color);
        }
        helper.setText(R.id.tv_name, item.getNickname());
        // Loads through the application context, with comm_head_round passed as the extra drawable
        // argument.
        ImageLoader.loadCircle(FloatingApplication.getInstance(), item.getAvatarUrl(), (ImageView) helper.getView(R.id.civ_head_photo), R.drawable.comm_head_round);

        // Gender 2 is female
        boolean woman = item.getGender() == 2;
        helper.setImageResource(R.id.iv_gender, woman ? R.mipmap.lady_icon : R.mipmap.man_icon);

        // A null or empty label list clears any labels left on a recycled row.
        if (item.getLabelList() != null && item.getLabelList().size() > 0) {
            RecyclerView labelRv = helper.getView(R.id.rv_table_list);
            BaseQuickAdapter labelAdapter = new LabelInfoAdapter(mContext);
            labelAdapter.addData(item.getLabelList());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            labelRv.setLayoutManager(linearLayoutManager);
            labelRv.setAdapter(labelAdapter);

        } else {
            ((RecyclerView) helper.getView(R.id.rv_table_list)).setAdapter(null);
        }

    }
}
