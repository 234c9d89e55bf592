/*
 * Gathers the live-room network requests behind one view model and holds a few shared LiveData
 * holders that screens read and write. Nearly every request method wraps its arguments in a
 * request-specific parameter object, wraps that in a BaseParam, and returns the LiveData that the
 * lazily created LiveService gives back for that call. The red-packet info, grab, detail and
 * reward-list calls instead use a RedPacketService that ServiceFactory creates on each call. The
 * three room-entry requests also read the current entry-origin record and attach its origin text
 * and follow id. The setter methods use postValue, so they can be called from background threads,
 * while the getters hand out the mutable holders themselves.
 */
package os.imlive.main.vm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.param.AddWishListParam;
import os.imlive.main.data.http.param.AnchorParam;
import os.imlive.main.data.http.param.AnchorSilenceParam;
import os.imlive.main.data.http.param.AnchorUuidLidParam;
import os.imlive.main.data.http.param.ApplyUserParam;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.ChangeBgParam;
import os.imlive.main.data.http.param.CommonUrlParam;
import os.imlive.main.data.http.param.EntryBlackLiveParam;
import os.imlive.main.data.http.param.EntryLiveInfoParam;
import os.imlive.main.data.http.param.EntryLiveParam;
import os.imlive.main.data.http.param.ExitLiveParam;
import os.imlive.main.data.http.param.FamilyMembersParam;
import os.imlive.main.data.http.param.GiftIdParam;
import os.imlive.main.data.http.param.GuardParam;
import os.imlive.main.data.http.param.HelpBlindBoxParam;
import os.imlive.main.data.http.param.InteractiveGiftListParam;
import os.imlive.main.data.http.param.LiveInteractionParam;
import os.imlive.main.data.http.param.LiveOffParam;
import os.imlive.main.data.http.param.LiveOnParam;
import os.imlive.main.data.http.param.LivePageParam;
import os.imlive.main.data.http.param.LiveRedPacketListParam;
import os.imlive.main.data.http.param.LiveRedPacketParam;
import os.imlive.main.data.http.param.LiveResourceParam;
import os.imlive.main.data.http.param.LiveRoomLinkParam;
import os.imlive.main.data.http.param.LiveState;
import os.imlive.main.data.http.param.LiveWebCheckReq;
import os.imlive.main.data.http.param.OpenBlindBoxParam;
import os.imlive.main.data.http.param.PreloadUrlParam;
import os.imlive.main.data.http.param.RankInApplyParam;
import os.imlive.main.data.http.param.RecommendCommParam;
import os.imlive.main.data.http.param.SendBarrageParam;
import os.imlive.main.data.http.param.ShareSuccessParam;
import os.imlive.main.data.http.param.SwitchEnableParam;
import os.imlive.main.data.http.param.SwitchParam;
import os.imlive.main.data.http.param.TaskParam;
import os.imlive.main.data.http.param.TidParam;
import os.imlive.main.data.http.param.UpdateInteractiveGiftParam;
import os.imlive.main.data.http.param.UserAgreeInviteParam;
import os.imlive.main.data.http.param.UserCloseCallParam;
import os.imlive.main.data.http.param.UserInfoParam;
import os.imlive.main.data.http.param.UserRefuseInviteParam;
import os.imlive.main.data.http.param.UserSilenceParam;
import os.imlive.main.data.http.param.VoiceCDNParam;
import os.imlive.main.data.http.param.VoiceCallAnchorParam;
import os.imlive.main.data.http.param.VoiceCallParam;
import os.imlive.main.data.http.param.VoiceEntranceParam;
import os.imlive.main.data.http.param.VoiceInviteParam;
import os.imlive.main.data.http.param.VoiceRecentActiveUserParam;
import os.imlive.main.data.http.param.WishListParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.service.LiveService;
import os.imlive.main.data.http.service.RedPacketService;
import os.imlive.main.data.im.payload.chat.ChatSayHelloText;
import os.imlive.main.data.im.payload.live.LiveBlindBoxResult;
import os.imlive.main.data.im.payload.live.LiveWishWindow;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.AnchorLevel;
import os.imlive.main.data.model.ApplyUser;
import os.imlive.main.data.model.AudiencesInfo;
import os.imlive.main.data.model.BeautyListInfo;
import os.imlive.main.data.model.CallingUser;
import os.imlive.main.data.model.ChatWorldModel;
import os.imlive.main.data.model.CheckGiftInfo;
import os.imlive.main.data.model.CommonInfo;
import os.imlive.main.data.model.DayTaskInfo;
import os.imlive.main.data.model.FaceEffectListInfo;
import os.imlive.main.data.model.FamilyMembersModel;
import os.imlive.main.data.model.FansListInfo;
import os.imlive.main.data.model.Gift;
import os.imlive.main.data.model.GiftAmountInfo;
import os.imlive.main.data.model.GuardUserMessage;
import os.imlive.main.data.model.HideConfigInfo;
import os.imlive.main.data.model.InteractiveGiftBean;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.LiveAdvertisementInfo;
import os.imlive.main.data.model.LiveAgreementVerify;
import os.imlive.main.data.model.LiveAudienceUser;
import os.imlive.main.data.model.LiveCoverAuditInfo;
import os.imlive.main.data.model.LiveCoverAuditParams;
import os.imlive.main.data.model.LiveEntryData;
import os.imlive.main.data.model.LiveGuardList;
import os.imlive.main.data.model.LiveHotData;
import os.imlive.main.data.model.LiveInfoData;
import os.imlive.main.data.model.LiveOnData;
import os.imlive.main.data.model.LivePrepare;
import os.imlive.main.data.model.LiveRecommendInfo;
import os.imlive.main.data.model.LiveRedPacketInfo;
import os.imlive.main.data.model.LiveRedPacketResultInfo;
import os.imlive.main.data.model.LiveRedPacketRewardInfo;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.LiveRollingSwitch;
import os.imlive.main.data.model.LiveStatusResp;
import os.imlive.main.data.model.LiveWebCheckResp;
import os.imlive.main.data.model.ModuleInfo;
import os.imlive.main.data.model.ModuleInfoKt;
import os.imlive.main.data.model.PlumFlowerRankModel;
import os.imlive.main.data.model.PreloadResource;
import os.imlive.main.data.model.PreloadUrlInfo;
import os.imlive.main.data.model.RepayInfo;
import os.imlive.main.data.model.SilenceStatus;
import os.imlive.main.data.model.SwitchInfo;
import os.imlive.main.data.model.UserCloseCallStatus;
import os.imlive.main.data.model.UserInviteStatus;
import os.imlive.main.data.model.UserRelation;
import os.imlive.main.data.model.VoiceConnectorListInfo;
import os.imlive.main.data.model.VoiceEntrance;
import os.imlive.main.data.model.VoiceListAmount;
import os.imlive.main.data.model.VoiceRecentActiveList;
import os.imlive.main.data.model.VoiceWaitUser;
import os.imlive.main.data.model.WeekEntranceList;
import os.imlive.main.data.model.WishListInfo;
import os.imlive.main.ui.live.EnterInfo;
import os.imlive.main.ui.live.EnterInfoCollectKt;

