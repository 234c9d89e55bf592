/*
 * Lists the user's rooms, or shows a single placeholder row when the list is empty and the empty
 * view is turned on. getItemCount and isEmptyPosition decide which case applies, and
 * getItemViewType turns that into TYPE_EMPTY or TYPE_ITEM. onBindViewHolder fills only real rows,
 * through initView, and then wires their clicks through iniEvent. Row taps and the enter button go
 * to the onClickListener. The manage button opens a RoomManageDialog whose apply-auth, collect and
 * delete actions call RoomViewModel, edit the shared list in place and refresh the whole adapter,
 * which is why the context must be a FragmentActivity.
 */
package os.imlive.main.ui.my.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;

import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;
import os.imlive.main.data.model.MyRoom;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.my.dialog.RoomManageDialog;
import os.imlive.main.ui.widget.LoadingDialog;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.vm.RoomViewModel;

import app.util.GlideUtils;
import app.util.ToastUtils;

public class MyRoomAdapter extends RecyclerView.Adapter<MyRoomAdapter.ViewHolder> {

    /**
     * Used for inflating, for resources and for dialogs, and cast to FragmentActivity inside the
     * manage dialog callbacks.
     */
    public final Context context;
    /**
     * Kept as the caller's own list: apply-auth, collect and delete change these items, or remove
     * one, directly.
     */
    public final List<MyRoom> list;
    /**
     * Replaced on every bind. The click handlers read this field only when clicked, so they use
     * whichever instance the latest bind created.
     */
    public RoomViewModel mRoomViewModel;
    /**
     * Matters only when the list is empty, where it decides between one placeholder row and no
     * rows.
     */
    public boolean showEmptyView = false;
    /**
     * Turns on the auth-status label in each row and is also passed to RoomManageDialog.setState.
     */
    public boolean showState = false;

    public onClickListener listener;

    public static final int TYPE_ITEM = 1;
    public static final int TYPE_EMPTY = 2;

