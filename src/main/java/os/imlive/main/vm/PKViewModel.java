/*
 * Gives the live-room PK screens one entry point for every PK server call: invitations, acceptance
 * or rejection, system matching, status and history lookups, contribution ranking, ending a PK and
 * CDN stream changes. Every method wraps its arguments in a small param object, wraps that in
 * BaseParam and returns the LiveData from PKService unchanged. No state is kept between calls, so
 * the order of the PK flow, such as invite before accept or match before cancel, is not enforced
 * here.
 */
package os.imlive.main.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.PKContributionListParam;
import os.imlive.main.data.http.param.PKHistroyListParam;
import os.imlive.main.data.http.param.PKIdParam;
import os.imlive.main.data.http.param.PKInviteInfoParam;
import os.imlive.main.data.http.param.PKInviteListParam;
import os.imlive.main.data.http.param.PKInviteParam;
import os.imlive.main.data.http.param.PKLidParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.service.PKService;
import os.imlive.main.data.model.PKAgoraInfo;
import os.imlive.main.data.model.PKAnchorsInfo;
import os.imlive.main.data.model.PKContributionList;
import os.imlive.main.data.model.PKHistroyList;
import os.imlive.main.data.model.PKInvite;
import os.imlive.main.data.model.PKInviteInfo;
import os.imlive.main.data.model.PKInviteList;
import os.imlive.main.data.model.PKSystemMatchInfo;
import os.imlive.main.data.model.PkLimitTimeInfo;

public class PKViewModel extends ViewModel {

    /**
     * Returns a raw BaseResponse, so the payload is untyped. The PK id goes in a PKIdParam here,
     * whereas the end-of-PK calls below use PKLidParam.
     */
    public LiveData<BaseResponse> agoraCDNAdd(long pkId) {
        PKIdParam pkAgreeParam = new PKIdParam(pkId);
        return ServiceFactory.create(PKService.class).agoraCDNAdd(new BaseParam<>(pkAgreeParam));
    }

    public LiveData<BaseResponse> agoraCDNDelete() {
        // Sends an empty BaseParam, so no PK id is passed with this request.
        return ServiceFactory.create(PKService.class).agoraCDNDelete(new BaseParam<>());
    }

    /**
     * 获取pk双方状态
     */
    public LiveData<BaseResponse<PKAnchorsInfo>> fetchPKAnchorsInfo(long pkId, long fromUid) {
        // fromUid goes into the same PKInviteParam slot that pkInvite fills with the invited
        // user's id.
        PKInviteParam pkInviteParam = new PKInviteParam(pkId, fromUid);
        return ServiceFactory.create(PKService.class).fetchPKAnchorsInfo(new BaseParam<>(pkInviteParam));
    }

    public LiveData<BaseResponse<PkLimitTimeInfo>> getPkLimitTime() {
        return ServiceFactory.create(PKService.class).getPkLimitTime(new BaseParam<>());
    }


    /***
     *
     * 拉取pk历史记录
     * */
    public LiveData<BaseResponse<PKHistroyList>> fetchPKHistroyList(int pageNum, int pageSize, long uid, long pkId) {
        // Paging is controlled by pageNum and pageSize. uid and pkId are passed through exactly as
        // given, with no defaulting here.
        PKHistroyListParam pkHistroyListParam = new PKHistroyListParam(pageNum, pageSize, uid, pkId);
        return ServiceFactory.create(PKService.class).fetchPKHistroyList(new BaseParam<>(pkHistroyListParam));
    }

    /***
     *
     * 拉取pk贡献值记录
     * */
    public LiveData<BaseResponse<PKContributionList>> fetchPKContributionList(int pageNum, int pageSize, String ranking, long pkId) {
        // ranking is a free-form string passed unchanged; it is not validated here.
        PKContributionListParam pkContributionListParam = new PKContributionListParam(pageNum, pageSize, ranking, pkId);
        return ServiceFactory.create(PKService.class).fetchPKContributionList(new BaseParam<>(pkContributionListParam));
    }

