/*
 * Wraps each cross-room PK endpoint of RoomCrossFightService in a method that builds the request
 * body, wraps it in BaseParam and passes the call to BaseVM's request or requestOnly. The success
 * value is then forwarded to the caller's callback. The only state is the lazily created service,
 * so the methods share no other fields and need no call order. Methods using request give the
 * callback the payload, while exit and match use requestOnly and get the whole response object, of
 * which exit reads only msg.
 */
package os.imlive.main.vm

import os.imlive.main.data.http.RequestConfig
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.RoomCrossFightAddTime
import os.imlive.main.data.http.param.RoomCrossFightExitReq
import os.imlive.main.data.http.param.RoomCrossFightInviteAcceptReq
import os.imlive.main.data.http.param.RoomCrossFightInviteReq
import os.imlive.main.data.http.param.RoomCrossFightPageReq
import os.imlive.main.data.http.param.RoomCrossFightSilenceReq
import os.imlive.main.data.http.param.RoomIdParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.service.RoomCrossFightService
import os.imlive.main.data.model.RoomAgoraToken
import os.imlive.main.data.model.RoomCrossFightAnchorResp
import os.imlive.main.data.model.RoomCrossFightBoard
import os.imlive.main.data.model.RoomCrossFightHistory
import os.imlive.main.data.model.RoomCrossFightInvite
import os.imlive.main.data.model.RoomCrossFightInviteBoard
import os.imlive.main.data.model.RoomCrossFightMatch
import os.imlive.main.data.model.RoomCrossFightRank
import os.imlive.main.data.model.RoomCrossFightSendRank
import os.imlive.main.mvvm.app.network.NetworkApi
import os.imlive.main.ui.live.manager.LiveVoiceManager

