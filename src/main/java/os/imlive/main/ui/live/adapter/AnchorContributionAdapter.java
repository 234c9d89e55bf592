/*
 * Fills one ranked contributor row per RankListInfo, starting from the row's layout position. The
 * row shows a rank number, headwear and avatar images, the name, a gender icon, the formatted
 * contribution count and a horizontal strip of labels. A shared hide setting can remove the
 * contribution and union views. Tapping the row opens a user info dialog for that item's user.
 */
package os.imlive.main.ui.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

import os.imlive.main.R;
import os.imlive.main.data.model.Gender;
import os.imlive.main.data.model.RankListInfo;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.mvvm.app.ext.CustomViewExtKt;
import os.imlive.main.ui.me.info.adapter.LabelInfoAdapter;
import os.imlive.main.util.HideConfigUtil;
import os.imlive.main.util.NumberFormater;

public final class AnchorContributionAdapter extends BaseQuickAdapter<RankListInfo, BaseViewHolder> {
    public AnchorContributionAdapter() {
        super(R.layout.item_anchor_contribution);
    }

    @Override
    public void convert(BaseViewHolder holder, final RankListInfo item) {
        // Ranks below the top three start at 4
        int position = holder.getLayoutPosition() - getHeaderLayoutCount() + 4;
        // getViewOrNull lets a layout leave out tv_number; the rank text is then skipped instead
        // of throwing.
        TextView textView = (TextView)holder.getViewOrNull(R.id.tv_number);
        if(textView != null) {
            textView.setText(String.valueOf(position));
            CustomViewExtKt.fontDIN(textView);
        }
        Glide.with(this.getContext()).load(item.getUser().getHeadwearUrl()).into((ImageView)holder.getView(R.id.imv_headwear));
        Glide.with(this.getContext()).load(item.getUser().getAvatar()).into((ImageView)holder.getView(R.id.imv_head));
        holder.setText(R.id.tv_name, item.getUser().getName());
        String gender = item.getUser().getGender();
        if(Gender.female.name().equals(gender)) {
            Glide.with(this.getContext()).load(R.mipmap.lady_icon).into((ImageView)holder.getView(R.id.imv_gender));
        }else if(Gender.male.name().equals(gender)) {
            Glide.with(this.getContext()).load(R.mipmap.man_icon).into((ImageView)holder.getView(R.id.imv_gender));
        }else {
            // For an unknown or empty gender, the pending Glide request and the drawable are both
            // cleared, so a reused row never keeps the icon from its last bind.
            Glide.with(this.getContext()).clear((ImageView) holder.getView(R.id.imv_gender));
            ((ImageView)holder.getView(R.id.imv_gender)).setImageDrawable(null);
        }
        TextView tvContribution = (TextView)holder.getViewOrNull(R.id.tv_contribution);
        if(tvContribution != null) {
            // The count is shortened by NumberFormater.format2 using the two suffix strings given
            // here, then drawn in the DIN font.
            tvContribution.setText(NumberFormater.format2(item.getCount(), "E", "W"));
            CustomViewExtKt.fontDIN(tvContribution);
        }
        HideConfigUtil configUtil = HideConfigUtil.Companion.getInstance();
        // Only the hide path touches these two views; when the flag is false, their visibility
        // comes from the layout or from whatever an earlier bind set.
        if(configUtil.getUnionContributeInfoVal()){
            holder.getView(R.id.tv_contribution).setVisibility(View.GONE);
            holder.getView(R.id.tv_union).setVisibility(View.GONE);
        }
        // A new listener is set on each bind so that it captures this row's item; the activity is
        // null when the adapter context is not a FragmentActivity, and it is passed on as is.
        holder.getView(R.id.llParent).setOnClickListener(new View.OnClickListener(){
            @Override
            public final void onClick(final View view) {
                Context context = AnchorContributionAdapter.this.getContext();
                FragmentActivity activity = context instanceof FragmentActivity ? (FragmentActivity)context : null;
                ModuleExtKt.showUserInfoDialog(activity, item.getUser());
            }
        });
        RecyclerView tableRecyclerView = (RecyclerView)holder.getView(R.id.rv_label);
        // A non-empty listLabel only decides whether the strip is shown; the strip itself holds
        // the rich label and the vip label, each added only when it is non-null, so a shown strip
        // can hold zero, one or two entries.
        if(item.getUser().getListLabel() != null && item.getUser().getListLabel().size() > 0) {
            // Every bind creates a fresh label adapter and layout manager for the nested list.
            LabelInfoAdapter tableListAdapter = new LabelInfoAdapter(this.getContext());
            ArrayList tempTableList = new ArrayList();
            if(item.getUser().getRichLabel() != null) {
                tempTableList.add(item.getUser().getRichLabel());
            }
            if(item.getUser().getVipLabel() != null) {
                tempTableList.add(item.getUser().getVipLabel());
            }
            tableListAdapter.addData(tempTableList);
            LinearLayoutManager lm = new LinearLayoutManager(this.getContext());
            lm.setOrientation(LinearLayoutManager.HORIZONTAL);
            tableRecyclerView.setLayoutManager(lm);
            tableRecyclerView.setAdapter(tableListAdapter);
            tableRecyclerView.setVisibility(View.VISIBLE);
        }else {
            tableRecyclerView.setVisibility(View.GONE);
        }
    }
}
