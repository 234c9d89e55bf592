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

import p.x.d;

import z.a0.a;
import z.a0.m_2;

/**
 * Description：直播间PK模块
 */
public interface RoomCrossFightService {

    /**
     * As in the other services here, the declared return is Object, and the response type sits in
     * the last parameter. Board, send rank, token, match and match cancel are keyed only by
     * RoomIdParam.
     */
    @m_2("/room/cross/fight/board")
    Object crossFightBoard(@a BaseParam<RoomIdParam> param,
                           d<? super BaseResponse<RoomCrossFightBoard>> coroutine);

    /**
     * Rank, history, invite board and anchor list are all paged through RoomCrossFightPageReq.
     */
    @m_2("/room/cross/fight/rank")
    Object crossFightRank(@a BaseParam<RoomCrossFightPageReq> param,
                          d<? super BaseResponse<RoomCrossFightRank>> coroutine);

    @m_2("/room/cross/fight/send/rank")
    Object crossFightSendRank(@a BaseParam<RoomIdParam> param,
                              d<? super BaseResponse<RoomCrossFightSendRank>> coroutine);


    @m_2("/room/cross/fight/history")
    Object crossFightHistory(@a BaseParam<RoomCrossFightPageReq> param,
                             d<? super BaseResponse<RoomCrossFightHistory>> coroutine);

    @m_2("/room/cross/fight/invite/board")
    Object crossFightInviteBoard(@a BaseParam<RoomCrossFightPageReq> param,
                                 d<? super BaseResponse<RoomCrossFightInviteBoard>> coroutine);

    @m_2("/room/cross/fight/anchor/list")
    Object anchorList(@a BaseParam<RoomCrossFightPageReq> param,
                      d<? super BaseResponse<List<RoomCrossFightAnchorResp>>> coroutine);

    /**
     * Fetches the Agora token for the room in RoomIdParam as RoomAgoraToken.
     */
    @m_2("/room/cross/fight/agora/token/get")
    Object crossFightAgoraToken(@a BaseParam<RoomIdParam> param,
                                d<? super BaseResponse<RoomAgoraToken>> coroutine);

    @m_2("/room/cross/fight/invite")
    Object crossFightInvite(@a BaseParam<RoomCrossFightInviteReq> param,
                            d<? super BaseResponse<RoomCrossFightInvite>> coroutine);

    /**
     * Accept and reject share RoomCrossFightInviteAcceptReq. Accept returns the same
     * RoomCrossFightInvite type as sending an invite.
     */
    @m_2("/room/cross/fight/invite/accept")
    Object crossFightInviteAccept(@a BaseParam<RoomCrossFightInviteAcceptReq> param,
                                  d<? super BaseResponse<RoomCrossFightInvite>> coroutine);

    @m_2("/room/cross/fight/invite/reject")
    Object crossFightInviteReject(@a BaseParam<RoomCrossFightInviteAcceptReq> param,
                                  d<? super BaseResponse<Object>> coroutine);

    /**
     * Cancelling an invite uses RoomCrossFightExitReq, the same payload type as crossFightExit.
     */
    @m_2("/room/cross/fight/invite/cancel")
    Object crossFightInviteCancel(@a BaseParam<RoomCrossFightExitReq> param,
                                  d<? super BaseResponse<Object>> coroutine);

    @m_2("/room/cross/fight/match")
    Object crossFightMatch(@a BaseParam<RoomIdParam> param,
                           d<? super BaseResponse<RoomCrossFightMatch>> coroutine);

    @m_2("/room/cross/fight/match/cancel")
    Object crossFightMatchCancel(@a BaseParam<RoomIdParam> param,
                                 d<? super BaseResponse<Object>> coroutine);

    /**
     * This is the only call taking RoomCrossFightSilenceReq, and its result is a Boolean.
     */
    @m_2("/room/cross/fight/mic/silence")
    Object crossFightMicSilence(@a BaseParam<RoomCrossFightSilenceReq> param,
                                d<? super BaseResponse<Boolean>> coroutine);

    /**
     * The body is typed as Object, as for reject, cancel and exit, so only the BaseResponse
     * wrapper carries meaning.
     */
    @m_2("/room/cross/fight/add/time")
    Object crossFightAddTime(@a BaseParam<RoomCrossFightAddTime> param,
                             d<? super BaseResponse<Object>> coroutine);

    @m_2("/room/cross/fight/exit")
    Object crossFightExit(@a BaseParam<RoomCrossFightExitReq> param,
                          d<? super BaseResponse<Object>> coroutine);

}
