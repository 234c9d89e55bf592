/*
 * Retrofit declarations for two dynamic-post endpoints, a paged list fetch and a post submission,
 * each returning the server's BaseResponse wrapped in LiveData.
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.PageParam;
import os.imlive.main.data.http.param.PublishDynamicParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.WonderfulDynamicModel;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface WonderfulDynamicService {
    /**
     * 精彩瞬间
     */
    @POST("/dynamic/list")
    LiveData<BaseResponse<List<WonderfulDynamicModel>>> getDynamicData(@Body BaseParam<PageParam> param);

    /**
     * BaseResponse is used raw here, so no payload type is declared for a submission, unlike the
     * typed list above.
     */
    @POST("/dynamic/submit")
    LiveData<BaseResponse> publishDynamic(@Body BaseParam<PublishDynamicParam> param);
}
