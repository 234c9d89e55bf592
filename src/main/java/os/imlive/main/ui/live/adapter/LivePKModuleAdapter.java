/*
 * Binds the PK section of a live list with two card layouts chosen by item type: type 6 shows a
 * pair of anchors side by side, and type 14 shows a grid of anchors. Both branches cast the item
 * to LiveHotPK and read its pkLiveList. Both report taps through one OnPKModuleClickListener,
 * passing the tapped anchor, this row's adapter position and whether the left card was tapped.
 */
package os.imlive.main.ui.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.Live;
import os.imlive.main.data.model.LiveHotPK;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.show.adapter.LiveHotRecommendAdapter;
import os.imlive.main.ui.widget.GridItemDecoration;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.EmptyUtil;

import app.util.GlideUtils;

/**
 * 直播间PK列表
 */
@SuppressWarnings("all")
public class LivePKModuleAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public OnPKModuleClickListener mlListener = null;

    public LivePKModuleAdapter(List<MultiItemEntity> data) {
        super(data);
        // The switch in convert has branches only for these two types, so an item reporting any
        // other type binds nothing.
        addItemType(6, R.layout.item_pk_module_inner);
        addItemType(14, R.layout.item_mix_scuffle_module_inner);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 6:
                convertPK(helper, (LiveHotPK) item);
                break;
            case 14:
                convertMixScuffle(helper, (LiveHotPK) item);
                break;
        }
    }

    /**
     * PK
     */
    private void convertPK(@NonNull BaseViewHolder helper, LiveHotPK item) {
        // This branch requires exactly two anchors. With fewer or more, it returns without
        // touching the row, so a recycled view keeps whatever it showed last.
        if (item == null || EmptyUtil.isEmpty(item.getPkLiveList()) || item.getPkLiveList().size() != 2) {
            return;
        }
        // Index 0 fills the left card and index 1 fills the right card, matching the isLeft flag
        // passed on click.
        Anchor anchor = item.getPkLiveList().get(0);
        Live live = anchor.getLive();
        AppCompatTextView tv_city = helper.getView(R.id.tv_city);
        if (live != null) {
            // The hot value is shown as a plain number; when live is null, this text is not reset.
            helper.setText(R.id.item_live_tv_number, live.getHotValue() + "");
        }
        // An empty string is passed as the cover URL when the anchor has no live.
        GlideUtils.loadByExtension(FloatingApplication.getInstance(), live != null ? live.getRectangleCoverAbbrevUrl() : "",
                (ImageView) helper.getView(R.id.item_live_iv_cover));
        String nickname = anchor != null && anchor.getUserBase() != null
                ? anchor.getUserBase().getName() : null;
        if (nickname != null) {
            helper.setText(R.id.item_live_tv_name, nickname);
        }
        // A null or empty city falls back to the default location string.
        if (TextUtils.isEmpty(anchor.getCity())) {
            tv_city.setText(getContext().getString(R.string.location_default));
        } else {
            tv_city.setText(anchor.getCity());
        }

        //右
        Anchor anchor2 = item.getPkLiveList().get(1);
        Live live2 = anchor2.getLive();
        AppCompatTextView tv_city2 = helper.getView(R.id.tv_city2);
        if (live2 != null) {
            helper.setText(R.id.item_live_tv_number2, live2.getHotValue() + "");
        }
        GlideUtils.loadByExtension(FloatingApplication.getInstance(), live2 != null ? live2.getRectangleCoverAbbrevUrl() : "",
                (ImageView) helper.getView(R.id.item_live_iv_cover2));
        String nickname2 = anchor2 != null && anchor2.getUserBase() != null ?
                anchor2.getUserBase().getName() : null;
        if (nickname2 != null) {
            helper.setText(R.id.item_live_tv_name2, nickname2);
        }
        if (TextUtils.isEmpty(anchor2.getCity())) {
            tv_city2.setText(getContext().getString(R.string.location_default));
        } else {
            tv_city2.setText(anchor2.getCity());
        }

        // The lambda captures the anchor bound now, but it reads the adapter position at tap time,
        // so the position reflects any later moves in the list.
        helper.getView(R.id.cv_1).setOnClickListener(v -> {
            if (mlListener != null) {
                mlListener.onPKModuleClick(anchor, helper.getAdapterPosition(), true);
            }
        });
        helper.getView(R.id.cv_2).setOnClickListener(v -> {
            if (mlListener != null) {
                mlListener.onPKModuleClick(anchor2, helper.getAdapterPosition(), false);
            }
        });
        // The same animation from the app's assets plays on every PK row.
        ExtKt.loadLocal((SimpleDraweeView) helper.getView(R.id.sdvAnim), "asset:///pk_module_anim.webp");
    }

    /**
     * 连麦/混战
     */
    private void convertMixScuffle(BaseViewHolder baseViewHolder, LiveHotPK liveHotPK) {
        if (liveHotPK == null || EmptyUtil.isEmpty(liveHotPK.getPkLiveList())) {
            return;
        }
        AppCompatImageView acivMixScufflePK = baseViewHolder.getView(R.id.acivMixScufflePK);
        GlideUtils.loadResourceId(getContext(), R.mipmap.ic_mix_scuffle_module, acivMixScufflePK);
        RecyclerView mixScuffleRecyclerView = baseViewHolder.getView(R.id.rvMixScuffle);
        //推荐列表
        BaseQuickAdapter recommendAdapter = new LiveHotRecommendAdapter(null, 1);
        mixScuffleRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The decoration is added only when none exists, so rebinding a recycled row does not
        // stack extra spacing on the 4-column grid with 10dp gaps.
        if (mixScuffleRecyclerView.getItemDecorationCount() == 0) {
            mixScuffleRecyclerView.addItemDecoration(new GridItemDecoration(DensityUtil.dp2px(10), 4));
        }
        mixScuffleRecyclerView.setAdapter(recommendAdapter);
        recommendAdapter.setList(liveHotPK.getPkLiveList());
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps are ignored while isEnterRoomMultiClick reports true. The inner grid position
            // indexes pkLiveList directly, and grid taps always send isLeft as false.
            if (mlListener != null && !CommonUtils.isEnterRoomMultiClick()) {
                Anchor anchor = liveHotPK.getPkLiveList().get(position);
                mlListener.onPKModuleClick(anchor, baseViewHolder.getAdapterPosition(), false);
            }
        });
    }

    public interface OnPKModuleClickListener {
        /**
         * 直播列表item点击
         */
        void onPKModuleClick(Anchor anchor, int position, boolean isLeft);
    }

    /**
     * Only one listener is held, and each call replaces the previous one. Until one is set, every
     * tap handler does nothing.
     */
    public void setPKModuleClickListener(OnPKModuleClickListener listener) {
        this.mlListener = listener;
    }
}
