/*
 * A bottom-anchored dialog offers a discounted first recharge, built from a CallJoin that supplies
 * the original price, the discounted price and one charge config per payment way. Tapping a
 * payment layout marks it selected and copies the matching config's way and catalog code into
 * fields. The start button logs the chosen way, then asks WalletViewModel for a charge order; the
 * observed response goes to handleCharge, which opens the payment page and sets isPaySkip.
 * onResume reads that flag and closes the dialog once the user comes back. initView preselects the
 * WEIXINH5 layout, so way and catalogCode are filled before the first charge request.
 */
package os.imlive.main.ui.voice1v1.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import java.util.Arrays;
import java.util.Iterator;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.adapter.RequestExtKt;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.response.ResponseCode;
import os.imlive.main.data.model.CallJoin;
import os.imlive.main.data.model.ChargeConfigInfo;
import os.imlive.main.data.model.ChargeOrderInfo;
import os.imlive.main.databinding.DialogNewUserRechargeBinding;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.MobTrackExtKt;
import os.imlive.main.ui.widget.dialog.BaseDialog2;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.PayWebUtils;
import os.imlive.main.vm.BelovedVoiceVM;
import os.imlive.main.vm.WalletViewModel;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * The dialog is its own click listener for all four buttons, and reaches its views through the
 * binding returned by getMViewBind.
 */
