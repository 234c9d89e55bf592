/*
 * Full-screen dialog fragment that offers a new-user gift and takes the user through paying for
 * it. Each onResume fetches the gift list from LiveViewModel and shows the first entry; the dialog
 * stays hidden until that response arrives. Tapping the buy image records the gift id in payId and
 * opens BuyVipDialog. The WeChat or Alipay choice there calls rechargePay, which creates an order
 * through WalletViewModel and hands the result to the matching payment path in handleCharge. When
 * the list is fetched again on a later resume, info, payId and the status field decide whether the
 * gift is shown as bought (status 1) or still for sale.
 */
package os.imlive.main.ui.live.dialog;

import android.animation.AnimatorSet;
import android.app.Dialog;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.ScreenUtils;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.BeautyListInfo;
import os.imlive.main.data.model.ChargeOrderInfo;
import os.imlive.main.data.model.WeChatPayBean;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.MobTrackExtKt;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.js.JsAndroid;
import os.imlive.main.ui.me.info.dialog.BuyVipDialog;
import os.imlive.main.ui.widget.LoadingDialog;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.PayUtils;
import os.imlive.main.util.Rotate3DAnimation;
import os.imlive.main.util.StringUtils;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.WalletViewModel;

import app.util.LogUtil;

public class NewUserGiftDialog extends BaseDialog {

    /**
     * Activity captured in onCreate. It scopes the view models, supplies the fragment manager for
     * the loading spinner and is the context for the payment calls.
     */
    public FragmentActivity context;

    @BindView(R.id.lly_view)
    public LinearLayout llyView;
    @BindView(R.id.btn_recharge)
    public Button btnRecharge;
    @BindView(R.id.tv_msg)
    public AppCompatTextView tvMsg;
    @BindView(R.id.btn_recharge_buy)
    public SimpleDraweeView btnRechargeBuy;
    @BindView(R.id.iv_img)
    public AppCompatImageView ivImg;

    /**
     * Holds the ButterKnife binding of the fields above to the inflated layout; released in
     * onDestroyView.
     */
    public Unbinder mUnbinder;
    public Window mWindow;
    /**
     * Root layout. It is kept GONE until the first gift-list response, so the full-screen window
     * shows nothing before data arrives.
     */
    public View view;
    /**
     * Loading spinner, created lazily by showDialogWith and reused for every later order.
     */
    public LoadingDialog mDialog;
    public OnNewUserGiftListener onNewUserGiftListener;
    public WalletViewModel walletViewModel;
    /**
     * True while an order request is pending. It makes rechargePay return early until handleCharge
     * clears it.
     */
    public boolean loading;
    /**
     * Gift currently displayed. It is null until the first non-empty list, then kept across
     * refreshes, so a later empty list can be applied to it.
     */
    public BeautyListInfo info;

    /**
     * Id of the gift whose purchase was last started. It is 0 until the buy image is tapped, and
     * refreshed entries are compared against it.
     */
    public long payId;

    public List<BeautyListInfo> mData = new ArrayList<>();
    public LiveViewModel mLiveViewModel;

