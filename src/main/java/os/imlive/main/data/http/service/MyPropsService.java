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

import z.a0.a;
import z.a0.m_2;

/**
 * The five list calls take BaseParam<Object>, so they need no request fields. Each returns a
 * wrapper type from the param package. Of the update calls, only updateHeadWear returns data
 * (HeadwearRecordInfo). The other updates and useProp return Object, so callers should rely only
 * on the status.
 */
public interface MyPropsService {

    //获取座驾列表
    @m_2("/userCar/list")
    LiveData<BaseResponse<CarDateParam>> getCarDate(@a BaseParam<Object> param);

    //获取名片装扮列表
    @m_2("/namecard/list")
    LiveData<BaseResponse<DecorateDateParam>> getDecorateList(@a BaseParam<Object> param);

    //获取头饰列表
    @m_2("/headwearRecord/getHeadWearResp")
    LiveData<BaseResponse<PropsDateParam>> getHeadWearResp(@a BaseParam<Object> param);

    //获取勋章列表
    @m_2("/labelBox/list")
    LiveData<BaseResponse<MedalDateParam>> getMedalList(@a BaseParam<Object> param);

    //获取所有道具列表
    @m_2("/platform/prop/list")
    LiveData<BaseResponse<PropDateParam>> getPropList(@a BaseParam<Object> param);

    //更新座驾
    @m_2("/userCar/update")
    LiveData<BaseResponse<Object>> updateCar(@a BaseParam<CarUpdateParam> param);

    //选择名片装扮
    @m_2("/namecard/select")
    LiveData<BaseResponse<Object>> updateDecorate(@a BaseParam<DecorateUpdateParam> param);

    //更新头饰
    @m_2("/headwearRecord/update")
    LiveData<BaseResponse<HeadwearRecordInfo>> updateHeadWear(@a BaseParam<PropsUpdateParam> param);

    //更新勋章
    @m_2("/labelBox/update")
    LiveData<BaseResponse<Object>> updateMedal(@a BaseParam<MedalUpdateParam> param);

    //使用道具
    @m_2("/platform/prop/use")
    LiveData<BaseResponse<Object>> useProp(@a BaseParam<PropUseParam> param);

}
