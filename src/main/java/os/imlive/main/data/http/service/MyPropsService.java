/*
 * Reads and changes the user's owned decorations: cars, name cards, headwear, medals and generic
 * props. Each kind has a list call that takes BaseParam<Object> with no typed payload, and a
 * matching update, select or use call with its own param class. List results come back as the
 * *DateParam wrapper types, not as plain lists. The headwear pair uses the Props* classes
 * (PropsDateParam, PropsUpdateParam), while the generic prop pair uses PropDateParam and
 * PropUseParam.
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.CarDateParam;
import os.imlive.main.data.http.param.CarUpdateParam;
import os.imlive.main.data.http.param.DecorateDateParam;
import os.imlive.main.data.http.param.DecorateUpdateParam;
import os.imlive.main.data.http.param.HeadwearRecordInfo;
import os.imlive.main.data.http.param.MedalDateParam;
import os.imlive.main.data.http.param.MedalUpdateParam;
import os.imlive.main.data.http.param.PropDateParam;
import os.imlive.main.data.http.param.PropUseParam;
import os.imlive.main.data.http.param.PropsDateParam;
import os.imlive.main.data.http.param.PropsUpdateParam;
import os.imlive.main.data.http.response.BaseResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * updateHeadWear is the only update call with a typed payload (HeadwearRecordInfo). updateCar,
 * updateDecorate, updateMedal and useProp return BaseResponse<Object>, so their payload is not
 * parsed into a specific class.
 */
public interface MyPropsService {

    //获取座驾列表
    @POST("/userCar/list")
    LiveData<BaseResponse<CarDateParam>> getCarDate(@Body BaseParam<Object> param);

    //获取名片装扮列表
    @POST("/namecard/list")
    LiveData<BaseResponse<DecorateDateParam>> getDecorateList(@Body BaseParam<Object> param);

    //获取头饰列表
    @POST("/headwearRecord/getHeadWearResp")
    LiveData<BaseResponse<PropsDateParam>> getHeadWearResp(@Body BaseParam<Object> param);

    //获取勋章列表
    @POST("/labelBox/list")
    LiveData<BaseResponse<MedalDateParam>> getMedalList(@Body BaseParam<Object> param);

    //获取所有道具列表
    @POST("/platform/prop/list")
    LiveData<BaseResponse<PropDateParam>> getPropList(@Body BaseParam<Object> param);

    //更新座驾
    @POST("/userCar/update")
    LiveData<BaseResponse<Object>> updateCar(@Body BaseParam<CarUpdateParam> param);

    //选择名片装扮
    @POST("/namecard/select")
    LiveData<BaseResponse<Object>> updateDecorate(@Body BaseParam<DecorateUpdateParam> param);

    //更新头饰
    @POST("/headwearRecord/update")
    LiveData<BaseResponse<HeadwearRecordInfo>> updateHeadWear(@Body BaseParam<PropsUpdateParam> param);

    //更新勋章
    @POST("/labelBox/update")
    LiveData<BaseResponse<Object>> updateMedal(@Body BaseParam<MedalUpdateParam> param);

    //使用道具
    @POST("/platform/prop/use")
    LiveData<BaseResponse<Object>> useProp(@Body BaseParam<PropUseParam> param);

}
