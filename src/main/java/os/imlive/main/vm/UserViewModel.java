/*
 * Wraps the user-related server requests for screens: each public method packs its arguments into
 * a request-specific param object, wraps that in a BaseParam envelope, and returns the LiveData
 * that the UserService call gives back, so callers observe the response instead of receiving it
 * directly. Most methods reach the server through getService(), which lazily creates one shared
 * UserService and caches it in a field. Seven methods call ServiceFactory.create on every call
 * instead: effectConfig, getWatchList, showGiftEffectSwitch, trueLoveJoinList, updateFloatWindow,
 * userWallStat and watchListClear. Apart from that cached service no method keeps state, so the
 * methods can be called in any order.
 */
package os.imlive.main.vm;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import java.util.List;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.CheckSMSParam;
import os.imlive.main.data.http.param.ClickSMSParam;
import os.imlive.main.data.http.param.CommonLastRecordIdParam;
import os.imlive.main.data.http.param.CommonPageParam;
import os.imlive.main.data.http.param.ExchangeListParam;
import os.imlive.main.data.http.param.ExchangeParam;
import os.imlive.main.data.http.param.ExchangeRecordParam;
import os.imlive.main.data.http.param.GiftWallListParam;
import os.imlive.main.data.http.param.LiveTimeIncomeParam;
import os.imlive.main.data.http.param.MedalWallParam;
import os.imlive.main.data.http.param.ModifyUserInfoParam;
import os.imlive.main.data.http.param.MountParam;
import os.imlive.main.data.http.param.RelationDetailParam;
import os.imlive.main.data.http.param.RelationHideParam;
import os.imlive.main.data.http.param.RelationListParam;
import os.imlive.main.data.http.param.SMSParam;
import os.imlive.main.data.http.param.ShowGiftEffectParam;
import os.imlive.main.data.http.param.TagUpdateParam;
import os.imlive.main.data.http.param.TidParam;
import os.imlive.main.data.http.param.UpdateFloatWindowParam;
import os.imlive.main.data.http.param.UpdateLocationParam;
import os.imlive.main.data.http.param.UpdateMyPropsParam;
import os.imlive.main.data.http.param.UpdatePrivacyParam;
import os.imlive.main.data.http.param.UserInfoParam;
import os.imlive.main.data.http.param.VisitRecordParam;
import os.imlive.main.data.http.param.VoiceUpdateParam;
import os.imlive.main.data.http.param.WatchListParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.service.UserService;
import os.imlive.main.data.model.Account;
import os.imlive.main.data.model.EffectConfig;
import os.imlive.main.data.model.ExchangeInfo;
import os.imlive.main.data.model.ExchangeRecordInfo;
import os.imlive.main.data.model.GiftWallList;
import os.imlive.main.data.model.GuardListInfo;
import os.imlive.main.data.model.LiveAdvertisementInfo;
import os.imlive.main.data.model.LiveIncome;
import os.imlive.main.data.model.LiveTime;
import os.imlive.main.data.model.MedalWallInfo;
import os.imlive.main.data.model.MsgNoticeConfig;
import os.imlive.main.data.model.MsgNoticeParam;
import os.imlive.main.data.model.PropsListInfo;
import os.imlive.main.data.model.RecentlyVisitBean;
import os.imlive.main.data.model.SMSCode;
import os.imlive.main.data.model.UserInfo;
import os.imlive.main.data.model.UserInfoEdit;
import os.imlive.main.data.model.UserLevelDetailInfo;
import os.imlive.main.data.model.UserMountInfo;
import os.imlive.main.data.model.UserPrivacy;
import os.imlive.main.data.model.UserRelationBean;
import os.imlive.main.data.model.UserRelationDetailBean;
import os.imlive.main.data.model.UserTagConfig;
import os.imlive.main.data.model.UserTrueLoveJoinList;
import os.imlive.main.data.model.UserWallStat;
import os.imlive.main.data.model.VisitRecordList;

import app.util.AesEncryptor;

public class UserViewModel extends BaseViewModel {

    /**
     * Cached service filled on first use by getService. It is volatile so that a thread passing
     * the unlocked null check never sees a reference that is only partly published. Because it is
     * public, other code can assign it directly, and getService then returns whatever it holds.
     */
    public volatile UserService service;