/**
 * Extends the library BaseViewModel. Apart from the service reference, its state lives only in the
 * public MutableLiveData fields below. Each one is created with the no-argument constructor, so
 * getValue returns null until a setter or some caller stores a value.
 */
public class LiveViewModel extends BaseViewModel {
    /**
     * Volatile so that the double-checked creation in getService makes a fully built service
     * visible to other threads. Because the field is public, outside code can assign it
     * beforehand, and getService then returns that instance without calling ServiceFactory.
     */
    public volatile LiveService service;
    /**
     * Holds the go-live result of type LiveOnData and is fed only through setLiveOnResponse. The
     * liveOn request in this class returns LiveEntryData instead and never writes into this
     * holder.
     */
    public final MutableLiveData<LiveOnData> mLiveOnLiveData = new MutableLiveData<>();
    /**
     * No method in this class writes this holder. Any value must be stored through the
     * MutableLiveData that getLiveOffLiveData returns.
     */
    public final MutableLiveData<LiveEntryData> mLiveOffLiveData = new MutableLiveData<>();
    /**
     * Written by setLiveEntryData; entryLive itself returns its own LiveData and leaves this
     * holder unchanged.
     */
    public final MutableLiveData<LiveEntryData> mLiveEntryLiveData = new MutableLiveData<>();
    /**
     * Written by setBlackLiveEntryLiveData; entryBlackLive returns its own LiveData and leaves
     * this holder unchanged.
     */
    public final MutableLiveData<LiveEntryData> mBlackLiveEntryLiveData = new MutableLiveData<>();
    /**
     * Boolean flag published through setRendering and read through getRenderingLiveData; it has no
     * value until the first post arrives.
     */
    public final MutableLiveData<Boolean> mRenderingLiveData = new MutableLiveData<>();
    public final MutableLiveData<Anchor> anchorLiveData = new MutableLiveData<>();
    /**
     * String list shared between setStringListData, which posts into it, and getStringListData,
     * which hands out the holder itself.
     */
    public final MutableLiveData<List<String>> mIsStringListData = new MutableLiveData<>();

    /**
     * 懒加载创建 LiveService（双重检查锁）
     */
    @NonNull
    private LiveService getService() {
        // This first check runs without the lock. Once the service exists, every later call
        // returns it at once and never synchronizes.
        if (service == null) {
            // The monitor is the LiveService class object. Creation in every LiveViewModel
            // instance therefore contends for the same lock, although each instance still keeps
            // its own service field.
            synchronized (LiveService.class) {
                // This second check runs inside the lock. A thread that waited while another
                // thread created the service sees the non-null value here and does not create a
                // second one.
                if (service == null) {
                    service = ServiceFactory.create(LiveService.class);
                }
            }
        }
        // By this point the field was either already set or assigned inside the lock, so the value
        // returned is whatever ServiceFactory.create produced or what outside code preassigned.
        return service;
    }

    /**
     * Returns the mutable holder itself, so callers can also call setValue on it directly and skip
     * the postValue path of setStringListData.
     */
    public MutableLiveData<List<String>> getStringListData() {
        return mIsStringListData;
    }

    public void setStringListData(List<String> data) {
        // postValue may be called from any thread, and observers get the value later on the main
        // thread. If several posts land before that dispatch, only the last one is delivered.
        mIsStringListData.postValue(data);
    }

    public LiveData<BaseResponse<SwitchInfo>> getSwitch() {
        // The request body is a BaseParam built with the no-argument constructor, so this call
        // takes no per-call input.
        return getService().getSwitch(new BaseParam<>());
    }

    /**
     * Same empty-BaseParam pattern as getSwitch; the list type comes from the LiveService
     * signature.
     */
    public LiveData<BaseResponse<List<GiftAmountInfo>>> getGiftAmount() {
        return getService().getGiftAmount(new BaseParam<>());
    }

    public LiveData<BaseResponse<String>> getAgoraGeneralToken() {
        return getService().getAgoraGeneralToken(new BaseParam<>());
    }

    public void setAnchorLiveData(Anchor anchor) {
        // Posts rather than sets, so an anchor can be published from a network callback or worker
        // thread. Rapid successive posts collapse to the last one.
        anchorLiveData.postValue(anchor);
    }

    public MutableLiveData<Anchor> getAnchorLiveData() {
        return anchorLiveData;
    }

    public void setRendering(boolean isRendering) {
        // Posted asynchronously as well, so an observer of getRenderingLiveData may see only the
        // latest of several quick toggles.
        mRenderingLiveData.postValue(isRendering);
    }

    public MutableLiveData<Boolean> getRenderingLiveData() {
        return mRenderingLiveData;
    }

    public MutableLiveData<LiveOnData> getLiveOnLiveData() {
        return mLiveOnLiveData;
    }

    public MutableLiveData<LiveEntryData> getLiveOffLiveData() {
        return mLiveOffLiveData;
    }

    public MutableLiveData<LiveEntryData> getLiveEntryLiveData() {
        return mLiveEntryLiveData;
    }

    public MutableLiveData<LiveEntryData> getBlackLiveEntryLiveData() {
        return mBlackLiveEntryLiveData;
    }

    /**
     * Asynchronous post into mBlackLiveEntryLiveData; a null argument is posted as is.
     */
    public void setBlackLiveEntryLiveData(LiveEntryData data) {
        mBlackLiveEntryLiveData.postValue(data);
    }

    /**
     * Asynchronous post into mLiveEntryLiveData; a null argument is posted as is.
     */
    public void setLiveEntryData(LiveEntryData data) {
        mLiveEntryLiveData.postValue(data);
    }

    /**
     * Asynchronous post into mLiveOnLiveData, the only writer of that holder in this class.
     */
    public void setLiveOnResponse(LiveOnData data) {
        mLiveOnLiveData.postValue(data);
    }

    /**
     * 直播间信息
     *
     * @return LiveData
     */
    public LiveData<BaseResponse<LiveInfoData>> liveInfo(long userId) {
        // Reads the current entry-origin record. When there is none, the request still goes out
        // with a null origin and a follow id of 0.
        EnterInfo info = EnterInfoCollectKt.getCurrOriginInfo();
        String entr = null;
        long id = 0;
        if (info != null) {
            // The origin is sent as its toString text, paired with the follow id from the same
            // record.
            entr = info.getOrigin().toString();
            id = info.getFollowId();
        }
        // EntryLiveInfoParam receives user id, origin text and follow id in that order. For
        // example, userId 42 with no origin record builds EntryLiveInfoParam(42, null, 0).
        return getService().liveInfo(new BaseParam<>(new EntryLiveInfoParam(userId, entr, id)));
    }

