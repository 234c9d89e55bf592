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

import p.x.d;

import z.a0.a;
import z.a0.m_2;

/**
 * Square feed requests. Each call wraps its body in BaseParam and takes the result through the
 * last argument. getMomentDetail, delMoment and obtainVideoWaterMarkUrl all send MomentDetailReq,
 * so a field change there reaches all three endpoints.
 */
public interface DynamicSquareService {

    //动态 广场列表
    @m_2("/square/moment/listMoment")
    Object getMomentList(@a BaseParam<MomentReq> param, d<? super BaseResponse<MomentResp>> continuation);

    //发布
    @m_2("/square/moment/publishMoment")
    Object publishMoment(@a BaseParam<PublishMomentReq> param, d<? super BaseResponse<Boolean>> continuation);

    //动态 详情
    @m_2("/square/moment/getMomentDetail")
    Object getMomentDetail(@a BaseParam<MomentDetailReq> param, d<? super BaseResponse<Moment>> continuation);

    //点赞 / 取消点赞
    @m_2("/square/moment/likeMoment")
    Object likeMoment(@a BaseParam<LikeMoment> param, d<? super BaseResponse<Boolean>> continuation);

    /**
     * First-level comments. This call shares CommentReq and CommentResp with getCommentSubList,
     * and only the path tells the two apart.
     */
    @m_2("/square/comment/pageFirstFloorComment")
    Object getCommentList(@a BaseParam<CommentReq> param, d<? super BaseResponse<CommentResp>> continuation);

    /**
     * Replies under a comment. The request and response types are the same as getCommentList's, so
     * a change to either type affects both lists.
     */
    @m_2("/square/comment/pageSubFloorComment")
    Object getCommentSubList(@a BaseParam<CommentReq> param, d<? super BaseResponse<CommentResp>> continuation);

    /**
     * Banners come from a path outside the /square prefix and take an untyped body. The result is
     * a bare list rather than a wrapper object.
     */
    @m_2("/m/banner/list")
    Object banner(@a BaseParam<Object> param, d<? super BaseResponse<List<DynamicBanner>>> continuation);

    //评论点赞 / 取消点赞
    @m_2("/square/comment/likeComment")
    Object likeComment(@a BaseParam<LikeComment> param, d<? super BaseResponse<Boolean>> continuation);

    //二级评论回复
    @m_2("/square/comment/replayComment")
    Object replayComment(@a BaseParam<ReplyCommentReq> param, d<? super BaseResponse<Boolean>> continuation);

    //消息列表
    @m_2("/square/notice/pageNotice")
    Object getNoticeList(@a BaseParam<NoticeReq> param, d<? super BaseResponse<NoticeResp>> continuation);

    //动态 删除
    @m_2("/square/moment/delMoment")
    Object delMoment(@a BaseParam<MomentDetailReq> param, d<? super BaseResponse<Boolean>> continuation);

    //删除评论
    @m_2("/square/comment/delComment")
    Object delComment(@a BaseParam<CommentIdReq> param, d<? super BaseResponse<Boolean>> continuation);

    //获取视频水印地址
    @m_2("/square/moment/obtainVideoWaterMarkUrl")
    Object obtainVideoWaterMarkUrl(@a BaseParam<MomentDetailReq> param, d<? super BaseResponse<WaterMarkResp>> continuation);

    //通知已读
    @m_2("/square/notice/unreadMessages")
    Object unreadMessages(@a BaseParam<Object> param, d<? super BaseResponse<Boolean>> continuation);
}
