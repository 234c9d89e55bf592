/*
 * Declares Retrofit endpoints for room cross fights. Each is a Kotlin suspend function seen from
 * Java: it takes the BaseParam body plus a trailing Continuation, which Retrofit needs as the last
 * parameter, and returns Object, so Kotlin callers simply await a BaseResponse. Several request
 * types are shared across endpoints, so one request object can be reused for related calls.
 */
package os.imlive.main.data.http.service;

import java.util.List;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.RoomCrossFightAddTime;
import os.imlive.main.data.http.param.RoomCrossFightExitReq;
import os.imlive.main.data.http.param.RoomCrossFightInviteAcceptReq;
import os.imlive.main.data.http.param.RoomCrossFightInviteReq;
import os.imlive.main.data.http.param.RoomCrossFightPageReq;
import os.imlive.main.data.http.param.RoomCrossFightSilenceReq;
import os.imlive.main.data.http.param.RoomIdParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.RoomAgoraToken;
import os.imlive.main.data.model.RoomCrossFightAnchorResp;
import os.imlive.main.data.model.RoomCrossFightBoard;
import os.imlive.main.data.model.RoomCrossFightHistory;
import os.imlive.main.data.model.RoomCrossFightInvite;
import os.imlive.main.data.model.RoomCrossFightInviteBoard;
import os.imlive.main.data.model.RoomCrossFightMatch;
import os.imlive.main.data.model.RoomCrossFightRank;
import os.imlive.main.data.model.RoomCrossFightSendRank;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Description：直播间PK模块
 */
public interface RoomCrossFightService {

    /**
     * crossFightBoard, crossFightSendRank, crossFightAgoraToken, crossFightMatch and
     * crossFightMatchCancel each send only a RoomIdParam.
     */
    @POST("/room/cross/fight/board")
    Object crossFightBoard(@Body BaseParam<RoomIdParam> param,
                           Continuation<? super BaseResponse<RoomCrossFightBoard>> coroutine);

    /**
     * Returns one RoomCrossFightRank object, not a list, though it takes the same
     * RoomCrossFightPageReq as anchorList.
     */
    @POST("/room/cross/fight/rank")
    Object crossFightRank(@Body BaseParam<RoomCrossFightPageReq> param,
                          Continuation<? super BaseResponse<RoomCrossFightRank>> coroutine);

    @POST("/room/cross/fight/send/rank")
    Object crossFightSendRank(@Body BaseParam<RoomIdParam> param,
                              Continuation<? super BaseResponse<RoomCrossFightSendRank>> coroutine);


    /**
     * History and the invite board also take RoomCrossFightPageReq, each with its own
     * single-object reply model.
     */
    @POST("/room/cross/fight/history")
    Object crossFightHistory(@Body BaseParam<RoomCrossFightPageReq> param,
                             Continuation<? super BaseResponse<RoomCrossFightHistory>> coroutine);

    @POST("/room/cross/fight/invite/board")
    Object crossFightInviteBoard(@Body BaseParam<RoomCrossFightPageReq> param,
                                 Continuation<? super BaseResponse<RoomCrossFightInviteBoard>> coroutine);

    /**
     * The only endpoint here whose reply data is a List.
     */
    @POST("/room/cross/fight/anchor/list")
    Object anchorList(@Body BaseParam<RoomCrossFightPageReq> param,
                      Continuation<? super BaseResponse<List<RoomCrossFightAnchorResp>>> coroutine);

    /**
     * Returns a RoomAgoraToken for the room in the RoomIdParam body.
     */
    @POST("/room/cross/fight/agora/token/get")
    Object crossFightAgoraToken(@Body BaseParam<RoomIdParam> param,
                                Continuation<? super BaseResponse<RoomAgoraToken>> coroutine);

    /**
     * Invite and accept both resolve to RoomCrossFightInvite, so callers can handle either reply
     * with one model.
     */
    @POST("/room/cross/fight/invite")
    Object crossFightInvite(@Body BaseParam<RoomCrossFightInviteReq> param,
                            Continuation<? super BaseResponse<RoomCrossFightInvite>> coroutine);

    @POST("/room/cross/fight/invite/accept")
    Object crossFightInviteAccept(@Body BaseParam<RoomCrossFightInviteAcceptReq> param,
                                  Continuation<? super BaseResponse<RoomCrossFightInvite>> coroutine);

    /**
     * Reject reuses the accept request type; its reply data, like cancel's, is typed Object, so no
     * model is bound to it.
     */
    @POST("/room/cross/fight/invite/reject")
    Object crossFightInviteReject(@Body BaseParam<RoomCrossFightInviteAcceptReq> param,
                                  Continuation<? super BaseResponse<Object>> coroutine);

    /**
     * Shares RoomCrossFightExitReq with crossFightExit.
     */
    @POST("/room/cross/fight/invite/cancel")
    Object crossFightInviteCancel(@Body BaseParam<RoomCrossFightExitReq> param,
                                  Continuation<? super BaseResponse<Object>> coroutine);

    /**
     * Match returns RoomCrossFightMatch, while match cancel, with the same RoomIdParam body,
     * returns untyped data.
     */
    @POST("/room/cross/fight/match")
    Object crossFightMatch(@Body BaseParam<RoomIdParam> param,
                           Continuation<? super BaseResponse<RoomCrossFightMatch>> coroutine);

    @POST("/room/cross/fight/match/cancel")
    Object crossFightMatchCancel(@Body BaseParam<RoomIdParam> param,
                                 Continuation<? super BaseResponse<Object>> coroutine);

    /**
     * The only call here whose reply data is typed Boolean.
     */
    @POST("/room/cross/fight/mic/silence")
    Object crossFightMicSilence(@Body BaseParam<RoomCrossFightSilenceReq> param,
                                Continuation<? super BaseResponse<Boolean>> coroutine);

    /**
     * Sends a RoomCrossFightAddTime body; no model is bound to the reply data.
     */
    @POST("/room/cross/fight/add/time")
    Object crossFightAddTime(@Body BaseParam<RoomCrossFightAddTime> param,
                             Continuation<? super BaseResponse<Object>> coroutine);

    /**
     * Uses the same request type as crossFightInviteCancel, so one exit request object serves both
     * paths.
     */
    @POST("/room/cross/fight/exit")
    Object crossFightExit(@Body BaseParam<RoomCrossFightExitReq> param,
                          Continuation<? super BaseResponse<Object>> coroutine);

}
