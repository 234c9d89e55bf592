/*
 * Passes app-wide requests from screens to MiscService: feedback, reports, version and skin
 * config, launch pages, youth mode, share links, switch settings and similar. Each method creates
 * the service through ServiceFactory and wraps its arguments, or nothing, in a BaseParam. It then
 * returns the request's LiveData for the caller to observe. The view model keeps no state, and no
 * call depends on another having run first.
 */
package os.imlive.main.vm;

import androidx.lifecycle.LiveData;

import java.util.List;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

import os.imlive.main.data.http.ServiceFactory;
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
import os.imlive.main.data.http.service.MiscService;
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
import os.imlive.main.data.model.ReportType;
import os.imlive.main.data.model.SkinConfigBean;
import os.imlive.main.data.model.SwitchConfig;
import os.imlive.main.data.model.VersionInfo;
import os.imlive.main.data.model.WindowInfo;

public class MiscViewModel extends BaseViewModel {


    //获取互动广场礼物所需属性列表
    public LiveData<BaseResponse<PropertyInfo>> getPropertyList() {
        // This call and defaultMainTab wrap a plain new Object(), while most other calls here use
        // the no-argument BaseParam constructor.
        return ServiceFactory.create(MiscService.class).getPropertyList(new BaseParam<>(new Object()));
    }

    //获取默认的主播列表或者个人列表
    public LiveData<BaseResponse<DefaultMainTab>> defaultMainTab() {
        return ServiceFactory.create(MiscService.class).defaultTab(new BaseParam<>(new Object()));
    }

    //反馈
    public LiveData<BaseResponse> addFeedback(String mobile, String content, String pictures) {
        FeedbackParam param = new FeedbackParam(mobile, content, pictures);
        // The mobile number, content and pictures string go into FeedbackParam unchanged; nothing
        // is encrypted or checked here.
        return ServiceFactory.create(MiscService.class).addFeedback(new BaseParam<>(param));
    }

    //滚动巷
    public LiveData<BaseResponse<List<WindowInfo>>> getWindowList() {
        return ServiceFactory.create(MiscService.class).getWindowList(new BaseParam<>());
    }

    //退出登录
    public LiveData<BaseResponse> logout() {
        // Only tells the server. Unlike LoginViewModel.logout, it clears no local database,
        // preferences, user cache or IM state.
        return ServiceFactory.create(MiscService.class).logout(new BaseParam<>());
    }

    //获取普通福袋活动倒计时
    public LiveData<BaseResponse<AppCountdown>> getActivityNormalLuckBag() {
        return ServiceFactory.create(MiscService.class).getActivityNormalLuckBag(new BaseParam<>());
    }

    //批量收回拆红包事件ID
    public LiveData<BaseResponse> recallEventCollect(String values) {
        RecallEventCollectParam param = new RecallEventCollectParam(values);
        // The batch of event IDs arrives as a single string and is passed on unchanged.
        return ServiceFactory.create(MiscService.class).recallEventCollect(new BaseParam<RecallEventCollectParam>(param));
    }

    //查询ip所属国家信息
    public LiveData<BaseResponse<IpToCountry>> ipToCountry() {
        return ServiceFactory.create(MiscService.class).ipToCountry(new BaseParam<>());
    }

    //开屏广告
    public LiveData<BaseResponse<List<LaunchPageInfo>>> getLaunchPage() {
        return ServiceFactory.create(MiscService.class).getLaunchPage(new BaseParam<>());
    }

    //获取DeviceCode
    public LiveData<BaseResponse<String>> createDeviceCode() {
        // The device code comes back as plain String data in the response.
        return ServiceFactory.create(MiscService.class).createDeviceCode(new BaseParam<>());
    }

    //举报
    public LiveData<BaseResponse> report(long targetId, ReportType type, String content, String pictures, String broadcastId) {
        ReportParam param = new ReportParam(targetId, type, content, pictures, broadcastId);
        // All five arguments go into ReportParam in the order received, including the ReportType
        // enum.
        return ServiceFactory.create(MiscService.class).report(new BaseParam<ReportParam>(param));
    }

    //获取appSkin信息
    public LiveData<BaseResponse<SkinConfigBean>> getAppSkin() {
        return ServiceFactory.create(MiscService.class).getAppSkin(new BaseParam<>());
    }