public final class NewUserRechargeDialog extends BaseDialog2<BelovedVoiceVM, DialogNewUserRechargeBinding>
        implements View.OnClickListener {

    /**
     * Created once in the static initializer; its showDialog is how callers open the dialog.
     */
    public static final Companion Companion;
    /**
     * Source of both prices and of the charge configs that changePayType searches; fixed at
     * construction.
     */
    public final CallJoin callJoin;
    /**
     * Empty until changePayType finds a config for the selected code; if none matches, the earlier
     * value is kept.
     */
    public String way;
    public String catalogCode;
    /**
     * Created on the first successful charge, then reused for later ones.
     */
    public PayWebUtils payWebUtils;
    /**
     * Set true once payment has been handed off, so that onResume closes the dialog when the user
     * returns.
     */
    public boolean isPaySkip;

    static {
        Companion = new Companion(null);
    }

    public NewUserRechargeDialog(CallJoin callJoin) {
        this.callJoin = callJoin;
        this.way = "";
        this.catalogCode = "";
    }

    /**
     * Marks exactly one of the two layouts selected, or neither for any other code, then takes the
     * first config whose way equals the code. The selection changes even when the config list is
     * null or has no match, and in that case way and catalogCode keep their old values. Example:
     * configs [WEIXINH5/A, ALIPAYH5/B] and code ALIPAYH5 give way ALIPAYH5 and catalogCode B.
     */
    private final void changePayType(String payWay) {
        getMViewBind().wechatLayout.setSelected(Intrinsics.areEqual(payWay, "WEIXINH5"));
        getMViewBind().alipayLayout.setSelected(Intrinsics.areEqual(payWay, "ALIPAYH5"));
        Iterable chargeConfigInfos = this.callJoin.getChargeConfigInfos();
        if (chargeConfigInfos == null) {
            return;
        }
        Iterator it = chargeConfigInfos.iterator();
        Object matchingConfig = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (Intrinsics.areEqual(((ChargeConfigInfo) next).getWay(), payWay)) {
                matchingConfig = next;
                break;
            }
        }
        ChargeConfigInfo chargeConfigInfo = (ChargeConfigInfo) matchingConfig;
        if (chargeConfigInfo == null) {
            return;
        }
        this.way = chargeConfigInfo.getWay();
        this.catalogCode = chargeConfigInfo.getCatalogCode();
    }

    /**
     * Runs the request only while the dialog is attached to an activity; if getActivity() is null,
     * the second callback closes the dialog instead. way and catalogCode are passed in, so the
     * response is tracked with the values from the moment of the click.
     */
    private final void createCharge(final String way, final String catalogCode) {
        ExtKt.notNull((Object) getActivity(), (Function1) new Function1<FragmentActivity, Unit>() {

            @Override
            public Unit invoke(final FragmentActivity fragmentActivity) {
                // The anchor uid is read from the application singleton when the request is made,
                // and is sent with the catalog code.
                long anchorUid = FloatingApplication.getInstance().anchorUid;

                // Scopes WalletViewModel to this dialog's own ViewModelStore with the default
                // factory, so it lives as long as the dialog fragment.
                Lazy walletViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
                        NewUserRechargeDialog.this, Reflection.getOrCreateKotlinClass(WalletViewModel.class),
                        new Function0<ViewModelStore>() {
                            @Override
                            public ViewModelStore invoke() {
                                return NewUserRechargeDialog.this.getViewModelStore();
                            }
                        }, NewUserRechargeDialog.this::getDefaultViewModelCreationExtras, (Function0<? extends ViewModelProvider.Factory>) null
                );

                final WalletViewModel walletViewModel = (WalletViewModel) walletViewModelLazy.getValue();

                LiveData liveData = walletViewModel.createCharge(catalogCode, anchorUid);

                // Bound to the dialog's lifecycle, so responses arriving after the dialog is
                // destroyed are not delivered.
                liveData.observe(NewUserRechargeDialog.this, (Observer<BaseResponse<ChargeOrderInfo>>) chargeOrderInfoBaseResponse -> {
                    NewUserRechargeDialog.this.handleCharge(fragmentActivity, chargeOrderInfoBaseResponse, way);
                });

                return Unit.INSTANCE;
            }
        }, new Function0<Unit>() {

            @Override
            public Unit invoke() {
                dismissDialog();
                return Unit.INSTANCE;
            }

            private final void dismissDialog() {
                NewUserRechargeDialog.this.dismissAllowingStateLoss();
            }
        });
    }

    /**
     * On success, pays with the order's skip way, URL and referer URL. On failure, shows the
     * server message only when canToast allows it for that response code. Both branches then
     * record the result code and way for tracking.
     */
    private final void handleCharge(Activity activity, BaseResponse<ChargeOrderInfo> baseResponse, String way) {
        if (baseResponse.succeed()) {
            ChargeOrderInfo data = baseResponse.getData();
            if (this.payWebUtils == null) {
                this.payWebUtils = new PayWebUtils(activity);
            }
            PayWebUtils payWebUtils = this.payWebUtils;
            if (payWebUtils != null) {
                payWebUtils.pay(data.getSkipWay(), way, data.getUrl(), data.getRefererUrl());
            }
            // Set after the pay call has started the hand-off, so the next onResume closes the
            // dialog.
            this.isPaySkip = true;
        } else {
            ResponseCode code = baseResponse.getCode();
            if (RequestExtKt.canToast(code)) {
                ExtKt.toast(baseResponse.getMsg());
            }
        }
        MobTrackExtKt.chargeResultTrack(activity, baseResponse.getCode(), way);
    }

    public final String getCatalogCode() {
        return this.catalogCode;
    }

    public final String getWay() {
        return this.way;
    }

    /**
     * Strikes through the original price and sets the
     * discounted price in the asset font. It formats the original price into its string resource;
     * for example, an origin price of 30 fills the resource's placeholder with 30. It then wires
     * the four buttons and clicks the WEIXINH5 layout through onClick so that a payment way is
     * chosen up front.
     */
    @Override
    public void initView() {
        getMViewBind().originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        getMViewBind().discountPriceTv.setTypeface(
                Typeface.createFromAsset(requireContext().getAssets(), "fonts/DIN-AlternateBold.ttf"));
        TextView textView = getMViewBind().originalPriceTv;
        // Arrays.copyOf with length 1 only builds the one-element varargs array for String.format.
        String format = String.format(ExtKt.getString(Integer.valueOf(R.string.str_new_user_recharge_original_price)), Arrays.copyOf(new Object[]{Integer.valueOf(this.callJoin.getOriginPrice())}, 1));
        textView.setText(format);
        getMViewBind().discountPriceTv.setText(String.valueOf(this.callJoin.getPrice()));
        getMViewBind().wechatLayout.setOnClickListener(this);
        getMViewBind().alipayLayout.setOnClickListener(this);
        getMViewBind().startConnectTv.setOnClickListener(this);
        getMViewBind().rejectTv.setOnClickListener(this);
        getMViewBind().wechatLayout.performClick();
    }

    public final boolean isPaySkip() {
        return this.isPaySkip;
    }

    /**
     * A null view yields a null id and matches no branch. The id is compared against each button
     * in turn, and at most one branch runs.
     */
    @Override
    public void onClick(View view) {
        Integer id;
        if (view == null) {
            id = null;
        } else {
            id = Integer.valueOf(view.getId());
        }
        if (id != null && id.intValue() == R.id.wechatLayout) {
            changePayType("WEIXINH5");
        }
        if (id != null && id.intValue() == R.id.alipayLayout) {
            changePayType("ALIPAYH5");
        }
        if (id != null && id.intValue() == R.id.startConnectTv) {
            // Only the alipay layout's state is checked, so the WEIXINH5 click event is logged
            // whenever alipay is not selected.
            if (getMViewBind().alipayLayout.isSelected()) {
                MobAgent.pushHeartbeatAlipayClick(getContext());
            } else {
                MobAgent.pusHeartbeatWechatClick(getContext());
            }
            createCharge(this.way, this.catalogCode);
        }
        if (id != null && id.intValue() == R.id.rejectTv) {
            // Allowing state loss lets the dialog close even after its host has saved its instance
            // state.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // True only after a successful charge has sent the user to the payment page.
        if (this.isPaySkip) {
            dismissAllowingStateLoss();
        }
    }

    public final void setCatalogCode(String catalogCode) {
        this.catalogCode = catalogCode;
    }

    /**
     * Setting this back to false keeps the dialog open on the next resume.
     */
    public final void setPaySkip(boolean isPaySkip) {
        this.isPaySkip = isPaySkip;
    }

    public final void setWay(String way) {
        this.way = way;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_new_user_recharge;
    }

    @Override
    public int initGravity() {
        // Anchors the dialog to the bottom of the screen.
        return Gravity.BOTTOM;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Builds a new dialog on every call and shows it under the class's simple name as the tag.
         */
        public static void showDialog(Context context, CallJoin callJoin) {
            NewUserRechargeDialog newUserRechargeDialog = new NewUserRechargeDialog(callJoin);
            String simpleName = NewUserRechargeDialog.class.getSimpleName();
            newUserRechargeDialog.show(context, simpleName);
        }
    }
}
