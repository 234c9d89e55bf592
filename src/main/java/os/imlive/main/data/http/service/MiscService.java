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

import z.a0.a;
import z.a0.m_2;

/**
 * feedback, logout, recallEventCollect, report, setYouthMode and youthModeCheck return an untyped
 * BaseResponse, so callers get only the outcome fields and no data. getYouthPwd returns
 * YouthModeCheckParam, the same type youthModeCheck sends, so a fetched value can be passed
 * straight back. createDeviceCode yields a bare String. Some list calls wrap a List in
 * BaseResponse and others wrap a model, so an empty result may be an empty list or an empty model.
 * logout here hits /logout, a different path from the permanent account removal in LoginService.
 * getPropertyList reads the assets shown before that removal.
 */
public interface MiscService {

    //活动订阅数据上报
    @m_2("/activity/normal/actSub/event")
    LiveData<BaseResponse<Boolean>> activitySubEvent(@a BaseParam<ActivitySubEventParam> param);

    //意见反馈
    @m_2("/feedback")
    LiveData<BaseResponse> addFeedback(@a BaseParam<FeedbackParam> param);

    //换取DeviceCode
    @m_2("/tour/random/createDeviceCode")
    LiveData<BaseResponse<String>> createDeviceCode(@a BaseParam param);

    //默认首页标签
    @m_2("/main/misc/defaultTab")
    LiveData<BaseResponse<DefaultMainTab>> defaultTab(@a BaseParam<Object> param);

    //事件触发
    @m_2("/main/event/trigger")
    LiveData<BaseResponse<EventTrigger>> eventTrigger(@a BaseParam param);

    //获取config_url
    @m_2("/main/configURL")
    LiveData<BaseResponse<ConfigUrl>> fetchConfigUrl(@a BaseParam param);

    //获取版本更新信息
    @m_2("/version")
    LiveData<BaseResponse<VersionInfo>> fetchVersionInfo(@a BaseParam param);

    //获取webp资源
    @m_2("/res/webp")
    LiveData<BaseResponse<List<String>>> fetchWebpRes(@a BaseParam param);

    //获取排行榜规则
    @m_2("/misc/actRank/noticeUrl")
    LiveData<BaseResponse<ActRankNoticeUrl>> getActRankNoticeUrl(@a BaseParam param);

    //获取福袋活动信息
    @m_2("/activity/normal/luckBag/get")
    LiveData<BaseResponse<AppCountdown>> getActivityNormalLuckBag(@a BaseParam param);

    //获取皮肤设置信息
    @m_2("/main/getAppSkin/v2")
    LiveData<BaseResponse<SkinConfigBean>> getAppSkin(@a BaseParam param);

    //获取底部图标
    @m_2("/pm/getBottomIcon")
    LiveData<BaseResponse<BottomIconInfo>> getBottomIcon(@a BaseParam param);

    //获取启动页信息
    @m_2("/main/getLaunchPage")
    LiveData<BaseResponse<List<LaunchPageInfo>>> getLaunchPage(@a BaseParam param);

    //配置信息获取
    @m_2("/main/misc/mobileControls")
    LiveData<BaseResponse<MobileControls>> getMobileControls(@a BaseParam param);

    //获取注销账号的资产信息
    @m_2("/ptl/logout/account/info")
    LiveData<BaseResponse<PropertyInfo>> getPropertyList(@a BaseParam<Object> param);

    //获取排行榜配置
    @m_2("/misc/init/config")
    LiveData<BaseResponse<RankConfigBean>> getRankConfig(@a BaseParam param);

    //获取分享信息
    @m_2("/share/getInfo")
    LiveData<BaseResponse<InviteShareLinkInfo>> getShareInfo(@a BaseParam<GetShareInfoParam> param);

    //获取开关配置
    @m_2("/misc/switch/config")
    LiveData<BaseResponse<SwitchConfig>> getSwitchConfig(@a BaseParam param);

    //窗口活动列表/main/window/list/v2
    @m_2("/main/window/list/v2")
    LiveData<BaseResponse<List<WindowInfo>>> getWindowList(@a BaseParam param);

    //获取青少年密码
    @m_2("/youthMode/modePwd/get")
    LiveData<BaseResponse<YouthModeCheckParam>> getYouthPwd(@a BaseParam param);

    //IpToCountry
    @m_2("/country")
    LiveData<BaseResponse<IpToCountry>> ipToCountry(@a BaseParam param);

    //退出登录
    @m_2("/logout")
    LiveData<BaseResponse> logout(@a BaseParam param);

    //召回事件收集
    @m_2("/recall/recallEventCollect")
    LiveData<BaseResponse> recallEventCollect(@a BaseParam<RecallEventCollectParam> param);

    //举报
    @m_2("/report")
    LiveData<BaseResponse> report(@a BaseParam<ReportParam> param);

    //设置青少年模式
    @m_2("/youthMode/setMode")
    LiveData<BaseResponse> setYouthMode(@a BaseParam<YouthModeParam> param);

    //校验青少年模式
    @m_2("/youthMode/check")
    LiveData<BaseResponse> youthModeCheck(@a BaseParam<YouthModeCheckParam> param);

}
