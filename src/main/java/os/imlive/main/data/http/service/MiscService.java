/*
 * Gathers app-wide endpoints that belong to no single feature. These cover startup and UI
 * configuration (config URL, skin, bottom icons, launch page, default tab, switch config, mobile
 * controls, rank config), version info, device code creation, sharing, feedback and reports, youth
 * mode, logout, and activity or recall event reporting. Like the other services, it POSTs a
 * BaseParam body and returns a LiveData of BaseResponse. Many calls send a BaseParam with no type
 * argument, meaning the endpoint takes nothing beyond what the wrapper itself holds. List results
 * such as webp resources, launch pages and window entries arrive as a List inside the
 * BaseResponse.
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.main.data.http.param.ActivitySubEventParam;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.FeedbackParam;
import os.imlive.main.data.http.param.GetShareInfoParam;
import os.imlive.main.data.http.param.PropertyInfo;
import os.imlive.main.data.http.param.RecallEventCollectParam;
import os.imlive.main.data.http.param.ReportParam;
import os.imlive.main.data.http.param.YouthModeCheckParam;
import os.imlive.main.data.http.param.YouthModeParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.payload.live.AppCountdown;
import os.imlive.main.data.model.ActRankNoticeUrl;
import os.imlive.main.data.model.BottomIconInfo;
import os.imlive.main.data.model.ConfigUrl;
import os.imlive.main.data.model.DefaultMainTab;
import os.imlive.main.data.model.EventTrigger;
import os.imlive.main.data.model.InviteShareLinkInfo;
import os.imlive.main.data.model.IpToCountry;
import os.imlive.main.data.model.LaunchPageInfo;
import os.imlive.main.data.model.MobileControls;
import os.imlive.main.data.model.RankConfigBean;
import os.imlive.main.data.model.SkinConfigBean;
import os.imlive.main.data.model.SwitchConfig;
import os.imlive.main.data.model.VersionInfo;
import os.imlive.main.data.model.WindowInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * getYouthPwd types its result as YouthModeCheckParam, the same class that youthModeCheck sends,
 * so a fetched object already has the shape the check call wraps. setYouthMode uses a separate
 * YouthModeParam. logout here posts to /logout and is a different endpoint from
 * LoginService.logoutAccount. getPropertyList sits under /ptl/logout/account/info, next to that
 * permanent account logout path. activitySubEvent is the only call with a Boolean payload, and
 * createDeviceCode returns the code as a plain String.
 */
public interface MiscService {

    //活动订阅数据上报
    @POST("/activity/normal/actSub/event")
    LiveData<BaseResponse<Boolean>> activitySubEvent(@Body BaseParam<ActivitySubEventParam> param);

    //意见反馈
    @POST("/feedback")
    LiveData<BaseResponse> addFeedback(@Body BaseParam<FeedbackParam> param);

    //换取DeviceCode
    @POST("/tour/random/createDeviceCode")
    LiveData<BaseResponse<String>> createDeviceCode(@Body BaseParam param);

    //默认首页标签
    @POST("/main/misc/defaultTab")
    LiveData<BaseResponse<DefaultMainTab>> defaultTab(@Body BaseParam<Object> param);

    //事件触发
    @POST("/main/event/trigger")
    LiveData<BaseResponse<EventTrigger>> eventTrigger(@Body BaseParam param);

    //获取config_url
    @POST("/main/configURL")
    LiveData<BaseResponse<ConfigUrl>> fetchConfigUrl(@Body BaseParam param);

    //获取版本更新信息
    @POST("/version")
    LiveData<BaseResponse<VersionInfo>> fetchVersionInfo(@Body BaseParam param);

    //获取webp资源
    @POST("/res/webp")
    LiveData<BaseResponse<List<String>>> fetchWebpRes(@Body BaseParam param);

    //获取排行榜规则
    @POST("/misc/actRank/noticeUrl")
    LiveData<BaseResponse<ActRankNoticeUrl>> getActRankNoticeUrl(@Body BaseParam param);

    //获取福袋活动信息
    @POST("/activity/normal/luckBag/get")
    LiveData<BaseResponse<AppCountdown>> getActivityNormalLuckBag(@Body BaseParam param);

    //获取皮肤设置信息
    @POST("/main/getAppSkin/v2")
    LiveData<BaseResponse<SkinConfigBean>> getAppSkin(@Body BaseParam param);

    //获取底部图标
    @POST("/pm/getBottomIcon")
    LiveData<BaseResponse<BottomIconInfo>> getBottomIcon(@Body BaseParam param);

    //获取启动页信息
    @POST("/main/getLaunchPage")
    LiveData<BaseResponse<List<LaunchPageInfo>>> getLaunchPage(@Body BaseParam param);

    //配置信息获取
    @POST("/main/misc/mobileControls")
    LiveData<BaseResponse<MobileControls>> getMobileControls(@Body BaseParam param);

    //获取注销账号的资产信息
    @POST("/ptl/logout/account/info")
    LiveData<BaseResponse<PropertyInfo>> getPropertyList(@Body BaseParam<Object> param);

    //获取排行榜配置
    @POST("/misc/init/config")
    LiveData<BaseResponse<RankConfigBean>> getRankConfig(@Body BaseParam param);

    //获取分享信息
    @POST("/share/getInfo")
    LiveData<BaseResponse<InviteShareLinkInfo>> getShareInfo(@Body BaseParam<GetShareInfoParam> param);

    //获取开关配置
    @POST("/misc/switch/config")
    LiveData<BaseResponse<SwitchConfig>> getSwitchConfig(@Body BaseParam param);

    //窗口活动列表/main/window/list/v2
    @POST("/main/window/list/v2")
    LiveData<BaseResponse<List<WindowInfo>>> getWindowList(@Body BaseParam param);

    //获取青少年密码
    @POST("/youthMode/modePwd/get")
    LiveData<BaseResponse<YouthModeCheckParam>> getYouthPwd(@Body BaseParam param);

    //IpToCountry
    @POST("/country")
    LiveData<BaseResponse<IpToCountry>> ipToCountry(@Body BaseParam param);

    //退出登录
    @POST("/logout")
    LiveData<BaseResponse> logout(@Body BaseParam param);

    //召回事件收集
    @POST("/recall/recallEventCollect")
    LiveData<BaseResponse> recallEventCollect(@Body BaseParam<RecallEventCollectParam> param);

    //举报
    @POST("/report")
    LiveData<BaseResponse> report(@Body BaseParam<ReportParam> param);

    //设置青少年模式
    @POST("/youthMode/setMode")
    LiveData<BaseResponse> setYouthMode(@Body BaseParam<YouthModeParam> param);

    //校验青少年模式
    @POST("/youthMode/check")
    LiveData<BaseResponse> youthModeCheck(@Body BaseParam<YouthModeCheckParam> param);

}
