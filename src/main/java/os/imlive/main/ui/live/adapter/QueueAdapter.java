/*
 * Shows a numbered queue of users, each with name, gender icon, circular avatar, a horizontal row
 * of label chips and a seat button. The button text depends on the room mode from LiveVoiceManager
 * and on micType, and the button is visible only to room admins. micType starts equal to
 * micTypeOutside and can be changed with setMicType, while micTypeOutside stays fixed.
 */
package os.imlive.main.ui.live.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.util.GlideUtils;

import os.imlive.main.R;
import os.imlive.main.data.model.Gender;
import os.imlive.main.data.model.LabelInfo;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.me.info.adapter.LabelInfoAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class QueueAdapter extends BaseQuickAdapter<UserBase, BaseViewHolder> {
    public final int type;
    public final int micTypeOutside;

    /**
     * Read on every bind, so after setMicType the button text changes only on rows that are bound
     * again, for example after a notify call.
     */
    public int micType;


    public QueueAdapter(int type, int micType, int layoutResId, List<UserBase> list) {
        super(layoutResId, list);
        this.type = type;
        this.micTypeOutside = micType;
        this.micType = micType;
    }


    public QueueAdapter() {
        this(0, 0, 0, null, 15, null);
    }

    /**
     * Bit mask defaults picks which arguments take defaults: bit 1 gives type 0, bit 2 micType 0,
     * bit 4 layout item_queue, bit 8 a null list. The no-argument constructor passes 15, so all
     * four defaults apply.
     */
    public QueueAdapter(int type, int micType, int layoutResId, List list, int defaults, DefaultConstructorMarker defaultConstructorMarker) {
        this((defaults & 1) != 0 ? 0 : type, (defaults & 2) != 0 ? 0 : micType, (defaults & 4) != 0 ? R.layout.item_queue : layoutResId, (defaults & 8) != 0 ? null : list);
    }

    @Override
    public void convert( BaseViewHolder holder,  UserBase item) {
        // The shown number is position plus one, so the first row reads 1.
        holder.setText(R.id.tvSn, String.valueOf(holder.getAdapterPosition() + 1));
        holder.setText(R.id.item_search_tv_username, item.getName());
        // Only a gender equal to the name of Gender.female gets the lady icon; any other value,
        // null included, gets the man icon.
        GlideUtils.loadResourceId(getContext(), Gender.female.name().equals(item.getGender()) ? R.mipmap.lady_icon : R.mipmap.man_icon, (ImageView) holder.getView(R.id.item_search_iv_gender));
        ImageLoader.loadCircle(getContext(), item.getAvatar(), (ImageView) holder.getView(R.id.item_search_iv_avatar));
        
        RecyclerView view = (RecyclerView) holder.getView(R.id.rv_table_list);
        view.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
         // A fresh label adapter and layout manager are set on every bind, so a recycled row shows
         // only the current user's labels.
         BaseQuickAdapter adapter = new LabelInfoAdapter(view.getContext());
         List<LabelInfo> listLabel = item.getListLabel();
        adapter.addData(listLabel);
        view.setAdapter(adapter);
        boolean isAdmin = LiveVoiceManager.Companion.getInstance().isAdmin();
        
        // Dating rooms distinguish the boss seat; other rooms use a single label
        String string = LiveVoiceManager.Companion.getInstance().getRoomMode().isDating()
                ? micType == 1
                ? getContext().getString(R.string.hole_on_boss_seat)
                : getContext().getString(R.string.hole_on_normal_seat)
                : getContext().getString(R.string.hole_on_seat);
        holder.setText(R.id.tvUpSeat, string);
        holder.setVisible(R.id.tvUpSeat, isAdmin);

    }

    public final int getMicTypeOutside() {
        return this.micTypeOutside;
    }

    public final int getMicType() {
        return this.micType;
    }

    public final void setMicType(int micType) {
        this.micType = micType;
    }

    public final int getType() {
        return this.type;
    }
}
