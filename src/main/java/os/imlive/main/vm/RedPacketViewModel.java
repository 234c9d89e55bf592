/*
 * Issues the red packet and daily sign-in requests through RedPacketService. Several calls do not
 * take the module from the caller. Instead they call ModuleInfoKt.createModuleInfo() at request
 * time and copy its module and unModuleId into the param, so they act on whatever module that
 * function reports when invoked. isReceive likewise reads the uid from UserManager. Every method
 * returns the service LiveData directly, and the view model holds no state.
 */
package os.imlive.main.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.EntryLiveParam;
import os.imlive.main.data.http.param.LiveRedPacketTurningList;
import os.imlive.main.data.http.param.RedPacketDetailParam;
import os.imlive.main.data.http.param.RedPacketDoTaskParam;
import os.imlive.main.data.http.param.RedPacketPrizeUserInfo;
import os.imlive.main.data.http.param.RedPacketResultInfo;
import os.imlive.main.data.http.param.RedPacketResultParam;
import os.imlive.main.data.http.param.RedPacketThankParam;
import os.imlive.main.data.http.param.RedpacDetailResp;
import os.imlive.main.data.http.param.RedpackTaskResp;
import os.imlive.main.data.http.param.RedpackVerifyVo;
import os.imlive.main.data.http.param.ShareRedPacketParam;
import os.imlive.main.data.http.param.UserParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.service.RedPacketService;
import os.imlive.main.data.model.LuckyRedpackShareInfo;
import os.imlive.main.data.model.ModuleInfo;
import os.imlive.main.data.model.ModuleInfoKt;
import os.imlive.main.data.model.SignListInfo;
import os.imlive.main.data.model.UserRedPacketInfo;
import os.imlive.main.data.model.manager.UserManager;

public class RedPacketViewModel extends ViewModel {
    public LiveData<BaseResponse<List<LiveRedPacketTurningList>>> getRedPacketTurningList(){
        return ServiceFactory.create(RedPacketService.class).getRedPacketTurningList(new BaseParam<>());
    }

    /**
     * Unlike the claim, task and thank calls, this takes its module values from the caller rather
     * than from createModuleInfo.
     */
    public LiveData<BaseResponse<List<RedPacketPrizeUserInfo>>> getPrizeUserLists(String moduleId,long unModuleId,long redpacketId){
        RedPacketResultParam redPacketResultParam = new RedPacketResultParam(moduleId, unModuleId,redpacketId);
        return ServiceFactory.create(RedPacketService.class).getPrizeUserLists(new BaseParam<>(redPacketResultParam));
    }

    public LiveData<BaseResponse<LuckyRedpackShareInfo>> infos(int platid){
        // platid is wrapped as-is in ShareRedPacketParam; its range is not checked here.
        ShareRedPacketParam shareRedPacketParam = new ShareRedPacketParam(platid);
        return ServiceFactory.create(RedPacketService.class).infos(new BaseParam<>(shareRedPacketParam));
    }

    public LiveData<BaseResponse<UserRedPacketInfo>> isReceive(){
        // The uid is read from UserManager's current user at call time, so a user must be set
        // there before this is called.
        UserParam userParam = new UserParam(UserManager.getInstance().getUser().getUid());
        return ServiceFactory.create(RedPacketService.class).isReceive(new BaseParam<>(userParam));
    }

    public LiveData<BaseResponse<SignListInfo>> getSignList() {
        // The sign-in list needs no input and is sent with an empty BaseParam.
        return ServiceFactory.create(RedPacketService.class).getSignList(new BaseParam<>());
    }

    public LiveData<BaseResponse<SignListInfo.SignResultInfo>> doSign(int entranceType) {
        // entranceType is carried in an EntryLiveParam; its values are not checked here.
        EntryLiveParam param = new EntryLiveParam(entranceType);
        return ServiceFactory.create(RedPacketService.class).doSign(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<RedPacketResultInfo>> obtainedRedPacket(long redpackId){
        // createModuleInfo is called inside each request, so the module sent is whatever it
        // reports at this moment, not when the packet was first shown.
        ModuleInfo info = ModuleInfoKt.createModuleInfo();
        RedPacketResultParam redPacketResultParam = new RedPacketResultParam(info.getModule(), info.getUnModuleId(), redpackId);
        return ServiceFactory.create(RedPacketService.class).obtainedRedPacket(new BaseParam<>(redPacketResultParam));
    }

    /**
     * 点击领取某一个红包
     *
     * @param oldDetailID 上一次的detailID(调用方传入)
     */
    public LiveData<BaseResponse<RedpackTaskResp>> redPacketDoTask(long oldDetailID) {
        ModuleInfo info = ModuleInfoKt.createModuleInfo();
        // Only oldDetailID comes from the caller; module and unModuleId are taken from
        // createModuleInfo.
        RedPacketDoTaskParam doTaskParam = new RedPacketDoTaskParam(info.getModule(), info.getUnModuleId(), oldDetailID);
        return ServiceFactory.create(RedPacketService.class).redPacketDoTask(new BaseParam<>(doTaskParam));
    }


    /**
     * @param module   模块
     * @param moduleId 模块id
     */
    public LiveData<BaseResponse<RedpackVerifyVo>> redPacketVerify(String module, long moduleId) {
        // Unlike redPacketDetail, which builds the same RedPacketDetailParam from
        // createModuleInfo, this takes module and moduleId from the caller.
        RedPacketDetailParam redPacketDetailParam = new RedPacketDetailParam(module, moduleId);
        return ServiceFactory.create(RedPacketService.class).redPacketVerify(new BaseParam<>(redPacketDetailParam));
    }

    /**
     * 红包完整获取的详情
     */
    public LiveData<BaseResponse<RedpacDetailResp>> redPacketDetail() {
        ModuleInfo info = ModuleInfoKt.createModuleInfo();
        // The second argument is unModuleId, which fills the same slot that redPacketVerify fills
        // with moduleId.
        RedPacketDetailParam redPacketDetailParam = new RedPacketDetailParam(info.getModule(), info.getUnModuleId());
        return ServiceFactory.create(RedPacketService.class).redPacketDetail(new BaseParam<>(redPacketDetailParam));
    }

    public LiveData<BaseResponse<Object>> thankBoss(long redPacketId) {
        ModuleInfo info = ModuleInfoKt.createModuleInfo();
        // Sends the packet id together with the current module info. The response body is Object,
        // so only the BaseResponse envelope carries meaning.
        RedPacketThankParam redPacketThankParam = new RedPacketThankParam(info.getModule(), info.getUnModuleId(), redPacketId);
        return ServiceFactory.create(RedPacketService.class).thankBoss(new BaseParam<>(redPacketThankParam));
    }


}
