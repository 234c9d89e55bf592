/*
 * Declares the home-page endpoints for quick-entry rooms, quick-entry labels and the friend list
 * as Retrofit suspend calls. Each takes a Continuation, returns Object and must be called from a
 * coroutine.
 */
package os.imlive.main.data.http.service;

import java.util.List;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.FriendListParam;
import os.imlive.main.data.http.param.QuickEntryParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.FriendListBean;
import os.imlive.main.data.model.QuickEntranceLabelBean;
import os.imlive.main.data.model.QuickEntranceRoomBean;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface HomeService {
    //快捷查询列表
    @POST("/room/main/quickEntry")
    Object quickEntry(@Body BaseParam<QuickEntryParam> baseParam, Continuation<? super BaseResponse<QuickEntranceRoomBean>> continuation);


    /**
     * Has no typed payload, hence BaseParam<Object>, and returns the labels as a bare list inside
     * BaseResponse.
     */
    @POST("/room/main/listQuickEntranceLabel")
    Object listQuickEntranceLabel(@Body BaseParam<Object> baseParam, Continuation<? super BaseResponse<List<QuickEntranceLabelBean>>> continuation);

    /**
     * The friend list comes from a user-info path and returns a single FriendListBean rather than
     * a list.
     */
    @POST("/user/info/expand/list")
    Object getFriendList(@Body BaseParam<FriendListParam> baseParam, Continuation<? super BaseResponse<FriendListBean>> continuation);
}
