/*
 * Lists candidate cooperation partners, each with an avatar, a name, four level counts and an
 * invite button. The button's state comes from the item's invite flag. A click goes through the
 * static onInviteClick, which hands the uid, position, button and item to the listener that the
 * hosting screen set.
 */
package os.imlive.main.ui.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.framework.view.RoundImageView;
import os.imlive.main.R;
import os.imlive.main.data.model.CooperationPartnerItem;
import os.imlive.main.data.model.UserBase;

import app.util.GlideUtils;

public final class AnchorCooperationPartnerAdapter extends BaseQuickAdapter<CooperationPartnerItem, BaseViewHolder> {
    /**
     * Set from outside through setListener; while it is null, invite clicks do nothing.
     */
    public onClickListener listener;

    public interface onClickListener {
        void onInvite(long uid, int position, TextView inviteButton, CooperationPartnerItem cooperationPartnerItem);
    }

    public AnchorCooperationPartnerAdapter() {
        super(R.layout.item_anchor_cooperation_partner);
    }

    public final onClickListener getListener() {
        return this.listener;
    }

    public final void setListener(onClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(final BaseViewHolder baseViewHolder, final CooperationPartnerItem cooperationPartnerItem) {
        RoundImageView imvHead = (RoundImageView) baseViewHolder.getView(R.id.imv_head);
        TextView tvName = (TextView) baseViewHolder.getView(R.id.tv_name);
        TextView tvAdditional = (TextView) baseViewHolder.getView(R.id.tv_additional);
        TextView tvHighRank = (TextView) baseViewHolder.getView(R.id.tv_hight_rank);
        TextView tvMiddleRank = (TextView) baseViewHolder.getView(R.id.tv_middle_rank);
        TextView tvPrimary = (TextView) baseViewHolder.getView(R.id.tv_primary);
        final TextView btInvite = (TextView) baseViewHolder.getView(R.id.bt_invite);
        Context context = getContext();
        UserBase user = cooperationPartnerItem.getUser();
        // A missing user passes a null URL to loadWithFallback and a null name to the text view.
        GlideUtils.loadWithFallback(context, user != null ? user.getAvatar() : null, imvHead);
        UserBase user2 = cooperationPartnerItem.getUser();
        tvName.setText(user2 != null ? user2.getName() : null);
        tvAdditional.setText(String.valueOf(cooperationPartnerItem.getRandomNum()));
        tvHighRank.setText(String.valueOf(cooperationPartnerItem.getSeniorNum()));
        tvMiddleRank.setText(String.valueOf(cooperationPartnerItem.getMiddleNum()));
        tvPrimary.setText(String.valueOf(cooperationPartnerItem.getJuniorNum()));
        // Already-invited rows are disabled and read "等待中", and the others read "邀请". The
        // setOnClickListener call below makes the view clickable again, so the disabled state is
        // what blocks clicks here.
        btInvite.setClickable(!cooperationPartnerItem.isInvite());
        if (cooperationPartnerItem.isInvite()) {
            btInvite.setEnabled(false);
            btInvite.setText("等待中");
        } else {
            btInvite.setEnabled(true);
            btInvite.setText("邀请");
        }
        btInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                AnchorCooperationPartnerAdapter.onInviteClick(cooperationPartnerItem, AnchorCooperationPartnerAdapter.this, baseViewHolder, btInvite, view);
            }
        });
    }

    /**
     * Does nothing when the item has no user or no listener is set. The position comes from
     * getAdapterPosition at click time, which RecyclerView reports as NO_POSITION (-1) while the
     * row is not bound. The button is passed along so the listener can change its look.
     */
    public static final void onInviteClick(CooperationPartnerItem cooperationPartnerItem, AnchorCooperationPartnerAdapter anchorCooperationPartnerAdapter, BaseViewHolder baseViewHolder, TextView inviteButton, View view) {
        UserBase user = cooperationPartnerItem.getUser();
        if (user != null) {
            long uid = user.getUid();
            onClickListener listener = anchorCooperationPartnerAdapter.getListener();
            if (listener != null) {
                listener.onInvite(uid, baseViewHolder.getAdapterPosition(), inviteButton, cooperationPartnerItem);
            }
        }
    }
}
