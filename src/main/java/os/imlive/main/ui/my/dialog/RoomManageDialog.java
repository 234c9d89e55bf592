/*
 * Bottom-sheet style room menu that offers apply-for-verification, favourite/unfavourite, delete
 * and cancel, and forwards each choice to a single listener. Callers set the state through
 * `setState`, `setAuthStatus`, `setFollow` and `setOnClickDialogListener`, then call `judgeShow`.
 * `judgeShow` turns that state into visibility, text and clickability, then shows the dialog. The
 * entries other than cancel notify the listener and then dismiss. Cancel only dismisses.
 */
package os.imlive.main.ui.my.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import os.imlive.main.R;

/**
 * 主要功能:房间管理
 */
public class RoomManageDialog extends Dialog implements View.OnClickListener {

    public ViewGroup mViewGroup;

    public final Context context;
    public onClickDialogListener listener;
    public final int id;
    /**
     * The favourite label is derived from this flag. It is false while `initView` runs, so the
     * constructor always shows the "favourite" text until `setFollow` changes it.
     */
    public boolean follow = false;
    /**
     * Verification state read by `judgeShow`: -1 shows the apply text and keeps the entry
     * tappable, 0 shows the pending text, and 1 shows the verified text. Both 0 and 1 make the
     * entry untappable. It defaults to 0 if it is never set.
     */
    public int mAuthStatus;
    public TextView mTvRoomDialogManage;
    public TextView mTvRoomDialogApplyAuth;
    public TextView mTvRoomDialogCollect;
    public TextView mTvRoomDialogDelete;
    public TextView mTvRoomDialogCancel;
    /**
     * When true, `judgeShow` shows the apply-verification and delete entries plus the divider
     * line. When false, it hides all three.
     */
    public boolean isState;

    public RoomManageDialog(@NonNull Context context, int id) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        this.id = id;
        mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_room_manage, null);
        initView();
    }

    private void initView() {
        mTvRoomDialogManage = mViewGroup.findViewById(R.id.tv_room_dialog_manage);
        mTvRoomDialogApplyAuth = mViewGroup.findViewById(R.id.tv_room_dialog_apply_auth);
        mTvRoomDialogApplyAuth.setOnClickListener(this);
        mTvRoomDialogCollect = mViewGroup.findViewById(R.id.tv_room_dialog_collect);
        mTvRoomDialogCollect.setText(follow ? "取消收藏" : "收藏房间");
        mTvRoomDialogCollect.setOnClickListener(this);
        mTvRoomDialogDelete = mViewGroup.findViewById(R.id.tv_room_dialog_delete);
        mTvRoomDialogDelete.setOnClickListener(this);
        mTvRoomDialogCancel = mViewGroup.findViewById(R.id.tv_room_dialog_cancel);
        mTvRoomDialogCancel.setOnClickListener(this);
    }

    public void judgeShow() {
        // Both branches set the delete entry's visibility, so an earlier call does not carry over.
        if (isState) {
            mTvRoomDialogApplyAuth.setVisibility(View.VISIBLE);
            mTvRoomDialogDelete.setVisibility(View.VISIBLE);
            mViewGroup.findViewById(R.id.line_room_dialog_apply_auth).setVisibility(View.VISIBLE);
        } else {
            mTvRoomDialogApplyAuth.setVisibility(View.GONE);
            mTvRoomDialogDelete.setVisibility(View.GONE);
            mViewGroup.findViewById(R.id.line_room_dialog_apply_auth).setVisibility(View.GONE);
        }

        // Values other than -1, 0 and 1 match no case, so the entry keeps its layout text and
        // whatever clickability an earlier call left on it.
        switch (mAuthStatus) {
            case -1:
                mTvRoomDialogApplyAuth.setText("申请认证");
                mTvRoomDialogApplyAuth.setClickable(true);
                break;
            case 0:
                mTvRoomDialogApplyAuth.setText("申请认证中");
                // `setOnClickListener` in `initView` marked the entry clickable. Clearing that
                // here stops taps from reaching `onClick`, so a pending or verified room cannot
                // re-apply.
                mTvRoomDialogApplyAuth.setClickable(false);
                break;
            case 1:
                mTvRoomDialogApplyAuth.setText("已认证");
                mTvRoomDialogApplyAuth.setClickable(false);
                break;
        }

        // The window is set up on every call: full width, wrap-content height, anchored to the
        // bottom with the slide animation, and with decor padding removed so the sheet reaches the
        // screen edges.
        Window window = this.getWindow();
        if (window != null) {
            window.setContentView(mViewGroup);
            this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.windowAnimations = R.style.BottomAnim;
            layoutParams.gravity = Gravity.BOTTOM;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(layoutParams);
            show();
        }
    }

    @Override
    public void onClick(View view) {
        // Every branch except cancel calls `listener` without a check, so a listener must be
        // registered before `judgeShow`. The dialog dismisses only after the callback returns.
        switch (view.getId()) {
            case R.id.tv_room_dialog_apply_auth:
                listener.onClickApplyAuth();
                dismiss();
                break;
            case R.id.tv_room_dialog_collect:
                listener.onClickCollect();
                dismiss();
                break;
            case R.id.tv_room_dialog_delete:
                listener.onClickDelete();
                dismiss();
                break;

            case R.id.tv_room_dialog_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface onClickDialogListener {
        void onClickApplyAuth();

        void onClickCollect();

        void onClickDelete();
    }

    /**
     * Only stored here. The text and clickability change on the next `judgeShow` call.
     */
    public void setAuthStatus(int status) {
        this.mAuthStatus = status;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
        // Unlike the other setters, this updates the label immediately, so it works before or
        // after `judgeShow`.
        mTvRoomDialogCollect.setText(follow ? "取消收藏" : "收藏房间");
    }

    public void setOnClickDialogListener(onClickDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Stored only. The visibility of the apply, delete and divider rows is applied in `judgeShow`.
     */
    public void setState(boolean state) {
        this.isState = state;
    }
}
