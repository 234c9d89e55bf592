/*
 * Declares the Retrofit endpoints for the general user and room search and for the hot search
 * terms. Both return LiveData.
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.SearchUserRoomParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.SearchHotModel;
import os.imlive.main.data.model.SearchUserRoom;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SearchService {

    @POST("/main/search/user/v2")
    //搜索查询
    LiveData<BaseResponse<SearchUserRoom>> search(@Body BaseParam<SearchUserRoomParam> param);

    /**
     * The body type is Object, so the hot list request sends no query fields beyond BaseParam
     * itself.
     */
    @POST("/pms/search/hot/search")
        //热门搜索查询
    LiveData<BaseResponse<List<SearchHotModel>>> hotSearch(@Body BaseParam<Object> param);
}
