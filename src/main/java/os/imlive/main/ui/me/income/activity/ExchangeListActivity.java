/*
 * Shows the user's score balance and the list of score exchange items, loading both from
 * UserViewModel for the SCORE account type once loadData is called. Tapping an item's exchange
 * button opens a confirm dialog, and its positive button sends the exchange request. A successful
 * exchange updates the balance and opens a result dialog. exchangeInfo holds the last loaded
 * response and is read later when the banner is tapped. A hint overlay appears on the first visit
 * only, tracked through a shared preference flag.
 */
package os.imlive.main.ui.me.income.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.Account;
import os.imlive.main.data.model.ExchangeInfo;
import os.imlive.main.data.model.ExchangeItemInfo;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.me.income.adapter.ExchangeAdapter;
import os.imlive.main.ui.me.income.dialog.ExchangeDialog;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.util.XStatusBarHelper;
import os.imlive.main.vm.UserViewModel;

import app.util.FormatUtil;
import app.util.GlideUtils;

public class ExchangeListActivity extends BaseActivity {

    @BindView(R.id.charmNumTv)
    public TextView charmNumTv;
    @BindView(R.id.rv)
    public RecyclerView recyclerView;
    @BindView(R.id.bannerIv)
    public ImageView bannerIv;
    @BindView(R.id.dialogCL)
    public ConstraintLayout dialogCL;

    public UserViewModel userViewModel;
    public ExchangeAdapter adapter;

    /**
     * Account type sent both to the list request and, as an extra, to the exchange record screen.
     */
    public final String accountTypeScore = "SCORE";

    /**
     * Replaced on each successful list load; onViewClicked reads its activity URL when the banner
     * is tapped.
     */
    public ExchangeInfo exchangeInfo;
    /**
     * Shared by the confirm dialog and the success dialog, and created on first use.
     */
    public CommDialog commDialog;

    @Override
    public int getLayoutID() {
        return R.layout.activity_exchange_list;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    @Override
    public void initViews() {
        // Binding has to run first, since every line below touches a bound field.
        ButterKnife.bind(this);
        ExtKt.setTypefaceDIN(charmNumTv);
        adapter = new ExchangeAdapter(this);
        adapter.addChildClickViewIds(R.id.exchange_btn);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // The clicked row's item is taken from the adapter data at the reported position.
            ExchangeItemInfo exchangeItemInfo = (ExchangeItemInfo) adapter1.getData().get(position);
            showExchangeDialog(exchangeItemInfo);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The default of true makes the first visit show the overlay, and the flag is written
        // false before showing it, so it appears once across launches.
        if (AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.IS_SHOW_CHARM_EXCHANGE_DIALOG, true)) {
            AppConfigSharedPreferences.setAppInfoBoolean(this, AppConfigSharedPreferences.IS_SHOW_CHARM_EXCHANGE_DIALOG, false);
            dialogCL.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadData() {
        getExchangeList(accountTypeScore);
    }

    /**
     * Handles by view id the four clicks wired in the binding class.
     */
    @OnClick({R.id.back_img, R.id.exchange_record_tv,R.id.bannerIv,R.id.dialogCL})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bannerIv:
                // A tap on the banner is ignored when the loaded info has no activity URL.
                if (TextUtils.isEmpty(exchangeInfo.getActivityUrl())) return;
                PageRouter.jump(this, exchangeInfo.getActivityUrl());
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.exchange_record_tv:
                startActivity(new Intent(this, ExchangeRecordActivity.class)
                        .putExtra("tradeAccountType", accountTypeScore));
                break;
            case R.id.dialogCL:
                // Tapping the overlay anywhere dismisses it.
                dialogCL.setVisibility(View.GONE);
                break;
        }
    }

    private void getExchangeList(String tradeAccountType) {
        // The result is observed with this activity as lifecycle owner, and each delivery goes
        // through handleExchangeList.
        userViewModel.fetchExchangeList(tradeAccountType).observe(this, exchangeInfoBaseResponse -> {
            handleExchangeList(exchangeInfoBaseResponse, tradeAccountType);
        });
    }

