/*
 * Drives a multi-step account cancellation screen in which panels inside one layout are shown or
 * hidden in turn as the user taps through. loadData fills the contact text and asks MiscViewModel
 * for the user's remaining assets, turning each nonzero amount into a row in the shared list that
 * PropertyAdapter displays. onViewClicked moves from the first panel to the asset panel
 * (contentLl4) when that list has rows, otherwise straight to the confirmation panel (contentLl2).
 * Each of those two panels has a checkbox that enables its button. A confirmed tap on the logout
 * button calls logOut, which requests cancellation and opens the success screen on success.
 */
package os.imlive.main.ui.me.setting.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import com.gyf.immersionbar.ktx.ImmersionBarKt;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.param.PropertyInfo;
import os.imlive.main.data.http.response.ResponseCode;
import os.imlive.main.data.model.PropertyMode;
import os.imlive.main.data.repository.CustomerInfoSharedPreferences;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.me.setting.adapter.PropertyAdapter;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.LoginViewModel;
import os.imlive.main.vm.MiscViewModel;

import app.util.ToastUtils;

/**
 * 注销
 */

public class LogoutActivity extends BaseActivity {
    /**
     * contentLl1 to contentLl4 are panels of the same layout; onViewClicked moves between them by
     * setting the current one GONE and the next one VISIBLE.
     */
    @BindView(R.id.content_ll_1)
    public LinearLayout contentLl1;
    @BindView(R.id.content_ll_2)
    public LinearLayout contentLl2;
    @BindView(R.id.content_ll_3)
    public LinearLayout contentLl3;
    @BindView(R.id.content_ll_4)
    public LinearLayout contentLl4;
    @BindView(R.id.tv_msg)
    public TextView tvMsg;
    @BindView(R.id.tv_end_msg)
    public TextView tvEndMsg;
    @BindView(R.id.ck_view)
    public CheckBox ckView;
    @BindView(R.id.bt_agree)
    public TextView btAgree;
    @BindView(R.id.logout_tv)
    public TextView btLogout;
    @BindView(R.id.rv_property)
    public RecyclerView rvProperty;
    @BindView(R.id.ck_view_new)
    public CheckBox ckViewNew;

    public PropertyInfo mProperty;

    public PropertyAdapter mAdapter;
    /**
     * This same instance is handed to PropertyAdapter, and its size is what decides whether the
     * asset panel is shown.
     */
    public List<PropertyMode> list = new ArrayList<>();

    public LoginViewModel loginViewModel;
    public MiscViewModel miscViewModel;

    @Override
    public int getLayoutID() {
        return R.layout.activity_logout;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Both view models must exist before loadData or logOut use them.
        miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
    }

    @Override
    public void setStatusBar(int statusBarColor, boolean isFullScreen) {
        // Both parameters are ignored; the status bar always gets immersionBar's default setup.
        ImmersionBarKt.immersionBar(this);
    }

    @Override
    public void initViews() {
        initContentLl4();
        initContentLl2();
    }

    private void initContentLl2() {
        // btLogout is enabled only while this box is checked; toggling it through the llCheckNew
        // row also fires this listener.
        ckViewNew.setOnCheckedChangeListener((buttonView, isChecked) -> {
            btLogout.setEnabled(isChecked);
        });
    }

    private void initContentLl4() {
        ckView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // btAgree follows the checkbox, so the asset panel can't be passed without ticking
                // it.
                btAgree.setEnabled(isChecked);
            }
        });
        rvProperty.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PropertyAdapter(this, list);
        rvProperty.setAdapter(mAdapter);
        rvProperty.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every row gets a 1dp top offset, which separates the asset rows.
                outRect.top = DensityUtil.dp2px(1);
            }
        });
    }

    @Override
    public void loadData() {
        String contactFormat = getResources().getString(R.string.logout_contact);
        String wechat = CustomerInfoSharedPreferences.getCustomerInfoWechat(this);

        // The format takes the email first and the WeChat ID second; the same text fills both the
        // first and the final panel.
        String contact = String.format(contactFormat, CustomerInfoSharedPreferences.getCustomerInfoEmail(this), wechat);
        tvMsg.setText(contact);
        tvEndMsg.setText(contact);

        miscViewModel.getPropertyList().observe(this, response -> {
            if (response.succeed()) {
                mProperty = response.getData();
                // Each amount above zero appends one row, in the fixed order jewel, key, wish
                // coin, bag gift, score. For example, amounts 0, 3, 0, 0, 5 add two rows, key then
                // score.
                if (null != mProperty) {
                    //stone
                    if (mProperty.getJewelAmount() > 0) {
                        list.add(new PropertyMode("钻石未清空", mProperty.getJewelAmount()));
                    }
                    //key
                    if (mProperty.getKeyAmount() > 0) {
                        list.add(new PropertyMode("宝箱钥匙未清空", mProperty.getKeyAmount()));
                    }
                    //hope
                    if (mProperty.getWishCoinAmount() > 0) {
                        list.add(new PropertyMode("许愿币未清空", mProperty.getWishCoinAmount()));
                    }
                    //bag
                    if (mProperty.getBagGiftAmount() > 0) {
                        list.add(new PropertyMode("背包礼物未清空", mProperty.getBagGiftAmount()));
                    }
                    //score
                    if (mProperty.getScoreAmount() > 0) {
                        list.add(new PropertyMode("魅点未清空", mProperty.getScoreAmount()));
                    }
                }
            } else {
                // On failure no rows are added, so next_tv will skip the asset panel.
                ToastUtils.showLongToast(response.getMsg());
            }
        });
    }

    @OnClick({R.id.bt_agree, R.id.logout_tv, R.id.back_img, R.id.next_tv, R.id.cancel_tv, R.id.llCheckNew})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
            case R.id.cancel_tv:
                finish();
                break;
            case R.id.next_tv:
                // The list holds whatever rows the property response has added by the time of the
                // tap; an empty list means no leftover assets.
                if (list.size() > 0) {
                    contentLl1.setVisibility(View.GONE);
                    contentLl4.setVisibility(View.VISIBLE);
                } else {
                    contentLl1.setVisibility(View.GONE);
                    contentLl2.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.bt_agree:
                contentLl4.setVisibility(View.GONE);
                contentLl2.setVisibility(View.VISIBLE);
                break;
            case R.id.llCheckNew:
                ckViewNew.toggle();
                break;
            case R.id.logout_tv:
                // The button is only enabled when the box is checked, but the state is read again
                // here before cancelling.
                if (ckViewNew.isChecked()) {
                    logOut();
                } else {
                    FloatingApplication.getInstance().showToast("请仔细阅读注销提示 并勾选确认");
                }
                break;

        }
    }

    private void logOut() {
        // The progress dialog stays up until the response arrives and is closed first in both
        // outcomes.
        showDialogWith(R.string.operation_ing);
        miscViewModel.logout().observe(this, response -> {
            cancelDialog();
            if (response.succeed()) {
                // Local login state is cleared only after the server reports success, before the
                // success screen opens.
                loginViewModel.logout();
                startActivity(new Intent(this, LogoutSucceedActivity.class));
                finish();
            } else {
                // Codes equal to F_FAILURE produce no toast here; any other failure shows the
                // server's message.
                if (response.getCode() != ResponseCode.F_FAILURE) {
                    FloatingApplication.getInstance().showToast(response.getMsg());
                }
            }
        });
    }
}