    /**
     * 进直播间
     *
     * @return LiveData
     */
    public LiveData<BaseResponse<LiveEntryData>> entryLive(long roomId) {
        // Same origin lookup as in liveInfo. The three entry methods each repeat this block rather
        // than sharing a helper, so any change to how origin and follow id are derived must be
        // made in all three.
        EnterInfo info = EnterInfoCollectKt.getCurrOriginInfo();
        String entr = null;
        long id = 0;
        if (info != null) {
            entr = info.getOrigin().toString();
            id = info.getFollowId();
        }
        // Room id goes first, then origin text and follow id. The response type matches the
        // mLiveEntryLiveData holder, but nothing here stores the result into it.
        return getService().entryLive(new BaseParam<>(new EntryLiveParam(roomId, entr, id)));
    }

    /**
     * 黑房进直播间
     *
     * @return LiveData
     */
    public LiveData<BaseResponse<LiveEntryData>> entryBlackLive(long roomId) {
        // Same origin lookup again, for the black-room entry path.
        EnterInfo info = EnterInfoCollectKt.getCurrOriginInfo();
        String entr = null;
        long id = 0;
        if (info != null) {
            entr = info.getOrigin().toString();
            id = info.getFollowId();
        }
        // Differs from entryLive only in the parameter type and the endpoint called. The three
        // inputs are derived identically.
        return getService().entryBlackLive(new BaseParam<>(new EntryBlackLiveParam(roomId, entr, id)));
    }

    /**
     * 退出直播间
     *
     * @param anchorId 主播id
     * @return LiveData
     */
    public LiveData<BaseResponse> exitLive(long anchorId) {
        // Only the anchor id is sent, wrapped in an ExitLiveParam; likeOperation and the
        // red-packet live call reuse this payload type.
        return getService().exitLive(new BaseParam<>(new ExitLiveParam(anchorId)));
    }

    /**
     * 直播开播配置
     *
     * @return LiveData
     */
    public LiveData<BaseResponse<LiveEntryData>> liveOn(String coverUrl, String streamName, String title) {
        // The parameter object is filled through setters rather than a constructor, so the order
        // of the three set calls does not matter.
        LiveOnParam liveOnParam = new LiveOnParam();
        liveOnParam.setStreamName(streamName);
        liveOnParam.setTitle(title);
        liveOnParam.setCoverUrl(coverUrl);
        return getService().liveOn(new BaseParam<>(liveOnParam));
    }

    /**
     * 直播下播
     *
     * @param tid 主播ID
     * @return LiveData
     */
    public LiveData<BaseResponse<LiveEntryData>> liveOff(long tid) {
        // Returns LiveEntryData, the same type as liveOn. The result is not written into
        // mLiveOffLiveData here.
        return getService().liveOff(new BaseParam<>(new LiveOffParam(tid)));
    }

    /**
     * 请求直播状态信息
     *
     * @param tid 主播ID
     * @return LiveData
     */
    public LiveData<BaseResponse<LiveStatusResp>> liveGetStatus(long tid) {
        // Sends the id in a TidParam, whereas getLiveState sends an anchor id in an AnchorParam to
        // a different endpoint.
        return getService().liveGetStatus(new BaseParam<>(new TidParam(tid)));
    }

    /**
     * 查询直播状态
     *
     * @param anchorId 主播ID
     * @return LiveData
     */
    public LiveData<BaseResponse<LiveState>> getLiveState(long anchorId) {
        // Wraps the anchor id in an AnchorParam; the response type LiveState comes from the param
        // package.
        return getService().getLiveState(new BaseParam<>(new AnchorParam(anchorId)));
    }

    /**
     * 直播网页校验
     *
     * @return LiveData
     */
    public LiveData<BaseResponse<LiveWebCheckResp>> liveWebCheck(long tid) {
        return getService().liveWebCheck(new BaseParam<>(new LiveWebCheckReq(tid)));
    }

    /**
     * 直播是否欢迎
     *
     * @param anchorId 主播Id
     * @return LiveData
     */
    public LiveData<BaseResponse> liveGreet(long anchorId) {
        // The anchor id alone forms the request; the untyped BaseResponse carries no parsed body
        // type.
        return getService().liveGreet(new BaseParam<>(new AnchorParam(anchorId)));
    }

    /**
     * 直播获取分享
     *
     * @return LiveData
     */
    public LiveData<BaseResponse> shareLive() {
        return getService().shareLive(new BaseParam<>());
    }

    /**
     * 分享成功通知
     *
     * @param type   分享方式
     * @param roomId 房间号
     * @return LiveData
     */
    public LiveData<BaseResponse> shareSuccess(int type, long roomId) {
        // ShareSuccessParam takes the room id first and the share type second, the reverse of this
        // method's parameter order. For example, shareSuccess(2, 1001) builds
        // ShareSuccessParam(1001, 2).
        return getService().shareSuccess(new BaseParam<>(new ShareSuccessParam(roomId, type)));
    }

    /**
     * 直播间点赞
     *
     * @return LiveData
     */
    public LiveData<BaseResponse> likeOperation(long roomId) {
        // The room id travels in an ExitLiveParam, the same payload type exitLive uses. It is sent
        // to the like endpoint of LiveService.
        return getService().like(new BaseParam<>(new ExitLiveParam(roomId)));
    }

    /**
     * 是否PK中
     *
     * @param anchorId 主播ID
     * @return LiveData
     */
    public LiveData<BaseResponse> isPk(long anchorId) {
        // Sends only the anchor id; the untyped BaseResponse leaves interpretation of the result
        // to the caller.
        return getService().isPk(new BaseParam<>(new AnchorParam(anchorId)));
    }

    /**
     * banner轮播
     *
     * @return LiveData
     */
    public LiveData<BaseResponse<List<LiveAdvertisementInfo>>> liveAdvertisement() {
        return getService().liveAdvertisement(new BaseParam<>());
    }


    // region 互动礼物

    public LiveData<BaseResponse<InteractiveGiftBean>> getInteractList(long tid) {
        // The single id is wrapped in InteractiveGiftListParam and returns the room's interactive
        // gift set.
        return getService().getInteractList(new BaseParam<>(new InteractiveGiftListParam(tid)));
    }

    public LiveData<BaseResponse<Object>> updateInteractGiftList(long tid, List<Long> giftIds, List<Long> deleteGiftIds) {
        // Gifts to add and gifts to delete go in one request for room tid, so both changes are
        // submitted together. Either list is passed through unchanged.
        return getService().updateInteractGiftList(new BaseParam<>(new UpdateInteractiveGiftParam(tid, giftIds, deleteGiftIds)));
    }
    // endregion

