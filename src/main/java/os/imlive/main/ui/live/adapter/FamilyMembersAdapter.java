/*
 * The family members who are live, listed inside a voice room: avatar, name, live title and
 * audience count. The caller owns the list and notifies after changing it.
 */
package os.imlive.main.ui.live.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.util.GlideUtils;
import de.hdodenhof.circleimageview.CircleImageView;
import os.imlive.main.R;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.Live;
import os.imlive.main.data.model.UserBase;

public class FamilyMembersAdapter extends BaseQuickAdapter<Anchor, BaseViewHolder> {

    public FamilyMembersAdapter(List<Anchor> data) {
        super(R.layout.item_family_members_view, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Anchor item) {
        UserBase user = item.getUserBase();
        Live live = item.getLive();
        GlideUtils.loadCircleAvatar(getContext(), user == null ? null : user.getAvatar(),
                (CircleImageView) helper.getView(R.id.civ_family_member_head));
        helper.setText(R.id.tv_family_member_name, user == null ? "" : user.getName());
        helper.setText(R.id.tv_family_member_title, live == null ? "" : live.getTitle());
        helper.setText(R.id.tv_family_member_audience, live == null ? "" : String.valueOf(live.getAudienceCount()));
    }
}
