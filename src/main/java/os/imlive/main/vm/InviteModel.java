/*
 * Invite reward requests. Each method wraps its arguments in BaseParam, calls an InviteService
 * created through ServiceFactory and returns the LiveData for the caller to observe; no state is
 * kept between calls.
 */
package os.imlive.main.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.InviteDetailParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.service.InviteService;
import os.imlive.main.data.model.InviteDetailInfo;
import os.imlive.main.data.model.InviteRewardRecordInfo;
import os.imlive.main.data.model.InviteShareInfo;

/**
 * 邀请有礼
 */
public class InviteModel extends ViewModel {

    /**
     * 拉取邀请礼物明细
     */
    public LiveData<BaseResponse<InviteDetailInfo>> fetchInviteDetailList(int rewardStatus,
                                                                          int rewardObjectType, String showName) {
        // The three filters go into one InviteDetailParam in the order given.
        InviteDetailParam param = new InviteDetailParam(rewardStatus, rewardObjectType, showName);
        return ServiceFactory.create(InviteService.class).fetchInviteDetailList(new BaseParam<>(param));
    }

    /**
     * 拉取邀请奖励列表
     */
    public LiveData<BaseResponse<List<InviteRewardRecordInfo>>> fetchInviteRewardList() {
        // Takes no filters, so an empty BaseParam is sent.
        return ServiceFactory.create(InviteService.class).fetchInviteRewardList(new BaseParam<>());
    }

    /**
     * 获取邀请分享信息
     */
    public LiveData<BaseResponse<InviteShareInfo>> fetchInviteShareInfo() {
        // Also sends an empty BaseParam.
        return ServiceFactory.create(InviteService.class).fetchInviteShareInfo(new BaseParam<>());
    }

}
