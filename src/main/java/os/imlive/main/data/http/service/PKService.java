package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.PKContributionListParam;
import os.imlive.main.data.http.param.PKHistroyListParam;
import os.imlive.main.data.http.param.PKIdParam;
import os.imlive.main.data.http.param.PKInviteInfoParam;
import os.imlive.main.data.http.param.PKInviteListParam;
import os.imlive.main.data.http.param.PKInviteParam;
import os.imlive.main.data.http.param.PKLidParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.PKAgoraInfo;
import os.imlive.main.data.model.PKAnchorsInfo;
import os.imlive.main.data.model.PKContributionList;
import os.imlive.main.data.model.PKHistroyList;
import os.imlive.main.data.model.PKInvite;
import os.imlive.main.data.model.PKInviteInfo;
import os.imlive.main.data.model.PKInviteList;
import os.imlive.main.data.model.PKSystemMatchInfo;
import os.imlive.main.data.model.PkLimitTimeInfo;

import z.a0.a;
import z.a0.m_2;

/**
 * pkAccept returns PKAgoraInfo, the same type as fetchAgoraInfo, so an accepted invite already
 * carries channel data. agoraCDNAdd needs a PKIdParam, but agoraCDNDelete takes a bare BaseParam.
 * pkMatch and pkMatchCancel take BaseParam<String>. pkGiveup, pkQuit and pkTouch share PKLidParam
 * and return String. pkReject and agoraCDNAdd/Delete return an untyped BaseResponse, so only their
 * status can be checked. fetchPKInviteList returns a List, which may be empty when no invites
 * exist.
 */
public interface PKService {

    //PK接口
    //主播端加CDN
    @m_2("/live/pk/agoraCdn/add")
    LiveData<BaseResponse> agoraCDNAdd(@a BaseParam<PKIdParam> param);

    //主播端删除CDN
    @m_2("/live/pk/agoraCdn/delete")
    LiveData<BaseResponse> agoraCDNDelete(@a BaseParam param);

    //获取agora频道信息
    @m_2("/live/pk/get/agoraChannelToken")
    LiveData<BaseResponse<PKAgoraInfo>> fetchAgoraInfo(@a BaseParam<PKInviteInfoParam> param);

    //主播获取PK信息
    @m_2("/live/pk/get")
    LiveData<BaseResponse<PKAnchorsInfo>> fetchPKAnchorsInfo(@a BaseParam<PKInviteParam> param);

    //获取PK贡献榜
    @m_2("/live/pk/list/contribution/rank")
    LiveData<BaseResponse<PKContributionList>> fetchPKContributionList(@a BaseParam<PKContributionListParam> param);

    //获取PK记录
    @m_2("/live/pk/list/record")
    LiveData<BaseResponse<PKHistroyList>> fetchPKHistroyList(@a BaseParam<PKHistroyListParam> param);

    //获取PK邀约列表
    @m_2("/live/pk/invite/list")
    LiveData<BaseResponse<List<PKInviteList>>> fetchPKInviteList(@a BaseParam<PKInviteListParam> param);

    //获取邀约信息
    @m_2("/live/pk/invite/get")
    LiveData<BaseResponse<PKInviteInfo>> getPKUserInfo(@a BaseParam<PKInviteInfoParam> param);

    //获取PK时长配置
    @m_2("/live/pk/config/get")
    LiveData<BaseResponse<PkLimitTimeInfo>> getPkLimitTime(@a BaseParam param);

    //接受PK邀约
    @m_2("/live/pk/invite/accept")
    LiveData<BaseResponse<PKAgoraInfo>> pkAccept(@a BaseParam<PKInviteParam> param);

    //主播放弃PK
    @m_2("/live/pk/giveup")
    LiveData<BaseResponse<String>> pkGiveup(@a BaseParam<PKLidParam> param);

    //新建PK邀约
    @m_2("/live/pk/invite")
    LiveData<BaseResponse<PKInvite>> pkInvite(@a BaseParam<PKInviteParam> param);

    //系统匹配PK对战
    @m_2("/live/pk/match")
    LiveData<BaseResponse<PKSystemMatchInfo>> pkMatch(@a BaseParam<String> param);

    //停止PK匹配
    @m_2("/live/pk/match/cancel")
    LiveData<BaseResponse<String>> pkMatchCancel(@a BaseParam<String> param);

    //主播退出PK
    @m_2("/live/pk/quit")
    LiveData<BaseResponse<String>> pkQuit(@a BaseParam<PKLidParam> param);

    //拒绝PK邀请
    @m_2("/live/pk/invite/reject")
    LiveData<BaseResponse> pkReject(@a BaseParam<PKInviteParam> param);

    //PK touch
    @m_2("/live/pk/touch")
    LiveData<BaseResponse<String>> pkTouch(@a BaseParam<PKLidParam> param);

}
