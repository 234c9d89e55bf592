/*
 * Shows the seats of a room-fight camp picker, each with its number, the occupant's avatar and a
 * side marker. Side 0 is drawn red, side 1 blue, and any other value unselected. The head and side
 * icons are visible only when the seat has a user, and in that case the name text is also marked
 * selected.
 */
package os.imlive.main.ui.live.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.util.GlideUtils;

import os.imlive.main.R;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.ui.live.dialog.RoomFightCampDialog;

public final class RoomFightCampAdapter extends BaseQuickAdapter<RoomFightCampDialog.RoomFightCampSeatBean, BaseViewHolder> {

    public RoomFightCampAdapter() {
        super(R.layout.item_room_fight_camp_seat);
    }

    @Override
    public void convert(BaseViewHolder holder, RoomFightCampDialog.RoomFightCampSeatBean item, List<? extends Object> list) {
        // For a partial refresh the first payload is itself a seat bean and is bound in full in
        // place of item; an empty payload list binds nothing here.
        if (!list.isEmpty()) {
            convert(holder, (RoomFightCampDialog.RoomFightCampSeatBean) list.get(0));
        }
    }

    @Override
    public void convert(BaseViewHolder holder, RoomFightCampDialog.RoomFightCampSeatBean item) {
        Context context = getContext();
        UserBase user = item.getUser();
        String avatar = user == null ? null : user.getAvatar();
        // A missing user or avatar passes an empty string instead of null.
        GlideUtils.loadWithFallback(context, avatar == null ? "" : avatar, (ImageView) holder.getView(R.id.ivHead));
        // The label is the seat index followed by a fixed suffix, e.g. index 3 gives "3" plus that
        // suffix.
        holder.setText(R.id.tvName, item.getIndex() + "麦");
        int side = item.getSide();
        if (side == 0) {
            GlideUtils.loadResourceId(getContext(), R.drawable.icon_fight_seat_bg_red, (ImageView) holder.getView(R.id.ivBg));
            GlideUtils.loadResourceId(getContext(), R.drawable.icon_fight_red, (ImageView) holder.getView(R.id.ivSide));
        } else if (side != 1) {
            GlideUtils.loadResourceId(getContext(), R.drawable.icon_fight_unselect, (ImageView) holder.getView(R.id.ivSide));
            GlideUtils.loadResourceId(getContext(), R.drawable.icon_fight_seat_bg, (ImageView) holder.getView(R.id.ivBg));
        } else {
            GlideUtils.loadResourceId(getContext(), R.drawable.icon_fight_seat_bg_blue, (ImageView) holder.getView(R.id.ivBg));
            GlideUtils.loadResourceId(getContext(), R.drawable.icon_fight_blue, (ImageView) holder.getView(R.id.ivSide));
        }
        // Occupancy drives visibility and selection only; the background image is set by side
        // whether or not the seat is taken.
        boolean occupied = item.getUser() != null;
        holder.setVisible(R.id.ivHead, occupied);
        holder.setVisible(R.id.ivSide, occupied);
        ((TextView) holder.getView(R.id.tvName)).setSelected(occupied);
    }
}
