/*
 * Renders mixed search results in one list: section titles, users, rooms, queue-mic rooms and live
 * anchors, each bound by its item type. convert casts each item to the model class its type
 * implies, so the type an item reports must match its class. Result rows show a name, an id, an
 * image and an animated playing icon loaded from app assets.
 */
package os.imlive.main.ui.show.adapter;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;

import app.util.GlideUtils;

import os.imlive.framework.view.RoundImageView;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.MultiItemTitle;
import os.imlive.main.data.model.QueueMicRoom;
import os.imlive.main.data.model.Room;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.ui.widget.PrettyNumberView;

public class SearchAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    
    /**
     * Shows the view and attaches a Fresco controller that plays the animated image once it loads.
     */
    private void setWebpTab(Uri uri, SimpleDraweeView simpleDraweeView) {
        simpleDraweeView.setVisibility(View.VISIBLE);
        AbstractDraweeControllerBuilder mControllerBuilder = Fresco.newDraweeControllerBuilder()
                .setUri(uri);
        mControllerBuilder.setAutoPlayAnimations(true);
        simpleDraweeView.setController(((PipelineDraweeControllerBuilder) mControllerBuilder).build());
    }

    public SearchAdapter(List<MultiItemEntity> data) {
        super(data);
        // Types 10 and 16 share the room layout but are bound from different models: a Room and an
        // Anchor.
        addItemType(1, R.layout.item_search_title);
        addItemType(2, R.layout.item_search);
        addItemType(10, R.layout.item_search_room);
        addItemType(11, R.layout.item_search_room_queue);
        addItemType(16, R.layout.item_search_room);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        // Any type not listed below binds nothing here.
        switch (item.getItemType()) {
            case 2:
                final RoundImageView avatarImageView = helper.getView(R.id.item_search_iv_avatar);
                Anchor anchor = (Anchor) item;
                UserBase userBase = anchor.getUserBase();

                helper.setText(R.id.item_search_tv_username, userBase.getName());
                PrettyNumberView idNumberView = helper.getView(R.id.tv_search_id);
                String numberIdString = "";
                // A positive liang number is shown in place of the short id. For example, liangNum
                // 0 with shortId 5012 shows 5012.
                if (userBase.getLiangNum() > 0)
                    numberIdString = "" + userBase.getLiangNum();
                else
                    numberIdString = "" + userBase.getShortId();
                idNumberView.setIdInfo("", numberIdString, null);
                // Copying is turned off for the id in search rows.
                idNumberView.setCanCopy(false);
                GlideUtils.loadWithPlaceholderId(FloatingApplication.getInstance(), userBase.getAvatar(),
                        avatarImageView, R.drawable.comm_head_round);
                SimpleDraweeView mPlayingIv = helper.findView(R.id.iv_room_playing);
                //设置播放中图标
                Uri uri = Uri.parse("asset:///icon_play.webp");
                // The playing-icon animation is attached on every bind; whether it is visible is
                // decided below.
                AbstractDraweeControllerBuilder mControllerBuilder = Fresco.newDraweeControllerBuilder()
                        .setUri(uri);
                mControllerBuilder.setAutoPlayAnimations(true);
                mPlayingIv.setController(((PipelineDraweeControllerBuilder) mControllerBuilder).build());

                // The playing icon and bottom shade show only when the anchor has a live with a
                // positive live id.
                if (anchor.getLive() != null && anchor.getLive().getLiveId() > 0) {
                    helper.setVisible(R.id.iv_room_playing, true);
                    helper.setVisible(R.id.bg_bottom, true);
                } else {
                    helper.setVisible(R.id.iv_room_playing, false);
                    helper.setVisible(R.id.bg_bottom, false);
                }
                break;
            case 10:
                //查询直播间
                Room room = (Room) item;

                helper.setText(R.id.item_search_tv_username, room.getRoomName());
                PrettyNumberView idRoomNumberView = helper.getView(R.id.tv_search_id);
                String numberId = "";
                // As for users, a positive liang number wins; otherwise the room id is shown.
                if (room.getLiangNum() > 0)
                    numberId = "" + room.getLiangNum();
                else
                    numberId = "" + room.getRoomId();
                idRoomNumberView.setIdInfo("", numberId, null);
                idRoomNumberView.setCanCopy(false);

                RoundImageView imageView;
                imageView = helper.getView(R.id.item_search_iv_avatar);
                GlideUtils.loadWithPlaceholderId(FloatingApplication.getInstance(), room.getCoverUrl(),
                        imageView, R.mipmap.default_live_bg);

                SimpleDraweeView mPlayingIv2 = helper.findView(R.id.iv_room_playing);
                //设置播放中图标
                Uri uri2 = Uri.parse("asset:///icon_search_play.webp");
                AbstractDraweeControllerBuilder mControllerBuilder2 = Fresco.newDraweeControllerBuilder()
                        .setUri(uri2);
                mControllerBuilder2.setAutoPlayAnimations(true);
                mPlayingIv2.setController(((PipelineDraweeControllerBuilder) mControllerBuilder2).build());
                // The lock icon follows the room's locked flag.
                helper.setVisible(R.id.imv_locked, room.isLocked());
                // The online count is the audience count followed by 人在线.
                helper.setText(R.id.tv_online_count, room.getAudienceCount() + "人在线");

                break;
            case 1:
                helper.setText(R.id.tv_title, ((MultiItemTitle) item).getText());
                break;

            case 11:
                QueueMicRoom room1 = (QueueMicRoom) item;
                // Each field in this case guards against a missing user. An absent user gives an
                // empty name and a bare "ID: ".
                helper.setText(R.id.item_search_tv_username, room1.getUserBase() != null ? room1.getUserBase().getName() : "");

                if (room1.getLive() != null) {
                    // Live type 1 shows the user's short id, type 2 shows the live's own short id,
                    // and any other type shows just "ID: ". For example, type 2 with LShortId 88
                    // shows ID: 88.
                    switch (room1.getLive().getType()) {
                        case 1:
                            if (room1.getUserBase() != null)
                                helper.setText(R.id.tv_search_id, "ID: " + room1.getUserBase().getShortId());
                            else
                                helper.setText(R.id.tv_search_id, "ID: ");
                            break;
                        case 2:
                            helper.setText(R.id.tv_search_id, "ID: " + room1.getLive().getLShortId());
                            break;
                        default:
                            helper.setText(R.id.tv_search_id, "ID: ");
                            break;
                    }
                } else {
                    // With no live at all, the user's short id is used, as for type 1.
                    if (room1.getUserBase() != null)
                        helper.setText(R.id.tv_search_id, "ID: " + room1.getUserBase().getShortId());
                    else
                        helper.setText(R.id.tv_search_id, "ID: ");
                }

                RoundImageView imageView1;
                imageView1 = helper.getView(R.id.item_search_iv_avatar);
                // A null avatar url is passed when there is no user.
                GlideUtils.loadWithPlaceholderId(FloatingApplication.getInstance(), room1.getUserBase() != null ? room1.getUserBase()
                        .getAvatar() : null, imageView1, R.mipmap.default_live_bg);

                SimpleDraweeView mPlayingIv3 = helper.findView(R.id.iv_room_playing);
                //设置播放中图标
                Uri uri3 = Uri.parse("asset:///icon_play.webp");
                AbstractDraweeControllerBuilder mControllerBuilder3 = Fresco.newDraweeControllerBuilder()
                        .setUri(uri3);
                mControllerBuilder3.setAutoPlayAnimations(true);
                mPlayingIv3.setController(((PipelineDraweeControllerBuilder) mControllerBuilder3).build());
                // Without a live, the online count text is empty.
                helper.setText(R.id.tv_online_count, room1.getLive() != null ? room1.getLive().getAudienceCount() + "人在线" : "");

                break;
            case 16:
                //查询直播间
                Anchor room2 = (Anchor) item;

                helper.setText(R.id.item_search_tv_username, room2.getLive().getTitle());
                PrettyNumberView idSearchRoom2 = helper.getView(R.id.tv_search_id);
                idSearchRoom2.setIdInfo("", room2.getLive().getLShortId() + "", null);
                idSearchRoom2.setCanCopy(false);

                RoundImageView imageView2;
                imageView2 = helper.getView(R.id.item_search_iv_avatar);
                GlideUtils.loadWithPlaceholderId(FloatingApplication.getInstance(), room2.getLive().getRectangleCoverAbbrevUrl()
                        , imageView2, R.mipmap.default_live_bg);

                SimpleDraweeView mPlayingIv4 = helper.findView(R.id.iv_room_playing);
                //设置播放中图标
                Uri uri4 = Uri.parse("asset:///icon_search_play.webp");
                AbstractDraweeControllerBuilder mControllerBuilder4 = Fresco.newDraweeControllerBuilder()
                        .setUri(uri4);
                mControllerBuilder4.setAutoPlayAnimations(true);
                mPlayingIv4.setController(((PipelineDraweeControllerBuilder) mControllerBuilder4).build());
                // Rooms of this type never show the lock icon.
                helper.setVisible(R.id.imv_locked, false);
                helper.setText(R.id.tv_online_count, room2.getLive().getAudienceCount() + "人在线");

                break;
            default:
                break;
        }
    }
}
