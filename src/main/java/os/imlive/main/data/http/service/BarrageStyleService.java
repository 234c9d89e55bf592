/*
 * Declares two POST calls that return LiveData of BaseResponse: one loads the style list with an
 * untyped payload, and the other fetches a config keyed by StyleChange; their paths use different
 * prefixes, "/pm" and "/m".
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.BarrageStyleList;
import os.imlive.main.data.model.DateChangeConfig;
import os.imlive.main.data.model.StyleChange;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BarrageStyleService {

    //获取弹幕样式列表
    @POST("/pm/appStyles")
    LiveData<BaseResponse<BarrageStyleList>> getBarrageStyleData(@Body BaseParam<Object> param);

    //获取弹幕样式配置
    @POST("/m/appStyles/get")
    LiveData<BaseResponse<DateChangeConfig>> getBarrageStyleChange(@Body BaseParam<StyleChange> param);
}
