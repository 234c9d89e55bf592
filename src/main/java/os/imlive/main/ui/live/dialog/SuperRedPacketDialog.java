/*
 * Shows a centered red-packet dialog that cannot be cancelled and does not dim the screen behind
 * it. The amount passed to setData is written into the text view only once, during onCreateDialog,
 * so it must be set before the dialog is shown. Tapping open swaps the open layout for the close
 * layout, records an analytics event and slides the result panel up. When that animation ends, the
 * amount row appears and the listener's onRefreshRedPacket runs. A separate loading dialog,
 * created on first use, is shown through showDialogWith and dismissed through cancelDialog.
 */
package os.imlive.main.ui.live.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import os.imlive.main.R;
import os.imlive.main.ui.widget.LoadingDialog;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.MobAgent;

public class SuperRedPacketDialog extends BaseDialog {

    @BindView(R.id.rly_open)
    public RelativeLayout rlyOpen;
    @BindView(R.id.rly_close)
    public RelativeLayout rlyClose;
    @BindView(R.id.lly_result)
    public LinearLayout llyResult;
    @BindView(R.id.lly_amount)
    public LinearLayout llyAmount;
    @BindView(R.id.tv_amount)
    public TextView tvAmount;

    /**
     * Loading dialog created on the first showDialogWith call and reused afterwards; it stays null
     * until then.
     */
    public LoadingDialog mDialog;
    public Unbinder mUnbinder;

    public FragmentActivity context;

    /**
     * Set through setData and read only by initView, which runs once during onCreateDialog.
     */
    public long mAmount = 0L;

    /**
     * Window of the dialog built in onCreateDialog; onStart relies on it having been set there
     * first.
     */
    public Window mWindow;

    /**
     * May stay null; the animation end callback checks it before calling.
     */
    public OnGiftGivingListener onGiftGivingListener;

    public void setOnGiftGivingListener(OnGiftGivingListener onGiftGivingListener) {
        this.onGiftGivingListener = onGiftGivingListener;
    }

    public interface OnGiftGivingListener {
        void onRefreshRedPacket();

        void follow();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored here because onCreateDialog, which runs after onCreate, passes it to the Dialog
        // constructor, and showDialogWith uses its fragment manager.
        context = getActivity();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_super_red_packet, null);
        // Binds the annotated fields and click handlers to the inflated view; the returned
        // Unbinder is released in onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(context, R.style.BottomOutDialog);
        dialog.setContentView(view);
        // Neither a back press nor an outside tap closes it; only the close button path calls
        // dismiss.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        mWindow = dialog.getWindow();
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mWindow.setGravity(Gravity.CENTER);
        // A dim amount of zero leaves the content behind the dialog undarkened.
        mWindow.setDimAmount(0f);
        // Runs after binding so that tvAmount exists, and uses whatever mAmount holds at this
        // moment.
        initView();
        return dialog;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            // Unbinding sets the bound view fields to null, which is why the animation end
            // callback checks llyAmount.
            mUnbinder.unbind();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reapplies the same size and gravity that onCreateDialog set, on every start.
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mWindow.setGravity(Gravity.CENTER);
    }

    /**
     * Takes effect only if called before onCreateDialog; later calls do not change the text
     * already shown.
     */
    public void setData(long amount) {
        this.mAmount = amount;
    }

    private void initView() {
        // For example, an amount of 500 shows as "500" followed by the diamond unit string.
        tvAmount.setText(mAmount + getResources().getString(R.string.diamond_unit));
    }


    public void showDialogWith(String content) {
        if (mDialog == null) {
            mDialog = new LoadingDialog();
            mDialog.setCancelable(true);
            mDialog.enableCancelable(true);
        }
        // Skips showing when the loading dialog is already attached, so repeated calls never add
        // it twice; new content is applied only when it is actually shown.
        if (!mDialog.isAdded()) {
            mDialog.setArguments(LoadingDialog.newArgs(content));
            mDialog.show(context.getSupportFragmentManager(), "RechargeDialog");
        }
    }

    private boolean checkNormally() {
        // True only when the loading dialog exists, is attached, and the activity is not
        // finishing.
        return mDialog != null && mDialog.isAdded() && !context.isFinishing();
    }

    public void cancelDialog() {
        if (checkNormally()) {
            // The state-loss variant avoids an exception if the activity has already saved its
            // instance state.
            mDialog.dismissAllowingStateLoss();
        }
    }

    @OnClick(value = {
            R.id.iv_close,
            R.id.iv_open
    })
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_open:
                // Open path: hide the unopened layout, show the opened one, log the event, then
                // run the reveal animation.
                rlyOpen.setVisibility(View.GONE);
                rlyClose.setVisibility(View.VISIBLE);
                MobAgent.pushRoomSuperPacketOpen(getActivity());
                startResultView();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    private void startResultView() {
        int[] locations = new int[2];
        llyResult.getLocationInWindow(locations);//获取在当前窗口内的绝对坐标
        // A negative translationY moves the result panel up from its laid-out position, by 78 dp
        // converted to pixels.
        ObjectAnimator moveIn = ObjectAnimator.ofFloat(llyResult, "translationY", 0f, -DensityUtil.dp2px(78));
        AnimatorSet animatorSet = new AnimatorSet();//组合动画
        animatorSet.playTogether(moveIn);
        // Applies the 400 ms duration to the single animator in the set.
        animatorSet.setDuration(400);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // This view may already be unbound, with its field nulled, if the dialog was
                // destroyed before the animation finished.
                if (llyAmount != null) {
                    llyAmount.setVisibility(View.VISIBLE);
                }
                if (onGiftGivingListener != null) {
                    onGiftGivingListener.onRefreshRedPacket();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }
}