    // region 心愿单
    /**
     * 直播间心愿单
     */
    public LiveData<BaseResponse<LiveWishWindow>> getWishEntrance(long anchorId) {
        // Wraps the anchor id in an AnchorParam; the result type comes from the IM payload
        // package, not the model package.
        return getService().getWishEntrance(new BaseParam<>(new AnchorParam(anchorId)));
    }

    /**
     * 心愿单列表
     *
     * @param anchorId 主播id
     * @param page     页码
     */
    public LiveData<BaseResponse<WishListInfo.WishListList>> getWishList(long anchorId, int page) {
        // The nested WishListListParam carries the anchor id and the page number. No page size is
        // sent from here.
        return getService().getWishList(new BaseParam<>(new WishListParam.WishListListParam(anchorId, page)));
    }

    /**
     * 购买心愿单列表
     */
    public LiveData<BaseResponse<WishListInfo.WishListSetList>> buyWishList() {
        // Takes no input; the response uses the same WishListSetList type as listAnchorWish.
        return getService().buyWishList(new BaseParam<>());
    }

    /**
     * 主播心愿单
     */
    public LiveData<BaseResponse<WishListInfo.WishListSetList>> listAnchorWish() {
        return getService().listAnchorWish(new BaseParam<>());
    }

    /**
     * 开关心愿
     *
     * @param open 是否开启
     */
    public LiveData<BaseResponse> openWishList(boolean open) {
        // The boolean is wrapped as is in a SwitchEnableParam, so true and false hit the same
        // endpoint.
        return getService().openWishList(new BaseParam<>(new SwitchEnableParam(open)));
    }

    /**
     * 添加心愿单
     *
     * @param wishListItemParams 添加心愿单参数
     */
    public LiveData<BaseResponse> addWishList(List<AddWishListParam.WishListItemParam> wishListItemParams) {
        // The caller's list of items becomes the payload of a single AddWishListParam. An empty
        // list is sent as is.
        return getService().addWishList(new BaseParam<>(new AddWishListParam(wishListItemParams)));
    }

    /**
     * 返还心愿单
     *
     * @param userIdList 用户uid列表
     */
    public LiveData<BaseResponse<List<RepayInfo>>> getRepay(List<Integer> userIdList) {
        // User ids here are Integer values, unlike the long ids used by most other methods in this
        // class.
        return getService().getRepay(new BaseParam<>(new WishListParam.WishListRepayParam(userIdList)));
    }

    /**
     * 心愿单礼物
     *
     * @param usingGiftId 使用的礼物ID
     */
    public LiveData<BaseResponse<List<Gift>>> getWishGift(List<Long> usingGiftId) {
        // The gift ids in use are wrapped in the nested WishListGiftParam, and the response is a
        // plain gift list.
        return getService().getWishGift(new BaseParam<>(new WishListParam.WishListGiftParam(usingGiftId)));
    }

    // endregion

    // region 切换模式

    /**
     * 热门
     */
    public LiveData<BaseResponse<LiveHotData>> getLiveCommendList(long selectFrames, int pageNum, int pageSize) {
        // RecommendCommParam takes the page size before the page number, the opposite of this
        // method's parameters. For example, getLiveCommendList(7, 2, 20) builds
        // RecommendCommParam(7, 20, 2).
        return getService().getLiveCommendList(new BaseParam<>(new RecommendCommParam(selectFrames, pageSize, pageNum)));
    }

    /**
     * 热门查询
     */
    public LiveData<BaseResponse<LiveRecommendInfo>> getLiveCommendStatus(long selectFrames) {
        // The one-argument RecommendCommParam constructor carries only selectFrames, so this
        // status query sends no paging values.
        return getService().getLiveCommendStatus(new BaseParam<>(new RecommendCommParam(selectFrames)));
    }

    /**
     * 推荐查询
     */
    public LiveData<BaseResponse<UserInfoParam>> recommendLive() {
        // The response body is typed as UserInfoParam, a class from the request-parameter package.
        return getService().recommendLive(new BaseParam<>());
    }

    public LiveData<BaseResponse<LiveHotData>> getLiveFamilyList(long selectFrames, int pageNum, int pageSize) {
        // Same argument swap as getLiveCommendList: page size goes before page number in
        // RecommendCommParam. The endpoint is the family list instead.
        return getService().getLiveFamilyList(new BaseParam<>(new RecommendCommParam(selectFrames, pageSize, pageNum)));
    }

    // endregion

    /**
     * 隐藏配置
     */
    public LiveData<BaseResponse<HideConfigInfo>> getHideConfig() {
        // Sends a fresh plain Object as the payload instead of using the no-argument BaseParam
        // constructor. getFansList, liveAgreementVerify and liveAgreementAgree build their
        // requests the same way.
        return getService().getHideConfig(new BaseParam<>(new Object()));
    }

    /**
     * 粉丝列表
     */
    public LiveData<BaseResponse<FansListInfo>> getFansList() {
        // Same placeholder-Object payload as getHideConfig; no user or page input is sent.
        return getService().getFansList(new BaseParam<>(new Object()));
    }

    /**
     * 主播禁言
     *
     * @param anchorId 主播id
     */
    public LiveData<BaseResponse<SilenceStatus>> anchorSilence(long anchorId, int isSilence) {
        // isSilence is an int flag passed through unchanged, with no range check in this method.
        return getService().anchorSilence(new BaseParam<>(new AnchorSilenceParam(anchorId, isSilence)));
    }

    /**
     * 设置直播间背景
     *
     * @param anchorId 主播id
     */
    public LiveData<BaseResponse> setBackground(long anchorId, String isUsed) {
        // isUsed is a String and goes into ChangeBgParam after the anchor id, exactly as given.
        return getService().setBackground(new BaseParam<>(new ChangeBgParam(anchorId, isUsed)));
    }

    /**
     * 是否可设置背景
     */
    public LiveData<BaseResponse> canSetBackground() {
        return getService().canSetBackground(new BaseParam<>());
    }

    /**
     * 用户禁言
     *
     * @param userId 用户id
     */
    public LiveData<BaseResponse<SilenceStatus>> userSilence(long userId, int isSilence) {
        // Same shape as anchorSilence but keyed by user id, with the int flag passed through
        // unchecked.
        return getService().userSilence(new BaseParam<>(new UserSilenceParam(userId, isSilence)));
    }

    /**
     * 发弹幕
     *
     * @param anchorId 直播间id
     * @param msg      消息
     */
    public LiveData<BaseResponse<ChatWorldModel>> sendBarrage(long anchorId, String msg, String flyId) {
        // The LiveService method called is sendGlobalBarrage. SendBarrageParam receives the
        // message first, then the anchor id, then flyId, unlike this method's parameter order.
        return getService().sendGlobalBarrage(new BaseParam<>(new SendBarrageParam(msg, anchorId, flyId)));
    }

