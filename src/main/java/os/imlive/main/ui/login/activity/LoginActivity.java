/*
 * Runs the login screen, which offers one-click carrier login, QQ, WeChat and SMS phone login, and
 * routes each of them through setAgreement so that the agreement checkbox or dialog comes first.
 * initVariables reads the intent extras, registers on EventBus and observes the view model's login
 * state; initViews then sets button visibility and, when mobile data is on, runs the carrier phone
 * prefetch, which is limited by a per-day attempt count. One-click, QQ and WeChat each fetch an
 * account list from LoginViewModel and pass it to LoginExtKt.dealWithAccountList with two
 * functions: one fills intent extras, and one logs in with the chosen bindPhone value. The WeChat
 * auth code arrives as a MessageEvent, while QQ results come through onActivityResult and
 * onAuthBackActivity. inviteRedpackCode is attached to every login request and to the extras of
 * every intent filled by these functions.
 */
package os.imlive.main.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.tencent.tauth.Tencent;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.model.AuthInfo;
import os.imlive.main.data.model.LogoutInfo;
import os.imlive.main.data.model.MessageEvent;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.data.repository.UserAppConfigSharedPreferences;
import os.imlive.main.share.ShareOperationInterface;
import os.imlive.main.share.TencentQq;
import os.imlive.main.ui.WebViewActivity;
import os.imlive.main.ui.live.dialog.DialogExtKt;
import os.imlive.main.ui.widget.dialog.AgreementDialog;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.ui.widget.dialog.ForbidDialog;
import os.imlive.main.util.CaptchaConfigurationUtils;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.NetUtils;
import os.imlive.main.util.PushNotifyUtil;
import os.imlive.main.util.StatusBarUtil;
import os.imlive.main.vm.LoginViewModel;
import os.imlive.main.wxapi.WXEntryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

import app.util.LogUtil;

public class LoginActivity extends WXEntryActivity implements ShareOperationInterface {

    /**
     * Intent extra key for a prefilled account; it is read in initVariables and forwarded
     * unchanged to PhoneSMSLoginActivity.
     */
    public static final String LOGIN_ACCOUNT = "login_account";

    /**
     * Intent extra key for the LogoutInfo that decides which dialog showConfirmDialog shows.
     */
    public static final String LOGOUT_INFO = "logout_info";

    public AppCompatCheckBox accbAgree = null;
    public Group groupOneClick = null;
    public HTextView htvUsePhone = null;
    public AppCompatButton btnChangeUrl = null;
    public AppCompatTextView actvOneClickPhone = null;
    public int onrClickAuth;

    public OnOtherLoginListener otherLoginListener;

    public TencentQq tencentQq;
    public AgreementDialog agreementDialog;

    /**
     * Repeating 90-second timer, started after a successful phone prefetch; onDestroy cancels it
     * and clears it to null.
     */
    public CountDownTimer mTimer;

    /**
     * Forwarded to PhoneSMSLoginActivity only when non-empty; initVariables turns a missing extra
     * into "".
     */
    public String popoUrl = "";

    /**
     * One-click attempts made today, persisted under DAY_QUICK_LOGIN_NUM; once it is above 10,
     * later openings that day skip the prefetch.
     */
    public int quickLoginNum;

    public ForbidDialog forbidDialog;
    public CommDialog commDialog;

    public LogoutInfo mLogoutInfo;

    public String loginAccount;

    /**
     * Set only inside showConfirmDialog, so it stays null unless logout info was passed in and
     * IS_WEB_OPEN is true; login calls then send "".
     */
    public String inviteRedpackCode;

    public LoginViewModel mLoginViewModel;

    public int extWidth;

    /**
     * Passes a null LogoutInfo, so showConfirmDialog returns early and no logout dialog appears.
     */
    public static Intent newIntent(@NonNull Context context) {
        return newIntent(context, null);
    }

