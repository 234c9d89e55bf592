/*
 * Fetches the nearby-user intro and handles mic queueing. pickup and pickupPay take the same
 * PickUpParam type but post to different paths and return different types (Pickup and PickupPay).
 * A PickUpParam built for one of them therefore fits the other.
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.NearbyUserParam;
import os.imlive.main.data.http.param.PickUpParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.NearbyUser;
import os.imlive.main.data.model.Pickup;
import os.imlive.main.data.model.PickupPay;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NearbyUserService {

    //附近人
    @POST("/pm/nearIntro")
    LiveData<BaseResponse<NearbyUser>> fetchNearbyUser(@Body BaseParam<NearbyUserParam> param);

    //排麦
    @POST("/pr/pickup")
    LiveData<BaseResponse<Pickup>> pickup(@Body BaseParam<PickUpParam> param);

    //排麦扣费 pickup/pay
    @POST("/pr/pickup/pay")
    LiveData<BaseResponse<PickupPay>> pickupPay(@Body BaseParam<PickUpParam> param);
}
