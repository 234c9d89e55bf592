/*
 * Shows a full-screen gift popup for a LiveGift taken from the arguments. When the dialog is
 * created, the card pops in with a slight overshoot while the gift icon scales up, and a
 * background animation then starts. A later setData call flies the image block toward a target
 * point, swaps the icon views, and shrinks the card until the dialog dismisses itself. All
 * animation methods rely on views bound in onCreateDialog. OnSystemGiftListener is the outward
 * channel for accept clicks, dismissal and the end of the fly-out. A separate LoadingDialog can be
 * shown and cancelled on the same host activity.
 */
package os.imlive.main.ui.live.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import os.imlive.main.R;
import os.imlive.main.data.im.payload.live.LiveGift;
import os.imlive.main.ui.widget.LoadingDialog;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.MobAgent;

import os.imlive.main.loader.ImageLoader;

public class LiveSystemGiftDialog extends BaseDialog {

    @BindView(R.id.tv_name)
    public AppCompatTextView tvName;
    @BindView(R.id.iv_img)
    public AppCompatImageView ivImg;
    @BindView(R.id.iv_bg)
    public AppCompatImageView ivBg;
    @BindView(R.id.lly_view)
    public RelativeLayout llyView;
    @BindView(R.id.iv_img_2)
    public AppCompatImageView ivImg2;
    @BindView(R.id.rly_img)
    public RelativeLayout rlyImg;
    @BindView(R.id.lly_enter)
    public LinearLayout llyEnter;
    /**
     * Created on the first showDialogWith call and reused after that.
     */
    public LoadingDialog mDialog;
    public Unbinder mUnbinder;
    /**
     * When this is null, initViewData dismisses instead of showing anything.
     */
    public LiveGift mData;
    public FragmentActivity context;
    public OnSystemGiftListener onSystemGiftListener;
    /**
     * Set in onCreateDialog; setData reads it, so setData needs onCreateDialog to have run first.
     */
    public Window mWindow;
    /**
     * width and height are the target point, in window pixels, for the fly-out. They come from the
     * arguments and are replaced by setData.
     */
    public int width;
    public int height;
    public int itemWidth;

    /**
     * True only when the loading dialog exists, is added to a fragment manager, and the activity
     * is not finishing.
     */
    private boolean checkNormally() {
        return mDialog != null && mDialog.isAdded() && (!context.isFinishing());
    }

