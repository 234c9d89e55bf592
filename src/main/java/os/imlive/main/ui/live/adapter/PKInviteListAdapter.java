/*
 * Binds one candidate anchor in a PK invitation list: name, round avatar, gender icon, a
 * horizontal row of label chips, weekly win, draw and loss counts, and an action button driven by
 * the item's state text. Tapping the button posts a PKInviteEvent on the default EventBus,
 * carrying the item and its adapter position, and at once switches the button to a disabled
 * "awaiting response" look. The invitation itself is left to the event's subscribers; this adapter
 * only changes the button.
 */
package os.imlive.main.ui.live.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.Gender;
import os.imlive.main.data.model.LabelInfo;
import os.imlive.main.data.model.PKInviteList;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.event.PKInviteEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.me.info.adapter.LabelInfoAdapter;

import org.greenrobot.eventbus.EventBus;

public class PKInviteListAdapter extends BaseQuickAdapter<PKInviteList, BaseViewHolder> {
    public Context mContext;
    public int tabIndex;

    public PKInviteListAdapter(Context mContext, int index) {
        super(R.layout.item_online_invite);
        this.mContext = mContext;
        this.tabIndex = index;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, PKInviteList item) {
        UserManager.getInstance().getUser();

        UserBase user = item.getUser();
        if (null != user) {
            baseViewHolder.setText(R.id.tv_name, user.getName());
            //加载头像
            ImageLoader.loadCircle(FloatingApplication.getInstance(),
                    user.getAvatar(), (ImageView) baseViewHolder.getView(R.id.iv_anchor_avatar),
                    R.drawable.comm_head_round);

            //性别显示
            baseViewHolder.setImageResource(R.id.iv_gender, user.getGender().equals(Gender.female.name())
                    ? R.mipmap.lady_icon : R.mipmap.man_icon);

            //用户标签（滑动列表）
            if (null != user.getListLabel() && user.getListLabel().size() > 0) {
                RecyclerView rvTableList = baseViewHolder.getView(R.id.rv_table_list);
                BaseQuickAdapter<LabelInfo, BaseViewHolder> mAdapter;
                // A new LabelInfoAdapter and LinearLayoutManager are built on every bind, so a
                // recycled row never keeps the chips of the previous user.
                mAdapter = new LabelInfoAdapter(mContext);
                mAdapter.addData(user.getListLabel());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvTableList.setLayoutManager(linearLayoutManager);
                rvTableList.setAdapter(mAdapter);
            } else {
                RecyclerView rvTableList = baseViewHolder.getView(R.id.rv_table_list);
                // Clearing the adapter empties the chip row for users without labels, which a
                // recycled row would otherwise still show.
                rvTableList.setAdapter(null);
            }

            String stateDesc = item.getStateDesc();
            baseViewHolder.setText(R.id.tv_match, stateDesc);
            // The state text picks the button state: "waiting for invitation" or "start PK"
            // enables it in white, and "awaiting response" disables it in the muted colour. Any
            // other text keeps the enabled state and colour the recycled row last had.
            if ("等待邀请".equals(stateDesc) || "发起PK".equals(stateDesc)) {
                baseViewHolder.setEnabled( R.id.tv_match, true);
                baseViewHolder.setTextColor( R.id.tv_match,
                        FloatingApplication.getInstance().getResources().getColor(R.color.white));
            } else if ("等待回应".equals(stateDesc)) {
                baseViewHolder.setEnabled( R.id.tv_match, false);
                baseViewHolder.setTextColor(R.id.tv_match,
                        FloatingApplication.getInstance().getResources().getColor(R.color.dec_text_color));
            }

            //防止重复点击
            baseViewHolder.getView(R.id.tv_match).setOnClickListener(view -> {
                // The position is read at click time rather than bind time, so it follows the row
                // if items have moved since binding.
                EventBus.getDefault().post(new PKInviteEvent(item, baseViewHolder.getAdapterPosition()));
                baseViewHolder.setEnabled( R.id.tv_match, false);
                baseViewHolder.setTextColor( R.id.tv_match,
                        FloatingApplication.getInstance().getResources().getColor(R.color.dec_text_color));
                // Only the on-screen label changes here; the item's state text is untouched, so a
                // later rebind shows whatever getStateDesc returns.
                baseViewHolder.setText( R.id.tv_match, "等待回应");
            });
        }

        // setText returns the holder, so the three weekly counts are chained, and they are set
        // even when the item has no user.
        baseViewHolder.setText(R.id.tv_week_victory, item.getWins())
                .setText(R.id.tv_week_draw, item.getTie())
                .setText(R.id.tv_week_defeat, item.getLose());
    }
}
