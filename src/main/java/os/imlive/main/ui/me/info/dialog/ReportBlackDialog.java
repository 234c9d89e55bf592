/*
 * Shows a top-right dropdown of user actions (follow, block, report, friend) and forwards each tap
 * to a BlackReportListener. The constructor inflates the layout and wires the click handlers once.
 * showDialogComm must then be called each time to set the labels from the current relationship
 * state, attach the view to the window and show it. The block and follow handlers choose a
 * listener method by comparing against the label text that showDialogComm wrote, so the two stay
 * coupled through string resources. The friend handler reads isFriend, which only showDialogComm
 * sets.
 */
package os.imlive.main.ui.me.info.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import os.imlive.main.R;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.DensityUtil;

public class ReportBlackDialog extends Dialog {
    public ViewGroup mViewGroup;
    public TextView black_tv;
    public TextView follow_tv;
    public TextView mDelFriendTv;
    public View mDelFriendView;
    /**
     * Set only by showDialogComm. isFriend decides whether the friend button asks for confirmation
     * first and which flag friendOperation receives.
     */
    public boolean isFriend = false, fan = false;
    public BlackReportListener blackReportListener;

    public Resources resources;

    public ReportBlackDialog(Context context, final BlackReportListener blackReportListener) {
        super(context, R.style.TranDialogStyle);

        this.blackReportListener = blackReportListener;

        // Inflated without a parent. It becomes the window content only inside showDialogComm, so
        // the dialog has no content until that method runs.
        mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.include_report_black_dialog, null);
        follow_tv = mViewGroup.findViewById(R.id.follow_tv);
        black_tv = mViewGroup.findViewById(R.id.black_tv);
        mDelFriendTv = mViewGroup.findViewById(R.id.del_friend_tv);
        mDelFriendView = mViewGroup.findViewById(R.id.del_friend_view);
        resources = context.getResources();

        // Tapping the outer container dismisses the dialog, acting like a tap outside the menu.
        mViewGroup.findViewById(R.id.parent_ll).setOnClickListener(view -> {
            dismiss();
        });
        // Report does not dismiss the dialog; closing it is left to the listener.
        mViewGroup.findViewById(R.id.report_tv).setOnClickListener(view -> {
            this.blackReportListener.reportOperation();
        });

        black_tv.setOnClickListener(view -> {
            // The action follows the current label. The add_black text means the user is not
            // blocked yet; any other text, such as remove_black set by showDialogComm, cancels the
            // block.
            if (black_tv.getText().toString().trim().equals(resources.getString(R.string.add_black))) {
                this.blackReportListener.pullBlackOperation();
            } else {
                this.blackReportListener.cancelBlackOperation();
            }
        });
        follow_tv.setOnClickListener(view -> {
            String status = follow_tv.getText().toString().trim();
            // Both followed labels (mutual and plain followed) lead to unfollow. The unfollowed
            // labels, including user_follow_callback for a fan, lead to follow.
            if (status.equals(resources.getString(R.string.user_follow_mutual))
                    || status.equals(resources.getString(R.string.user_follow_succeed))) {
                this.blackReportListener.unFollowOperation();
            } else {
                this.blackReportListener.followOperation();
            }
        });
        mDelFriendTv.setOnClickListener(view -> {
            // Removing a friend goes through a CommDialog whose confirm button calls
            // friendOperation(true). Adding a friend calls friendOperation(false) at once.
            if (isFriend){
                new CommDialog.Builder(getContext())
                        .setTitle(context.getString(R.string.remind))
                        .setContent(context.getString(R.string.str_del_friend_tips))
                        .setCancelBtnText(context.getString(R.string.cancel))
                        .setConfirmBtnText(context.getString(R.string.confirm_delete))
                        .setConfirmClickListener(view1 -> {
                            this.blackReportListener.friendOperation(isFriend);
                        }).build();
            }else {
                this.blackReportListener.friendOperation(isFriend);
            }

        });

        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public interface BlackReportListener {
        void followOperation();

        void unFollowOperation();

        void pullBlackOperation();

        void cancelBlackOperation();

        void reportOperation();

        /**
         * @param isFriend true：解除好友关系 false：申请成为好友
         */
        void friendOperation(boolean isFriend);
    }

    /**
     * A positive resId sets a left icon sized to its minimum dimensions, with 8dp padding. Any
     * other value, such as the -1 passed by showDialogComm, clears all four compound drawables.
     */
    private void setDrawableStart(TextView textView, int resId) {
        if (resId > 0) {
            Drawable drawable = resources.getDrawable(resId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setCompoundDrawablePadding(DensityUtil.dp2px(8));
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Refreshes every label from the given state, then attaches the view and shows the dialog.
     * Example: isFollowed=true with fan=true shows user_follow_mutual with no icon.
     * isFollowed=false with fan=true shows user_follow_callback with the follow icon.
     */
    public void showDialogComm(boolean isFollowed, boolean isBlack, boolean isFriend, boolean fan) {
        this.isFriend = isFriend;
        this.fan = fan;
        if (isFollowed) {
            follow_tv.setText(fan ? R.string.user_follow_mutual : R.string.user_follow_succeed);
            setDrawableStart(follow_tv, -1);
        } else {
            follow_tv.setText(fan ? R.string.user_follow_callback : R.string.user_follow);
            setDrawableStart(follow_tv, R.mipmap.ic_user_operate_follow);
        }
        if (isBlack) {
            black_tv.setText(R.string.remove_black);
            black_tv.setTextColor(resources.getColor(R.color.color_8B8B8E));
            setDrawableStart(black_tv, -1);
        } else {
            black_tv.setText(R.string.add_black);
            black_tv.setTextColor(resources.getColor(R.color.main_text_color));
            setDrawableStart(black_tv, R.mipmap.ic_user_operate_black);
        }

        if (isFriend) {
            mDelFriendTv.setText(getContext().getString(R.string.str_del_friend));
            mDelFriendTv.setTextColor(resources.getColor(R.color.main_text_color_50));
            mDelFriendTv.setCompoundDrawablesRelative(null, null, null, null);
        } else {
            mDelFriendTv.setText(getContext().getString(R.string.str_add_friend));
            mDelFriendTv.setTextColor(resources.getColor(R.color.color_333333));
            // The add-friend icon is sized to its intrinsic dimensions, not the minimum ones that
            // setDrawableStart uses, and is placed in the relative start slot.
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_user_operate_friend);
            drawable.setBounds(0,0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mDelFriendTv.setCompoundDrawablesRelative(drawable, null, null, null);
        }

        Window window = getWindow();
        if (null != window) {

            // The content is set on every call. The window is MATCH_PARENT wide and
            // WRAP_CONTENT tall, anchored top-right with no decor padding. When getWindow returns
            // null, the dialog is not shown.
            window.setContentView(mViewGroup);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.TOP | Gravity.RIGHT;
            wl.windowAnimations = R.style.animation_fade;

            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(wl);
            show();
        }
    }
}
