/*
 * Drives sign-in, registration and sign-out. The login-type calls (register, smsLogin, quickLogin,
 * qqLogin, wxLogin, changeUser) send a request through LoginService and observe the returned
 * LiveData with the caller's lifecycle owner. A shared observer then reads the response code and,
 * on success, replaces the stored user through saveUser. Each outcome is reported as an integer
 * state in mLoginState, which screens watch. Lookup calls (account lists, SMS codes, random avatar
 * or nickname, customer info) instead hand the raw LiveData back to the caller and change no local
 * state. logout clears the local database, preferences and user caches, and also the IM connection
 * unless asked to keep it.
 */
package os.imlive.main.vm;

import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

import os.imlive.main.FloatingApplication;
import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.param.AnchorParam;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.CheckLoginParam;
import os.imlive.main.data.http.param.LogoutParam;
import os.imlive.main.data.http.param.OneClickListParam;
import os.imlive.main.data.http.param.QQUserListParam;
import os.imlive.main.data.http.param.QqLoginParam;
import os.imlive.main.data.http.param.QuickLoginParam;
import os.imlive.main.data.http.param.RandomNickNameParam;
import os.imlive.main.data.http.param.RegisterParam;
import os.imlive.main.data.http.param.SMSLoginParam;
import os.imlive.main.data.http.param.SMSParam;
import os.imlive.main.data.http.param.WechatUserListParam;
import os.imlive.main.data.http.param.WxLoginParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.response.LoginResponse;
import os.imlive.main.data.http.service.LoginService;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.topic.TopicSubscriber;
import os.imlive.main.data.model.AccountBean;
import os.imlive.main.data.model.AccountList;
import os.imlive.main.data.model.CustomerInfo;
import os.imlive.main.data.model.Gender;
import os.imlive.main.data.model.IMSettings;
import os.imlive.main.data.model.LoginData;
import os.imlive.main.data.model.RegisterToken;
import os.imlive.main.data.model.SMSCode;
import os.imlive.main.data.model.ThirdPartRegisterInfo;
import os.imlive.main.data.model.UserFull;
import os.imlive.main.data.model.UserSetInfo;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.IMSettingsRepo;
import os.imlive.main.data.repository.KV;
import os.imlive.main.data.repository.UserAppConfigSharedPreferences;
import os.imlive.main.data.repository.UserInfoSharedPreferences;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.task.HistoryMsgTask;
import os.imlive.main.ui.base.BaseActivity;

import app.util.AesEncryptor;
import app.util.LogUtil;

public class LoginViewModel extends BaseViewModel {


    //登录的状态
    public MutableLiveData<LoginResponse> mLoginState;
    public MutableLiveData<SMSLoginParam> smsParam;
    public BaseActivity mActivity;

    public MutableLiveData<LoginResponse> getLoginState() {
        return mLoginState;
    }

    public MutableLiveData<SMSLoginParam> getSmsParam() {
        return smsParam;
    }

    public LoginViewModel() {
        super();
        mLoginState = new MutableLiveData<>();
        smsParam = new MutableLiveData<>();
    }