    public static Intent newIntentWithAccount(@NonNull Context context, String phone) {
        Intent intent = new Intent(context, LoginActivity.class);
        // The cast picks the Parcelable overload of putExtra, so getParcelableExtra later yields
        // null and no logout dialog is shown.
        intent.putExtra(LOGOUT_INFO, (Parcelable) null);
        intent.putExtra(LOGIN_ACCOUNT, phone);
        // NEW_TASK lets non-activity contexts start this screen, and CLEAR_TOP drops any
        // activities stacked above an existing LoginActivity in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public static Intent newIntent(Context context,
                                   LogoutInfo logoutInfo) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(LOGOUT_INFO, logoutInfo);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Replaces any running timer with a 90 s countdown; on finish it asks for the phone again,
     * ignores both callback results, and calls itself, so the prefetch repeats every 90 s.
     */
    private void createTime() {
        // Cancelling first keeps a single cycle alive when quickLoginGetPhone succeeds more than
        // once.
        if (null != mTimer) {
            mTimer.cancel();
        }
        mTimer = new CountDownTimer(90000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                CaptchaConfigurationUtils.QuickLoginGetPhone(LoginActivity.this, new QuickLoginPreMobileListener() {
                    @Override
                    public void onGetMobileNumberSuccess(String YDToken, String mobileNumber) {

                    }

                    @Override
                    public void onGetMobileNumberError(String YDToken, String msg) {

                    }
                });
                createTime();
            }
        };
        mTimer.start();
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        mLogoutInfo = intent.getParcelableExtra(LOGOUT_INFO);
        loginAccount = intent.getStringExtra(LOGIN_ACCOUNT);
        popoUrl = intent.getStringExtra("popoUrl");
        if (popoUrl == null) {
            popoUrl = "";
        }
        // Needed for onEvent to receive the WeChat code; onDestroy pairs this with unregister.
        EventBus.getDefault().register(this);
        mLoginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // Logout runs on every creation of this screen, and showConfirmDialog runs it again when
        // logout info is present.
        mLoginViewModel.logout();
        mLoginViewModel.getLoginState().observe(this, response -> {
            // Reacts to result codes from dealWithLoginResponse: 1 calls quitActivity, 6 swaps the
            // one-click group for the phone-entry button, and any other code does nothing; null is
            // returned to satisfy the Kotlin Unit function type.
            LoginExtKt.dealWithLoginResponse(LoginActivity.this, response, false, code -> {
                switch (code) {
                    case 1:
                        CaptchaConfigurationUtils.quitActivity(LoginActivity.this);
                        break;
                    case 6: {
                        if (null != groupOneClick) {
                            groupOneClick.setVisibility(View.INVISIBLE);
                        }
                        if (null != htvUsePhone) {
                            htvUsePhone.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                    default:
                }
                return null;
            });
        });
    }

    @Override
    public void initViews() {
        // Binds the @OnClick handler; the views are then fetched with findViewById.
        ButterKnife.bind(this);
        MobAgent.pushLoginLookOver(this);
        accbAgree = (AppCompatCheckBox) findViewById(R.id.accbAgree);
        groupOneClick = (Group) findViewById(R.id.groupOneClick);
        htvUsePhone = (HTextView) findViewById(R.id.htvUsePhone);
        AppCompatImageView acivQQ = (AppCompatImageView) findViewById(R.id.acivQQ);
        AppCompatImageView acivWX = (AppCompatImageView) findViewById(R.id.acivWX);
        btnChangeUrl = (AppCompatButton) findViewById(R.id.btnChangeUrl);
        actvOneClickPhone = (AppCompatTextView) findViewById(R.id.actvOneClickPhone);
        boolean qqAvilible = CommonUtils.isQQClientAvailable(this);
        boolean weixinAvilible = CommonUtils.isWeixinAvilible(this);
        // If at least one of the two apps is installed, the missing one is GONE so the other
        // reflows; if neither is, both become INVISIBLE and keep their layout space.
        if (qqAvilible || weixinAvilible) {
            acivQQ.setVisibility(qqAvilible ? View.VISIBLE : View.GONE);
            acivWX.setVisibility(weixinAvilible ? View.VISIBLE : View.GONE);
        } else {
            acivQQ.setVisibility(View.INVISIBLE);
            acivWX.setVisibility(View.INVISIBLE);
        }
        // The stored day and count are read here and passed to requestPhonePermission, which
        // resets them when the day has changed.
        String date = UserAppConfigSharedPreferences.getAppInfoString(this,
                AppConfigSharedPreferences.DAY_QUICK_LOGIN_TIME, "");
        quickLoginNum = UserAppConfigSharedPreferences.getAppInfoInt(this,
                AppConfigSharedPreferences.DAY_QUICK_LOGIN_NUM, 0);
        // Formats today as an eight-digit yyyyMMdd string, compared with the stored one as plain
        // text.
        String thisDate = DateUtil.getFormatDate(System.currentTimeMillis(), "yyyyMMdd");

        // Depends on mLoginViewModel, which is created in initVariables.
        showConfirmDialog();
        boolean isAgree = AppConfigSharedPreferences.getAppInfoBoolean(this,
                AppConfigSharedPreferences.IS_AGREE, false);
        // Restores the saved agreement state; setAgreement reads this checkbox to decide whether
        // the dialog is needed.
        accbAgree.setChecked(isAgree);
        //设备是否支持一键登录
        boolean isMbSupport = NetUtils.isMobileEnabled(this);
        // Without mobile data, only the phone-entry button is made visible and no prefetch runs.
        if (isMbSupport) {
            requestPhonePermission(date, thisDate);
        } else if (null != htvUsePhone) {
            htvUsePhone.setVisibility(View.VISIBLE);
        }
        changeTitle();
    }

    private void changeTitle() {
    }

    @Override
    public void loadData() {
        // Clears the youth-mode hint time, then posts and destroys the PushNotifyUtil instance, in
        // that order.
        UserAppConfigSharedPreferences.setAppInfoString(this,
                AppConfigSharedPreferences.YOUTH_MODE_AGO_HINT_TIME, "");
        PushNotifyUtil.Companion.getInstance(this).post();
        PushNotifyUtil.Companion.getInstance(this).destroy();
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.htvUsePhone:
            case R.id.actvOneClickOtherPhone:
                // Both phone-entry buttons map to type 3 (SMS). QQ is 1, WeChat 2 and one-click 4.
                setAgreement(3);
                break;
            case R.id.viewClickAccbAgree:
                // The overlay view flips the checkbox and persists the new value, so the choice
                // survives the next visit.
                boolean isAgree = accbAgree.isChecked();
                accbAgree.setChecked(!isAgree);
                AppConfigSharedPreferences.setAppInfoBoolean(this,
                        AppConfigSharedPreferences.IS_AGREE,   !isAgree);
                break;
            case R.id.actvAgreePart2:
                startActivity(WebViewActivity.newIntent(this, UrlConfig.getUserAgreement()));
                break;
            case R.id.actvAgreePart4:
                startActivity(WebViewActivity.newIntent(this, UrlConfig.getPrivacyPolicy()));
                break;
            case R.id.acivQQ:
                setAgreement(1);
                break;
            case R.id.acivWX:
                setAgreement(2);
                break;
            case R.id.hViewOneClick:
                setAgreement(4);
                break;
        }
    }