    /**
     * Double-checked locking. The first, unlocked check keeps every call after the first free of
     * the lock. The second check inside the lock stops two threads that both saw null from each
     * creating and storing a service. The lock is the UserService class object, so it shares that
     * monitor with any other code that synchronizes on UserService.class.
     */
    @NonNull
    private UserService getService() {
        if (service == null) {
            synchronized (UserService.class) {
                if (service == null) {
                    service = ServiceFactory.create(UserService.class);
                }
            }
        }
        return service;
    }

    /**
     * Sends an envelope built with the no-argument constructor, so it carries no request fields of
     * its own, and it skips the cached service.
     */
    public LiveData<BaseResponse<EffectConfig>> effectConfig() {
        UserService userService = ServiceFactory.create(UserService.class);
        BaseParam<Object> baseParam = new BaseParam<>();
        return userService.effectConfig(baseParam);
    }

    public LiveData<BaseResponse<Account>> exchange(String k) {
        ExchangeParam param = new ExchangeParam(k);
        return getService().exchange(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<ExchangeInfo>> fetchExchangeList(String k) {
        ExchangeListParam param = new ExchangeListParam(k);
        return getService().fetchExchangeList(new BaseParam<>(param));
    }

    /**
     * pageSize and k go into the param unchanged, in the same order as the method's arguments.
     */
    public LiveData<BaseResponse<ExchangeRecordInfo>> fetchExchangeRecordList(int current, int pageSize, String k) {
        // current is the offset of the page, as the constructor takes it.
        ExchangeRecordParam param = new ExchangeRecordParam(current, pageSize, k);
        return getService().fetchExchangeRecordList(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<GiftWallList>> fetchGiftWallList(int type, long tid) {
        return getService().fetchGiftWallList(new BaseParam<>(new GiftWallListParam(type, tid)));
    }

    public LiveData<BaseResponse<UserLevelDetailInfo>> fetchLevelInfo() {
        return getService().fetchLevelInfo(new BaseParam<>());
    }


    public LiveData<BaseResponse<LiveIncome>> fetchLiveIncomeRecord(boolean gift) {
        LiveTimeIncomeParam param = new LiveTimeIncomeParam(gift);
        return getService().fetchLiveIncomeRecord(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<LiveTime>> fetchLiveTimeRecord(boolean gift) {
        LiveTimeIncomeParam param = new LiveTimeIncomeParam(gift);
        return getService().fetchLiveTimeRecord(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<MedalWallInfo>> fetchMedalWallInfo(long tid) {
        return getService().fetchMedalWallInfo(new BaseParam<>(new MedalWallParam(tid)));
    }

    public LiveData<BaseResponse<UserRelationDetailBean>> fetchRelationDetail(long tid) {
        return getService().fetchRelationDetail(new BaseParam<>(new RelationDetailParam(tid)));
    }

    /**
     * Adds the current time in milliseconds as a fourth field on each call, so two calls for the
     * same page still differ in that value.
     */
    public LiveData<BaseResponse<List<UserRelationBean>>> fetchRelationList(int current, int pageSize, long tid) {
        RelationListParam param = new RelationListParam(current, pageSize, tid, System.currentTimeMillis());
        return getService().fetchRelationList(new BaseParam<>(param));
    }

    /**
     * Builds exactly the same param as fetchRelationList, including the timestamp, but sends it to
     * the fetchRelationListAll endpoint.
     */
    public LiveData<BaseResponse<List<UserRelationBean>>> fetchRelationListAll(int current, int pageSize, long tid) {
        RelationListParam param = new RelationListParam(current, pageSize, tid, System.currentTimeMillis());
        return getService().fetchRelationListAll(new BaseParam<>(param));
    }


    public LiveData<BaseResponse<Account>> fetchUserAccount() {
        return getService().getUserAccount(new BaseParam<>());
    }

    public LiveData<BaseResponse<UserInfo>> fetchUserInfo(long tid) {
        UserInfoParam param = new UserInfoParam(tid);
        return getService().fetchUserInfo(new BaseParam<UserInfoParam>(param));
    }

    public LiveData<BaseResponse<GuardListInfo>> getGuardDataByMe() {
        return getService().getGuardDataByMe(new BaseParam<>());
    }

    public LiveData<BaseResponse<UserMountInfo>> getMountList() {
        return getService().getMountList(new BaseParam<>());
    }

    /**
     * Wraps a bare Object in the envelope, while methods such as fetchLevelInfo use the
     * no-argument BaseParam. Neither form carries any request data of its own.
     */
    public LiveData<BaseResponse<MsgNoticeConfig>> getMsgNoticeSwitch() {
        Object o = new Object();
        BaseParam<Object> baseParam = new BaseParam<>(o);
        return getService().getMsgNoticeSwitch(baseParam);
    }

    public LiveData<BaseResponse<GuardListInfo>> getMyGuardData() {
        return getService().getMyGuardData(new BaseParam<>());
    }

    public LiveData<BaseResponse<UserPrivacy>> getPrivacy() {
        return getService().getPrivacy(new BaseParam<>());
    }

    public LiveData<BaseResponse<List<PropsListInfo>>> getPropsList() {
        return getService().getPropsList(new BaseParam<>());
    }

    public LiveData<BaseResponse<UserTagConfig>> getTagConfig() {
        Object o = new Object();
        BaseParam<Object> baseParam = new BaseParam<>(o);
        return getService().getTagConfig(baseParam);
    }

    /**
     * The page size is fixed at 10, and the argument order here is tid, size, page. For example,
     * getWatchList(5, 2) builds WatchListParam(5, 10, 2). RelationListParam, by contrast, takes
     * the page first.
     */
    public LiveData<BaseResponse<RecentlyVisitBean>> getWatchList(long tid, int current) {
        UserService userService = ServiceFactory.create(UserService.class);
        BaseParam<WatchListParam> baseParam = new BaseParam<>(new WatchListParam(tid, 10, current));
        return userService.getWatchList(baseParam);
    }

    public LiveData<BaseResponse<List<LiveAdvertisementInfo>>> indexAdvertisement() {
        return getService().indexAdvertisement(new BaseParam<>());
    }


    /**
     * Copies each editable profile field from userInfo into a ModifyUserInfoParam and always sets
     * path to "head". userInfo must not be null, or the first getter call throws a
     * NullPointerException.
     */
    public LiveData<BaseResponse<UserInfo>> modifyUserInfo(UserInfoEdit userInfo) {
        ModifyUserInfoParam param = new ModifyUserInfoParam();
        param.setAvatar(userInfo.getmAvatar());
        param.setBio(userInfo.getmBio());
        param.setPath("head");
        // Birthday is set only when it is non-null. Otherwise the param keeps whatever its default
        // is.
        if (userInfo.getmBirthday() != null) {
            param.setBirthday(userInfo.getmBirthday());
        }
        param.setCountry(userInfo.getmCountry());
        param.setCovers(userInfo.getmCovers());
        param.setUsername(userInfo.getmUsername());
        param.setGender(userInfo.getGender());
        param.setHeight(userInfo.getHeight());
        param.setWeight(userInfo.getWeight());
        param.setVocation(userInfo.getVocation());
        param.setHomeProvince(userInfo.getHomeProvince());
        param.setHomeCity(userInfo.getHomeCity());
        BaseParam<ModifyUserInfoParam> paramBaseParam = new BaseParam<>(param);
        // uid is put on the envelope only when it is positive, and the token only when
        // TextUtils.isEmpty reports it as non-empty (neither null nor ""). In all other cases the
        // envelope keeps its own defaults for those fields.
        if (userInfo.getUid() > 0) {
            paramBaseParam.setmUid(userInfo.getUid());
        }
        if (!TextUtils.isEmpty(userInfo.getToken())) {
            paramBaseParam.setmToken(userInfo.getToken());
        }
        return getService().modifyUserInfo(paramBaseParam);
    }

    /**
     * The response is a raw BaseResponse with no typed body, so callers can read only the envelope
     * fields.
     */
    public LiveData<BaseResponse> purchaseCar(int cid) {
        MountParam.PurchaseCarParam carParam = new MountParam.PurchaseCarParam(cid);
        BaseParam<MountParam.PurchaseCarParam> purchaseCarParamBaseParam = new BaseParam<>(carParam);
        return getService().purchaseCar(purchaseCarParamBaseParam);
    }

    public LiveData<BaseResponse<Boolean>> relationHidden(long tid, boolean hidden) {
        RelationHideParam param = new RelationHideParam(tid, hidden);
        return getService().relationHidden(new BaseParam<>(param));
    }

    public LiveData<BaseResponse> showCarSwitch(int cid) {
        MountParam.CarSwitchParam carParam = new MountParam.CarSwitchParam(cid);
        BaseParam<MountParam.CarSwitchParam> carSwitchParamBaseParam = new BaseParam<>(carParam);
        return getService().showCarSwitch(carSwitchParamBaseParam);
    }

    /**
     * Sends the int flag as given and calls ServiceFactory.create directly, not through the cached
     * field.
     */
    public LiveData<BaseResponse<Object>> showGiftEffectSwitch(int show) {
        UserService userService = ServiceFactory.create(UserService.class);
        BaseParam<ShowGiftEffectParam> showGiftEffectParamBaseParam = new BaseParam<>(new ShowGiftEffectParam(show));
        return userService.showGiftEffectSwitch(showGiftEffectParamBaseParam);
    }

    /**
     * Only the phone number is encrypted with AesEncryptor before it goes into the param.
     * countryCode and imgCode are sent as plain text.
     */
    public LiveData<BaseResponse<SMSCode>> sms(String countryCode, String phone, String imgCode) {
        SMSParam param = new SMSParam(countryCode, AesEncryptor.encrypt(phone), imgCode);
        BaseParam<SMSParam> smsParamBaseParam = new BaseParam<>(param);
        return getService().sms(smsParamBaseParam);
    }

    public LiveData<BaseResponse<Boolean>> tagUpdate(List<Long> tagIds) {
        TagUpdateParam param = new TagUpdateParam(tagIds);
        return getService().tagUpdate(new BaseParam<>(param));
    }

    /**
     * Builds the same timestamped page param as visitRecordList but uses a service created on this
     * call.
     */
    public LiveData<BaseResponse<UserTrueLoveJoinList>> trueLoveJoinList(int current, int pageSize) {
        UserService userService = ServiceFactory.create(UserService.class);
        CommonPageParam baseParams = new CommonPageParam(current, pageSize, System.currentTimeMillis());
        BaseParam<CommonPageParam> commonPageParamBaseParam = new BaseParam<>(baseParams);
        return userService.trueLoveJoinList(commonPageParamBaseParam);
    }

    /**
     * Sends cid and status together in one MountParam.UpdateParam, in that order.
     */
    public LiveData<BaseResponse> update(int cid, int status) {
        MountParam.UpdateParam updateParam = new MountParam.UpdateParam(cid, status);
        BaseParam<MountParam.UpdateParam> updateParamBaseParam = new BaseParam<>(updateParam);
        return getService().update(updateParamBaseParam);
    }

    /**
     * Unlike sms and updateNumber, this method passes phone into ClickSMSParam exactly as given,
     * without AesEncryptor.
     */
    public LiveData<BaseResponse> updateClickNumber(String countryCode, String phone, String imgCode) {
        ClickSMSParam param = new ClickSMSParam(countryCode, phone, imgCode);
        BaseParam<ClickSMSParam> clickSMSParamBaseParam = new BaseParam<>(param);
        return getService().updateClickNumber(clickSMSParamBaseParam);
    }

    public LiveData<BaseResponse<Boolean>> updateFloatWindow(boolean show) {
        UserService userService = ServiceFactory.create(UserService.class);
        BaseParam<UpdateFloatWindowParam> clickSMSParamBaseParam = new BaseParam<>(new UpdateFloatWindowParam(show));
        return userService.updateFloatWindow(clickSMSParamBaseParam);
    }

    /**
     * Builds the param through its two-argument constructor and calls the UpdateHeadProps
     * endpoint.
     */
    public LiveData<BaseResponse> updateHeadProps(long headwearId, int status) {
        UpdateMyPropsParam param = new UpdateMyPropsParam(headwearId, status);
        BaseParam<UpdateMyPropsParam> baseParam = new BaseParam<>(param);
        return getService().UpdateHeadProps(baseParam);
    }

    /**
     * Calls the same UpdateHeadProps endpoint as updateHeadProps. The difference is that it builds
     * the param with the no-argument constructor and fills headwearId and status through setters.
     */
    public LiveData<BaseResponse> updateHeadProps2(long headwearId, int status) {
        UpdateMyPropsParam param = new UpdateMyPropsParam();
        param.setHeadwearId(headwearId);
        param.setStatus(status);
        BaseParam<UpdateMyPropsParam> baseParam = new BaseParam<>(param);
        return getService().UpdateHeadProps(baseParam);
    }

    /**
     * latitude and longitude are boxed Doubles, so they may be null; they are passed into the
     * param unchanged.
     */
    public LiveData<BaseResponse> updateLocation(String address, Double latitude, Double longitude) {
        UpdateLocationParam param = new UpdateLocationParam(address, latitude, longitude);
        return getService().updateLocation(new BaseParam<>(param));
    }

    /**
     * The two ints go into MsgNoticeParam in argument order, o first and c second.
     */
    public LiveData<BaseResponse> updateMsgNoticeSwitch(int o, int c) {
        MsgNoticeParam msgNoticeParam = new MsgNoticeParam(o, c);
        BaseParam<MsgNoticeParam> baseParam = new BaseParam<>(msgNoticeParam);
        return getService().updateMsgNoticeSwitch(baseParam);
    }

    /**
     * Encrypts the phone number as sms does, but wraps it in a CheckSMSParam and sends it to the
     * updateNumber endpoint.
     */
    public LiveData<BaseResponse> updateNumber(String countryCode, String phone, String imgCode) {
        CheckSMSParam param = new CheckSMSParam(countryCode, AesEncryptor.encrypt(phone), imgCode);
        BaseParam<CheckSMSParam> checkSMSParamBaseParam = new BaseParam<>(param);
        return getService().updateNumber(checkSMSParamBaseParam);
    }

    /**
     * The caller builds the whole param, and this method only wraps it in the envelope.
     */
    public LiveData<BaseResponse> updatePrivacy(UpdatePrivacyParam param) {
        return getService().updatePrivacy(new BaseParam<>(param));
    }

    /**
     * Creates the service inline and sends only the target tid, wrapped in a TidParam.
     */
    public LiveData<BaseResponse<UserWallStat>> userWallStat(long tid){
        return ServiceFactory.create(UserService.class).userWallStat(new BaseParam<>(new TidParam(tid)));
    }

    public LiveData<BaseResponse<Object>> visitRecord(long tid) {
        VisitRecordParam param = new VisitRecordParam(tid);
        return getService().visitRecord(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<VisitRecordList>> visitRecordList(int current, int pageSize) {
        CommonPageParam baseParams = new CommonPageParam(current, pageSize, System.currentTimeMillis());
        BaseParam<CommonPageParam> commonPageParamBaseParam = new BaseParam<>(baseParams);
        return getService().visitRecordList(commonPageParamBaseParam);
    }

    /**
     * lastRecordId is the only request field. It is sent to the clear endpoint as given.
     */
    public LiveData<BaseResponse<Object>> visitRecordListClear(long lastRecordId) {
        BaseParam<CommonLastRecordIdParam> commonLastRecordIdParamBaseParam = new BaseParam<>(new CommonLastRecordIdParam(lastRecordId));
        return getService().visitRecordListClear(commonLastRecordIdParamBaseParam);
    }

    public LiveData<BaseResponse<Boolean>> voiceAudit() {
        BaseParam<Object> ObjectBaseParam = new BaseParam<>(new Object());
        return getService().voiceAudit(ObjectBaseParam);
    }

    public LiveData<BaseResponse<String>> voiceTips() {
        Object o = new Object();
        BaseParam<Object> baseParam = new BaseParam<>(o);
        return getService().voiceTips(baseParam);
    }

    /**
     * path and status go straight into VoiceUpdateParam, and the result body is untyped Object.
     */
    public LiveData<BaseResponse<Object>> voiceUpdate(String path, int status) {
        BaseParam<VoiceUpdateParam> rB = new BaseParam<>(new VoiceUpdateParam(path, status));
        return getService().voiceUpdate(rB);
    }

    /**
     * Sends an envelope with no request fields, through a service created on this call instead of
     * the cached one.
     */
    public LiveData<BaseResponse<Object>> watchListClear() {
        UserService userService = ServiceFactory.create(UserService.class);
        BaseParam<Object> rB = new BaseParam<>();
        return userService.watchListClear(rB);
    }

}