    //获取ActRankNoticeUrl信息
    public LiveData<BaseResponse<ActRankNoticeUrl>> getActRankNoticeUrl() {
        return ServiceFactory.create(MiscService.class).getActRankNoticeUrl(new BaseParam<>());
    }

    //获取config信息
    public LiveData<BaseResponse<ConfigUrl>> fetchConfigUrl() {
        return ServiceFactory.create(MiscService.class).fetchConfigUrl(new BaseParam<>());
    }

    //获取版本更新信息fetchVersionInfo
    public LiveData<BaseResponse<VersionInfo>> fetchVersionInfo() {
        return ServiceFactory.create(MiscService.class).fetchVersionInfo(new BaseParam<>());
    }

    //获取Webp资源文件下载地址
    public LiveData<BaseResponse<List<String>>> fetchWebpRes() {
        return ServiceFactory.create(MiscService.class).fetchWebpRes(new BaseParam<>());
    }

    //事件触发
    public LiveData<BaseResponse<EventTrigger>> eventTrigger() {
        return ServiceFactory.create(MiscService.class).eventTrigger(new BaseParam<>());
    }

    //活动订阅
    public LiveData<BaseResponse<Boolean>> activitySubEvent(int status, List<Long> roomIds) {
        ActivitySubEventParam activitySubEventParam = new ActivitySubEventParam(status,roomIds);
        // The status and room ID list are passed straight into ActivitySubEventParam; the Boolean
        // result is the server's answer.
        return ServiceFactory.create(MiscService.class).activitySubEvent(new BaseParam<ActivitySubEventParam>(activitySubEventParam));
    }

    //是否开启青少年模式
    public LiveData<BaseResponse<YouthModeCheckParam>> getYouthPwd() {
        // The response data uses YouthModeCheckParam, the same class youthModeCheck sends as its
        // request body.
        return ServiceFactory.create(MiscService.class).getYouthPwd(new BaseParam<>());
    }

    //设置青少年模式
    public LiveData<BaseResponse> setYouthMode(String password, int type) {
        // Arguments arrive as (password, type), but YouthModeParam takes them as (type, password).
        // Keep that mapping if either signature changes.
        return ServiceFactory.create(MiscService.class).setYouthMode(new BaseParam<YouthModeParam>(new YouthModeParam(type, password)));
    }

    //校验青少年模式
    public LiveData<BaseResponse> youthModeCheck(String password) {
        // Sends only the password; the reply carries no typed data.
        return ServiceFactory.create(MiscService.class).youthModeCheck(new BaseParam<YouthModeCheckParam>(new YouthModeCheckParam(password)));
    }

    //获取底部icon
    public LiveData<BaseResponse<BottomIconInfo>> getBottomIcon() {
        return ServiceFactory.create(MiscService.class).getBottomIcon(new BaseParam<>());
    }

    //获取分享的推广链接和邀请码
    public LiveData<BaseResponse<InviteShareLinkInfo>> getShareInfo(String shareUrlPage,long targetId) {
        // The order flips here too: the method takes (shareUrlPage, targetId), while
        // GetShareInfoParam takes (targetId, shareUrlPage).
        GetShareInfoParam shareInfoParam = new GetShareInfoParam(targetId,shareUrlPage);
        return ServiceFactory.create(MiscService.class).getShareInfo(new BaseParam<GetShareInfoParam>(shareInfoParam));
    }

    //获取排名配置
    public LiveData<BaseResponse<RankConfigBean>> getRankConfig() {
        return ServiceFactory.create(MiscService.class).getRankConfig(new BaseParam<>());
    }

    //获取总开关配置
    public LiveData<BaseResponse<SwitchConfig>> getSwitchConfig() {
        // Like the other config fetches, this sends an empty BaseParam and returns the
        // SwitchConfig response as is.
        return ServiceFactory.create(MiscService.class).getSwitchConfig(new BaseParam<>());
    }
    //获取移动端控制配置
    public LiveData<BaseResponse<MobileControls>> getMobileControls() {
        return ServiceFactory.create(MiscService.class).getMobileControls(new BaseParam<>());
    }

}
