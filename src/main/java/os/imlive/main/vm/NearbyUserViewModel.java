/*
 * Wraps the nearby-user listing and the two pickup calls as network requests. Each method builds
 * its param object, wraps it in a BaseParam and returns the LiveData that NearbyUserService
 * produces. The view model stores no state, so every call yields a separate LiveData that the
 * caller must observe itself.
 */
package os.imlive.main.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.NearbyUserParam;
import os.imlive.main.data.http.param.PickUpParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.service.NearbyUserService;
import os.imlive.main.data.model.NearbyUser;
import os.imlive.main.data.model.Pickup;
import os.imlive.main.data.model.PickupPay;

public class NearbyUserViewModel extends ViewModel {
    public LiveData<BaseResponse<NearbyUser>> fetchNearbyUser(int pageNum, int pageSize, String ranking) {
        NearbyUserParam nearbyUserParam = new NearbyUserParam(pageNum, pageSize, ranking);
        BaseParam<NearbyUserParam> baseParam = new BaseParam<>(nearbyUserParam);
        return ServiceFactory.create(NearbyUserService.class).fetchNearbyUser(baseParam);
    }

    /**
     * pickup and pickupPay send the same PickUpParam built from lid. They differ only in the
     * service endpoint they hit and the response model they return.
     */
    public LiveData<BaseResponse<Pickup>> pickup(long lid) {
        PickUpParam param = new PickUpParam(lid);
        return ServiceFactory.create(NearbyUserService.class).pickup(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<PickupPay>> pickupPay(long lid) {
        PickUpParam param = new PickUpParam(lid);
        return ServiceFactory.create(NearbyUserService.class).pickupPay(new BaseParam<>(param));
    }
}
