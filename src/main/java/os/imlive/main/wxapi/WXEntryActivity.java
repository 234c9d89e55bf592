/*
 * Starts WeChat authorization login and receives the WeChat SDK's callbacks through a single
 * IWXAPI that getWXApi creates on first use and then reuses. initVariables and onNewIntent both
 * hand the current intent to handleIntent, which calls back onReq or onResp on this activity.
 * onResp builds one MessageEvent and posts it on the default EventBus, except for a failed or
 * cancelled login, which only shows a toast. Subclasses inherit this handling and only the base
 * class closes itself after a response.
 */
package os.imlive.main.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.MessageEvent;
import os.imlive.main.ui.base.BaseActivity;

/**
 * 微信回调页，也是登录页、分享页的父类：发起微信授权登录，把微信返回的结果以 MessageEvent 发出。
 * code 1：分享结果（index 0 成功，1 取消，2 失败）；code 2：授权登录成功，object 为授权 code。
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * The same id is used to create the API object and to register the app with it.
     */
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Null until the first getWXApi call, so it is read through getWXApi rather than directly.
     */
    public IWXAPI api;

    @Override
    public int getLayoutID() {
        return R.layout.activity_common_share;
    }

    /**
     * 子类可能不调用 initVariables 的父类实现，所以按需创建。
     */
    public IWXAPI getWXApi() {
        if (api == null) {
            // Registration runs only on this first creation; later calls return the cached object.
            api = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
            api.registerApp(WX_APP_ID);
        }
        return api;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Passes the launching intent to the SDK, which calls onReq or onResp on this handler when
        // the intent carries a WeChat callback.
        getWXApi().handleIntent(getIntent(), this);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so a later getIntent returns this callback intent rather than the
        // one that first started the activity.
        setIntent(intent);
        getWXApi().handleIntent(intent, this);
    }

    /**
     * 微信授权登录；未安装微信时只提示。
     */
    public void wxlogin() {
        IWXAPI api = getWXApi();
        // Without WeChat installed no request is sent, so no onResp follows and no event is
        // posted.
        if (!api.isWXAppInstalled()) {
            FloatingApplication.getInstance().showToast(R.string.install_wx);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "popo_wx_login";
        api.sendReq(req);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        MessageEvent event = new MessageEvent();
        // Only the auth command counts as login; every other response type falls to the code-1
        // branch.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                event.setMessageEventCode(2);
                event.setMessageEventObject(((SendAuth.Resp) resp).code);
                EventBus.getDefault().post(event);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                FloatingApplication.getInstance().showToast(R.string.auth_cancel);
            } else {
                FloatingApplication.getInstance().showToast(R.string.auth_failed);
            }
        } else {
            event.setMessageEventCode(1);
            // Example: a share the user backs out of has ERR_USER_CANCEL and posts code 1 with
            // index 1; any error code other than OK or cancel gives index 2.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    event.setIndex(0);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    event.setIndex(1);
                    break;
                default:
                    event.setIndex(2);
                    break;
            }
            EventBus.getDefault().post(event);
        }
        // 作为微信回调页打开时，处理完即关闭；登录页、分享页自行决定何时关闭
        if (getClass() == WXEntryActivity.class) {
            finish();
        }
    }
}