    /**
     * 请求状态栏字体
     *
     */
    @Override
    public void resetStatusColor() {
        super.resetStatusColor();
        // The flag is set after super.resetStatusColor returns, so the base call still sees the
        // previous value.
        isWhite = true;
    }

    /**
     * Limits the prefetch per day. If the stored day is empty or differs from today, the count is
     * reset to 0, today is saved and the prefetch runs. On the same day, a count of 11 shows the
     * phone button instead, while a count of 10 still prefetches because the test is > 10.
     */
    private void requestPhonePermission(String date, String thisDate) {
        if (TextUtils.isEmpty(date) || !date.equals(thisDate)) {
            quickLoginNum = 0;
            UserAppConfigSharedPreferences.setAppInfoInt(this,
                    AppConfigSharedPreferences.DAY_QUICK_LOGIN_NUM, 0);
            UserAppConfigSharedPreferences.setAppInfoString(this,
                    AppConfigSharedPreferences.DAY_QUICK_LOGIN_TIME, thisDate);
            quickLoginGetPhone();
        } else {
            if (quickLoginNum > 10) {
                htvUsePhone.setVisibility(View.VISIBLE);
            } else {
                quickLoginGetPhone();
            }
        }
    }

    /**
     * 一键登录免密钥
     */
    private void quickLogin() {
        // Gets the carrier token. On success it closes the carrier page, counts the attempt and
        // loads the account list. On error it counts the attempt and shows the message as a toast.
        // The other-login button closes the page and goes to SMS login through setAgreement(3).
        CaptchaConfigurationUtils.QuickLogineGetToken(LoginActivity.this,
                new QuickLoginTokenListener() {
            @Override
            public void onGetTokenSuccess(String token, String accessToken) {
                CaptchaConfigurationUtils.quitActivity(LoginActivity.this);
                // The count rises on success and on error alike, so every token attempt counts
                // toward the daily limit.
                quickLoginNum++;
                UserAppConfigSharedPreferences.setAppInfoInt(LoginActivity.this,
                        AppConfigSharedPreferences.DAY_QUICK_LOGIN_NUM, quickLoginNum);
                mLoginViewModel.getOneClickUserList(accessToken, token).observe(LoginActivity.this, response -> {
                    LoginExtKt.dealWithAccountList(
                        LoginActivity.this,
                        "QuickLogin",
                        response,
                        getQuickLoginIntentFunction(token, accessToken),
                        dealQuickLoginFunction(token, accessToken),
                            param -> {
                        // The request filler marks one-click as type 2; QQ uses 4 and WeChat uses
                        // 3.
                        param.setToken(token);
                        param.setAccessToken(accessToken);
                        param.setType(2);
                        return null;
                     });
                });
            }

            @Override
            public void onGetTokenError(String token, int code, String msg) {
                quickLoginNum++;
                UserAppConfigSharedPreferences.setAppInfoInt(LoginActivity.this,
                        AppConfigSharedPreferences.DAY_QUICK_LOGIN_NUM, quickLoginNum);
                FloatingApplication.getInstance().showToast(msg);
            }
        }, new OnOtherLoginListener() {
            @Override
            public void clickOtherLogin() {
                CaptchaConfigurationUtils.quitActivity(LoginActivity.this);
                setAgreement(3);
            }
        });
    }