    public LiveData<BaseResponse<List<PKInviteList>>> fetchPKInviteList(int pageNum, int pageSize, String filter) {
        // Unlike the history and contribution lists, the result is a bare List inside the response
        // rather than a wrapper model. filter is passed through unchanged.
        PKInviteListParam pkInviteListParam = new PKInviteListParam(pageNum, pageSize, filter);
        return ServiceFactory.create(PKService.class).fetchPKInviteList(new BaseParam<>(pkInviteListParam));
    }


    /***
     *
     * 获取pk信息
     * */
    public LiveData<BaseResponse<PKAgoraInfo>> fetchAgoraInfo(long pkId) {
        // PKInviteInfoParam carries the PK id here, while getPKUserInfo fills the same class with
        // a user id.
        PKInviteInfoParam pkInviteInfoParam = new PKInviteInfoParam(pkId);
        return ServiceFactory.create(PKService.class).fetchAgoraInfo(new BaseParam<>(pkInviteInfoParam));
    }

    /***
     *
     * 通知邀请PK 即时邀请api
     * */
    public LiveData<BaseResponse<PKInvite>> pkInvite(long pkId, long invitedUid) {
        // Uses the same PKInviteParam shape as accept and reject, but here the second value is the
        // invitee, not the inviter.
        PKInviteParam pkInviteParam = new PKInviteParam(pkId, invitedUid);
        return ServiceFactory.create(PKService.class).pkInvite(new BaseParam<>(pkInviteParam));
    }

    public LiveData<BaseResponse<PKAgoraInfo>> pkAccept(long pkId,long fromUid) {
        // Accepting returns PKAgoraInfo, the same model that fetchAgoraInfo returns.
        PKInviteParam pkInviteParam = new PKInviteParam(pkId, fromUid);
        return ServiceFactory.create(PKService.class).pkAccept(new BaseParam<>(pkInviteParam));
    }

    /**
     * 系统匹配 (随机匹配)
     */
    public LiveData<BaseResponse<PKSystemMatchInfo>> pkMatch() {
        return ServiceFactory.create(PKService.class).pkMatch(new BaseParam<>());
    }

    /**
     * 系统匹配 取消匹配
     */
    public LiveData<BaseResponse<String>> pkMatchCancel() {
        // The cancel request carries an empty BaseParam, so it names no particular match.
        return ServiceFactory.create(PKService.class).pkMatchCancel(new BaseParam<>());
    }

    public LiveData<BaseResponse<PKInviteInfo>> getPKUserInfo(long invitedId) {
        PKInviteInfoParam pkInviteInfoParam = new PKInviteInfoParam(invitedId);
        return ServiceFactory.create(PKService.class).getPKUserInfo(new BaseParam<>(pkInviteInfoParam));
    }

    public LiveData<BaseResponse> pkReject(long pkId,long fromUid) {
        // Rejection passes the inviter's id, as pkAccept does, and returns an untyped
        // BaseResponse.
        PKInviteParam pkInviteParam = new PKInviteParam(pkId, fromUid);
        return ServiceFactory.create(PKService.class).pkReject(new BaseParam<>(pkInviteParam));
    }

    public LiveData<BaseResponse<String>> pkGiveup(long pkId) {
        // pkGiveup, pkTouch and pkQuit all send the PK id in a PKLidParam and return a String
        // body. They differ only by endpoint.
        PKLidParam pkLidParam = new PKLidParam(pkId);
        return ServiceFactory.create(PKService.class).pkGiveup(new BaseParam<>(pkLidParam));
    }

    public LiveData<BaseResponse<String>> pkTouch(long pkId) {
        PKLidParam pkLidParam = new PKLidParam(pkId);
        return ServiceFactory.create(PKService.class).pkTouch(new BaseParam<>(pkLidParam));
    }

    public LiveData<BaseResponse<String>> pkQuit(long pkId) {
        PKLidParam pkLidParam = new PKLidParam(pkId);
        return ServiceFactory.create(PKService.class).pkQuit(new BaseParam<>(pkLidParam));
    }
}