    /**
     * 世界聊天数量
     *
     * @param userId 用户id
     */
    public LiveData<BaseResponse<ChatWorldModel>> getChatWorldNum(long userId) {
        // The user id is wrapped in a UserInfoParam before being sent.
        UserInfoParam param = new UserInfoParam(userId);
        return getService().getChatWorldNum(new BaseParam<>(param));
    }

    /**
     * 添加推流地址
     */
    public LiveData<BaseResponse> singleCDNAdd() {
        // No input; the add and delete calls below both rely on the empty BaseParam.
        return getService().singleCDNAdd(new BaseParam<>());
    }

    /**
     * 删除推流地址
     */
    public LiveData<BaseResponse> singleCDNDelete() {
        return getService().singleCDNDelete(new BaseParam<>());
    }

    /**
     * 添加语音推流地址
     */
    public LiveData<BaseResponse> agoraVoiceCDNAdd(int roomId) {
        // The room id here is an int, passed into VoiceCDNParam without widening to long.
        return getService().agoraVoiceCDNAdd(new BaseParam<>(new VoiceCDNParam(roomId)));
    }

    /**
     * 检查礼物
     */
    public LiveData<BaseResponse<CheckGiftInfo>> checkGift(long giftId, long anchorId) {
        // GiftIdParam gets the gift id first and the anchor id second, in the same order as this
        // method.
        return getService().checkGift(new BaseParam<>(new GiftIdParam(giftId, anchorId)));
    }

    /**
     * 快捷短语
     */
    public LiveData<BaseResponse> getQuickPhrase() {
        return getService().getQuickPhrase(new BaseParam<>());
    }

    // region 互动

    /**
     * 直播点击送心
     *
     * @return BaseResponse
     */
    @Nullable
    public LiveData<BaseResponse> interaction(String interactionType) {
        // Delegates with an anchor id of 0, so the follow field of the interaction request is 0.
        // The Nullable annotation is on this overload only; it returns whatever the two-argument
        // overload returns.
        return interaction(interactionType, 0);
    }

    /**
     * 直播点击送心
     *
     * @return BaseResponse
     */
    public LiveData<BaseResponse> interaction(String interactionType, long anchorId) {
        // Each call builds a fresh ModuleInfo from createModuleInfo, which supplies the module and
        // the unModuleId for this request.
        ModuleInfo info = ModuleInfoKt.createModuleInfo();
        // Maps into the four-argument overload: the module becomes the action and anchorId becomes
        // the follow value. For example, interaction("heart") sends follow 0.
        return interaction(info.getModule(), interactionType, info.getUnModuleId(), anchorId);
    }

    /**
     * 直播点击送心
     *
     * @return BaseResponse
     */
    public LiveData<BaseResponse> interaction(String action, String interactionType, long unModuleId, long follow) {
        // LiveInteractionParam takes action, interaction type, unModuleId and follow in that
        // order.
        return getService().interaction(new BaseParam<>(new LiveInteractionParam(action, interactionType, unModuleId, follow)));
    }
    // endregion

    /**
     * 滚动开关
     *
     * @return LiveData
     */
    public LiveData<BaseResponse<LiveRollingSwitch>> liveRollingSwitch() {
        return getService().liveRollingSwitch(new BaseParam<>());
    }

    // region 连麦
    /**
     * 家族成员
     *
     * @param anchorId 直播间
     * @return LiveData
     */
    public LiveData<BaseResponse<FamilyMembersModel>> getFamilyMembersData(long anchorId) {
        // Wraps the anchor id in a FamilyMembersParam before the call.
        FamilyMembersParam param = new FamilyMembersParam(anchorId);
        return getService().getFamilyMembers(new BaseParam<>(param));
    }

    /**
     * 连线中用户
     *
     * @return LiveData
     */
    public LiveData<BaseResponse<List<CallingUser>>> callingUser(long anchorId) {
        // Uses the one-argument VoiceCallParam. voiceConnector does the same, while
        // voiceApplyCall, voiceCancelApplyCall, voiceListAmount, voiceListWindow and getCallInfo
        // use the two-argument form.
        VoiceCallParam param = new VoiceCallParam(anchorId);
        return getService().callingUser(new BaseParam<>(param));
    }

    /**
     * 获取语音连麦token
     *
     * @param anchorUid    主播id
     * @param anchorRoomId 房间id
     * @return LiveData
     */
    public LiveData<BaseResponse<AgoraChannelToken>> voiceGetToken(long anchorUid, long anchorRoomId) {
        // AnchorUuidLidParam takes the anchor uid first and the room id second, matching this
        // method's order.
        AnchorUuidLidParam param = new AnchorUuidLidParam(anchorUid, anchorRoomId);

        return getService().voiceGetToken(new BaseParam<>(param));
    }

    /**
     * 更新开关
     *
     * @return LiveData
     */
    public LiveData<BaseResponse> updateSwitch(int uuid) {
        // The int named uuid is the whole payload of SwitchParam.
        SwitchParam param = new SwitchParam(uuid);

        return getService().updateSwitch(new BaseParam<>(param));
    }

    /**
     * 连麦等待用户列表
     *
     * @param anchorId 主播id
     * @param pageNum  页码
     * @param pageSize 每页条数
     * @return LiveData
     */
    public LiveData<BaseResponse<VoiceWaitUser>> voiceUserWaitUser(long anchorId, int pageNum, int pageSize) {
        // RankInApplyParam takes the page number before the page size, matching this method.
        // RecommendCommParam and ApplyUserParam take them in the reverse order.
        RankInApplyParam param = new RankInApplyParam(anchorId, pageNum, pageSize);

        return getService().voiceUserWaitUser(new BaseParam<>(param));
    }

    /**
     * 领取任务奖励
     *
     * @param tid 任务id
     * @return LiveData
     */
    public LiveData<BaseResponse> getTaskReward(long tid) {
        // The task id is wrapped in a TaskParam; the untyped response carries no parsed body.
        TaskParam param = new TaskParam(tid);

        return getService().getTaskReward(new BaseParam<>(param));
    }

    /**
     * 申请连麦
     *
     * @param anchorId1 主播ID
     * @return BaseResponse<AgoraChannelToken>
     */
    public LiveData<BaseResponse<AgoraChannelToken>> voiceApplyCall(long anchorId1, long anchorId2) {
        // Both ids go into a two-argument VoiceCallParam in the order given.
        VoiceCallParam param = new VoiceCallParam(anchorId1, anchorId2);

        return getService().voiceApplyCall(new BaseParam<>(param));
    }

    /**
     * 真爱链接
     *
     * @return CommonInfo
     */
    public LiveData<BaseResponse<CommonInfo>> getTrueLoveUrl() {
        // The only input is the fixed key trueLove, placed in a CommonUrlParam.
        CommonUrlParam param = new CommonUrlParam("trueLove");

        return getService().getTrueLoveUrl(new BaseParam<>(param));
    }