    public AnimatorSet as;
    public BuyVipDialog buyVipDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored here because onCreateDialog, the view models and the payment calls all go through
        // context.
        context = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.dialog_new_user_gift, null);
        // getRechargeGiftData makes the view visible on both a successful and a failed response.
        view.setVisibility(View.GONE);
        // Binding must happen before initView, because initBuyButton uses btnRechargeBuy.
        mUnbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        mWindow = dialog.getWindow();
        // MATCH_PARENT on both axes makes the dialog window cover the whole screen.
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWindow.setGravity(Gravity.CENTER);
        initView();
        return dialog;
    }

    private void initView() {
        // The provider is keyed on the activity, so these view models are shared with the activity
        // and its other fragments rather than owned by this dialog.
        mLiveViewModel = new ViewModelProvider(context).get(LiveViewModel.class);
        walletViewModel = new ViewModelProvider(context).get(WalletViewModel.class);
        setAnimation();
        initBuyButton();
    }

    private void initBuyButton() {
        // The buy button image is a WebP bundled under assets and loaded into the
        // SimpleDraweeView.
        Uri uri = Uri.parse("asset:///btn_recharge.webp");
        ExtKt.loadLocal(btnRechargeBuy, uri);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first. Coming back from a payment app therefore
        // fetches the list again, which can switch the gift to bought.
        getRechargeGiftData();
    }

    private void getRechargeGiftData() {
        // Observed with this fragment as lifecycle owner, so delivery follows the dialog's
        // lifecycle.
        mLiveViewModel.listBeauty().observe(this, response -> {
            if (response.succeed()) {
                List<BeautyListInfo> data = response.getData();
                view.setVisibility(View.VISIBLE);
                if (data != null && data.size() > 0) {
                    // Only the first entry of a non-empty list is used.
                    setRechargeGiftData(data.get(0));
                } else {
                    // On an empty list the listener, if set, is notified whether or not a gift is
                    // already shown.
                    if (onNewUserGiftListener != null) {
                        onNewUserGiftListener.onGiftEmpty();
                    }
                    // With no gift shown yet, the server message is shown and the dialog closes.
                    // With a gift already shown, that gift is set to status 1 and redrawn.
                    // Example: the user starts paying for gift 5, returns, and the list is empty,
                    // so gift 5 switches to the bought button.
                    if (info == null) {
                        FloatingApplication.getInstance().showToast(response.getMsg());
                        dismiss();
                    } else {
                        info.setStatus(1);
                        FloatingApplication.getInstance().showToast(getString(R.string.recharge_success));
                        setRechargeGiftData(info);
                    }

                }
            } else {
                // On a failed request the view is still revealed with whatever was drawn before,
                // and the server message is shown.
                view.setVisibility(View.VISIBLE);
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * Chooses which gift to keep in info, then redraws it. On first load, data is simply stored.
     * On a later load, an entry whose id equals payId replaces info. Any other id leaves info in
     * place, sets its status to 1 and shows the success toast. Example: payId is 5, info has id 5
     * and the first refreshed entry has id 8, so info stays as gift 5 with status 1.
     */
    private void setRechargeGiftData(BeautyListInfo data) {
        if (info != null) {
            if (data.getId() == payId) {
                info = data;
            } else {
                info.setStatus(1);
                FloatingApplication.getInstance().showToast(getString(R.string.recharge_success));
            }
        } else {
            info = data;
        }

        // info is non-null on every path above, so the image always comes from the kept gift,
        // which may differ from data.
        ImageLoader.loadRect(context, info.getUrl(), ivImg);
        if (info != null) {
            // Status 1 shows the plain button and hides the tappable buy image. Any other status
            // shows the buy image, whose click handler acts only on status 0.
            if (info.getStatus() == 1) {
                btnRecharge.setVisibility(View.VISIBLE);
                btnRechargeBuy.setVisibility(View.GONE);
            } else {
                btnRecharge.setVisibility(View.GONE);
                btnRechargeBuy.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(info.getContent())) {
                tvMsg.setText(Html.fromHtml(info.getTitle()));
            }
        }
    }


    private boolean isExistId(BeautyListInfo data) {
        if (payId <= 0) {
            return true;
        }
        if (payId == data.getId()) {
            if (data.getStatus() == 1) {
                FloatingApplication.getInstance().showToast(getString(R.string.recharge_success));
            }
            return true;
        }
        return false;
    }

    private boolean isPaySuccess(BeautyListInfo data) {
        if (isExistId(data)) {
            return false;
        }
        if (payId == data.getId()) {
            info.setStatus(1);
            FloatingApplication.getInstance().showToast(getString(R.string.recharge_success));
            return true;
        }
        return false;
    }

    /**
     * Shared handler for the buy image and the close icon; the binding class wires both to it.
     */
    @OnClick({R.id.btn_recharge_buy, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge_buy:
                // Does nothing until a gift is loaded, and nothing while its status is not 0.
                if (info != null && info.getStatus() == 0) {
                    // Recorded before the payment choice opens, so the next list refresh can match
                    // this gift by id.
                    payId = info.getId();
                    // The displayed amount comes from activityPrice. The WeChat and Alipay codes
                    // are passed on to the click listeners and from there to rechargePay.
                    showBuyVipDialog(StringUtils.getMoney(info.getActivityPrice()), info.getWxCode(), info.getAliCode());
                    MobAgent.pushClickRoomNoviceGiftRecharge(getActivity());
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    private void setAnimation() {
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.light_animation_start);
        Animation anim2 = AnimationUtils.loadAnimation(getActivity(), R.anim.light_animation_end);
        LinearInterpolator lin = new LinearInterpolator();
        anim.setInterpolator(lin);
        anim2.setInterpolator(lin);
    }

    public class RotateYAnimation extends Animation {

        public int centerX, centerY;
        public Camera camera = new Camera();

        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            centerX = width / 2;
            centerY = width / 2;
            setInterpolator(new OvershootInterpolator());
        }

        // interpolatedTime 在0~1间变化
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            Matrix matrix = t.getMatrix();
            camera.save();
            camera.setLocation(0, 0, 180);
            camera.rotateY((90 - 90 * interpolatedTime));
            camera.getMatrix(matrix);
            // 旋转
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
            camera.restore();
        }
    }

    public class RotateYAnimation1 extends Animation {

        public int centerX, centerY;
        public Camera camera = new Camera();

        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            centerX = width / 2;
            centerY = width / 2;
            setInterpolator(new OvershootInterpolator());
        }

        // interpolatedTime 在0~1间变化
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            Matrix matrix = t.getMatrix();
            camera.save();
            camera.setLocation(0, 0, 180);
            camera.rotateY(90 * interpolatedTime);
            camera.getMatrix(matrix);
            // 旋转
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
            camera.restore();
        }
    }

    private void rotateOnYCoordinate(View container, int fromDegrees, int endDagree) {
        float centerY = ScreenUtils.getScreenHeight();
        float centerX = ScreenUtils.getScreenWidth() / 2.0F;
        Animation rotateY = new Rotate3DAnimation(fromDegrees, endDagree, centerX, centerY, 0, Rotate3DAnimation.ROTATE_Y_AXIS, true);
        rotateY.setDuration(300);
        container.startAnimation(rotateY);
        rotateY.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setAnimation();
                    }
                }, 0);

            }
        });

    }

    private Rotate3DAnimation rotateOnYCoordinate2(View container, int fromDegrees, int endDagree) {
        float centerY = ScreenUtils.getScreenHeight();
        float centerX = ScreenUtils.getScreenWidth() / 2.0F;
        Rotate3DAnimation rotateY = new Rotate3DAnimation(fromDegrees, endDagree, centerX, centerY, 0, Rotate3DAnimation.ROTATE_Y_AXIS, true);
        rotateY.setDuration(200);
        container.startAnimation(rotateY);
        return rotateY;

    }

    public RotateYAnimation animation;
    public AnimatorSet animationSet;

    /**
     * Shows the shared spinner. It is created once; the isAdded check stops the same fragment from
     * being shown twice, which the fragment manager rejects.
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
     * True only when the spinner is attached and the activity is not finishing.
     */
    private boolean checkNormally() {
        if (mDialog != null && mDialog.isAdded() && !context.isFinishing()) {
            return true;
        }
        return false;
    }

    public void cancelDialog() {
        if (checkNormally()) {
            // dismissAllowingStateLoss lets the spinner close even after the activity has saved
            // its state, where a plain dismiss would throw.
            mDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Receives the createCharge result. It first closes the spinner and clears loading, so later
     * taps can start a new order, and reports the response code for tracking.
     */
    private void handleCharge(BaseResponse<ChargeOrderInfo> response, String payWay) {
        cancelDialog();
        loading = false;
        MobTrackExtKt.chargeResultTrack(context, response.getCode(), payWay);
        if (response.succeed()) {
            ChargeOrderInfo data = response.getData();
            String url = data.getUrl();
            LogUtil.logDebug(url);
            // An empty url means paying through a native SDK: WEIXINH5 uses the WeChat SDK with
            // wxpayParam, and any other way uses Alipay with the signed order string. A non-empty
            // url goes to JsAndroid.gopay with the short code wx or ali.
            if (TextUtils.isEmpty(url)) {
                if (payWay.equals("WEIXINH5")) {
                    IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
                    PayUtils.weiChatPayData(api, data.getWxpayParam());
                } else {
                    PayUtils.aliPayData(context, data.getSign(), new PayUtils.OnPaySuccessListener() {
                        @Override
                        public void onPaySuccess() {
                        }

                        @Override
                        public void onPayError() {
                        }
                    });
                }
            } else {
                //第三方
                new JsAndroid(context).gopay(data.getUrl(), data.getRefererUrl(), payWay.equals("WEIXINH5") ? "wx" : "ali", data.getSkipWay());
            }
        } else {
            // A failed order closes the gift dialog itself, not just the spinner.
            dismiss();
        }
    }

    /**
     * Starts an order for one payment way. The second argument is the channel code from
     * showBuyVipDialog, passed to createCharge as its price together with the current anchorUid.
     */
    private void rechargePay(String payWay, String price) {
        // A repeat call while an order is pending returns at once, so a double tap creates one
        // order.
        if (loading) {
            return;
        }
        loading = true;
        String loadingMsg = context.getString(R.string.loading_pay_info);
        showDialogWith(loadingMsg);
        // Observed with the activity as owner, not this fragment, so delivery follows the
        // activity's lifecycle.
        walletViewModel.createCharge(price, FloatingApplication.getInstance().anchorUid)
                .observe(context, response -> handleCharge(response, payWay));
    }

    public void setOnNewUserGiftListener(OnNewUserGiftListener listener) {
        this.onNewUserGiftListener = listener;
    }

    /**
     * Within this class, only onGiftEmpty is called.
     */
    public interface OnNewUserGiftListener {
        void onAliPay(String price);

        void onWxPay(WeChatPayBean weChatPayBean);

        void onGiftEmpty();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields when the dialog's view is torn down; skipped if binding
        // never ran.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * One BuyVipDialog is created lazily and reused. Each call supplies fresh listeners carrying
     * the current gift's codes, plus the money label.
     */
    private void showBuyVipDialog(String money, String wxCode, String aliCode) {
        if (buyVipDialog == null)
            buyVipDialog = new BuyVipDialog(getActivity());
        buyVipDialog.judgeShow(getAliClickListener(aliCode), getWxClickListener(wxCode), money);
    }

    /**
     * Each listener starts the order and closes the chooser. The WeChat one starts the order
     * first; the Alipay one closes the chooser first.
     */
    private View.OnClickListener getWxClickListener(String code) {
        return view -> {
            rechargePay("WEIXINH5", code);
            buyVipDialog.dismiss();
        };
    }

    private View.OnClickListener getAliClickListener(String code) {
        return view -> {
            buyVipDialog.dismiss();
            rechargePay("ALIPAYH5", code);
        };
    }

}