    /**
     * Type codes: 0 only checks the box, 1 QQ, 2 WeChat, 3 SMS, 4 one-click. If the box is already
     * checked the action runs at once; otherwise AgreementDialog's confirm checks it, saves
     * IS_AGREE and runs the same action, and cancel only dismisses. Analytics login modes are 2
     * for QQ, 1 for WeChat and 3 for SMS; one-click sends none.
     */
    private void setAgreement(int type) {
        boolean isCheck = accbAgree.isChecked();
        if (isCheck) {
            if (type == 1) {
                MobAgent.pushLoginMode(this, 2);
                // The QQ helper is created once and reused; onActivityResult forwards results only
                // when it exists.
                if (tencentQq == null) {
                    tencentQq = new TencentQq(LoginActivity.this, LoginActivity.this);
                }
                tencentQq.start();
            } else if (type == 2) {
                MobAgent.pushLoginMode(this, 1);
                wxlogin();
            } else if (type == 3) {
                MobAgent.pushLoginMode(this, 3);
                goPhoneSMSLoginActivity();
            } else if (type == 4) {
                //一键登录
                quickLogin();
            }
            return;
        }
        // Dismisses any earlier dialog before the field is replaced, so no older dialog stays on
        // screen.
        if (agreementDialog != null) {
            agreementDialog.dismiss();
        }
        agreementDialog = new AgreementDialog(this,
                view1 -> {
            agreementDialog.dismiss();
            accbAgree.setChecked(true);
            AppConfigSharedPreferences.setAppInfoBoolean(this,
                    AppConfigSharedPreferences.IS_AGREE, true);
            if (type == 0) {
                accbAgree.setChecked(true);
            } else if (type == 1) {
                MobAgent.pushLoginMode(this, 2);
                if (tencentQq == null) {
                    tencentQq = new TencentQq(LoginActivity.this, LoginActivity.this);
                }
                tencentQq.start();
            } else if (type == 2) {
                MobAgent.pushLoginMode(this, 1);
                wxlogin();
            } else if (type == 3) {
                MobAgent.pushLoginMode(this, 3);
                goPhoneSMSLoginActivity();
            } else if (type == 4) {
                //一键登录
                quickLogin();
            }
            },
                view1 -> agreementDialog.dismiss());

        agreementDialog.showDialogComm();
    }

