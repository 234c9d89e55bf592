package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.CheckMsgBubblePram;
import os.imlive.main.data.http.param.MsgBubble;
import os.imlive.main.data.http.param.MsgBubbleListParam;
import os.imlive.main.data.http.response.BaseResponse;

import z.a0.a;
import z.a0.m_2;

/**
 * getBubbleList supplies the choices. selectBubble returns an Object payload, so only its status
 * is meaningful.
 */
public interface MsgBubbleService {

    //气泡列表
    @m_2("/bulletin/bubble/list")
    LiveData<BaseResponse<List<MsgBubble>>> getBubbleList(@a BaseParam<MsgBubbleListParam> param);

    //选择气泡
    @m_2("/bulletin/bubble/select")
    LiveData<BaseResponse<Object>> selectBubble(@a BaseParam<CheckMsgBubblePram> param);

}