    private void handleExchangeList(BaseResponse<ExchangeInfo> response, String tradeAccountType) {
        // On failure the server message is shown as a toast, and the previous list and balance
        // stay as they were.
        if (response.succeed()) {
            exchangeInfo = response.getData();
            if (exchangeInfo != null) {
                Account account = exchangeInfo.getAccount();
                List<ExchangeItemInfo> exchangeItemInfoList = exchangeInfo.getExchangeItemInfoList();

                if (account != null) {
                    // The score is shown with the "#,###" grouping pattern.
                    charmNumTv.setText(FormatUtil.formatDecimal(account.getScore(), "#,###"));
                }

                // A missing list becomes an empty one, so setList clears old rows instead of
                // receiving null.
                if (null == exchangeItemInfoList) {
                    exchangeItemInfoList = new ArrayList<ExchangeItemInfo>();
                }
                // Only SCORE responses fill the adapter, which the sole caller, loadData, always
                // passes.
                if (tradeAccountType.equals(accountTypeScore)) {
                    adapter.setList(exchangeItemInfoList);
                }
                // The banner is made visible only when a banner URL is present, and nothing here
                // hides it again.
                if (!TextUtils.isEmpty(exchangeInfo.getActivityBannerUrl())) {
                    bannerIv.setVisibility(View.VISIBLE);
                    GlideUtils.loadByExtension(this, exchangeInfo.getActivityBannerUrl(), bannerIv);
                }
            }
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    private void exchange(ExchangeItemInfo exchangeItemInfo) {
        // The progress dialog stays up until the response arrives, and the callback cancels it
        // first, whether the exchange succeeds or fails.
        showDialogWith(R.string.operation_ing);
        userViewModel.exchange(exchangeItemInfo.getCatalogCode()).observe(this, euroResponse -> {
            cancelDialog();
            if (euroResponse.succeed()) {
                Account account = euroResponse.getData();
                if (account != null) {
                    // The response data is the updated account, so the balance refreshes without
                    // reloading the list.
                    charmNumTv.setText(FormatUtil.formatDecimal(account.getScore(), "#,###"));
                    // The result dialog's action replays a banner tap, which routes to the
                    // activity URL; returning null satisfies the Kotlin function type that returns
                    // Unit.
                    ExchangeDialog.Companion.showDialog(this, account, () -> {
                        bannerIv.performClick();
                        return null;
                    });
                }
            } else {
                FloatingApplication.getInstance().showToast(euroResponse.getMsg());
            }
        });
    }

    private void showExchangeSuccessDialog(String msg) {
        if (commDialog == null) {
            commDialog = new CommDialog(this);
        }
        commDialog.showOneButtonDialog(msg, getString(R.string.know), getString(R.string.remind), null);
    }

    @Override
    public void setStatusBar(int color, boolean dark) {
        XStatusBarHelper.immersiveStatusBar(this);
    }

    /**
     * Builds the confirm text from the is_use, glamour, exchange and diamond_unit strings around
     * the two counts, each formatted by NumberFormater with the ten-thousand unit string.
     */
    public void showExchangeDialog(ExchangeItemInfo exchangeItemInfo) {
        if (commDialog == null) {
            commDialog = new CommDialog(this);
        }

        StringBuffer stringBuffer = new StringBuffer();
        String content = stringBuffer
                .append(getString(R.string.is_use))
                .append(NumberFormater.countFormat(exchangeItemInfo.getGlamour(), getString(R.string.ten_thousand)))
                .append(getString(R.string.glamour))
                .append(getString(R.string.exchange))
                .append(NumberFormater.countFormat(exchangeItemInfo.getGold(), getString(R.string.ten_thousand)))
                .append(getString(R.string.diamond_unit))
                .toString();
        // The positive action dismisses the dialog before sending the exchange request for this
        // item.
        commDialog.showDialogComm((v -> {
                    commDialog.dismiss();
                    exchange(exchangeItemInfo);
                }),
                content, null, getString(R.string.cancel), getString(R.string.sure), getString(R.string.remind));
    }
}
