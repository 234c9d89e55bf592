/*
 * Covers the user's worn items and backpack: medals, head frames, cars, decorations and props.
 * Each category has a fetch call that sends a BaseParam wrapping an empty Object. It also has an
 * update or use call that wraps its IDs in the matching param class. Every method gets a
 * MyPropsService from ServiceFactory and returns the LiveData to the caller, keeping no state
 * here.
 */
package os.imlive.main.vm;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.main.data.http.ServiceFactory;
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
import os.imlive.main.data.http.service.MyPropsService;

import kotlin.jvm.internal.Intrinsics;

public final class MyPropsViewModel extends BaseVM {
    /**
     * 获取佩戴勋章列表
     */
    public final LiveData<BaseResponse<MedalDateParam>> getMedalList() {
        MyPropsService service = ServiceFactory.create(MyPropsService.class);
        return service.getMedalList(new BaseParam<>(new Object()))
                ;
    }

    /**
     * 佩戴勋章
     */
    public final LiveData<BaseResponse<Object>> updateMedal(List<Integer> labelBoxIds) {
        // The check rejects only a null list; an empty list passes and is sent as is.
        Intrinsics.checkNotNullParameter(labelBoxIds, "labelBoxIds");
        MyPropsService service = ServiceFactory.create(MyPropsService.class);
        return service.updateMedal(new BaseParam<>(new MedalUpdateParam(labelBoxIds)))
                ;
    }

    /**
     * 获取头框
     */
    public final LiveData<BaseResponse<PropsDateParam>> getHeadWearResp() {
        MyPropsService service = ServiceFactory.create(MyPropsService.class);
        return service.getHeadWearResp(new BaseParam<>(new Object()))
                ;
    }

    /**
     * 更新头框
     */
    public final LiveData<BaseResponse<HeadwearRecordInfo>> updateHeadWear(long id, int itemType) {
        MyPropsService service = ServiceFactory.create(MyPropsService.class);
        // Unlike the other update calls, this one returns typed data, a HeadwearRecordInfo, rather
        // than Object.
        return service.updateHeadWear(new BaseParam<>(new PropsUpdateParam(id, itemType)))
                ;
    }

    /**
     * 获取座驾
     */
    public final LiveData<BaseResponse<CarDateParam>> getCarDate() {
        MyPropsService service = ServiceFactory.create(MyPropsService.class);
        return service.getCarDate(new BaseParam<>(new Object()))
                ;
    }

    /**
     * 更新座驾
     */
    public final LiveData<BaseResponse<Object>> updateCar(int goodsId, int useStatus) {
        MyPropsService service = ServiceFactory.create(MyPropsService.class);
        // goodsId and useStatus are passed through unchanged; no range is checked here.
        return service.updateCar(new BaseParam<>(new CarUpdateParam(goodsId, useStatus)))
                ;
    }

    /**
     * 获取装饰
     */
    public final LiveData<BaseResponse<DecorateDateParam>> getDecorateList() {
        MyPropsService service = ServiceFactory.create(MyPropsService.class);
        return service.getDecorateList(new BaseParam<>(new Object()))
                ;
    }

    /**
     * 佩戴装饰
     */
    public final LiveData<BaseResponse<Object>> updateDecorate(long decorationId) {
        MyPropsService service = ServiceFactory.create(MyPropsService.class);
        // The decoration ID is the only field sent.
        return service.updateDecorate(new BaseParam<>(new DecorateUpdateParam(decorationId)))
                ;
    }

    /**
     * 使用背包道具
     */
    public final LiveData<BaseResponse<Object>> useProp(long goodsId, int categoryId, long toUserId, String moduleType) {
        // Only moduleType is null-checked. The three numeric IDs are primitives and go into
        // PropUseParam with it, in argument order.
        Intrinsics.checkNotNullParameter(moduleType, "moduleType");
        MyPropsService service = ServiceFactory.create(MyPropsService.class);
        return service.useProp(new BaseParam<>(new PropUseParam(goodsId, categoryId, toUserId, moduleType)))
                ;
    }

    /**
     * 获取背包列表
     */
    public final LiveData<BaseResponse<PropDateParam>> getPropList() {
        MyPropsService service = ServiceFactory.create(MyPropsService.class);
        // Like the other list fetches, this sends an empty Object as the request body.
        return service.getPropList(new BaseParam<>(new Object()))
                ;
    }
}
