package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.NearbyUserParam;
import os.imlive.main.data.http.param.PickUpParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.NearbyUser;
import os.imlive.main.data.model.Pickup;
import os.imlive.main.data.model.PickupPay;

import z.a0.a;
import z.a0.m_2;

/**
 * pickup and pickupPay send the same PickUpParam to different paths. pickupPay is the charging
 * step, so calling it twice may charge twice.
 */
public interface NearbyUserService {

    //附近人
    @m_2("/pm/nearIntro")
    LiveData<BaseResponse<NearbyUser>> fetchNearbyUser(@a BaseParam<NearbyUserParam> param);

    //排麦
    @m_2("/pr/pickup")
    LiveData<BaseResponse<Pickup>> pickup(@a BaseParam<PickUpParam> param);

    //排麦扣费 pickup/pay
    @m_2("/pr/pickup/pay")
    LiveData<BaseResponse<PickupPay>> pickupPay(@a BaseParam<PickUpParam> param);
}