    private void goPhoneSMSLoginActivity() {
        Intent intent = new Intent(this, PhoneSMSLoginActivity.class);
        if (!TextUtils.isEmpty(popoUrl)) {
            intent.putExtra("popoUrl", popoUrl);
        }
        // The account is always put, even when it is null.
        intent.putExtra(LOGIN_ACCOUNT, loginAccount);
        startActivity(intent);
    }

    @Override
    public void setStatusBar(int backgroundColor, boolean openFlag) {
        // Ignores both parameters and always applies the immersive status bar.
        StatusBarUtil.setImmersiveStatusBar(this, true);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_login;
    }

    /**
     * 设置其它方式登录
     *
     */
    public void setOtherLoginListener(OnOtherLoginListener listener) {
        otherLoginListener = listener;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAuthBackActivity(AuthInfo authInfo, int platform) {
        // The QQ route sends the token from AuthInfo to getQQUserList; the platform argument is
        // not used.
        mLoginViewModel.getQQUserList(authInfo.getToken(), "YOUR_QQ_APP_ID", 0)
                .observe(this, response -> {
                    LoginExtKt.dealWithAccountList(
                        LoginActivity.this,
                        "QQ",
                        response,
                        getQQLoginIntentFunction(authInfo),
                        dealQQLoginFunction(authInfo),
                            param -> {
                                param.setQQToken(authInfo.getToken());
                                param.setAppId("YOUR_QQ_APP_ID");
                                param.setType(4);
                                return null;
                            });
                });
    }

    @Override
    public void onAuthError(String error, int platform) {
        FloatingApplication.getInstance().showToast(error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling here and clearing the field stops a pending onFinish from starting another
        // prefetch cycle after destroy.
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards only after a QQ login has created tencentQq with a listener. For request code
        // 10100 with one of the three listed result codes, the data also goes to handleResultData
        // with the same listener.
        if (tencentQq != null && tencentQq.iUiListener != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, tencentQq.iUiListener);
            if (requestCode == 10100) {
                if (resultCode == 10103 ||
                        resultCode == 10104 ||
                        resultCode == 11103) {
                    Tencent.handleResultData(data, tencentQq.iUiListener);
                }
            }
        }
    }

    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // Code 2 carries the WeChat auth code as a String; code 3 finishes this screen; other
        // codes reach only the base handler.
        if (event.getMessageEventCode() == 2) {
            String code = (String) event.getMessageEventObject();
            // The last argument is the string "0" here, whereas the QQ route passes the int 0.
            mLoginViewModel.getWechatUserList(code,  "YOUR_WECHAT_APP_ID", "0")
                    .observe(this, response -> {
                        LoginExtKt.dealWithAccountList(
                            LoginActivity.this,
                            "WeChat",
                            response,
                            getWXIntentFunction(code),
                            dealWXLoginFunction(code),
                                param -> {
                                    param.setCode(code);
                                    param.setAppId("YOUR_WECHAT_APP_ID");
                                    param.setType(3);
                                    return null;
                                });
                    });
        } else if (event.getMessageEventCode() == 3) {
            finish();
        }
    }

