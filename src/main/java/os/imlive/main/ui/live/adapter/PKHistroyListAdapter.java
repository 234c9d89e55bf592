/*
 * Binds one past PK match to a history row, showing the match time, the opponent's name and round
 * avatar, and a coloured result label. The result is judged against the signed-in user from
 * UserManager, and with no signed-in user the label keeps whatever the recycled row last showed.
 * Colours and the avatar-loading context come from the FloatingApplication singleton rather than
 * the stored mContext.
 */
package os.imlive.main.ui.live.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.PKHistroy;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.loader.ImageLoader;

public class PKHistroyListAdapter extends BaseQuickAdapter<PKHistroy, BaseViewHolder> {
    public Context mContext;

    public PKHistroyListAdapter(Context context) {
        super(R.layout.item_my_pk_history);
        this.mContext = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, PKHistroy item) {

        baseViewHolder.setText(R.id.tv_time, item.getPkTime());

        //渲染用户资料
        UserBase user = item.getMatch();
        // With no opponent, the name and avatar views keep whatever a recycled row last showed.
        if (null != user) {
            baseViewHolder.setText(R.id.tv_name, user.getName());

            ImageLoader.loadCircle(FloatingApplication.getInstance(),
                    user.getAvatar(), (ImageView) baseViewHolder.getView(R.id.iv_anchor_avatar),
                    R.drawable.comm_head_round);
        }

        User mUser = UserManager.getInstance().getUser();
        if (null != mUser) {
            // The user's own uid is checked before 0: with the user at 1001, winUid 1001 gives
            // victory, 0 gives draw and 2002 gives defeat.
            if (mUser.getUid() == item.getWinUid()) {
                baseViewHolder.setText(R.id.tv_status, "胜利");
                baseViewHolder.setTextColor(R.id.tv_status,
                        FloatingApplication.getInstance().getResources().getColor(R.color.pk_victory));
            } else if (item.getWinUid() == 0) {
                baseViewHolder.setText(R.id.tv_status, "平局");
                baseViewHolder.setTextColor(R.id.tv_status,
                        FloatingApplication.getInstance().getResources().getColor(R.color.pk_draw));
            } else {
                baseViewHolder.setText(R.id.tv_status, "失败");
                baseViewHolder.setTextColor(R.id.tv_status,
                        FloatingApplication.getInstance().getResources().getColor(R.color.pk_defeat));
            }
        }
    }
}