    /**
     * 取消连麦申请
     *
     * @param anchorId1 主播ID
     * @return BaseResponse
     */
    public LiveData<BaseResponse> voiceCancelApplyCall(long anchorId1, long anchorId2) {
        // Built exactly like voiceApplyCall but sent to the cancel endpoint, so the same pair of
        // ids undoes an application.
        VoiceCallParam param = new VoiceCallParam(anchorId1, anchorId2);

        return getService().voiceCancelApplyCall(new BaseParam<>(param));
    }

    /**
     * 连接中列表
     *
     * @param anchorId 主播ID
     * @return BaseResponse<VoiceConnectorListInfo>
     */
    public LiveData<BaseResponse<VoiceConnectorListInfo>> voiceConnector(long anchorId) {
        // Uses the one-argument VoiceCallParam, like callingUser.
        VoiceCallParam param = new VoiceCallParam(anchorId);

        return getService().voiceConnector(new BaseParam<>(param));
    }

    /**
     * 周榜入口
     *
     * @param tid 主播ID
     * @return BaseResponse<List<WeekEntranceList.WeekEntranceInfo>>
     */
    public LiveData<BaseResponse<List<WeekEntranceList.WeekEntranceInfo>>> entrance(long tid) {
        // The id named tid goes into an AnchorParam.
        AnchorParam param = new AnchorParam(tid);

        return getService().entrance(new BaseParam<>(param));
    }

    /**
     * 连麦列表数量
     *
     * @param anchorId 主播ID
     * @return BaseResponse<VoiceListAmount>
     */
    public LiveData<BaseResponse<VoiceListAmount>> voiceListAmount(long anchorId, long userId) {
        // The second VoiceCallParam slot holds a user id here, whereas in voiceApplyCall it holds
        // a second anchor id.
        VoiceCallParam param = new VoiceCallParam(anchorId, userId);

        return getService().voiceListAmount(new BaseParam<>(param));
    }

    /**
     * 主播和上麦用户两屏窗口
     *
     * @param anchorId 主播ID
     * @return BaseResponse<List<LinkVoiceWindow>>
     */
    public LiveData<BaseResponse<List<LinkVoiceWindow>>> voiceListWindow(long anchorId, long userId) {
        // Same payload as voiceListAmount, sent to the window endpoint.
        VoiceCallParam param = new VoiceCallParam(anchorId, userId);

        return getService().voiceListWindow(new BaseParam<>(param));
    }

    /**
     * 邀请连麦
     *
     * @param anchorId 主播ID
     * @return BaseResponse<AgoraChannelToken>
     */
    public LiveData<BaseResponse<AgoraChannelToken>> voiceInvite(long anchorId, long followId) {
        // VoiceInviteParam is shared with voiceAnchorAgreeInvite, so inviting and agreeing send
        // the same shape of request.
        VoiceInviteParam param = new VoiceInviteParam(anchorId, followId);

        return getService().voiceInvite(new BaseParam<>(param));
    }


    /**
     * 查询连麦信息
     *
     * @param anchorId 主播ID
     * @return BaseResponse<CallingUser>
     */
    public LiveData<BaseResponse<CallingUser>> getCallInfo(long anchorId, long followId) {
        // Uses VoiceCallParam, whereas getAnchorCallInfo sends the same two ids in a
        // VoiceCallAnchorParam to a separate endpoint.
        VoiceCallParam param = new VoiceCallParam(anchorId, followId);

        return getService().getCallInfo(new BaseParam<>(param));
    }

    /**
     * 查询主播连麦信息
     *
     * @param anchorId 主播ID
     * @return BaseResponse<CallingUser>
     */
    public LiveData<BaseResponse<CallingUser>> getAnchorCallInfo(long anchorId, long followId) {
        // Anchor-side version of getCallInfo; the payload type is VoiceCallAnchorParam.
        VoiceCallAnchorParam param = new VoiceCallAnchorParam(anchorId, followId);

        return getService().getAnchorCallInfo(new BaseParam<>(param));
    }

    /**
     * 主播取消当前连线
     *
     * @param anchorId 主播ID
     * @return BaseResponse<UserCloseCallStatus>
     */
    public LiveData<BaseResponse<UserCloseCallStatus>> anchorCloseCall(long anchorId, long followId) {
        // Same VoiceCallAnchorParam payload as getAnchorCallInfo; the response reports a
        // close-call status.
        VoiceCallAnchorParam param = new VoiceCallAnchorParam(anchorId, followId);

        return getService().anchorCloseCall(new BaseParam<>(param));
    }

    /**
     * 最近活跃用户
     *
     * @param anchorId 主播ID
     * @param pageNum  页码
     * @param pageSize 每页条数
     * @return BaseResponse<VoiceRecentActiveList>
     */
    public LiveData<BaseResponse<VoiceRecentActiveList>> voiceRecentActiveUser(long anchorId, long followId, int pageNum, int pageSize) {
        // VoiceRecentActiveUserParam takes anchor id, follow id, page number and page size in this
        // method's order.
        VoiceRecentActiveUserParam param = new VoiceRecentActiveUserParam(anchorId, followId, pageNum, pageSize);

        return getService().voiceRecentActiveUser(new BaseParam<>(param));
    }

    /**
     * 主播同意连麦邀请
     *
     * @param anchorId 主播ID
     * @return BaseResponse<AgoraChannelToken>
     */
    public LiveData<BaseResponse<AgoraChannelToken>> voiceAnchorAgreeInvite(long anchorId, long followId) {
        // Reuses VoiceInviteParam from voiceInvite with the same two ids.
        VoiceInviteParam param = new VoiceInviteParam(anchorId, followId);

        return getService().voiceAnchorAgreeInvite(new BaseParam<>(param));
    }

    /**
     * 用户挂断连麦
     *
     * @param anchorId 主播ID
     * @return BaseResponse<UserCloseCallStatus>
     */
    public LiveData<BaseResponse<UserCloseCallStatus>> userCloseCall(long anchorId, long followId) {
        // User-side hang-up with its own UserCloseCallParam; it returns the same status type as
        // anchorCloseCall.
        UserCloseCallParam param = new UserCloseCallParam(anchorId, followId);

        return getService().userCloseCall(new BaseParam<>(param));
    }

    /**
     * 申请上麦弹窗
     */
    public LiveData<BaseResponse<ApplyUser>> applyUser(long anchorId, int pageNum, int pageSize) {
        // ApplyUserParam takes the page size before the page number. For example, applyUser(5, 1,
        // 20) builds ApplyUserParam(5, 20, 1).
        ApplyUserParam param = new ApplyUserParam(anchorId, pageSize, pageNum);

        return getService().getApplyUser(new BaseParam<>(param));
    }

