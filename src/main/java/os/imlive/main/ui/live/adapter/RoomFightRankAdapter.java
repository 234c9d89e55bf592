/*
 * Shows a room-fight ranking in which each row has its rank, name, thousands-formatted score and
 * avatar. When a head-wear URL is present it is loaded into its own image and the default head
 * frame is hidden; otherwise the default frame shows.
 */
package os.imlive.main.ui.live.adapter;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.GlideUtils;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.live.RoomFightScore;
import os.imlive.main.util.NumberFormater;

public final class RoomFightRankAdapter extends BaseQuickAdapter<RoomFightScore, BaseViewHolder> {

    /**
     * The caller chooses the row layout, which must contain every view id used in convert.
     */
    public RoomFightRankAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder holder, RoomFightScore item) {
        // Rank is the adapter position plus one, so the data must already be in ranking order.
        int position = holder.getAdapterPosition() + 1;
        ((AppCompatTextView) holder.getView(R.id.actvNumber)).setText(String.valueOf(position));
        ((AppCompatTextView) holder.getView(R.id.actvName)).setText(String.valueOf(item.getName()));
        NumberFormater.thousandFormatNumber(item.getScore(), (AppCompatTextView) holder.getView(R.id.actvScore));
        GlideUtils.loadWithPlaceholderId(FloatingApplication.getInstance(), item.getHead(), (ImageView) holder.getView(R.id.rivHead), R.mipmap.default_head_photo);
        String headWearUrl = item.getHeadWearUrl();
        // A null or empty head-wear URL keeps the default frame visible and hides acivHeadBg.
        if (!(headWearUrl == null || headWearUrl.length() == 0)) {
            holder.setVisible(R.id.hivHeadBg, false);
            holder.setVisible(R.id.acivHeadBg, true);
            GlideUtils.loadPlainImageSkipCache(FloatingApplication.getInstance(), item.getHeadWearUrl(), (ImageView) holder.getView(R.id.acivHeadBg));
        } else {
            holder.setVisible(R.id.hivHeadBg, true);
            holder.setVisible(R.id.acivHeadBg, false);
        }
    }
}
