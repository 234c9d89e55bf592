/*
 * Shows one row for each cooperation warrior: the user's name above a four-column grid of that
 * user's awards. Each bind builds a fresh CooperationAwardUsersAdapter for the nested
 * RecyclerView. The adapter is filled before it is attached, and the row's item decorations are
 * replaced rather than stacked.
 */
package os.imlive.main.ui.live.adapter;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.R;
import os.imlive.main.data.model.CooperateAwardVo;
import os.imlive.main.data.model.CooperateWarriorVos;
import os.imlive.main.util.DensityUtil;

public final class CooperationAwardDetailAdapter extends BaseQuickAdapter<CooperateWarriorVos, BaseViewHolder> {
    public CooperationAwardDetailAdapter() {
        super(R.layout.item_cooperation_award_detail);
    }

    @Override
    public void convert(BaseViewHolder holder, CooperateWarriorVos item) {
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getUserInfo().getName());
        RecyclerView view = holder.getView(R.id.rv_content);
        // A new nested adapter on each bind, so a recycled row never shows awards from another
        // warrior.
        BaseQuickAdapter<CooperateAwardVo, BaseViewHolder> adapter = new CooperationAwardUsersAdapter();
        // Items go straight into the backing list before setAdapter, so no change notification is
        // needed.
        adapter.getData().addAll(item.getCooperateAwardVos());
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        // Recycled rows already carry a decoration from an earlier bind. Without this loop the
        // spacing would grow with each reuse.
        while (view.getItemDecorationCount() > 0) {
            view.removeItemDecorationAt(0);
        }
        view.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View itemView, RecyclerView parent, RecyclerView.State state) {
                // Each cell gets 7 dp above and below and 9 dp on each side. Neighbors end up 14
                // dp apart vertically and 18 dp apart horizontally.
                outRect.top = DensityUtil.dp2px(7);
                outRect.bottom = DensityUtil.dp2px(7);
                outRect.left = DensityUtil.dp2px(9);
                outRect.right = DensityUtil.dp2px(9);
            }
        });
        view.setAdapter(adapter);
        view.setLayoutManager(manager);
    }
}
