/*
 * Shows a bottom-anchored recharge dialog. It loads the diamond charge items and the account's
 * jewel balance into a three-column grid, lets the user pick an item and one of two pay types,
 * then creates a charge order and passes it to PayWebUtils. onCreate builds the view model and
 * adapter, onCreateDialog inflates and binds the layout, and onResume reloads the list. A buy tap
 * runs getOrderInfo, then createCharge, then handleCharge. These steps share the selected item,
 * the pay type and a loading flag that blocks a second order while one is pending.
 */
package os.imlive.main.ui.live.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.param.CurrencyType;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.Account;
import os.imlive.main.data.model.ChargeItemInfo;
import os.imlive.main.data.model.ChargeList;
import os.imlive.main.data.model.ChargeOrderInfo;
import os.imlive.main.data.model.ChargeWayInfo;
import os.imlive.main.kt.MobTrackExtKt;
import os.imlive.main.ui.me.wallet.adapter.ChargeListAdapter;
import os.imlive.main.ui.widget.GridItemDecoration;
import os.imlive.main.ui.widget.LoadingDialog;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.PayWebUtils;
import os.imlive.main.vm.WalletViewModel;

public class RechargeDialog extends BaseDialog {

    @BindView(R.id.recharge_rv)
    public RecyclerView rechargeRv;
    @BindView(R.id.btn_ali_pay)
    public LinearLayout btnAliPay;
    @BindView(R.id.btn_wx_pay)
    public LinearLayout btnWxPay;
    @BindView(R.id.gold_tv)
    public AppCompatTextView goldTv;
    public Unbinder mUnbinder;
    /**
     * Starts empty and is replaced, not filled, by handleChargeList, so the adapter must be given
     * each new list through setChargeItemInfoList.
     */
    public List<ChargeItemInfo> chargeItemInfoList = new ArrayList<>();
    public ChargeListAdapter chargeListAdapter;
    public WalletViewModel walletViewModel;
    /**
     * True from the moment an order request is sent until handleCharge runs, whatever the result.
     */
    public boolean loading;
    public LoadingDialog mDialog;
    public PayWebUtils payWebUtils;
    public Typeface mTypeface;
    /**
     * Set by the adapter's click callback or by the default pick in handleChargeList; while null,
     * the buy button only logs its event.
     */
    public ChargeItemInfo currentChargeItemInfo;
    /**
     * Starts on the first pay type, which matches btnAliPay being preselected in initView.
     */
    public String payType = "ALIPAYH5";
    public FragmentActivity context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
        // Scoped to this fragment, so the view model lives as long as the dialog fragment.
        walletViewModel = new ViewModelProvider(this).get(WalletViewModel.class);

        mTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/DIN-AlternateBold.ttf");
        // The callback keeps only the tapped item; its index is not stored here.
        chargeListAdapter = new ChargeListAdapter(chargeItemInfoList, context, mTypeface, (index, chargeItemInfo) -> currentChargeItemInfo = chargeItemInfo);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        @SuppressLint("InflateParams") View v = View.inflate(getActivity(), R.layout.dialog_live_recharge, null);
        // Must run before initView, which reads the bound views; the returned Unbinder is released
        // in onDestroyView.
        mUnbinder = ButterKnife.bind(this, v);

        // Relies on context having been set in onCreate.
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(v);

        // 设置默认返回（如果不想按返回键消失，则设为false）
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = dialog.getWindow();
        // Full width and content height, pinned to the bottom with no dimming behind it.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setDimAmount(0);


