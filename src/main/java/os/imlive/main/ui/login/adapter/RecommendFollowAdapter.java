/*
 * Binds each Anchor to a grid cell that shows its avatar, name, live tag and a follow toggle. The
 * toggle state lives in a uid-keyed map that callers can read or replace through getMap and
 * setMap. convert checks whether the anchor's uid is in that map to choose the icon and click
 * handler. Each click flips membership and calls notifyDataSetChanged, so every cell is rebound
 * from the updated map. When mType is 1, each toggle is reported to the registered listener and
 * live anchors show a playing animation; with any other value, a click only edits the map and the
 * animation stays hidden.
 */
package os.imlive.main.ui.login.adapter;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;

import os.imlive.main.R;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.Live;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.util.UserTagImgUtils;

public class RecommendFollowAdapter extends BaseQuickAdapter<Anchor, BaseViewHolder> {
    /**
     * Keyed by UserBase uid, and a uid present here is the selected state that decides the button
     * icon; replacing it through setMap does not refresh the list by itself.
     */
    public Map<Long, Anchor> map = new HashMap<>();
    public OnRecomFollowListener mOnRecomFollowListener = null;
    /**
     * Set to 1 through the int constructor to choose the listener-reporting mode; the no-argument
     * constructor leaves it at 0.
     */
    public int mType = 0;

    public RecommendFollowAdapter() {
        super(R.layout.grid_item_recommend_follow);
    }

    public RecommendFollowAdapter(int type) {
        super(R.layout.grid_item_recommend_follow);
        mType = type;
    }

    public Map<Long, Anchor> getMap() {
        return map;
    }

    public void setMap(Map<Long, Anchor> map) {
        this.map = map;
    }

    public void setOnRecomFollowListener(OnRecomFollowListener onRecomFollowListener) {
        mOnRecomFollowListener = onRecomFollowListener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Anchor anchor) {
        UserBase userBase = anchor.getUserBase();
        Live live = anchor.getLive();
        AppCompatImageView head_img = holder.getView(R.id.head_img);
        AppCompatImageView follow_state_img = holder.getView(R.id.follow_state_img);
        AppCompatTextView tag_tv = holder.getView(R.id.tag_tv);
        SimpleDraweeView hot_sv_live = holder.getView(R.id.hot_sv_live);

        // The tag label is set only when live info exists, and nothing here resets it otherwise,
        // so a recycled cell keeps its earlier label.
        if (live != null) {
            UserTagImgUtils.setLabel64(tag_tv, live.getTag(), anchor.getRandomTagColor());
        }

        if (userBase != null) {
            ImageLoader.loadCircle(getContext(), userBase.getAvatar(), head_img, R.drawable.comm_head_round);
            holder.setText(R.id.name_tv, userBase.getName());
        }

        // Here a uid found in the map shows the follow icon, and a click on it removes the uid.
        if (mType == 1) {
            anchor.getRelation();
            if (userBase != null) {
                if (map.containsKey(userBase.getUid())) {
                    follow_state_img.setImageResource(R.drawable.btn_list_follow_42);
                    follow_state_img.setOnClickListener(v -> {
                        // With no listener set, a click does nothing at all, because the map edit
                        // and refresh sit inside this null check.
                        if (mOnRecomFollowListener != null) {
                            // The value true goes out as isCancel when the uid was already in the
                            // map: for uid 42 in the map, onFollow(true, 42) runs, 42 is removed,
                            // and every cell is rebound showing the other icon.
                            mOnRecomFollowListener.onFollow(true, anchor.getUserBase().getUid());
                            map.remove(anchor.getUserBase().getUid());
                            notifyDataSetChanged();
                        }
                    });
                } else {
                    follow_state_img.setImageResource(R.drawable.btn_list_following_42);
                    follow_state_img.setOnClickListener(v -> {
                        if (mOnRecomFollowListener != null) {
                            mOnRecomFollowListener.onFollow(false, anchor.getUserBase().getUid());
                            map.put(anchor.getUserBase().getUid(), anchor);
                            notifyDataSetChanged();
                        }
                    });
                }
            }

            // A positive liveId counts as live now, while 0 or a negative id hides the animated
            // badge.
            if (live != null && live.getLiveId() > 0) {
                setWebpTab(Uri.parse("asset:///icon_playing.webp"), hot_sv_live);
            } else {
                // The animation is cleared and the view gone so a recycled cell that showed the
                // badge for a live anchor does not keep it.
                hot_sv_live.clearAnimation();
                hot_sv_live.setVisibility(View.GONE);
            }
        } else {
            // Outside mode 1 the live badge is never shown.
            hot_sv_live.clearAnimation();
            hot_sv_live.setVisibility(View.GONE);
            if (userBase != null) {
                // In this mode a uid in the map shows the following icon, and toggling only
                // changes local state with no listener call.
                if (map.containsKey(userBase.getUid())) {
                    follow_state_img.setImageResource(R.drawable.btn_list_following_42);
                    follow_state_img.setOnClickListener(v -> {
                        map.remove(anchor.getUserBase().getUid());
                        notifyDataSetChanged();
                    });
                } else {
                    follow_state_img.setImageResource(R.drawable.btn_list_follow_42);
                    follow_state_img.setOnClickListener(v -> {
                        map.put(anchor.getUserBase().getUid(), anchor);
                        notifyDataSetChanged();
                    });
                }
            }
        }
    }

    /**
     * isCancel is true when the uid was in the map before the click.
     */
    public interface OnRecomFollowListener {
        void onFollow(boolean isCancel, long uid);
    }

    /**
     * Makes the view visible and plays the webp asset through a Fresco controller with auto-play,
     * so the animation starts without another call; the cast is needed because setUri returns the
     * abstract builder type.
     */
    private void setWebpTab(Uri uri, SimpleDraweeView tagView) {
        tagView.setVisibility(View.VISIBLE);
        AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(uri);
        builder.setAutoPlayAnimations(true);
        tagView.setController(((PipelineDraweeControllerBuilder) builder).build());
    }
}
