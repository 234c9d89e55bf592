/*
 * Declares the dynamic-expression and room-expression HTTP endpoints as Retrofit POST calls. Each
 * call returns LiveData wrapping a BaseResponse, so the Retrofit instance that builds this
 * interface needs a call adapter for LiveData; without one, Retrofit rejects the methods when they
 * are first used. Callers observe the returned LiveData to receive either the typed result or the
 * status in BaseResponse.
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.ColumnListParam;
import os.imlive.main.data.http.param.ExpressClass;
import os.imlive.main.data.http.param.ExpressionChat;
import os.imlive.main.data.http.param.ExpressionColumnIdParam;
import os.imlive.main.data.http.param.ExpressionInfo;
import os.imlive.main.data.http.param.SendExpressionLiveParam;
import os.imlive.main.data.http.param.SendExpressionParam;
import os.imlive.main.data.http.param.SendExpressionRoomParam;
import os.imlive.main.data.http.param.SendExpressionULiveParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.Expression;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * sendExpressionChat takes the same SendExpressionRoomParam as sendExpressionRoom but returns an
 * ExpressionChat instead of a Boolean. The path alone decides which context an expression is sent
 * to.
 */
public interface ExpressionService {

    //移动端动态表情配置信息获取
    @POST("/expression/config/list")
    LiveData<BaseResponse<ExpressionInfo>> getExpressionList(@Body BaseParam<ExpressionColumnIdParam> param);


    //移动端动态表情专栏列表获取
    @POST("/expression/column/list")
    LiveData<BaseResponse<ExpressClass>> getClassExpression(@Body BaseParam<ColumnListParam> param);


    //录播互动动态表情
    @POST("/expression/room/send")
    LiveData<BaseResponse<Boolean>> sendExpressionRoom(@Body BaseParam<SendExpressionRoomParam> param);


    //直播互动动态表情
    @POST("/expression/live/send")
    LiveData<BaseResponse<Boolean>> sendExpressionLive(@Body BaseParam<SendExpressionLiveParam> param);


    //在线聊天动态表情
    @POST("/expression/chat/send")
    LiveData<BaseResponse<ExpressionChat>> sendExpressionChat(@Body BaseParam<SendExpressionRoomParam> param);

    //轻直播互动动态表情
    @POST("/expression/ulive/send")
    LiveData<BaseResponse<Boolean>> sendExpressionULive(@Body BaseParam<SendExpressionULiveParam> param);


    //获取房间表情列表
    @POST("/room/hmoji/listExpression")
    LiveData<BaseResponse<List<Expression>>> getListExpression(@Body BaseParam<Object> param);

    //房间表情发送
    @POST("/room/hmoji/sendExpression")
    LiveData<BaseResponse<Boolean>> sendExpression(@Body BaseParam<SendExpressionParam> param);
}
