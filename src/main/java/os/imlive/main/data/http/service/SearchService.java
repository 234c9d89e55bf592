package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.SearchUserRoomParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.SearchHotModel;
import os.imlive.main.data.model.SearchUserRoom;

import z.a0.a;
import z.a0.m_2;

/**
 * Results use the SearchUserRoom type also used by RoomService.searchUserRoom, but this call goes
 * through a separate path.
 */
public interface SearchService {

    @m_2("/main/search/user/v2")
    //搜索查询
    LiveData<BaseResponse<SearchUserRoom>> search(@a BaseParam<SearchUserRoomParam> param);

    @m_2("/pms/search/hot/search")
        //热门搜索查询
    LiveData<BaseResponse<List<SearchHotModel>>> hotSearch(@a BaseParam<Object> param);
}