    /**
     * 获取本机营运商信息
     */
    private void quickLoginGetPhone() {
        // Shows a progress dialog, then asks for the masked number. Both outcomes post their UI
        // work with zero delay through a view's handler. Success hides the phone button, shows the
        // one-click group with the number and starts the repeating timer; failure shows the phone
        // button instead.
        showDialog();
        CaptchaConfigurationUtils.QuickLoginGetPhone(this, new QuickLoginPreMobileListener() {
            @Override
            public void onGetMobileNumberSuccess(String data, String mobileNumber) {
                LogUtil.logInfoTagged("quicklogin",
                        "onGetMobileNumberSuccess, s=" + data + ", s1=" + mobileNumber);
                if (null != groupOneClick) {
                    groupOneClick.postDelayed(() -> {
                        cancelDialog();
                        if (null != htvUsePhone) {
                            htvUsePhone.setVisibility(View.INVISIBLE);
                        }
                        if (null != groupOneClick) {
                            groupOneClick.setVisibility(View.VISIBLE);
                        }
                        if (null != actvOneClickPhone) {
                            // A number that starts with "1" is shown; anything else, including
                            // null or empty, clears the text.
                            if (!TextUtils.isEmpty(mobileNumber) && mobileNumber.startsWith("1")) {
                                actvOneClickPhone.setText(mobileNumber);
                            } else {
                                actvOneClickPhone.setText("");
                            }
                        }
                        createTime();
                    }, 0);
                }
            }

            @Override
            public void onGetMobileNumberError(String data, String msg) {
                LogUtil.logInfoTagged("quicklogin",
                        "onGetMobileNumberError, s=" + data + ", s1=" + msg);
                if (null != htvUsePhone) {
                    htvUsePhone.postDelayed(() -> {
                        cancelDialog();
                if (null != groupOneClick) {
                    groupOneClick.setVisibility(View.INVISIBLE);
                }
                if (null != htvUsePhone) {
                    htvUsePhone.setVisibility(View.VISIBLE);
                }
                    }, 0);
                }
            }
        });
    }

    /**
     * Callback for the carrier page's other-login action; quickLogin supplies one that switches to
     * SMS login.
     */
    public interface OnOtherLoginListener {
        void clickOtherLogin();
    }

    /**
     * Runs only when logout info was passed in. AUTH and KICK show a one-button kick notice; BAN,
     * BAN_DEVICE and LOGOUT show ForbidDialog with the whole LogoutInfo; any other type shows no
     * dialog. Both dialogs are created lazily and reused.
     */
    private void showConfirmDialog() {
        if (mLogoutInfo == null) {
            return;
        }

        String type = mLogoutInfo.getType();
        mLoginViewModel.logout();
        if (LogoutInfo.Type.AUTH.name().equals(type)
                || LogoutInfo.Type.KICK.name().equals(type)) {
            if (commDialog == null) {
                commDialog = new CommDialog(this);
            }
            commDialog.showOneButtonDialog(getString(R.string.account_kick), getString(R.string.sure), null,null
            );
        } else if (LogoutInfo.Type.BAN.name().equals(type)
                   || LogoutInfo.Type.BAN_DEVICE.name().equals(type)
                   || LogoutInfo.Type.LOGOUT.name().equals(type)) {
            if (forbidDialog == null) {
                forbidDialog = new ForbidDialog(this);
            }
            forbidDialog.showForbidDialog(mLogoutInfo);
        }

        boolean isLivePage = AppConfigSharedPreferences.getAppInfoBoolean(this,
                AppConfigSharedPreferences.IS_WEB_OPEN, false);
        // The invite code is read only when IS_WEB_OPEN is set; it defaults to "".
        if (isLivePage) {
            inviteRedpackCode = AppConfigSharedPreferences.getAppInfoString(this,
                    AppConfigSharedPreferences.IS_WEB_OPEN_MSG, "");
        }
    }

