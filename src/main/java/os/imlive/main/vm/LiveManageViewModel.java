/*
 * List and status requests for room management. Each method builds a parameter object, wraps it in
 * BaseParam and returns the LiveData from a LiveManageService created through ServiceFactory.
 * Nothing is stored here, so callers observe each result themselves. The three status setters
 * share one parameter type and differ only in the endpoint they call.
 */
package os.imlive.main.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.param.AdminStatusParam;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.CommonFollowFansParam;
import os.imlive.main.data.http.param.ForbidTalkParam;
import os.imlive.main.data.http.param.PagingParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.service.LiveManageService;
import os.imlive.main.data.model.CommonFollowFansInfo;
import os.imlive.main.data.model.ManageMemberInfo;
import os.imlive.main.data.model.ManageMemberListInfo;

public class LiveManageViewModel extends ViewModel {

    public LiveData<BaseResponse<ManageMemberListInfo>> getListAdminByPage(int pageIndex, int pageSize) {
        // PagingParam takes pageSize before pageIndex, the reverse of this method's parameter
        // order.
        PagingParam param = new PagingParam(pageSize, pageIndex);
        return ServiceFactory.create(LiveManageService.class).getListAdminByPage(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<List<ManageMemberInfo>>> getListBlackUser(int pageIndex, int pageSize) {
        PagingParam param = new PagingParam(pageSize, pageIndex);
        return ServiceFactory.create(LiveManageService.class).getListBlackUser(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<List<ManageMemberInfo>>> getListKick(long roomId, int opType, int pageIndex, int pageSize) {
        // Unlike PagingParam, ForbidTalkParam takes pageIndex before pageSize; opType is passed
        // through unchanged.
        ForbidTalkParam param = new ForbidTalkParam(roomId, opType, pageIndex, pageSize);
        return ServiceFactory.create(LiveManageService.class).getListKick(new BaseParam<>(param));
    }

    public LiveData<BaseResponse> setAdminStatus(long roomId, long uid, boolean setAdminStatus) {
        AdminStatusParam param = new AdminStatusParam(roomId, uid, setAdminStatus);
        return ServiceFactory.create(LiveManageService.class).setAdminStatus(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<List<CommonFollowFansInfo>>> getListAnchorFans(int anchorUid, int pageIndex, int pageSize) {
        CommonFollowFansParam param = new CommonFollowFansParam(anchorUid, pageIndex, pageSize);
        return ServiceFactory.create(LiveManageService.class).getListAnchorFans(new BaseParam<>(param));
    }

    /**
     * Uses the same parameter type and the same getListAnchorFans endpoint as the method above,
     * with searchUid in the uid slot; only the uid type, long rather than int, differs.
     */
    public LiveData<BaseResponse<List<CommonFollowFansInfo>>> searchListAnchorFans(long searchUid, int pageIndex, int pageSize) {
        CommonFollowFansParam param = new CommonFollowFansParam(searchUid, pageIndex, pageSize);
        return ServiceFactory.create(LiveManageService.class).getListAnchorFans(new BaseParam<>(param));
    }

    /**
     * setAdminStatus, setForbidStatus and setKickStatus all send an AdminStatusParam with the flag
     * in the same slot; only the endpoint tells them apart.
     */
    public LiveData<BaseResponse> setForbidStatus(long roomId, long uid, boolean setForbid) {
        AdminStatusParam param = new AdminStatusParam(roomId, uid, setForbid);
        return ServiceFactory.create(LiveManageService.class).setForbidStatus(new BaseParam<>(param));
    }

    public LiveData<BaseResponse> setKickStatus(long roomId, long uid, boolean setForbid) {
        AdminStatusParam param = new AdminStatusParam(roomId, uid, setForbid);
        return ServiceFactory.create(LiveManageService.class).setKickStatus(new BaseParam<>(param));
    }

}
