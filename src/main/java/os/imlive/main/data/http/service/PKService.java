/*
 * Covers the live-room PK endpoints under /live/pk. These include the invite lifecycle (invite,
 * accept, reject, invite list, invite info), system matching and its cancel, in-battle calls
 * (touch, give up, quit), Agora channel info and CDN add or delete, the duration config, history
 * and contribution rank. Request types are shared across related calls. PKInviteParam goes to
 * pkInvite, pkAccept, pkReject and fetchPKAnchorsInfo. PKLidParam goes to pkTouch, pkGiveup and
 * pkQuit. PKInviteInfoParam goes to fetchAgoraInfo and getPKUserInfo.
 */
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

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * pkAccept and fetchAgoraInfo both return PKAgoraInfo, so code that consumes Agora channel data
 * handles either result the same way. pkMatch and pkMatchCancel take a BaseParam<String> instead
 * of a param class. agoraCDNAdd needs a PKIdParam, while agoraCDNDelete sends a BaseParam with no
 * type argument. pkGiveup, pkQuit, pkTouch and pkMatchCancel return their payload as a plain
 * String.
 */
public interface PKService {

    //PK接口
    //主播端加CDN
    @POST("/live/pk/agoraCdn/add")
    LiveData<BaseResponse> agoraCDNAdd(@Body BaseParam<PKIdParam> param);

    //主播端删除CDN
    @POST("/live/pk/agoraCdn/delete")
    LiveData<BaseResponse> agoraCDNDelete(@Body BaseParam param);

    //获取agora频道信息
    @POST("/live/pk/get/agoraChannelToken")
    LiveData<BaseResponse<PKAgoraInfo>> fetchAgoraInfo(@Body BaseParam<PKInviteInfoParam> param);

    //主播获取PK信息
    @POST("/live/pk/get")
    LiveData<BaseResponse<PKAnchorsInfo>> fetchPKAnchorsInfo(@Body BaseParam<PKInviteParam> param);

    //获取PK贡献榜
    @POST("/live/pk/list/contribution/rank")
    LiveData<BaseResponse<PKContributionList>> fetchPKContributionList(@Body BaseParam<PKContributionListParam> param);

    //获取PK记录
    @POST("/live/pk/list/record")
    LiveData<BaseResponse<PKHistroyList>> fetchPKHistroyList(@Body BaseParam<PKHistroyListParam> param);

    //获取PK邀约列表
    @POST("/live/pk/invite/list")
    LiveData<BaseResponse<List<PKInviteList>>> fetchPKInviteList(@Body BaseParam<PKInviteListParam> param);

    //获取邀约信息
    @POST("/live/pk/invite/get")
    LiveData<BaseResponse<PKInviteInfo>> getPKUserInfo(@Body BaseParam<PKInviteInfoParam> param);

    //获取PK时长配置
    @POST("/live/pk/config/get")
    LiveData<BaseResponse<PkLimitTimeInfo>> getPkLimitTime(@Body BaseParam param);

    //接受PK邀约
    @POST("/live/pk/invite/accept")
    LiveData<BaseResponse<PKAgoraInfo>> pkAccept(@Body BaseParam<PKInviteParam> param);

    //主播放弃PK
    @POST("/live/pk/giveup")
    LiveData<BaseResponse<String>> pkGiveup(@Body BaseParam<PKLidParam> param);

    //新建PK邀约
    @POST("/live/pk/invite")
    LiveData<BaseResponse<PKInvite>> pkInvite(@Body BaseParam<PKInviteParam> param);

    //系统匹配PK对战
    @POST("/live/pk/match")
    LiveData<BaseResponse<PKSystemMatchInfo>> pkMatch(@Body BaseParam<String> param);

    //停止PK匹配
    @POST("/live/pk/match/cancel")
    LiveData<BaseResponse<String>> pkMatchCancel(@Body BaseParam<String> param);

    //主播退出PK
    @POST("/live/pk/quit")
    LiveData<BaseResponse<String>> pkQuit(@Body BaseParam<PKLidParam> param);

    //拒绝PK邀请
    @POST("/live/pk/invite/reject")
    LiveData<BaseResponse> pkReject(@Body BaseParam<PKInviteParam> param);

    //PK touch
    @POST("/live/pk/touch")
    LiveData<BaseResponse<String>> pkTouch(@Body BaseParam<PKLidParam> param);

}
