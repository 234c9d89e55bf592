package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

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
import os.imlive.main.data.model.AccountBean;
import os.imlive.main.data.model.AccountList;
import os.imlive.main.data.model.CustomerInfo;
import os.imlive.main.data.model.LoginData;
import os.imlive.main.data.model.SMSCode;
import os.imlive.main.data.model.UserSetInfo;

import z.a0.a;
import z.a0.m_2;

/**
 * Every call returns LiveData, so results reach observers asynchronously rather than as a return
 * value. Every login route returns LoginData: SMS, QQ, WeChat, one-click and account switch. A
 * caller can therefore handle any sign-in the same way. The four account-list calls all return
 * AccountList<AccountBean>, but each takes a different param type. checkLogin returns an untyped
 * BaseResponse, so only the status fields can be read from it. randomHead and randomNickName share
 * RandomNickNameParam and UserSetInfo, so one request type serves both.
 */
public interface LoginService {

    //切换账号 change/relation/account
    @m_2("/ptl/login/change/relation/account")
    LiveData<BaseResponse<LoginData>> changeUser(@a BaseParam<AnchorParam> param);

    //检测账号登录状态
    @m_2("/tour/check")
    LiveData<BaseResponse> checkLogin(@a BaseParam<CheckLoginParam> param);

    //客服等信息
    @m_2("/misc/customer")
    LiveData<BaseResponse<CustomerInfo>> customer(@a BaseParam param);

    //我登录过的用户列表 /ptl/relation/account/list
    @m_2("/ptl/relation/account/list")
    LiveData<BaseResponse<AccountList<AccountBean>>> getMyAccountList(@a BaseParam param);

    //用户列表 click/relation/account/list
    @m_2("/ptl/click/relation/account/list")
    LiveData<BaseResponse<AccountList<AccountBean>>> getOneClickUserList(@a BaseParam<OneClickListParam> param);

    //QQ用户列表 qq/relation/account/list
    @m_2("/ptl/qq/relation/account/list")
    LiveData<BaseResponse<AccountList<AccountBean>>> getQQUserList(@a BaseParam<QQUserListParam> param);

    //用户列表 change/relation/account/list
    @m_2("/ptl/change/relation/account/list")
    LiveData<BaseResponse<AccountList<AccountBean>>> getUserList(@a BaseParam<Object> param);

    //微信用户列表 wx/relation/account/list
    @m_2("/ptl/wx/relation/account/list")
    LiveData<BaseResponse<AccountList<AccountBean>>> getWechatUserList(@a BaseParam<WechatUserListParam> param);

    //注销账号 permanent/logout/account
    @m_2("/ptl/permanent/logout/account")
    LiveData<BaseResponse<Object>> logoutAccount(@a BaseParam<LogoutParam> param);

    //QQ登录 /ptl/login/qq/relation/account
    @m_2("/ptl/login/qq/relation/account")
    LiveData<BaseResponse<LoginData>> qqLogin(@a BaseParam<QqLoginParam> param);

    //快速登录
    @m_2("/ptl/login/click/relation/account")
    LiveData<BaseResponse<LoginData>> quickLogin(@a BaseParam<QuickLoginParam> param);

    //获取随机头像
    @m_2("/tour/random/head")
    LiveData<BaseResponse<UserSetInfo>> randomHead(@a BaseParam<RandomNickNameParam> param);

    //获取随机昵称
    @m_2("/tour/random/nickName")
    LiveData<BaseResponse<UserSetInfo>> randomNickName(@a BaseParam<RandomNickNameParam> param);

    //注册
    @m_2("/tour/register")
    LiveData<BaseResponse<LoginData>> register(@a BaseParam<RegisterParam> param);

    //发送短信
    @m_2("/tour/sms")
    LiveData<BaseResponse<SMSCode>> sms(@a BaseParam<SMSParam> param);

    //短信登录
    @m_2("/ptl/login/relation/account")
    LiveData<BaseResponse<LoginData>> smsLogin(@a BaseParam<SMSLoginParam> param);

    //微信登录
    @m_2("/ptl/login/wx/relation/account")
    LiveData<BaseResponse<LoginData>> wxLogin(@a BaseParam<WxLoginParam> param);
}
