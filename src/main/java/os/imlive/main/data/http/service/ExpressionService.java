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

import z.a0.a;
import z.a0.m_2;

/**
 * Expression endpoints return LiveData rather than taking a result argument. sendExpressionRoom
 * and sendExpressionChat both send SendExpressionRoomParam, so editing that type changes both
 * requests. Only the chat call returns an ExpressionChat instead of a Boolean.
 */
public interface ExpressionService {

    //移动端动态表情配置信息获取
    @m_2("/expression/config/list")
    LiveData<BaseResponse<ExpressionInfo>> getExpressionList(@a BaseParam<ExpressionColumnIdParam> param);


    //移动端动态表情专栏列表获取
    @m_2("/expression/column/list")
    LiveData<BaseResponse<ExpressClass>> getClassExpression(@a BaseParam<ColumnListParam> param);


    //录播互动动态表情
    @m_2("/expression/room/send")
    LiveData<BaseResponse<Boolean>> sendExpressionRoom(@a BaseParam<SendExpressionRoomParam> param);


    //直播互动动态表情
    @m_2("/expression/live/send")
    LiveData<BaseResponse<Boolean>> sendExpressionLive(@a BaseParam<SendExpressionLiveParam> param);


    //在线聊天动态表情
    @m_2("/expression/chat/send")
    LiveData<BaseResponse<ExpressionChat>> sendExpressionChat(@a BaseParam<SendExpressionRoomParam> param);

    //轻直播互动动态表情
    @m_2("/expression/ulive/send")
    LiveData<BaseResponse<Boolean>> sendExpressionULive(@a BaseParam<SendExpressionULiveParam> param);


    //获取房间表情列表
    @m_2("/room/hmoji/listExpression")
    LiveData<BaseResponse<List<Expression>>> getListExpression(@a BaseParam<Object> param);

    //房间表情发送
    @m_2("/room/hmoji/sendExpression")
    LiveData<BaseResponse<Boolean>> sendExpression(@a BaseParam<SendExpressionParam> param);
}