    /**
     * Builds a new observer for each request, but all of them write to the same mLoginState. If
     * several requests are in flight, the last response to arrive decides the state screens see.
     * Any code other than the three handled cases becomes state 2 with the server message.
     */
    private Observer<BaseResponse<LoginData>> getLoginObserver() {
        return (loginResponseBaseResponse) -> {
            String msg = loginResponseBaseResponse.getMsg();
            switch (loginResponseBaseResponse.getCode()) {
                case S_OK:
                    LoginData loginData = loginResponseBaseResponse.getData();
                    // A successful response with no data posts nothing, so observers of
                    // mLoginState get no update for this request.
                    if (loginData == null)
                        return;
                    // When the data's state equals LACK_INFO, no user is saved. Instead the
                    // returned token, name, avatar, gender and state are packed into a
                    // ThirdPartRegisterInfo and posted as state 5, together with the raw
                    // LoginData.
                    boolean lackInfo = "LACK_INFO".equals(loginData.getState());
                    if (lackInfo) {
                        ThirdPartRegisterInfo thirdPartRegisterInfo = new ThirdPartRegisterInfo();
                        thirdPartRegisterInfo.setRegisterToken(loginData.getToken());//用第三方登录的token才做第三方登录的注册
                        thirdPartRegisterInfo.setUsername(loginData.getUserName());
                        thirdPartRegisterInfo.setAvatar(loginData.getAvatar());
                        thirdPartRegisterInfo.setGender(loginData.getGender());
                        thirdPartRegisterInfo.setState(loginData.getState());
                        mLoginState.postValue(new LoginResponse(5, thirdPartRegisterInfo, loginData, msg));
                    } else {
                        // setValue delivers state 11 to observers at once, before saveUser signs
                        // out and rewrites the stored user. The later postValue of state 1
                        // therefore cannot merge it away. This works because LiveData runs this
                        // observer on the main thread.
                        mLoginState.setValue(new LoginResponse(11, msg));
                        saveUser(loginResponseBaseResponse);
                        mLoginState.postValue(new LoginResponse(1, msg));
                    }
                    break;
                // Unlike the LACK_INFO branch, this one takes getRegisterToken() rather than
                // getToken() and sets no state. When data is null it still posts state 5, with an
                // empty ThirdPartRegisterInfo.
                case F_NEED_REG:
                    LoginData data = loginResponseBaseResponse.getData();
                    ThirdPartRegisterInfo needInfo = new ThirdPartRegisterInfo();
                    if (data != null) {
                        needInfo.setRegisterToken(data.getRegisterToken());//用第三方登录的token才做第三方登录的注册
                        needInfo.setUsername(data.getUserName());
                        needInfo.setAvatar(data.getAvatar());
                        needInfo.setGender(data.getGender());
                    }
                    mLoginState.postValue(new LoginResponse(5, needInfo, msg));
                    break;
                // Posts state 6 with only the message; no data is read.
                case F_ONE_CLICK_AUTH:
                    mLoginState.postValue(new LoginResponse(6, msg));
                    break;
                default:
                    mLoginState.postValue(new LoginResponse(2, msg));
                    break;
            }
        };
    }


    /**
     * Used only by register(owner, param). It has no LACK_INFO check and no one-click case, so
     * F_ONE_CLICK_AUTH falls through to state 2. S_OK always saves and posts state 1, without the
     * intermediate state 11. If S_OK carries null data, saveUser returns without saving, yet state
     * 1 is still posted.
     */
    private Observer<BaseResponse<LoginData>> getLoginObserverCode() {
        return (loginResponseBaseResponse) -> {
            String msg = loginResponseBaseResponse.getMsg();
            switch (loginResponseBaseResponse.getCode()) {
                case S_OK:
                    saveUser(loginResponseBaseResponse);
                    mLoginState.postValue(new LoginResponse(1, msg));
                    break;
                case F_NEED_REG:
                    LoginData data = loginResponseBaseResponse.getData();
                    ThirdPartRegisterInfo needInfo = new ThirdPartRegisterInfo();
                    if (data != null) {
                        needInfo.setRegisterToken(data.getRegisterToken());
                        needInfo.setUsername(data.getUserName());
                        needInfo.setAvatar(data.getAvatar());
                        needInfo.setGender(data.getGender());
                    }
                    mLoginState.postValue(new LoginResponse(5, needInfo, msg));
                    break;
                default:
                    mLoginState.postValue(new LoginResponse(2, msg));
                    break;
            }
        };
    }


    /**
     * 常规登录方式保存用户信息
     */
    private void saveUser(BaseResponse<LoginData> loginResponseBaseResponse) {
        LoginData loginData = loginResponseBaseResponse.getData();
        if (loginData == null)
            return;
        String token = loginData.getToken();
        LogUtil.logError(token);
        UserFull fullUser = loginData.getFullUser();
        IMSettings imSettings = loginData.getIMSettings();
        // Whoever was signed in before (cached user, his database, IM client) gives way to this one.
        logout();
        // These saves must come after logout(). In the other order, the deleteAll calls inside
        // logout would wipe the user and IM settings just written.
        new UserRepo().save(token, fullUser);
        new IMSettingsRepo().save(imSettings);
        // The flag goes to UserAppConfigSharedPreferences under the key operateWhite, not into the
        // user record.
        UserAppConfigSharedPreferences.setAppInfoBoolean("operateWhite", loginData.isOperateWhite());

    }

    /**
     * 退出登录
     */
    public void logout() {
        logout(false);
    }

    /**
     * The database is closed before any store is cleared. Both the in-memory user (UserManager,
     * FloatingApplication's user info) and the persisted UserRepo and IMSettingsRepo rows are
     * reset. With keepIM true the topic subscriptions and the IM client keep running, and
     * everything else is cleared the same way.
     */
    public void logout(boolean keepIM) {
        FloatingApplication.getInstance().CloseDb();
        UserInfoSharedPreferences.clear();
        if (!keepIM) {
            quitIM();//取消订阅
        }
        UserManager.getInstance().reset();
        new UserRepo().deleteAll();
        new IMSettingsRepo().deleteAll();
        FloatingApplication.getInstance().setUserInfo(null);
        // Stores false under HistoryMsgTask's key in KV, so the next signed-in account starts with
        // that flag unset.
        KV.setBoolean(HistoryMsgTask.Companion.getHistoryMsgKEY(), false);
    }