class RoomCrossFightVM : BaseVM() {
	/**
	 * Built on first use under a lock, so concurrent first calls share one service instance for
	 * the life of this VM.
	 */
	private val apiService: RoomCrossFightService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
		NetworkApi.INSTANCE.getApi(RoomCrossFightService::class.java, RequestConfig.BASE_URL)
	}

	/**
	 * 添加PK剩余时间
	 *
	 * @param duration 增加时间
	 */
	fun addTime(duration: Int, resp: (Any) -> Unit = {}) {
		// The callback defaults to a no-op, so callers may ignore the result.
		request({ apiService.crossFightAddTime(BaseParam(RoomCrossFightAddTime(duration))) }, true,
			success = { resp(it) })
	}

	/**
	 * 音视频token
	 */
	fun agoraToken(unRoomId: Long = LiveVoiceManager.instance.unRoomId, resp: (RoomAgoraToken) -> Unit) {
		// The default room ID is read from LiveVoiceManager each time the method is called, not
		// when the VM is created, so it follows whatever value that manager holds at that moment.
		request({ apiService.crossFightAgoraToken(BaseParam(RoomIdParam(unRoomId))) }, true,
			success = { resp(it) })
	}

	/**
	 * 用户面板PK主播列表
	 *
	 * @param type 列表类型
	 */
	fun anchorList(type: Int, limit: Int, offset: Int, resp: (List<RoomCrossFightAnchorResp>) -> Unit = {}) {
		// The page body takes limit before offset and stamps the current time in milliseconds, and
		// type is passed through unchanged.
		request({ apiService.anchorList(BaseParam(RoomCrossFightPageReq(limit, offset, System.currentTimeMillis(), type))) },
			false,
			success = { resp(it) })
	}

	/**
	 * 房间pk的各种状态
	 */
	fun board(unRoomId: Long = LiveVoiceManager.instance.unRoomId, resp: (RoomCrossFightBoard) -> Unit) {
		request({ apiService.crossFightBoard(BaseParam(RoomIdParam(unRoomId))) }, true,
			success = { resp(it) })
	}

	/**
	 * 主播端主动退出PK
	 */
	fun exit(empty: Boolean, resp: (String) -> Unit) {
		// requestOnly hands back the response itself, so the callback gets its msg text rather
		// than a payload. The empty flag is sent as-is in RoomCrossFightExitReq, the same body
		// inviteCancel sends.
		requestOnly({ apiService.crossFightExit(BaseParam(RoomCrossFightExitReq(empty))) }, true,
			success = { resp(it.msg) })
	}

	/**
	 * 分页查询PK历史记录
	 */
	fun history(offset: Int, limit: Int = 20, resp: (RoomCrossFightHistory) -> Unit) {
		// Arguments are reordered for RoomCrossFightPageReq: history(40) sends limit 20 then
		// offset 40, with type fixed at 0.
		request({ apiService.crossFightHistory(BaseParam(RoomCrossFightPageReq(limit, offset, System.currentTimeMillis(), 0))) }, true,
			success = { resp(it) })
	}

	/**
	 * 邀请PK
	 *
	 * @param unRoomId 房间号ID
	 * @param targetUuid 邀请用户的Uuid
	 * @param targetUnRoomId 被邀请的房间ID
	 */
	fun invite(
		unRoomId: Long = LiveVoiceManager.instance.unRoomId,
		targetUuid: Long = 0,
		targetUnRoomId: Long = 0,
		resp: (RoomCrossFightInvite) -> Unit
	) {
		// With the defaults, both target IDs are sent as 0, and nothing here checks that a target
		// was given.
		request({
			apiService.crossFightInvite(BaseParam(RoomCrossFightInviteReq(unRoomId, targetUuid, targetUnRoomId)))
		}, false, success = { resp(it) })
	}

	/**
	 * 确认邀请
	 */
	fun inviteAccept(pkId: String, resp: (RoomCrossFightInvite) -> Unit) {
		// pkId names the invite, and inviteReject sends this same request type to a different
		// endpoint.
		request({ apiService.crossFightInviteAccept(BaseParam(RoomCrossFightInviteAcceptReq(pkId))) }, false,
			success = { resp(it) })
	}

	/**
	 * 获取邀请箱
	 */
	fun inviteBoard(offset: Int, limit: Int = 20, resp: (RoomCrossFightInviteBoard) -> Unit) {
		request({ apiService.crossFightInviteBoard(BaseParam(RoomCrossFightPageReq(limit, offset, System.currentTimeMillis(), 0))) }, false,
			success = { resp(it) })
	}

	/**
	 * 取消邀请
	 */
	fun inviteCancel(empty: Boolean, resp: (Any) -> Unit) {
		request({ apiService.crossFightInviteCancel(BaseParam(RoomCrossFightExitReq(empty))) }, false,
			success = { resp(it) })
	}

	/**
	 * 驳回邀请
	 */
	fun inviteReject(pkId: String, resp: (Any) -> Unit) {
		request({ apiService.crossFightInviteReject(BaseParam(RoomCrossFightInviteAcceptReq(pkId))) }, false,
			success = { resp(it) })
	}

	/**
	 * 匹配PK房间
	 */
	fun match(unRoomId: Long = LiveVoiceManager.instance.unRoomId, resp: (BaseResponse<RoomCrossFightMatch>) -> Unit) {
		// The callback receives the full BaseResponse, so the caller reads the match data out of
		// it.
		requestOnly({ apiService.crossFightMatch(BaseParam(RoomIdParam(unRoomId))) }, false,
			success = { resp(it) })
	}

	/**
	 * 取消配对
	 */
	fun matchCancel(unRoomId: Long = LiveVoiceManager.instance.unRoomId, resp: (Any) -> Unit) {
		request({ apiService.crossFightMatchCancel(BaseParam(RoomIdParam(unRoomId))) }, false,
			success = { resp(it) })
	}

	/**
	 * 改变对方房间的麦克风状态
	 */
	fun micSilence(open: Boolean, resp: (Boolean) -> Unit) {
		request({ apiService.crossFightMicSilence(BaseParam(RoomCrossFightSilenceReq(open))) }, true,
			success = { resp(it) })
	}

	/**
	 * 获取PK排行榜
	 */
	fun rank(limit: Int, offset: Int, resp: (RoomCrossFightRank) -> Unit) {
		// Same paging body as history and inviteBoard, with type fixed at 0 and limit first.
		request({ apiService.crossFightRank(BaseParam(RoomCrossFightPageReq(limit, offset, System.currentTimeMillis(), 0))) }, true,
			success = { resp(it) })
	}

	/**
	 * 查看上次pk的送礼榜
	 */
	fun sendRank(unRoomId: Long = LiveVoiceManager.instance.unRoomId, resp: (RoomCrossFightSendRank) -> Unit) {
		// Like board and agoraToken, the default room ID is taken when the call is made.
		request({ apiService.crossFightSendRank(BaseParam(RoomIdParam(unRoomId))) }, false,
			success = { resp(it) })
	}
}