    /**
     * 用户同意连麦邀请
     *
     * @param anchorId 主播ID
     * @return BaseResponse<AgoraChannelToken>
     */
    public LiveData<BaseResponse<AgoraChannelToken>> userAgreeInvite(long anchorId, long followId) {
        // UserAgreeInviteParam carries the anchor id and follow id in this method's order.
        UserAgreeInviteParam param = new UserAgreeInviteParam(anchorId, followId);

        return getService().userAgreeInvite(new BaseParam<>(param));
    }

    /**
     * 拒绝上麦
     *
     * @param anchorId 主播ID
     * @return BaseResponse<UserInviteStatus>
     */
    public LiveData<BaseResponse<UserInviteStatus>> userRefuseInvite(long anchorId) {
        // Only the anchor id is sent when refusing.
        UserRefuseInviteParam param = new UserRefuseInviteParam(anchorId);

        return getService().userRefuseInvite(new BaseParam<>(param));
    }

    /**
     * 连麦入口
     *
     * @param anchorId 主播ID
     * @return BaseResponse<VoiceEntrance>
     */
    public LiveData<BaseResponse<VoiceEntrance>> voiceEntrance(long anchorId, long followId) {
        // VoiceEntranceParam takes the anchor id and follow id in this method's order.
        VoiceEntranceParam param = new VoiceEntranceParam(anchorId, followId);

        return getService().voiceEntrance(new BaseParam<>(param));
    }
    // endregion

    // region 美颜

    /**
     * 美颜列表
     *
     * @return BaseResponse<List<BeautyListInfo>>
     */
    public LiveData<BaseResponse<List<BeautyListInfo>>> listBeauty() {
        // No input; returns the beauty list from the empty-BaseParam call.
        return getService().listBeauty(new BaseParam<>());
    }

    /**
     * 获取美颜特效
     *
     * @return BaseResponse<FaceEffectListInfo>
     */
    public LiveData<BaseResponse<FaceEffectListInfo>> getFaceEffect() {
        // getFaceEffect and buyFaceEffect both send an empty BaseParam and share the
        // FaceEffectListInfo response type.
        return getService().getFaceEffect(new BaseParam<>());
    }

    /**
     * 购买美颜特效
     *
     * @return BaseResponse<FaceEffectListInfo>
     */
    public LiveData<BaseResponse<FaceEffectListInfo>> buyFaceEffect() {
        return getService().buyFaceEffect(new BaseParam<>());
    }
    // endregion

    // region 开播

    /**
     * 检查开播
     *
     * @return LiveData
     */
    public LiveData<BaseResponse<LivePrepare>> prepare() {
        // No input; the LivePrepare response comes straight from the prepare endpoint.
        return getService().prepare(new BaseParam<>());
    }

    /**
     * 封面审核信息
     *
     * @return LiveData
     */
    public LiveData<BaseResponse<LiveCoverAuditInfo>> liveCoverAuditInfo() {
        // Takes no arguments, unlike liveCoverAudit, which submits values.
        return getService().liveCoverAuditInfo(new BaseParam<>());
    }

    /**
     * 封面审核
     *
     * @return LiveData
     */
    public LiveData<BaseResponse<Object>> liveCoverAudit(String checkPic, int isCheckPic, int status) {
        // Arguments pass straight through in the same order: picture, isCheckPic flag, then
        // status.
        LiveCoverAuditParams params = new LiveCoverAuditParams(checkPic, isCheckPic, status);
        return getService().liveCoverAudit(new BaseParam<>(params));
    }

    /**
     * 直播协议验证
     *
     * @return LiveData
     */
    public LiveData<BaseResponse<LiveAgreementVerify>> liveAgreementVerify() {
        // Placeholder-Object payload, as in getHideConfig.
        return getService().liveAgreementVerify(new BaseParam<>(new Object()));
    }

    /**
     * 直播协议同意
     *
     * @return LiveData
     */
    public LiveData<BaseResponse<Object>> liveAgreementAgree() {
        // Same placeholder-Object payload; the typed Object response carries no specific model.
        return getService().liveAgreementAgree(new BaseParam<>(new Object()));
    }

    // endregion

    // region 主播等级

    /**
     * 主播等级卡片信息
     *
     * @param anchorId 主播ID
     * @return LiveData
     */
    public LiveData<BaseResponse<AnchorLevel>> liveLevelGetCardInfo(long anchorId) {
        // liveLevelGetCardInfo and liveLevelGetDetail send the same AnchorParam and share the
        // AnchorLevel type, but call different endpoints.
        return getService().liveLevelGetCardInfo(new BaseParam<>(new AnchorParam(anchorId)));
    }

    /**
     * 主播等级详情
     *
     * @param anchorId 主播ID
     * @return LiveData
     */
    public LiveData<BaseResponse<AnchorLevel>> liveLevelGetDetail(long anchorId) {
        // Same payload as liveLevelGetCardInfo, sent to the detail endpoint.
        return getService().liveLevelGetDetail(new BaseParam<>(new AnchorParam(anchorId)));
    }

    // endregion

    // region PK

    /**
     * 梅花榜数据，当前返回空数据
     *
     * @return LiveData
     */
    public LiveData<BaseResponse<PlumFlowerRankModel>> getPlumFlowerRankData(long anchorId) {
        // No request is made and anchorId is not used. A new MutableLiveData with no value is
        // returned, so an observer attached to it is not called unless something later stores a
        // value.
        return new MutableLiveData<>();
    }

    // endregion

    // region 守护相关

    /**
     * 请求守护列表
     *
     * @param tid 当前直播间id
     * @return LiveData
     */
    public LiveData<BaseResponse<LiveGuardList>> getGuardUsers(long tid) {
        // The room id named tid is wrapped in an AnchorParam, as in getGuardUserMessage.
        AnchorParam param = new AnchorParam(tid);

        return getService().getGuardUsers(new BaseParam<>(param));
    }

    /**
     * 请求守护用户信息
     *
     * @param tid 当前直播间id
     * @return LiveData
     */
    public LiveData<BaseResponse<GuardUserMessage>> getGuardUserMessage(long tid) {
        // Same AnchorParam payload as getGuardUsers, sent to the user-message endpoint.
        AnchorParam param = new AnchorParam(tid);

        return getService().getGuardUserMessage(new BaseParam<>(param));
    }

    /**
     * 守护页面链接
     *
     * @return LiveData
     */
    public LiveData<BaseResponse<CommonInfo>> guardUrl() {
        // No input; returns the CommonInfo carrying the guard page link.
        return getService().guardUrl(new BaseParam<>());
    }