        initView();
        return dialog;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Null unless a charge order has succeeded at least once.
        if (payWebUtils != null) {
            payWebUtils.destroy();
        }
    }

    private void initView() {
        rechargeRv.setLayoutManager(new GridLayoutManager(context, 3));

        int w13 = DensityUtil.dp2px(13);
        // 13dp gaps between the three columns.
        rechargeRv.addItemDecoration(new GridItemDecoration(w13, 3));
        rechargeRv.setAdapter(chargeListAdapter);

        btnAliPay.setSelected(true);

        goldTv.setTypeface(mTypeface);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, so the list and the balance refresh when the user returns from
        // a payment page.
        getChargeList();
    }

    private void getChargeList() {
        walletViewModel.listCharge(ChargeWayInfo.RECHARGE_WAY, CurrencyType.DIAMOND).observe(this, response ->{
            handleChargeList(response);
        });
    }

    private void handleChargeList(BaseResponse<ChargeList> response) {
        if (response.succeed()) {
            ChargeList chargeList = response.getData();
            if (chargeList != null) {
                if (chargeList.getChargeItemInfoList() != null) {
                    // A missing list becomes an empty one, so the size checks below never see
                    // null.
                    chargeItemInfoList = chargeList.getChargeItemInfoList();
                } else {
                    chargeItemInfoList = new ArrayList<>();
                }
                // 默认选中第三项，不足三项时选中第一项
                if (currentChargeItemInfo == null) {
                    if (chargeItemInfoList.size() > 2) {
                        currentChargeItemInfo = chargeItemInfoList.get(2);
                        chargeListAdapter.setSelectIndex(2);
                    } else if (chargeItemInfoList.size() > 0) {
                        currentChargeItemInfo = chargeItemInfoList.get(0);
                        chargeListAdapter.setSelectIndex(0);
                    }
                }

                chargeListAdapter.setChargeItemInfoList(chargeItemInfoList);

                Account account = chargeList.getAccount();
                if (account != null) {
                    goldTv.setText(account.getJewel() + "");
                }

            }
        } else {
            // On failure a toast shows the server message and the grid keeps its previous items.
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    @OnClick({R.id.btn_ali_pay, R.id.btn_wx_pay, R.id.buy_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ali_pay:
                //支付宝快充方式
                btnWxPay.setSelected(false);
                btnAliPay.setSelected(true);
                payType = "ALIPAYH5";
                break;

            case R.id.btn_wx_pay:
                //微信快充方式
                btnWxPay.setSelected(true);
                btnAliPay.setSelected(false);
                payType = "WEIXINH5";
                break;

            case R.id.buy_tv:
                // The tracking event fires on every buy tap, even with no item selected.
                MobAgent.pushRechargeButton(context);

                if (currentChargeItemInfo != null) {
                    getOrderInfo(payType);
                }
                break;
        }
    }

    private boolean checkNormally(){
        // Only dismiss a loading dialog that is attached while the activity is still running.
        return mDialog != null && mDialog.isAdded() && context.isFinishing() == false;
    }
    public void cancelDialog() {
        if(checkNormally()){
            // State loss is allowed because the order response can arrive after the host state is
            // saved.
            mDialog.dismissAllowingStateLoss();
        }
    }

    public void showDialogWith(String string) {
        // A single LoadingDialog is created lazily and reused for every order.
        if (mDialog == null) {
            mDialog = new LoadingDialog();
            mDialog.setCancelable(true);
            mDialog.enableCancelable(true);
        }
        // The isAdded check stops a second show while the first is still on screen.
        if (mDialog.isAdded() == false) {
            mDialog.setArguments(LoadingDialog.newArgs(string));
            mDialog.show(context.getSupportFragmentManager(), "RechargeDialog");
        }
    }

    private void getOrderInfo(String payWay) {
        List<ChargeWayInfo> chargeWayInfoList = currentChargeItemInfo.getList();
        // The code is looked up from the chosen pay type and the selected item's pay-way list. An
        // empty result means the item does not offer that way, and the tap does nothing.
        String chargeCatalogCode = walletViewModel.getCatalogCodeWithPayType(payWay, chargeWayInfoList);
        if (TextUtils.isEmpty(chargeCatalogCode)) {
            return;
        }

        // Checked after the lookup, so a tap whose pay way is not offered never touches the flag.
        if (loading) {
            return;
        }

        loading = true;
        showDialogWith(getString(R.string.loading_pay_info));
        FloatingApplication application = FloatingApplication.getInstance();
        // Sends the current anchorUid from the application with the catalog code.
        walletViewModel.createCharge(chargeCatalogCode, application.anchorUid).observe(this, response -> {
            handleCharge(response, payWay);
        });
    }

    private void handleCharge(BaseResponse<ChargeOrderInfo> response, String payWay) {
        // The spinner is closed and the flag is cleared before the result is checked, so a failed
        // order also allows a retry.
        cancelDialog();
        loading = false;
        MobTrackExtKt.chargeResultTrack(context, response.getCode(), payWay);
        if (response.succeed()) {
            ChargeOrderInfo chargeOrderInfo = response.getData();
            String url = chargeOrderInfo.getUrl();

            if (payWebUtils == null) {
                payWebUtils = new PayWebUtils(context);
            }
            // Hands the order's skip way, pay type, URL and referer URL to the reusable
            // PayWebUtils.
            payWebUtils.pay(chargeOrderInfo.getSkipWay(), payWay, chargeOrderInfo.getUrl(), chargeOrderInfo.getRefererUrl());
        } else {
            // A failed order closes the whole recharge dialog and shows no message.
            dismiss();
        }
    }
}
