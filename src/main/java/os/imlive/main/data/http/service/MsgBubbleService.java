/*
 * Lists the chat message bubbles a user can choose and records the choice. getBubbleList returns
 * MsgBubble entries. selectBubble sends a CheckMsgBubblePram and gets back an untyped Object
 * payload, so only the response wrapper matters to callers.
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.CheckMsgBubblePram;
import os.imlive.main.data.http.param.MsgBubble;
import os.imlive.main.data.http.param.MsgBubbleListParam;
import os.imlive.main.data.http.response.BaseResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MsgBubbleService {

    //气泡列表
    @POST("/bulletin/bubble/list")
    LiveData<BaseResponse<List<MsgBubble>>> getBubbleList(@Body BaseParam<MsgBubbleListParam> param);

    //选择气泡
    @POST("/bulletin/bubble/select")
    LiveData<BaseResponse<Object>> selectBubble(@Body BaseParam<CheckMsgBubblePram> param);

}
