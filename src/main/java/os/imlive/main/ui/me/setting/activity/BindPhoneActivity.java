/*
 * Two text watchers and the countdown all go through updateButtons, which enables send and submit
 * from the number, the code and the counting flag. Sending goes through the captcha first; only a
 * non-empty validate reaches sms(), and only a successful reply starts the 60-second timer.
 * bindPhone sends the country code, number and trimmed code to updateNumber behind a progress
 * dialog. On success it stores those values, posts AuthInfoEvent, opens RealNameActivity when
 * asked and finishes with RESULT_OK. A failure shows the server message under the code field.
 * onDestroy cancels the timer.
 */
package os.imlive.main.ui.me.setting.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ktx.ImmersionBarKt;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaListener;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;
import kotlin.Unit;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.event.AuthInfoEvent;
import os.imlive.main.data.repository.UserInfoSharedPreferences;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.live.widget.voice.AuthDialogKt;
import os.imlive.main.ui.widget.MyEditText;
import os.imlive.main.util.CaptchaConfigurationUtils;
import os.imlive.main.util.SoftInputUtil;
import os.imlive.main.vm.UserViewModel;

/**
 * 绑定手机号
 * The user picks a country code, passes the captcha to get an SMS code and submits the number with
 * the code. A bound number is stored in app info; with "isContinue" the real-name screen follows.
 */
public class BindPhoneActivity extends BaseActivity {
    /**
     * Intent extra read once in initVariables; true chains the real-name screen after a successful
     * bind.
     */
    public static final String IS_CONTINUE = "isContinue";

    @BindView(R.id.country_code_tv)
    public AppCompatTextView countryCodeTv;
    @BindView(R.id.phone_et)
    public MyEditText phoneEt;
    @BindView(R.id.send_phone_sms_tv)
    public AppCompatTextView sendPhoneSmsTv;
    @BindView(R.id.sms_code_et)
    public MyEditText smsCodeEt;
    @BindView(R.id.sure_btn)
    public AppCompatTextView sureBtn;
    @BindView(R.id.actvVerifyCodeError)
    public AppCompatTextView actvVerifyCodeError;

    public UserViewModel userViewModel;
    public CountDownTimer mTimer;
    public boolean isContinue;
    /** True while the 60-second resend countdown runs. */
    public boolean counting;

    @Override
    public int getLayoutID() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        isContinue = getIntent().getBooleanExtra(IS_CONTINUE, false);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        // 60000 ms in all, ticking every 1000 ms; the label shows whole seconds left, so 59500 ms
        // shows 59.
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendPhoneSmsTv.setText(String.format(getString(R.string.sms_countdown), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // counting is cleared before updateButtons, so send comes back only while a number
                // is still typed.
                counting = false;
                sendPhoneSmsTv.setText(R.string.resend);
                updateButtons();
            }
        };
    }

    @Override
    public void setStatusBar(int statusBarColor, boolean isFullScreen) {
        ImmersionBarKt.immersionBar(this);
    }

    @Override
    public void initViews() {
        // +86 is used until the user picks another code.
        countryCodeTv.setText("+86");
        // Both buttons start disabled; the watcher enables them once text is typed.
        sendPhoneSmsTv.setEnabled(false);
        sureBtn.setEnabled(false);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides the previous server error.
                actvVerifyCodeError.setVisibility(View.GONE);
                updateButtons();
            }
        };
        // One watcher serves both fields, so either edit re-checks both buttons.
        phoneEt.addTextChangedListener(watcher);
        smsCodeEt.addTextChangedListener(watcher);
    }

    @Override
    public void loadData() {
    }

    /**
     * Sending needs a number and no running countdown; submitting needs a number and a code.
     */
    public void updateButtons() {
        boolean hasPhone = !TextUtils.isEmpty(getPhone());
        // While counting, send stays disabled even if the number is edited.
        sendPhoneSmsTv.setEnabled(hasPhone && !counting);
        sureBtn.setEnabled(hasPhone && !TextUtils.isEmpty(smsCodeEt.getText().toString().trim()));
    }

    public String getPhone() {
        return phoneEt.getText().toString().trim();
    }

    /**
     * The text shown, with its leading "+", is what gets sent and stored.
     */
    public String getCountryCode() {
        return countryCodeTv.getText().toString().trim();
    }

    public void sms(String validate) {
        userViewModel.sms(getCountryCode(), getPhone(), validate).observe(this, response -> {
            if (response.succeed()) {
                // counting is set before the timer starts, so edits during the countdown keep send
                // disabled.
                counting = true;
                sendPhoneSmsTv.setEnabled(false);
                mTimer.start();
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    public void bindPhone() {
        // The values are taken once, before the request, so what is stored on success matches what
        // was sent even if the fields change while waiting.
        String countryCode = getCountryCode();
        String phone = getPhone();
        showDialog();
        userViewModel.updateNumber(countryCode, phone, smsCodeEt.getText().toString().trim()).observe(this, response -> {
            // The dialog is dismissed on both outcomes.
            cancelDialog();
            if (response.succeed()) {
                UserInfoSharedPreferences.setAppInfoString(this, UserInfoSharedPreferences.PHONE, phone);
                UserInfoSharedPreferences.setAppInfoString(this, UserInfoSharedPreferences.COUNTRY_CODE, countryCode);
                UserInfoSharedPreferences.setAppInfoBoolean(this, UserInfoSharedPreferences.BIND_PHONE, true);
                EventBus.getDefault().post(new AuthInfoEvent());
                // RealNameActivity is started before this screen finishes, so it opens on top of
                // the caller.
                if (isContinue) {
                    startActivity(RealNameActivity.Companion.newIntent(this, false));
                }
                setResult(RESULT_OK);
                finish();
            } else {
                actvVerifyCodeError.setVisibility(View.VISIBLE);
                actvVerifyCodeError.setText(response.getMsg());
            }
        });
    }

    @OnClick({R.id.country_code_tv, R.id.send_phone_sms_tv, R.id.sure_btn, R.id.back_img, R.id.parent_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.parent_ll:
                SoftInputUtil.hide(this, phoneEt);
                break;
            case R.id.country_code_tv:
                SoftInputUtil.hide(this, phoneEt);
                AuthDialogKt.showCountryCode(this, code -> {
                    // The picked code comes without the sign, so "+" is prepended.
                    countryCodeTv.setText("+" + code);
                    return Unit.INSTANCE;
                });
                break;
            case R.id.send_phone_sms_tv:
                CaptchaConfigurationUtils.CaptchaConfiguration(this, new CaptchaListener() {
                    @Override
                    public void onValidate(String result, String validate, String message) {
                        // An empty validate is ignored, and captcha errors or closing do nothing,
                        // so no SMS is asked for.
                        if (!TextUtils.isEmpty(validate)) {
                            sms(validate);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                    }

                    @Override
                    public void onClose(Captcha.CloseType closeType) {
                    }

                    @Override
                    public void onReady() {
                    }
                });
                break;
            case R.id.sure_btn:
                bindPhone();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Cancelled here, so no tick or finish updates the views after destroy.
        mTimer.cancel();
        super.onDestroy();
    }
}
