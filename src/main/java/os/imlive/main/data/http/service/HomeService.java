package os.imlive.main.data.http.service;

import java.util.List;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.FriendListParam;
import os.imlive.main.data.http.param.QuickEntryParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.FriendListBean;
import os.imlive.main.data.model.QuickEntranceLabelBean;
import os.imlive.main.data.model.QuickEntranceRoomBean;

import p.x.d;

import z.a0.a;
import z.a0.m_2;

/**
 * Home entry calls. Each wraps its body in BaseParam and takes the result through the last
 * argument.
 */
public interface HomeService {
    //快捷查询列表
    @m_2("/room/main/quickEntry")
    Object quickEntry(@a BaseParam<QuickEntryParam> baseParam, d<? super BaseResponse<QuickEntranceRoomBean>> continuation);


    /**
     * Takes an untyped body and returns a bare list.
     */
    @m_2("/room/main/listQuickEntranceLabel")
    Object listQuickEntranceLabel(@a BaseParam<Object> baseParam, d<? super BaseResponse<List<QuickEntranceLabelBean>>> continuation);

    @m_2("/user/info/expand/list")
    Object getFriendList(@a BaseParam<FriendListParam> baseParam, d<? super BaseResponse<FriendListBean>> continuation);
}
