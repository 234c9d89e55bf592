/*
 * Signs in with a phone number under area code 86 and an SMS code. The number field can be
 * prefilled from the login account extra. The get-code button asks LoginViewModel for a code and,
 * once one is sent, shows a 60-second countdown. Login first fetches the accounts tied to the
 * number and hands them to LoginExtKt.dealWithAccountList, together with the chooser extras, a
 * per-uid smsLogin call and the request fields. The result of smsLogin arrives through the login
 * state observed in initVariables, which passes it to dealWithLoginResponse.
 */
package os.imlive.main.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.param.SMSLoginParam;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.vm.LoginViewModel;

import app.util.AesEncryptor;

/**
 * 手机号验证码登录
 */
public class PhoneSMSLoginActivity extends BaseActivity {

    /**
     * Sent with every code, account-list and login request made from this screen.
     */
    private static final String AREA_CODE = "86";
    /**
     * Length of the resend countdown, 60 000 ms, ticked once a second.
     */
    private static final long COUNT_DOWN_MILLIS = 60 * 1000L;

    public LoginViewModel mLoginViewModel;
    public String popoUrl = "";
    public String loginAccount;

    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetCode;
    private CountDownTimer mTimer;

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        loginAccount = intent.getStringExtra(LoginActivity.LOGIN_ACCOUNT);
        popoUrl = intent.getStringExtra("popoUrl");
        if (popoUrl == null) {
            popoUrl = "";
        }
        mLoginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // Observed once for the activity's lifetime; each smsLogin call below reports through this
        // state rather than through a LiveData of its own.
        mLoginViewModel.getLoginState().observe(this, response ->
                LoginExtKt.dealWithLoginResponse(PhoneSMSLoginActivity.this, response, false, null));
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_phone_sms_login;
    }

    @Override
    public void initViews() {
        etPhone = findViewById(R.id.etSmsLoginPhone);
        etCode = findViewById(R.id.etSmsLoginCode);
        tvGetCode = findViewById(R.id.tvSmsLoginGetCode);
        // Only a non-empty account is copied in, so the field keeps its layout default otherwise.
        if (!TextUtils.isEmpty(loginAccount)) {
            etPhone.setText(loginAccount);
        }
        findViewById(R.id.ivSmsLoginBack).setOnClickListener(v -> finish());
        tvGetCode.setOnClickListener(v -> sendSms());
        findViewById(R.id.btnSmsLogin).setOnClickListener(v -> login());
    }

    @Override
    public void loadData() {
    }

    private String phone() {
        return etPhone.getText().toString().trim();
    }

    private void sendSms() {
        String phone = phone();
        if (TextUtils.isEmpty(phone)) {
            FloatingApplication.getInstance().showToast(R.string.sms_login_phone_hint);
            return;
        }
        showDialog();
        // Disabled before the request so a second tap cannot ask for another code; it comes back
        // on failure or when the countdown ends.
        tvGetCode.setEnabled(false);
        mLoginViewModel.sms(AREA_CODE, phone, "").observe(this, response -> {
            cancelDialog();
            // A succeeded response without data counts as a failure: the button is enabled again
            // and the server message is shown.
            if (response.succeed() && response.getData() != null) {
                startCountDown();
            } else {
                tvGetCode.setEnabled(true);
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    private void startCountDown() {
        // A running timer is cancelled first so two countdowns never write the button text at
        // once.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, truncated, so 59 400 ms left shows 59.
                tvGetCode.setText(getString(R.string.sms_login_resend, (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                tvGetCode.setEnabled(true);
                tvGetCode.setText(R.string.send_verification_code);
            }
        };
        mTimer.start();
    }

    /**
     * Checks both fields, then asks for the number's accounts and lets dealWithAccountList either
     * open the chooser with the extras below or sign in one uid directly.
     */
    private void login() {
        String phone = phone();
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            FloatingApplication.getInstance().showToast(R.string.sms_login_phone_hint);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            FloatingApplication.getInstance().showToast(R.string.sms_login_code_hint);
            return;
        }
        showDialog();
        // As the other sign-ins: the number's accounts first, then the one to sign in (the chooser for several).
        mLoginViewModel.getMyAccountList(AREA_CODE, phone, code, "").observe(this, response ->
                LoginExtKt.dealWithAccountList(this, "Phone", response, intent -> {
                    // Extras for the account chooser: loginWay 3, type 0 and the full SMS request
                    // with uid 0.
                    intent.putExtra("loginWay", 3);
                    intent.putExtra("type", 0);
                    intent.putExtra("param", new SMSLoginParam(AREA_CODE, phone, code, "", 0L));
                    // Kotlin function types returning Unit still need a value from Java, and null
                    // is accepted.
                    return null;
                }, uid -> {
                    showDialog();
                    // Only a chosen uid signs in; its outcome comes back through the login state
                    // observed in initVariables.
                    mLoginViewModel.smsLogin(this, AREA_CODE, phone, code, "", uid);
                    return null;
                }, param -> {
                    param.setContryCode(AREA_CODE);
                    // Only this request object carries the number encrypted; the other calls
                    // receive it as typed.
                    param.setPhoneNum(AesEncryptor.encrypt(phone));
                    param.setSmsCode(code);
                    return null;
                }));
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so its ticks no longer touch views once the activity is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