    /**
     * Shrinks ivImg to zero on both axes with the animator's default duration. Its listeners take
     * no action.
     */
    private void hideAssignImgView() {
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this.ivImg, "ScaleY", 1, 0);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this.ivImg, "scaleX", 1, 0);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(scaleY, scaleX);
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        scaleX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (float) animation.getAnimatedValue();
            }
        });
        animSet.start();
    }

    /**
     * Shrinks the card over 400 ms. The dismiss at the end also fires the dialog's dismiss
     * listener.
     */
    private void hideAssignView() {
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this.llyEnter, "ScaleY", 1, 0);
        scaleY.setDuration(400);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this.llyEnter, "scaleX", 1, 0);
        scaleX.setDuration(400);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(scaleY, scaleX);
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animSet.start();
    }

    private void initView() {
        initViewData();
    }

    /**
     * Fills the views from mData, then starts the entry animations. The same icon is loaded into
     * both images, because setData later swaps ivImg for ivImg2.
     */
    private void initViewData() {
        if (mData != null) {
            // For example, a gift named Rose with count 3 shows as Rose*3 followed by the fixed
            // suffix.
            tvName.setText(mData.getGiftName() + "*" + mData.getGiftCount() + "个");
            ImageLoader.load(getActivity(), mData.getIconUrl(), ivImg);
            ImageLoader.load(getActivity(), mData.getIconUrl(), ivImg2);
            showAssignView();
            llyEnter.setVisibility(View.VISIBLE);
        } else {
            dismiss();
        }
    }

    /**
     * Skips the animation when the activity is gone, finishing or destroyed, since loading the
     * animation resource needs a live context.
     */
    private void setAnimation(View view) {
        if (context == null || context.isFinishing()) {
            return;
        }
        if (context.isDestroyed()) {
            return;
        }
        Animation startAnimation = AnimationUtils.loadAnimation(this.context, R.anim.light_animation_start);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        startAnimation.setInterpolator(linearInterpolator);
        view.startAnimation(startAnimation);
    }

    /**
     * Scales ivImg from 0 to 1 over 400 ms. The light animation on ivBg starts only after this
     * ends.
     */
    private void showAssignImgView() {
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this.ivImg, "ScaleY", 0, 1);
        scaleY.setDuration(400);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this.ivImg, "scaleX", 0, 1);
        scaleX.setDuration(400);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(scaleY, scaleX);
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // ivBg becomes null if unbind ran before the animation ended.
                if (ivBg != null) {
                    setAnimation(ivBg);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animSet.start();
    }

    /**
     * The keyframes 0, 1, 0.9, 1 are evenly spaced over 400 ms, so the card grows, dips back to
     * 0.9 and then settles, each step taking about 133 ms.
     */
    private void showAssignView() {
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this.llyEnter, "ScaleY", 0, 1, 0.9f, 1);
        scaleY.setDuration(400);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this.llyEnter, "scaleX", 0, 1, 0.9f, 1);
        scaleX.setDuration(400);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(scaleY, scaleX);
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animSet.start();
        // The icon pop-in starts in the same frame as the card animation and runs alongside it.
        showAssignImgView();
        ivImg.setVisibility(View.VISIBLE);
    }

    /**
     * Dismisses the loading dialog only when checkNormally passes, allowing state loss.
     */
    public void cancelDialog() {
        if (checkNormally()) {
            mDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        Bundle args = getArguments();
        if (args != null) {
            // The cast throws if "data" holds a Serializable of another type.
            mData = (LiveGift) args.getSerializable("data");
            width = args.getInt("width");
            itemWidth = args.getInt("itemWidth");
            height = args.getInt("height");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_system_gift, null);
        mUnbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        this.mWindow = dialog.getWindow();
        // Full-screen window, so the view positions and the width and height target are all
        // measured in the same window.
        this.mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWindow.setGravity(Gravity.CENTER);
        // This runs after binding, so the view fields are non-null when the animations start.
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
            mUnbinder.unbind();
        }
    }

    // Reports every dismissal to the listener, including the one at the end of hideAssignView.
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onSystemGiftListener != null) {
            onSystemGiftListener.onDismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @OnClick({R.id.tv_accept})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // tv_accept is the only bound id. It notifies the listener and then records the event
            // through MobAgent.
            case R.id.tv_accept:
                if (onSystemGiftListener != null) {
                    onSystemGiftListener.getData();
                }
                MobAgent.pushRoomFreeGift(getActivity());
                break;
        }
    }

    /**
     * Starts the exit sequence, so onCreateDialog must have run first. The steps are: remove the
     * dim, fly rlyImg to the point given by the new width and height, hide ivImg and show ivImg2,
     * then shrink the card and ivImg. The card shrink ends in dismiss.
     */
    public void setData(int width, int itemWidth, int height) {
        this.itemWidth = itemWidth;
        this.width = width;
        this.height = height;
        // Removes the dimming so the content behind the popup is fully visible during the fly-out.
        mWindow.setDimAmount(0.0f);
        // Reads the current on-screen position of rlyImg at call time, so the layout must already
        // be done.
        showAssignView(rlyImg);
        ivImg.setVisibility(View.GONE);
        ivImg2.setVisibility(View.VISIBLE);
        hideAssignView();
        hideAssignImgView();
    }

    public void setOnSystemGiftListener(OnSystemGiftListener onSystemGiftListener) {
        this.onSystemGiftListener = onSystemGiftListener;
    }

    /**
     * Shows the loading dialog only if it is not already added. If it is already showing, a new
     * msg is not applied.
     */
    public void showDialogWith(String msg) {
        if (mDialog == null) {
            mDialog = new LoadingDialog();
            mDialog.setCancelable(true);
            mDialog.enableCancelable(true);
        }
        if (!mDialog.isAdded()) {
            mDialog.setArguments(LoadingDialog.newArgs(msg));
            mDialog.show(context.getSupportFragmentManager(), "RechargeDialog");
        }
    }

    /**
     * Moves the view so that its center lands on the point (width, height). For example, with left
     * 100, a rlyImg width of 200 and a width of 500, translationX is 500 - 100 - 100 = 300, so the
     * center moves from 200 to 500. The offset uses the size of rlyImg, not of view, and integer
     * division truncates odd sizes.
     */
    private void showAssignView(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);//获取控件在窗口中的位置
        int left = location[0];//左上角点x轴坐标
        int top = location[1];//左上角点y轴坐标
        int translationX = width - left - rlyImg.getWidth() / 2;
        int translationY = height - top - rlyImg.getHeight() / 2;
        ObjectAnimator translationx = ObjectAnimator.ofFloat(view, "translationX", 0, translationX);
        translationx.setDuration(400);
        ObjectAnimator translationy = ObjectAnimator.ofFloat(view, "translationY", 0, translationY);
        translationy.setDuration(400);
        // Shrinks the view through 0.5 to nothing while it moves, so it vanishes as it reaches the
        // target.
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "ScaleY", 1, 0.5f, 0);
        scaleY.setDuration(400);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1, 0.5f, 0);
        scaleX.setDuration(400);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(translationx, translationy, scaleY, scaleX);
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Notifies the listener only after the fly-out has finished.
                if (onSystemGiftListener != null) {
                    onSystemGiftListener.onShowGiftAnimator();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animSet.start();
    }

    /**
     * getData fires on an accept click, onDismiss on any dismissal of the dialog, and
     * onShowGiftAnimator at the end of the fly-out.
     */
    public interface OnSystemGiftListener {
        void getData();

        void onDismiss();

        void onShowGiftAnimator();
    }
}
