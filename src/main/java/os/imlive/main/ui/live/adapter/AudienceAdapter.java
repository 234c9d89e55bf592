/*
 * Shows audience members with their name, gender icon, circular avatar, optional headwear and a
 * horizontal label strip. The bottom layout is shown only on the last row of the data. The
 * position passed to the constructor picks the name colour: 0 uses main_text_color, and 1 or 2 use
 * white. Any other value leaves the colour from the layout.
 */
package os.imlive.main.ui.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.Gender;
import os.imlive.main.data.model.LiveAudienceUser;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.me.info.adapter.LabelInfoAdapter;

import app.util.GlideUtils;

public class AudienceAdapter extends BaseQuickAdapter<LiveAudienceUser, BaseViewHolder> {
    /**
     * Set once through the constructor; it chooses the name colour and is not a row index.
     */
    public int position = 0;

    public AudienceAdapter() {
        super(R.layout.item_audience_info);
    }

    public AudienceAdapter(int position) {
        super(R.layout.item_audience_info);
        this.position = position;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, LiveAudienceUser item) {
        AppCompatImageView audienceIvGender = baseViewHolder.getView(R.id.item_audience_iv_gender);
        AppCompatImageView audienceIvAvatar = baseViewHolder.getView(R.id.item_audience_iv_avatar);
        LinearLayout lyBottom = baseViewHolder.getView(R.id.lly_bottom);
        // The bottom layout is reset to GONE on every bind, so a reused row shows it only if the
        // last-row check below passes again.
        lyBottom.setVisibility(View.GONE);
        baseViewHolder.setText(R.id.item_audience_tv_username, item.getName());
        // Every gender other than female, including an unknown one, gets the male icon.
        if (item.getGender().equals(Gender.female.name())) {
            audienceIvGender.setImageResource(R.mipmap.lady_icon);
        } else {
            audienceIvGender.setImageResource(R.mipmap.man_icon);
        }
        ImageLoader.loadCircle(
                getContext(), item.getAvatar(), audienceIvAvatar, R.drawable.comm_head_round);
        // headwear
        ImageView headwearView = baseViewHolder.getView(R.id.head_box_img);
        if (!TextUtils.isEmpty(item.getHeadwearUrl())) {

            headwearView.setVisibility(View.VISIBLE);
            GlideUtils.loadWebpNoPlaceholder(FloatingApplication.getInstance(), item.getHeadwearUrl(), headwearView);
        } else {
            // INVISIBLE keeps the headwear's space in the layout, so rows without headwear stay
            // the same size.
            headwearView.setVisibility(View.INVISIBLE);
        }
        ((RecyclerView) baseViewHolder.getView(R.id.rv_table_list)).setAdapter(null);
        if (item.getListLabel() != null) {
            if (item.getListLabel().size() > 0) {
                RecyclerView tableRecyclerView = baseViewHolder.getView(R.id.rv_table_list);
                BaseQuickAdapter tableListAdapter = new LabelInfoAdapter(getContext());
                tableListAdapter.addData(item.getListLabel());
                LinearLayoutManager lm = new LinearLayoutManager(getContext());
                lm.setOrientation(LinearLayoutManager.HORIZONTAL);
                tableRecyclerView.setLayoutManager(lm);
                tableRecyclerView.setAdapter(tableListAdapter);
            }
        }
        // Example: with 5 items, only the item found at index 4 shows the bottom layout. indexOf
        // matches by equals and returns the first match.
        if (getData().indexOf(item) == getData().size() - 1) {
            lyBottom.setVisibility(View.VISIBLE);
        }
        if (position == 0) {
            baseViewHolder.setTextColor(
                    R.id.item_audience_tv_username, getContext().getResources().getColor(R.color.main_text_color));
        } else if (position == 1) {
            baseViewHolder.setTextColor(R.id.item_audience_tv_username, getContext().getResources().getColor(R.color.white));
        } else if (position == 2) {
            baseViewHolder.setTextColor(R.id.item_audience_tv_username, getContext().getResources().getColor(R.color.white));
        }
    }
}