    /**
     * 购买守护
     *
     * @return LiveData
     */
    public LiveData<BaseResponse> buyGuard(long anchorId, long userId, int uid, int times) {
        // GuardParam takes anchor id, user id, an int uid and times in that order. The long userId
        // and the int uid are separate fields and both are sent.
        GuardParam param = new GuardParam(anchorId, userId, uid, times);

        return getService().buyGuard(new BaseParam<>(param));
    }

    // endregion

    // region  直播间红包 roomTid代表直播间id

    /**
     * 直播间红包信息
     */
    public LiveData<BaseResponse<LiveRedPacketInfo>> live(long roomTid) {
        // Unlike the LiveService calls, this RedPacketService is obtained from ServiceFactory on
        // each call and never stored in a field. The room id travels in an ExitLiveParam.
        return ServiceFactory.create(RedPacketService.class).live(new BaseParam<>(new ExitLiveParam(roomTid)));
    }

    /**
     * 直播间拆红包
     *
     * @param roomId   直播间Id
     * @param packetId 红包Id
     * @return LiveData
     */
    public LiveData<BaseResponse<LiveRedPacketResultInfo>> grab(long roomId, long packetId) {
        // LiveRedPacketParam takes the room id first and the packet id second.
        LiveRedPacketParam param = new LiveRedPacketParam(roomId, packetId);
        // Another per-call RedPacketService from ServiceFactory, the same way live obtains its
        // service.
        return ServiceFactory.create(RedPacketService.class).grab(new BaseParam<>(param));
    }

    /**
     * 获取红包雨链接及配置信息.
     *
     * @param roomId 直播间Id
     * @param id     红包id
     * @return LiveData
     */
    public LiveData<BaseResponse<ChatSayHelloText>> getRedEnvelopeLiveRoom(long roomId, String id) {
        // Goes through LiveService, not RedPacketService, even though it sits with the red-packet
        // calls. The red-packet id is a String here, while grab and get take long ids.
        return getService().getRedEnvelopeLiveRoom(new BaseParam<>(new LiveRoomLinkParam(roomId, id)));
    }

    /**
     * 查询红包详情
     *
     * @param roomId 直播id
     * @param tid    红包id
     * @return LiveData
     */
    public LiveData<BaseResponse<LiveRedPacketInfo>> get(long roomId, long tid) {
        // Builds the same LiveRedPacketParam as grab, with the red-packet id in the second slot,
        // and sends it to the detail endpoint.
        return ServiceFactory.create(RedPacketService.class).get(new BaseParam<>(new LiveRedPacketParam(roomId, tid)));
    }

    /**
     * 获取红包领取结果
     *
     * @param liveTid 直播间Id
     * @return LiveData
     */
    public LiveData<BaseResponse<List<LiveRedPacketRewardInfo>>> getRedPacketRewardList(long liveTid) {
        // Per-call RedPacketService again; the room id is wrapped in a LiveRedPacketListParam.
        return ServiceFactory.create(RedPacketService.class).getRedPacketRewardList(new BaseParam<>(new LiveRedPacketListParam(liveTid)));
    }
    // endregion

    // region 远程渲染

    /**
     * 预加载资源
     *
     * @return LiveData
     */
    public LiveData<BaseResponse<PreloadResource>> getLiveFrames() {
        // No input; returns the preload resource description from LiveService.
        return getService().getLiveFrames(new BaseParam<>());
    }

    /**
     * 配置接口
     *
     * @param type    配置类型
     * @return LiveData
     */
    public LiveData<BaseResponse<List<LiveResourceInfo>>> getLiveResourceList(int type) {
        // The int type is the only input, wrapped in LiveResourceParam.
        return getService().getLiveResourceList(new BaseParam<>(new LiveResourceParam(type)));
    }

    /**
     * 配置接口V2
     *
     * @param type 配置类型
     * @return LiveData
     */
    public LiveData<BaseResponse<List<LiveResourceInfo>>> getLiveResourceListV2(int type) {
        // Same LiveResourceParam as getLiveResourceList, sent to the V2 endpoint, with the same
        // list response type.
        return getService().getLiveResourceListV2(new BaseParam<>(new LiveResourceParam(type)));
    }
    // endregion

    // region 预加载

    public LiveData<BaseResponse<PreloadUrlInfo>> fetchPreloadUrlInfo(long tid) {
        // The id is wrapped in a PreloadUrlParam and the URL info comes back from LiveService.
        return getService().fetchPreloadUrlInfo(new BaseParam<>(new PreloadUrlParam(tid)));
    }
    // endregion

    // region 宝箱

    /**
     * 盲盒助力
     *
     * @param boxId 盲盒id
     */
    public LiveData<BaseResponse<ChatSayHelloText>> box(long boxId) {
        // The box id is wrapped in a HelpBlindBoxParam; the response type is ChatSayHelloText.
        return getService().box(new BaseParam<>(new HelpBlindBoxParam(boxId)));
    }

    public LiveData<BaseResponse<LiveBlindBoxResult>> openBlindBox(long boxId, long anchorId) {
        // OpenBlindBoxParam receives the box id first and the anchor id second, in this method's
        // order.
        return getService().openBlindBox(new BaseParam<>(new OpenBlindBoxParam(boxId, anchorId)));
    }

    public LiveData<BaseResponse<ChatSayHelloText>> userOpenBlindBox(long boxAnchorId, long boxId) {
        // The two ids go into OpenBlindBoxParam in this method's order, boxAnchorId then boxId.
        // The request goes to userOpenBlindBox, whose response type is ChatSayHelloText.
        return getService().userOpenBlindBox(new BaseParam<>(new OpenBlindBoxParam(boxAnchorId, boxId)));
    }

    public LiveData<BaseResponse<List<UserRelation>>> fetchAdmins(long tid, long cursor, int pageSize, int version) {
        // LivePageParam receives tid, cursor, pageSize and version in that order. fetchAudiences
        // and fetchAudiencesInfo send the same shape of payload to their own endpoints.
        return getService().fetchAdmins(new BaseParam<>(new LivePageParam(tid, cursor, pageSize, version)));
    }

    public LiveData<BaseResponse<List<DayTaskInfo>>> fetchTaskList() {
        // No input; returns the day task list from an empty BaseParam.
        return getService().fetchTaskList(new BaseParam<>());
    }

    public LiveData<BaseResponse<List<LiveAudienceUser>>> fetchAudiences(long tid, long cursor, int pageSize, int version) {
        // Same LivePageParam as fetchAdmins; the response is a list of audience users.
        return getService().fetchAudiences(new BaseParam<>(new LivePageParam(tid, cursor, pageSize, version)));
    }

    public LiveData<BaseResponse<AudiencesInfo>> fetchAudiencesInfo(long tid, long cursor, int pageSize, int version) {
        // Same LivePageParam again, but the response is a single AudiencesInfo rather than a list.
        return getService().fetchAudiencesInfo(new BaseParam<>(new LivePageParam(tid, cursor, pageSize, version)));
    }
    // endregion 宝箱
}