    //取消订阅各种主题
    public void quitIM() {
        // Unsubscribes the app, chat and live topics, plus the topic for FloatingApplication's
        // unLiveId, then quits the IM client. The subscriptions are dropped while the client is
        // still running.
        TopicSubscriber.unsubAppTopic();
        TopicSubscriber.unsubChatTopic();
        TopicSubscriber.unsubLiveTopic();
        TopicSubscriber.unsubULiveTopic(FloatingApplication.getInstance().unLiveId);
        IMClient.quit();
    }

    /**
     * 检查登录
     *
     * @param password 密码
     */
    public LiveData<BaseResponse> checkLogin(String password) {
        // Returns the request's LiveData for the caller to observe. Nothing here touches
        // mLoginState or the stored user.
        CheckLoginParam param = new CheckLoginParam(password);
        return ServiceFactory.create(LoginService.class).checkLogin(new BaseParam<>(param));
    }

    /**
     * 账号列表
     */
    public LiveData<BaseResponse<AccountList<AccountBean>>> getMyAccountList(String areaCode, String phone, String password, String authorization) {
        // Reuses SMSLoginParam with the phone encrypted. The password takes the slot smsLogin
        // fills with the SMS code, authorization takes the smsSign slot, and the timestamp is 0L.
        SMSLoginParam param = new SMSLoginParam(areaCode, AesEncryptor.encrypt(phone), password, authorization, 0L);
        return ServiceFactory.create(LoginService.class).getMyAccountList(new BaseParam<>(param));
    }

    //最近登录账号
    public LiveData<BaseResponse<AccountList<AccountBean>>> getUserList() {
        // The request body is a BaseParam wrapping an empty Object.
        return ServiceFactory.create(LoginService.class).getUserList(new BaseParam<>(new Object()));
    }

    /**
     * 注册
     *
     * @param phone        注册手机号码
     * @param gender       性别，详见Gender
     * @param dateOfBirth  出生日期
     * @param password     密码
     * @param verifyCode   验证码
     * @param verifyAreaId 验证码所属国家Id
     */
    public void register(LifecycleOwner owner, String phone, Gender gender, long dateOfBirth,
                         String password, String verifyCode, String verifyAreaId) {
        // The registration token is read from the static RegisterToken.sToken, and whatever it
        // holds at call time is sent. The reply goes through getLoginObserver, so a success signs
        // out any current user locally and stores the new one.
        RegisterParam params = new RegisterParam(
                phone,
                gender,
                dateOfBirth,
                password,
                RegisterToken.sToken,
                verifyCode,
                verifyAreaId
        );
        ServiceFactory.create(LoginService.class).register(new BaseParam<>(params)).observe(owner, getLoginObserver());
    }

    /**
     * 注册
     */
    public void register(LifecycleOwner owner, RegisterParam param) {
        // Goes through getLoginObserverCode, so it has neither the LACK_INFO branch nor the state
        // 11 step.
        ServiceFactory.create(LoginService.class).register(new BaseParam<>(param)).observe(owner, getLoginObserverCode());
    }


    /**
     * 验证码登录
     *
     * @param areaCode  手机号对应的areaCode
     * @param phone     手机号
     * @param smsCode   验证码
     * @param smsSign   短信返回的唯一标识
     * @param timeStamp 短信返回的requestTimestamp
     */
    public void smsLogin(LifecycleOwner owner, String areaCode, String phone, String smsCode, String smsSign, long timeStamp) {
        // Only the phone number passes through AesEncryptor; areaCode, the code, smsSign and
        // timeStamp are sent as given.
        SMSLoginParam params = new SMSLoginParam(
                areaCode,
                AesEncryptor.encrypt(phone),
                smsCode,
                smsSign,
                timeStamp
        );
        ServiceFactory.create(LoginService.class).smsLogin(new BaseParam<>(params)).observe(owner, getLoginObserver());
    }

    /**
     * 一键登录
     */
    public void quickLogin(LifecycleOwner owner, String authorization, String phone, String areaCode, long uid) {
        // The phone goes out unencrypted here, unlike in smsLogin and sms. An F_ONE_CLICK_AUTH
        // reply surfaces as state 6.
        QuickLoginParam params = new QuickLoginParam(
                authorization, phone, areaCode, uid
        );
        ServiceFactory.create(LoginService.class).quickLogin(new BaseParam<>(params)).observe(owner, getLoginObserver());
    }

