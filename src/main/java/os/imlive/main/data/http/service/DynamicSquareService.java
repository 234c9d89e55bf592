/*
 * Declares the square (moment feed) HTTP endpoints as Retrofit suspend calls. Each method takes a
 * Continuation and returns Object, which is how a Kotlin suspend function looks from Java, so
 * callers normally invoke them from a coroutine rather than from Java. Every request body is a
 * BaseParam wrapper around a typed payload, and every reply is a BaseResponse wrapper around the
 * typed result. All calls are POST with a body, even for reads such as lists and details.
 */
package os.imlive.main.data.http.service;

import java.util.List;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.ui.dynamic.entity.CommentIdReq;
import os.imlive.main.ui.dynamic.entity.CommentReq;
import os.imlive.main.ui.dynamic.entity.CommentResp;
import os.imlive.main.ui.dynamic.entity.DynamicBanner;
import os.imlive.main.ui.dynamic.entity.LikeComment;
import os.imlive.main.ui.dynamic.entity.LikeMoment;
import os.imlive.main.ui.dynamic.entity.Moment;
import os.imlive.main.ui.dynamic.entity.MomentDetailReq;
import os.imlive.main.ui.dynamic.entity.MomentReq;
import os.imlive.main.ui.dynamic.entity.MomentResp;
import os.imlive.main.ui.dynamic.entity.NoticeReq;
import os.imlive.main.ui.dynamic.entity.NoticeResp;
import os.imlive.main.ui.dynamic.entity.PublishMomentReq;
import os.imlive.main.ui.dynamic.entity.ReplyCommentReq;
import os.imlive.main.ui.dynamic.entity.WaterMarkResp;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DynamicSquareService {

    //动态 广场列表
    @POST("/square/moment/listMoment")
    Object getMomentList(@Body BaseParam<MomentReq> param, Continuation<? super BaseResponse<MomentResp>> continuation);

    //发布
    @POST("/square/moment/publishMoment")
    Object publishMoment(@Body BaseParam<PublishMomentReq> param, Continuation<? super BaseResponse<Boolean>> continuation);

    //动态 详情
    @POST("/square/moment/getMomentDetail")
    Object getMomentDetail(@Body BaseParam<MomentDetailReq> param, Continuation<? super BaseResponse<Moment>> continuation);

    //点赞 / 取消点赞
    @POST("/square/moment/likeMoment")
    Object likeMoment(@Body BaseParam<LikeMoment> param, Continuation<? super BaseResponse<Boolean>> continuation);

    /**
     * Lists one page of top-level comments. It shares CommentReq and CommentResp with
     * getCommentSubList, so only the endpoint path decides whether top-level comments or replies
     * come back, and a request built for one level can be sent to the other without a type error.
     */
    @POST("/square/comment/pageFirstFloorComment")
    Object getCommentList(@Body BaseParam<CommentReq> param, Continuation<? super BaseResponse<CommentResp>> continuation);

    /**
     * Lists one page of second-level comments under a comment, taking the same payload type as
     * getCommentList. Whatever in CommentReq points at the parent comment is read by the server
     * only on this path.
     */
    @POST("/square/comment/pageSubFloorComment")
    Object getCommentSubList(@Body BaseParam<CommentReq> param, Continuation<? super BaseResponse<CommentResp>> continuation);

    /**
     * Sits under /m/banner instead of /square, and takes BaseParam<Object> because it has no typed
     * payload. The banners arrive as a bare list inside BaseResponse rather than in a paged
     * response object like the moment and comment lists.
     */
    @POST("/m/banner/list")
    Object banner(@Body BaseParam<Object> param, Continuation<? super BaseResponse<List<DynamicBanner>>> continuation);

    //评论点赞 / 取消点赞
    @POST("/square/comment/likeComment")
    Object likeComment(@Body BaseParam<LikeComment> param, Continuation<? super BaseResponse<Boolean>> continuation);

    //二级评论回复
    @POST("/square/comment/replayComment")
    Object replayComment(@Body BaseParam<ReplyCommentReq> param, Continuation<? super BaseResponse<Boolean>> continuation);

    //消息列表
    @POST("/square/notice/pageNotice")
    Object getNoticeList(@Body BaseParam<NoticeReq> param, Continuation<? super BaseResponse<NoticeResp>> continuation);

    //动态 删除
    @POST("/square/moment/delMoment")
    Object delMoment(@Body BaseParam<MomentDetailReq> param, Continuation<? super BaseResponse<Boolean>> continuation);

    //删除评论
    @POST("/square/comment/delComment")
    Object delComment(@Body BaseParam<CommentIdReq> param, Continuation<? super BaseResponse<Boolean>> continuation);

    //获取视频水印地址
    @POST("/square/moment/obtainVideoWaterMarkUrl")
    Object obtainVideoWaterMarkUrl(@Body BaseParam<MomentDetailReq> param, Continuation<? super BaseResponse<WaterMarkResp>> continuation);

    //通知已读
    @POST("/square/notice/unreadMessages")
    Object unreadMessages(@Body BaseParam<Object> param, Continuation<? super BaseResponse<Boolean>> continuation);
}
