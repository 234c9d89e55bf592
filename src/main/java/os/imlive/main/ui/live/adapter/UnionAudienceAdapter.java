/*
 * Binds audience rows with name, gender icon, circular avatar, an optional headwear frame and a
 * label strip. A footer is shown only under the last item. The position field, set through the
 * second constructor, picks the name colour so the same row layout fits different backgrounds.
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

import app.util.GlideUtils;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.Gender;
import os.imlive.main.data.model.LabelInfo;
import os.imlive.main.data.model.LiveAudienceUser;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.me.info.adapter.LabelInfoAdapter;

public class UnionAudienceAdapter extends BaseQuickAdapter<LiveAudienceUser, BaseViewHolder> {
    //决定用户名颜色：0为主文字色，1、2为白色
    public int position = 0;

    public UnionAudienceAdapter() {
        super(R.layout.item_audience_info);
    }

    /**
     * position only affects the username colour, and values other than 0, 1 or 2 never set it.
     */
    public UnionAudienceAdapter(int position) {
        super(R.layout.item_audience_info);
        this.position = position;
    }
    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, LiveAudienceUser data) {
        AppCompatImageView gender = baseViewHolder.getView(R.id.item_audience_iv_gender);
        AppCompatImageView avatar = baseViewHolder.getView(R.id.item_audience_iv_avatar);
        LinearLayout lly_bottom = baseViewHolder.getView(R.id.lly_bottom);
        // The footer is hidden first and shown again below only for the last item, so a recycled
        // row does not keep it.
        lly_bottom.setVisibility(View.GONE);
        baseViewHolder.setText(R.id.item_audience_tv_username, data.getName());
        // Only an exact match with the female enum name shows the female icon, and every other
        // value shows the male one.
        gender.setImageResource(data.getGender().equals(Gender.female.name()) ? R.mipmap.lady_icon : R.mipmap.man_icon);
        ImageLoader.loadCircle(getContext(), data.getAvatar(), avatar, R.drawable.comm_head_round);

        ImageView head_box_img = baseViewHolder.getView(R.id.head_box_img);
        // A null or empty headwear URL makes the frame INVISIBLE rather than GONE, so the frame
        // keeps its space in the layout.
        if (!TextUtils.isEmpty(data.getHeadwearUrl())) {
            head_box_img.setVisibility(View.VISIBLE);
            GlideUtils.loadWithFallback(FloatingApplication.getInstance(), data.getHeadwearUrl(), head_box_img);
        } else {
            head_box_img.setVisibility(View.INVISIBLE);
        }
        // A non-empty label list gets a new horizontal LabelInfoAdapter on each bind, while a null
        // or empty list detaches the adapter so no labels from a recycled row remain.
        if (data.getListLabel() != null && data.getListLabel().size() > 0) {
            RecyclerView rv_table_list = baseViewHolder.getView(R.id.rv_table_list);
            BaseQuickAdapter<LabelInfo, BaseViewHolder> mLabelBaseQuickAdapter = new LabelInfoAdapter(getContext());
            mLabelBaseQuickAdapter.addData(data.getListLabel());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_table_list.setLayoutManager(linearLayoutManager);
            rv_table_list.setAdapter(mLabelBaseQuickAdapter);
        } else {
            RecyclerView rv_table_list = baseViewHolder.getView(R.id.rv_table_list);
            rv_table_list.setAdapter(null);
        }
        // indexOf finds the item's first matching index. For a list of five items, the footer
        // appears when that index is 4.
        if (getData().indexOf(data) == getData().size() - 1)
            lly_bottom.setVisibility(View.VISIBLE);
        // Any position value outside 0 to 2 leaves the colour from the row's earlier binding.
        if (position == 0) {
            baseViewHolder.setTextColor(R.id.item_audience_tv_username, getContext().getResources().getColor(R.color.main_text_color));
        } else if (position == 1) {
            baseViewHolder.setTextColor(R.id.item_audience_tv_username, getContext().getResources().getColor(R.color.white));
        } else if (position == 2) {
            baseViewHolder.setTextColor(R.id.item_audience_tv_username, getContext().getResources().getColor(R.color.white));
        }
    }
}