    //发送验证码
    public LiveData<BaseResponse<SMSCode>> sms(String scene, String phoneNumber, String areaCode) {
        // The scene and areaCode are passed on unchanged; only the number is encrypted.
        SMSParam smsParam = new SMSParam(scene, AesEncryptor.encrypt(phoneNumber), areaCode);
        return ServiceFactory.create(LoginService.class).sms(new BaseParam<>(smsParam));
    }


    public void qqLogin(LifecycleOwner owner, String qqOpenId, String qqAccessToken, long expires) {
        // QQ and WeChat logins share getLoginObserver, so a LACK_INFO or F_NEED_REG reply arrives
        // as state 5 with the third-party data.
        QqLoginParam qqLoginParam = new QqLoginParam(qqOpenId, qqAccessToken, expires);
        ServiceFactory.create(LoginService.class).qqLogin(new BaseParam<>(qqLoginParam)).observe(owner, getLoginObserver());
    }

    public LiveData<BaseResponse<AccountList<AccountBean>>> getQQUserList(String qqOpenId, String qqUnionId, int type) {
        QQUserListParam qqUserListParam = new QQUserListParam(qqOpenId, qqUnionId, type);
        return ServiceFactory.create(LoginService.class).getQQUserList(new BaseParam<>(qqUserListParam));
    }

    public LiveData<BaseResponse<AccountList<AccountBean>>> getWechatUserList(String wechatOpenId, String wechatUnionId, String wechatAccessToken) {
        WechatUserListParam param = new WechatUserListParam(wechatOpenId, wechatUnionId, wechatAccessToken);
        return ServiceFactory.create(LoginService.class).getWechatUserList(new BaseParam<>(param));
    }

    public void wxLogin(LifecycleOwner owner, String wsOpenId, String wxUnionId, long expiresIn) {
        WxLoginParam wxLoginParam = new WxLoginParam(wsOpenId, wxUnionId, expiresIn);
        ServiceFactory.create(LoginService.class).wxLogin(new BaseParam<>(wxLoginParam)).observe(owner, getLoginObserver());
    }

    //随机头像
    public LiveData<BaseResponse<UserSetInfo>> randomHead(String authorization) {
        // Builds the same RandomNickNameParam from the authorization as randomNickName does; only
        // the endpoint differs.
        RandomNickNameParam param = new RandomNickNameParam(authorization);
        return ServiceFactory.create(LoginService.class).randomHead(new BaseParam<>(param));
    }

    //随机昵称
    public LiveData<BaseResponse<UserSetInfo>> randomNickName(String authorization) {
        RandomNickNameParam param = new RandomNickNameParam(authorization);
        return ServiceFactory.create(LoginService.class).randomNickName(new BaseParam<>(param));
    }


    /**
     * 一键登录账号列表
     */
    public LiveData<BaseResponse<AccountList<AccountBean>>> getOneClickUserList(String uid, String authorization) {
        OneClickListParam param = new OneClickListParam(uid, authorization);
        return ServiceFactory.create(LoginService.class).getOneClickUserList(new BaseParam<>(param));
    }


    //账号注销
    public LiveData<BaseResponse<Object>> logoutAccount(String token, String deviceId, String versionName, String os, String virtualId, String imei, String osVersion, String phoneModel, int loginType) {
        // Packs all nine arguments into LogoutParam in the order received. It does not call
        // logout(), so local user data stays until the caller clears it.
        return ServiceFactory.create(LoginService.class).logoutAccount(new BaseParam<>(new LogoutParam(token, deviceId, versionName, os, virtualId, imei, osVersion, phoneModel, loginType)));
    }


    //切换用戶
    public void changeUser(LifecycleOwner owner, long anchorId) {
        // The reply runs through getLoginObserver. On success, saveUser signs out the current
        // account locally before storing the account returned for anchorId.
        AnchorParam param = new AnchorParam(anchorId);
        ServiceFactory.create(LoginService.class).changeUser(new BaseParam<>(param)).observe(owner, getLoginObserver());
    }

    //客服
    public LiveData<BaseResponse<CustomerInfo>> customer() {
        return ServiceFactory.create(LoginService.class).customer(new BaseParam<>());
    }


    //onActivityResult
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    //判断是否登录
    public boolean isLogin() {
        // Reads UserRepo on every call; any stored user counts as logged in, and the token is not
        // checked.
        return new UserRepo().load() != null;
    }

}