    @Override
    public void onShareSuccess(Object channel, int type) {

    }

    @Override
    public void onShareError(Object channel, int type) {

    }

    @Override
    public void onShareCancel(Object channel, int type) {

    }

    /**
     * dealWithAccountList calls the returned function with the chosen bindPhone value; the tokens
     * are captured and used for the one-click login.
     */
    @NonNull
    private Function1<Long, Unit> dealQuickLoginFunction(String token, String accessToken) {
        return it -> {
            quickLogin(token, accessToken, it);
            return null;
        };
    }

    @NonNull
    private Function1<Intent, Unit> getQuickLoginIntentFunction(String token, String accessToken) {
        return it -> {
            // loginWay is 0 for one-click, 1 for QQ and 2 for WeChat; type is 0 in all three
            // functions.
            it.putExtra("loginWay", 0);
            it.putExtra("accessToken", accessToken);
            it.putExtra("token", token);
            it.putExtra("type", 0);
            it.putExtra("inviteRedpackCode", inviteRedpackCode);
            return null;
        };
    }

    @NonNull
    private Function1<Long, Unit> dealQQLoginFunction(AuthInfo authInfo) {
        return it -> {
            loginWithQq(authInfo.getToken(), it);
            return null;
        };
    }

    @NonNull
    private Function1<Intent, Unit> getQQLoginIntentFunction(AuthInfo authInfo) {
        return it -> {
            it.putExtra("loginWay", 1);
            it.putExtra("accessToken", authInfo.getToken());
            it.putExtra("type", 0);
            it.putExtra("inviteRedpackCode", inviteRedpackCode);
            return null;
        };
    }

    @NonNull
    private Function1<Long, Unit> dealWXLoginFunction(String code) {
        return it -> {
            loginWithWx(code, it);
            return null;
        };
    }

    @NonNull
    private Function1<Intent, Unit> getWXIntentFunction(String code) {
        return it -> {
            it.putExtra("loginWay", 2);
            it.putExtra("code", code);
            it.putExtra("type", 0);
            it.putExtra("inviteRedpackCode", inviteRedpackCode);
            return null;
        };
    }

    private Unit setLoginAccount(String account) {
        loginAccount = account;
        return null;
    }

    /**
     * Note the argument order: the view model gets accessToken before the carrier token, and a
     * null invite code becomes "".
     */
    private void quickLogin(String xyToken, String accessToken, long bindPhone) {
        showDialogWith(R.string.login_ing);
        mLoginViewModel.quickLogin(this, accessToken, xyToken,
                TextUtils.isEmpty(inviteRedpackCode) ? "" : inviteRedpackCode, bindPhone);
    }

    /**
     * Shows the URL-type chooser; its callback only calls changeTitle.
     */
    private void onChangeUrlClick(View view) {
        DialogExtKt.showChooseUrlTypeDialog(this, title -> {
            changeTitle();
            return null;
        });
    }

    /**
     * Same pattern as quickLogin, using the QQ access token and the chosen bindPhone value.
     */
    private void loginWithQq(String token, long bindPhone) {
        showDialogWith(R.string.login_ing);
        mLoginViewModel.qqLogin(this, token,
                TextUtils.isEmpty(inviteRedpackCode) ? "" : inviteRedpackCode, bindPhone);
    }

    /**
     * Same pattern, using the WeChat auth code received in onEvent.
     */
    private void loginWithWx(String code, long bindPhone) {
        showDialogWith(R.string.login_ing);
        mLoginViewModel.wxLogin(this, code,
                TextUtils.isEmpty(inviteRedpackCode) ? "" : inviteRedpackCode, bindPhone);
    }


}
