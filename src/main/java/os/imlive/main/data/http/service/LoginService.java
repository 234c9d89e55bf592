/*
 * Declares the HTTP endpoints for signing in, switching between linked accounts, registering,
 * sending SMS codes and fetching random avatar or nickname values. Every method POSTs a BaseParam
 * wrapper as the request body and returns a LiveData of BaseResponse, so callers observe the
 * result instead of blocking. The account endpoints pair up by path. Each
 * /ptl/.../relation/account/list path yields an AccountList of AccountBean, and a
 * /ptl/login/.../relation/account path with the same channel segment (none, click, qq, wx, change)
 * yields LoginData. The /tour paths carry registration, SMS, the login status check and the random
 * profile values.
 */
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

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginService {

    //切换账号 change/relation/account
    @POST("/ptl/login/change/relation/account")
    LiveData<BaseResponse<LoginData>> changeUser(@Body BaseParam<AnchorParam> param);

    //检测账号登录状态
    @POST("/tour/check")
    LiveData<BaseResponse> checkLogin(@Body BaseParam<CheckLoginParam> param);

    //客服等信息
    @POST("/misc/customer")
    LiveData<BaseResponse<CustomerInfo>> customer(@Body BaseParam param);

    //我登录过的用户列表 /ptl/relation/account/list
    @POST("/ptl/relation/account/list")
    LiveData<BaseResponse<AccountList<AccountBean>>> getMyAccountList(@Body BaseParam param);

    //用户列表 click/relation/account/list
    @POST("/ptl/click/relation/account/list")
    LiveData<BaseResponse<AccountList<AccountBean>>> getOneClickUserList(@Body BaseParam<OneClickListParam> param);

    //QQ用户列表 qq/relation/account/list
    @POST("/ptl/qq/relation/account/list")
    LiveData<BaseResponse<AccountList<AccountBean>>> getQQUserList(@Body BaseParam<QQUserListParam> param);

    //用户列表 change/relation/account/list
    @POST("/ptl/change/relation/account/list")
    LiveData<BaseResponse<AccountList<AccountBean>>> getUserList(@Body BaseParam<Object> param);

    //微信用户列表 wx/relation/account/list
    @POST("/ptl/wx/relation/account/list")
    LiveData<BaseResponse<AccountList<AccountBean>>> getWechatUserList(@Body BaseParam<WechatUserListParam> param);

    //注销账号 permanent/logout/account
    @POST("/ptl/permanent/logout/account")
    LiveData<BaseResponse<Object>> logoutAccount(@Body BaseParam<LogoutParam> param);

    //QQ登录 /ptl/login/qq/relation/account
    @POST("/ptl/login/qq/relation/account")
    LiveData<BaseResponse<LoginData>> qqLogin(@Body BaseParam<QqLoginParam> param);

    //快速登录
    @POST("/ptl/login/click/relation/account")
    LiveData<BaseResponse<LoginData>> quickLogin(@Body BaseParam<QuickLoginParam> param);

    //获取随机头像
    @POST("/tour/random/head")
    LiveData<BaseResponse<UserSetInfo>> randomHead(@Body BaseParam<RandomNickNameParam> param);

    //获取随机昵称
    @POST("/tour/random/nickName")
    LiveData<BaseResponse<UserSetInfo>> randomNickName(@Body BaseParam<RandomNickNameParam> param);

    //注册
    @POST("/tour/register")
    LiveData<BaseResponse<LoginData>> register(@Body BaseParam<RegisterParam> param);

    //发送短信
    @POST("/tour/sms")
    LiveData<BaseResponse<SMSCode>> sms(@Body BaseParam<SMSParam> param);

    //短信登录
    @POST("/ptl/login/relation/account")
    LiveData<BaseResponse<LoginData>> smsLogin(@Body BaseParam<SMSLoginParam> param);

    //微信登录
    @POST("/ptl/login/wx/relation/account")
    LiveData<BaseResponse<LoginData>> wxLogin(@Body BaseParam<WxLoginParam> param);
}
