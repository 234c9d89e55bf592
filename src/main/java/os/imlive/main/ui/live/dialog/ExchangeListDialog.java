/*
 * Shows a bottom dialog where the user exchanges one of three glamour balances for items from a
 * catalog. onCreate prepares the view model and the list adapter. onCreateDialog then inflates and
 * binds the layout and requests the catalog for the SCORE, GUILDSCORE and INVITESCORE accounts;
 * each reply fills its own list and refreshes all three balances. showGlamour draws whichever
 * balance and list glamourType selects, and the switch button cycles that selection. Tapping an
 * item's exchange button opens a confirmation and then calls exchange, whose reply updates the
 * balances again and opens a result dialog.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.CustomerExtKt;
import os.imlive.main.data.http.adapter.RequestExtKt;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.Account;
import os.imlive.main.data.model.ExchangeInfo;
import os.imlive.main.data.model.ExchangeItemInfo;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.me.income.adapter.ExchangeAdapter;
import os.imlive.main.ui.me.income.dialog.ExchangeDialog;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.vm.UserViewModel;

import app.util.FormatUtil;
import app.util.GlideUtils;

public class ExchangeListDialog extends BaseDialog {

    @BindView(R.id.glamour_tv)
    public TextView glamourTv;
    @BindView(R.id.bt_service)
    public ImageView btService;
    @BindView(R.id.bannerIv)
    public ImageView bannerIv;

    /**
     * Set from getActivity in onCreate and used by onCreateDialog, initView and the adapter. This
     * relies on onCreate running before onCreateDialog, which the fragment lifecycle guarantees.
     */
    public Context context;
    public UserViewModel userViewModel;

    public ExchangeAdapter exchangeAdapter;

    public CommDialog commDialog;

    @BindView(R.id.rv)
    public RecyclerView rv;

    @BindView(R.id.fresh_layout)
    public SmartRefreshLayout freshLayout;

    /**
     * Last known balances: glamourLive holds the SCORE balance, glamourInvite the INVITESCORE
     * balance and glamourFamily the GUILDSCORE balance. Every catalog or exchange reply that
     * carries an account overwrites all three.
     */
    public float glamourFamily = 0;
    public long glamourLive = 0;
    public long glamourInvite = 0;
    /**
     * Chooses what showGlamour shows: 0 is score with exchangeItemInfoList, 1 is invite score with
     * exchangeItemInfoList1, 2 is guild score with exchangeItemInfoList2.
     */
    public int glamourType = 0;

    public Unbinder mUnbinder;

    /**
     * Account type keys sent to fetchExchangeList and compared in handleExchangeList to decide
     * which list a reply fills.
     */
    public final String accountTypeScore = "SCORE";
    public final String accountTypeGuildScore = "GUILDSCORE";
    public final String accountTypeInviteScore = "INVITESCORE";

    public List<ExchangeItemInfo> exchangeItemInfoList = new ArrayList<>();//秀场列表
    public List<ExchangeItemInfo> exchangeItemInfoList1 = new ArrayList<>();//推广列表
    public List<ExchangeItemInfo> exchangeItemInfoList2 = new ArrayList<>();//家族列表

    /**
     * Holds the data of whichever of the three catalog replies succeeded last, so the banner image
     * and its link come from that reply.
     */
    public ExchangeInfo exchangeInfo;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        // The child click listener fires only for the exchange_btn id registered here. position
        // indexes the list the adapter currently holds.
        exchangeAdapter = new ExchangeAdapter(context);
        exchangeAdapter.addChildClickViewIds(R.id.exchange_btn);
        exchangeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ExchangeItemInfo exchangeItemInfo = exchangeAdapter.getItem(position);
            showExchangeDialog(exchangeItemInfo);
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_live_exchange, null);
        mUnbinder = ButterKnife.bind(this, view);
        // Uses the context saved in onCreate. Full width, bottom gravity and zero dim place the
        // dialog along the bottom edge without darkening the screen behind it.
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0);
        // initView must follow ButterKnife.bind because it uses the bound rv, freshLayout,
        // glamourTv, btService and bannerIv.
        initView();
        // The three requests are independent and their replies may arrive in any order. Each reply
        // lands in its own list, so arrival order only affects the shared balances and the banner.
        getExchangeList(accountTypeScore);
        getExchangeList(accountTypeGuildScore);
        getExchangeList(accountTypeInviteScore);
        return dialog;
    }

    /**
     * 获取兑换列表
     */
    private void getExchangeList(String accountType) {
        // The observer is tied to this fragment's lifecycle. accountType is captured so the reply
        // can be routed to the right list.
        userViewModel.fetchExchangeList(accountType).observe(this, response -> handleExchangeList(response, accountType));
    }

    private void handleExchangeList(BaseResponse<ExchangeInfo> response, String accountType) {
        // Ends the refresh state whether the request succeeded or not.
        freshLayout.finishRefresh();
        if (response.succeed()) {
            exchangeInfo = response.getData();
            if (exchangeInfo != null) {
                Account account = exchangeInfo.getAccount();
                List<ExchangeItemInfo> itemInfos = exchangeInfo.getExchangeItemInfoList();
                if (account != null) {
                    glamourLive = account.getScore();
                    glamourFamily = account.getGuildScore();
                    glamourInvite = account.getInviteScore();
                }
                // A missing item list becomes an empty one, so the adapter always receives a list.
                if (itemInfos == null) itemInfos = new ArrayList<>();

                // Any type other than SCORE or INVITESCORE goes to exchangeItemInfoList2; of the
                // three types requested, that is GUILDSCORE.
                if (accountType.equals(accountTypeScore)) {
                    exchangeItemInfoList = itemInfos;
                } else if (accountType.equals(accountTypeInviteScore)) {
                    exchangeItemInfoList1 = itemInfos;
                } else {
                    exchangeItemInfoList2 = itemInfos;
                }
                // The banner is made visible here and never hidden again. Once any reply carries a
                // banner URL, the banner stays shown.
                if (!TextUtils.isEmpty(exchangeInfo.getActivityBannerUrl())) {
                    bannerIv.setVisibility(View.VISIBLE);
                    GlideUtils.loadByExtension(getContext(), exchangeInfo.getActivityBannerUrl(), bannerIv);
                }
                // Redraws even when the reply was for a type that is not selected, since the
                // balances may have changed.
                showGlamour();
            }
        } else {
            // On failure, shows the server message and leaves the lists and balances as they were.
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    private void initView() {
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(exchangeAdapter);
        // Pull-to-refresh is off, so the lists are filled only by the requests made in
        // onCreateDialog.
        freshLayout.setEnabled(false);

        btService.setOnClickListener(v -> CustomerExtKt.goCustomer((ComponentActivity)context));

        ExtKt.setTypefaceDIN(glamourTv);
        // First draw, before any reply arrives: the balance reads 0 and the list is empty.
        showGlamour();

        bannerIv.setOnClickListener(v -> {
            // Does nothing until a reply with a non-empty activity URL has been stored.
            if (exchangeInfo == null || TextUtils.isEmpty(exchangeInfo.getActivityUrl())) return;
            PageRouter.jump(getActivity(), exchangeInfo.getActivityUrl());
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is null if onCreateDialog never ran. Unbinding nulls the bound views, which is
        // why the exchange callback checks bannerIv.
        if (null != mUnbinder) mUnbinder.unbind();
    }

    private void showExchangeDialog(ExchangeItemInfo exchangeItemInfo) {
        // One CommDialog is created on first use and shared with showExchangeSuccessDialog.
        if (null == commDialog) commDialog = new CommDialog(getActivity());
        StringBuffer content = new StringBuffer();
        content.append(getString(R.string.is_use))
                .append(NumberFormater.countFormat(exchangeItemInfo.getGlamour(), getString(R.string.ten_thousand)))
                .append(getString(R.string.glamour))
                .append(getString(R.string.exchange))
                .append(NumberFormater.countFormat(exchangeItemInfo.getGold(), getString(R.string.ten_thousand)))
                .append(getString(R.string.diamond_unit));
        // Confirming dismisses the prompt before the exchange request is sent.
        commDialog.showDialogComm(v -> {
            commDialog.dismiss();
            exchange(exchangeItemInfo);
        }, content.toString(), null, getString(R.string.cancel), getString(R.string.sure), getString(R.string.remind));
    }

    private void showExchangeSuccessDialog(String buttonText) {
        if (null == commDialog) commDialog = new CommDialog(context);
        commDialog.showOneButtonDialog(buttonText, getString(R.string.know), getString(R.string.remind), null);
    }


    /**
     * 切换魅力值类型
     */
    @OnClick(R.id.switch_glamour_tv)
    public void onViewClicked() {
        // Cycles 0 → 1 → 2 → 0. Any other value also resets to 0.
        if (glamourType == 0) {//秀场切换到推广
            glamourType = 1;
        } else if (glamourType == 1) {//推广切换到家族
            glamourType = 2;
        } else {//家族切换到秀场
            glamourType = 0;
        }
        showGlamour();
    }

    /**
     * 兑换
     */
    private void exchange(ExchangeItemInfo exchangeItemInfo) {
        // Sends the item's catalog code. The reply data is the updated Account.
        userViewModel.exchange(exchangeItemInfo.getCatalogCode()).observe(this, response -> {
            if (response.succeed()) {
                Account account = response.getData();
                if (null != account) {
                    glamourLive = account.getScore();
                    glamourFamily = account.getGuildScore();
                    glamourInvite = account.getInviteScore();
                    showGlamour();
                    // The callback returns null to satisfy the Kotlin function type. It performs a
                    // banner tap, which opens the activity URL if one is known. bannerIv is
                    // checked because the views may already be unbound by then.
                    ExchangeDialog.Companion.showDialog(requireContext(), account, () -> {
                        if (null != bannerIv) {
                            bannerIv.performClick();
                        }
                        return null;
                    });
                } else {
                    // A success without account data only shows a toast; the balances are not
                    // updated.
                    FloatingApplication.getInstance().showToast(R.string.exchange_success);
                }
            } else {
                // Whether an error code is toasted is left to RequestExtKt.canToast.
                if (RequestExtKt.canToast(response.getCode())) {
                    FloatingApplication.getInstance().showToast(response.getMsg());
                }
            }
        });
    }

    private void showGlamour() {
        if (glamourType == 0) {
            glamourTv.setText(FormatUtil.formatDecimal(glamourLive, "#,###"));
            exchangeAdapter.setList(exchangeItemInfoList);
        } else if (glamourType == 1) {
            glamourTv.setText(FormatUtil.formatDecimal(glamourInvite, "#,###"));
            exchangeAdapter.setList(exchangeItemInfoList1);
        } else {
            // The guild balance is a float. The int cast drops any fraction, so 1234.9 is
            // formatted from 1234.
            glamourTv.setText(FormatUtil.formatDecimal((int) glamourFamily, "#,###"));
            exchangeAdapter.setList(exchangeItemInfoList2);
        }
    }
}