    public MyRoomAdapter(Context context, List<MyRoom> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyPosition(position))
            return TYPE_EMPTY;
        return TYPE_ITEM;
    }

    /**
     * Attaches new listeners on every bind, which replace those from the row's previous use. Each
     * handler indexes list with the position captured here. listener is called without a null
     * check, so setOnClickListener must run before a row or its enter button is tapped.
     */
    private void iniEvent(ViewHolder holder, int position) {
        holder.mRlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onEnter(position);
            }
        });
        holder.mBtRoomEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onEnter(position);
            }
        });
        holder.mBtRoomManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog receives this row's room id, the adapter's showState, and the item's
                // auth and follow flags as they stand when the manage button is tapped.
                RoomManageDialog dialog = new RoomManageDialog(context, list.get(position).getRoomId());
                dialog.setCanceledOnTouchOutside(true);

                dialog.setState(showState);
                dialog.setAuthStatus(list.get(position).getAuthStatus());

                dialog.setFollow(list.get(position).isFollow());

                dialog.setOnClickDialogListener(new RoomManageDialog.onClickDialogListener() {
                    @Override
                    public void onClickApplyAuth() {
                        // A new loading dialog is made for each request. The observer dismisses it
                        // after either outcome, so it stays up until the response arrives.
                        LoadingDialog mDialogLoad = new LoadingDialog();
                        mDialogLoad.show(((FragmentActivity) context).getSupportFragmentManager(),
                                "onClickApplyAuth");
                        mRoomViewModel.applyAuth(list.get(position).getUnRoomId()).observe(((FragmentActivity) context), response -> {
                            if (response.succeed()) {
                                ToastUtils.show("已申请认证");
                                // initView draws status 0 with the authing style, so after the
                                // refresh the row shows as pending whenever showState is on.
                                list.get(position).setAuthStatus(0);
                                notifyDataSetChanged();
                            } else {
                                ToastUtils.show(response.getMsg());
                            }
                            mDialogLoad.dismiss();
                        });
                    }

                    @Override
                    public void onClickCollect() {

                        // True when the voice manager's current room id equals this row's room id.
                        // It is passed to collect as the first argument.
                        boolean isInRoom = LiveVoiceManager.Companion.getInstance().getUnRoomId() == list.get(position).getRoomId();
                        // A followed room needs a confirmation before it is unfollowed, while an
                        // unfollowed room is followed straight away.
                        if (list.get(position).isFollow()) {
                            CommDialog confirmDialog = new CommDialog(context);
                            confirmDialog.showDialogComm(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // This is the unfollow request. On success the item's follow
                                    // flag is cleared, and the confirmation closes once the
                                    // response arrives, whichever way it went.
                                    mRoomViewModel.collect(isInRoom, false, list.get(position).getUnRoomId())
                                            .observe((FragmentActivity) context, response -> {
                                                if (response.succeed()) {
                                                    notifyDataSetChanged();
                                                    list.get(position).setFollow(false);
                                                    ToastUtils.show("已取消收藏");
                                                } else {
                                                    ToastUtils.show(response.getMsg());
                                                }
                                                confirmDialog.dismiss();
                                            });
                                }
                            }, "是否取消收藏该房间?",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            confirmDialog.dismiss();
                                        }
                                    },
                                    "取消", "取消收藏", "提示");
                        } else {
                            // This follow request has no confirmation. On success both the list
                            // item and the still-open manage dialog are marked as followed.
                            mRoomViewModel.collect(isInRoom, true, list.get(position).getUnRoomId())
                                    .observe((FragmentActivity) context, response -> {
                                        if (response.succeed()) {
                                            notifyDataSetChanged();
                                            list.get(position).setFollow(true);
                                            dialog.setFollow(true);
                                            ToastUtils.show("已收藏房间");
                                        } else {
                                            ToastUtils.show(response.getMsg());
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onClickDelete() {
                        // This CommDialog shadows the outer manage dialog inside onClickDelete, so
                        // the dismiss calls below close only the confirmation.
                        CommDialog dialog = new CommDialog(context);
                        dialog.showDialogComm(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                MyRoom room = list.get(position);
                                mRoomViewModel.delete(room.getUnRoomId()).observe((FragmentActivity) context, response -> {
                                    if (response.succeed()) {
                                        ToastUtils.show("已删除房间:" + room.getRoomName());
                                        // This removes the room picked at confirm time, then does
                                        // a full refresh so later rows are rebound with their new
                                        // positions.
                                        list.remove(room);
                                        notifyDataSetChanged();
                                    } else {
                                        ToastUtils.show(response.getMsg());
                                    }
                                });
                                // Closes the confirmation as soon as the request starts, without
                                // waiting for the response the observer handles.
                                dialog.dismiss();
                            }
                        }, "删除房间将无法恢复,请谨慎操作",

                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                },
                                "取消", "确认删除", "提示");
                    }

                });
                dialog.judgeShow();
            }
        });
    }

    /**
     * Each branch sets the visibility of its label, so a recycled holder never keeps the label
     * state of the room it showed before.
     */
    private void initView(@NonNull ViewHolder holder, int i) {
        holder.mTvRoomName.setText(list.get(i).getRoomName());
        GlideUtils.loadWithFallback(context, list.get(i).getCoverUrl(), holder.mImvRoom);

        // The tag label appears only when the item has a tag, and it shows that tag's name.
        if (list.get(i).getTag() != null) {
            holder.mTvRoomTap.setVisibility(View.VISIBLE);
            holder.mTvRoomTap.setText(list.get(i).getTag().getName());
        } else {
            holder.mTvRoomTap.setVisibility(View.GONE);
        }
        if (isShowState()) {
            holder.mTvRoomState.setVisibility(View.VISIBLE);
            // -1 uses the unauth style, 0 the authing style and 1 the auth_over style. Any other
            // value hides the label and clears its text. For example, a room with status 1 while
            // showState is true gets the auth_over background and colour.
            switch (list.get(i).getAuthStatus()) {
                case -1:
                    holder.mTvRoomState.setBackgroundResource(R.drawable.bg_room_state_unauth);
                    holder.mTvRoomState.setTextColor(context.getResources().getColor(R.color.state_unauth));
                    holder.mTvRoomState.setText("未认证");
                    break;
                case 0:
                    holder.mTvRoomState.setBackgroundResource(R.drawable.bg_room_state_authing);
                    holder.mTvRoomState.setTextColor(context.getResources().getColor(R.color.state_authing));
                    holder.mTvRoomState.setText("认证中");
                    break;
                case 1:
                    holder.mTvRoomState.setBackgroundResource(R.drawable.bg_room_state_auth_over);
                    holder.mTvRoomState.setTextColor(context.getResources().getColor(R.color.state_auth_over));
                    holder.mTvRoomState.setText("已认证");
                    break;
                default:
                    holder.mTvRoomState.setVisibility(View.GONE);
                    holder.mTvRoomState.setText("");
            }
        } else {
            holder.mTvRoomState.setVisibility(View.GONE);
        }
        //CoverAuthStatus 2审核中
        switch (list.get(i).getCoverAuthStatus()) {
            case 1:
            case 3:
                holder.tvCoverAuditStatus.setVisibility(View.GONE);
                break;
            case 2:
                holder.tvCoverAuditStatus.setVisibility(View.VISIBLE);
                holder.tvCoverAuditStatus.setText("审核中");
                break;
            default:
                holder.tvCoverAuditStatus.setVisibility(View.GONE);
        }
        // Each bind builds a new Fresco controller for the asset icon_play.webp with autoplay on,
        // so the playing indicator animates in every row.
        Uri uri = Uri.parse("asset:///icon_play.webp");
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        PipelineDraweeControllerBuilder newController = (PipelineDraweeControllerBuilder) builder.setUri(uri);
        newController.setAutoPlayAnimations(true);
        AbstractDraweeController draweeController = newController.build();
        holder.mIvRoomPlaying.setController(draweeController);
    }

    @Override
    public int getItemCount() {
        // A non-empty list gives one row per room. An empty or null list gives one placeholder row
        // if showEmptyView is set, and none otherwise. For example, size 0 with showEmptyView true
        // gives 1, and position 0 then reports TYPE_EMPTY.
        int listSize = list != null ? list.size() : 0;
        if (listSize > 0)
            return listSize;
        if (showEmptyView)
            return 1;
        return 0;
    }

    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }


    /**
     * Callback for entering a room. It receives the position captured when the row was last bound.
     */
    public interface onClickListener {
        void onEnter(int position);
    }

    /**
     * True only for position 0, when the placeholder is enabled and the list is null or empty.
     * This is the same condition under which getItemCount returns 1.
     */
    public boolean isEmptyPosition(int position) {
        int size = list != null ? list.size() : 0;
        return position == 0 && showEmptyView && size == 0;
    }

    private View getEmptyView(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.my_room_adapter_empty_view, parent, false);
    }

    public boolean isShowEmptyView() {
        return showEmptyView;
    }

    public boolean isShowState() {
        return showState;
    }

    /**
     * Does not refresh the list; rows pick up the new value on their next bind.
     */
    public void setShowState(boolean showState) {
        this.showState = showState;
    }

    public void showEmptyView(boolean showEmptyView) {
        // Skips the refresh when the flag does not change.
        if (showEmptyView == this.showEmptyView)
            return;
        this.showEmptyView = showEmptyView;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        mRoomViewModel = new RoomViewModel();
        // The placeholder layout holds none of the room views, so binding is skipped for it.
        if (!isEmptyPosition(i)) {
            initView(holder, i);
            iniEvent(holder, i);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // TYPE_EMPTY inflates the placeholder layout, and every other type gets the room item
        // layout.
        if (viewType == TYPE_EMPTY) {
            return new ViewHolder(getEmptyView(parent));
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_my_room, parent, false);
            return new ViewHolder(view);
        }
    }

    /**
     * Serves both layouts. On the placeholder, lookups for ids that its layout lacks return null,
     * which is why initView and iniEvent never run for that holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout mRlContent;
        public TextView mTvRoomState;
        public RoundImageView mImvRoom;
        public TextView mTvRoomName;
        public TextView mTvRoomTap;
        public LinearLayout mBtRoomEnter;
        public TextView mBtRoomManage;
        public SimpleDraweeView mIvRoomPlaying;

        public HTextView tvCoverAuditStatus;

        public ViewHolder(@NonNull View view) {
            super(view);
            mRlContent = view.findViewById(R.id.rl_content);
            mTvRoomState = view.findViewById(R.id.tv_room_state);
            mImvRoom = view.findViewById(R.id.imv_room);
            mTvRoomName = view.findViewById(R.id.tv_room_name);
            mTvRoomTap = view.findViewById(R.id.tv_room_tap);
            mBtRoomEnter = view.findViewById(R.id.bt_room_enter);
            mIvRoomPlaying = view.findViewById(R.id.iv_room_playing);
            mBtRoomManage = view.findViewById(R.id.bt_room_manage);
            tvCoverAuditStatus = view.findViewById(R.id.tv_cover_audit_status);
        }
    }
}
