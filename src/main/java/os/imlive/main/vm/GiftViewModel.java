/*
 * Gift requests plus shared gift state. Each request method builds a parameter object, wraps it in
 * BaseParam and returns the LiveData from a GiftService created through ServiceFactory; nothing is
 * cached, so callers observe each result themselves. The send methods pick one of several service
 * endpoints from their arguments. Two MutableLiveData fields hold the current Account and the
 * selected Gift, so components that share this ViewModel can pass them to one another through
 * setAccount and setGift and the matching getters.
 */
package os.imlive.main.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.GiftNewUserParam;
import os.imlive.main.data.http.param.GiftParam;
import os.imlive.main.data.http.param.GiftRankParam;
import os.imlive.main.data.http.param.GiftSendSuitParam;
import os.imlive.main.data.http.param.SendBagGiftBlackParam;
import os.imlive.main.data.http.param.SendBagGiftParam;
import os.imlive.main.data.http.param.SendGiftBlackParam;
import os.imlive.main.data.http.param.SendGiftParam;
import os.imlive.main.data.http.param.UserInfoParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.service.GiftService;
import os.imlive.main.data.model.Account;
import os.imlive.main.data.model.BlindBoxInfo;
import os.imlive.main.data.model.BlindBoxParam;
import os.imlive.main.data.model.CommonInfo;
import os.imlive.main.data.model.Gift;
import os.imlive.main.data.model.GiftList;
import os.imlive.main.data.model.GiftNewUserList;
import os.imlive.main.data.model.GiftRankInfo;
import os.imlive.main.data.model.GiftSend;
import os.imlive.main.data.model.LiveAudienceUser;
import os.imlive.main.data.model.LiveOnlineUserListRequest;
import os.imlive.main.data.model.RankPeriod;
import os.imlive.main.data.model.RoomGiftSend;
import os.imlive.main.data.model.UserInfo;
import os.imlive.main.ui.live.dialog.RoomModule;
import os.imlive.main.ui.live.manager.LiveLinkerManager;

/**
 * 礼物
 *
 */
public class GiftViewModel extends ViewModel {
    /**
     * Latest account posted by setAccount; exposed through getAccountLiveData as read-only
     * LiveData.
     */
    public MutableLiveData<Account> mAccountLiveData = new MutableLiveData<>();
    /**
     * Latest gift posted by setGift; its getter returns the mutable instance itself, so holders
     * can also set it directly.
     */
    public MutableLiveData<Gift> mGiftLiveData = new MutableLiveData<>();

    public LiveData<BaseResponse<GiftNewUserList>> bag() {
        // Always sends the same fixed pair of arguments, so callers cannot page or filter this
        // request.
        GiftNewUserParam param = new GiftNewUserParam(1000, 0);
        return ServiceFactory.create(GiftService.class).bag(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<GiftRankInfo>> fetchCloseRanks(Long roomUid, RankPeriod rankPeriod, int rnakType, int dataType, int challengeFlag) {
        // GiftRankParam takes dataType before rnakType, the reverse of this method's parameter
        // order; every rank method here keeps that same swap.
        GiftRankParam param = new GiftRankParam(roomUid, rankPeriod, dataType, rnakType, challengeFlag);
        return ServiceFactory.create(GiftService.class).fetchCloseRanks(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<GiftRankInfo>> fetchNewCloseRanks(Long roomUid, RankPeriod rankPeriod, int rnakType, int dataType, int challengeFlag) {
        GiftRankParam param = new GiftRankParam(roomUid, rankPeriod, dataType, rnakType, challengeFlag);
        return ServiceFactory.create(GiftService.class).fetchNewCloseRanks(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<GiftRankInfo>> fetchFamilyRanks(Long roomUid, RankPeriod rankPeriod, int rnakType, int dataType) {
        // Same mapping as fetchCloseRanks, but uses the four-argument GiftRankParam with no
        // challenge flag.
        GiftRankParam param = new GiftRankParam(roomUid, rankPeriod, dataType, rnakType);
        return ServiceFactory.create(GiftService.class).fetchFamilyRanks(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<GiftRankInfo>> fetchLuckyRanks(Long roomUid, RankPeriod rankPeriod, int rnakType, int dataType) {
        GiftRankParam param = new GiftRankParam(roomUid, rankPeriod, dataType, rnakType);
        // The service method it calls is fetchLuckRanks.
        return ServiceFactory.create(GiftService.class).fetchLuckRanks(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<GiftRankInfo>> fetchSentGiftRanks(Long roomUid, RankPeriod rankPeriod, int rnakType, int datatype) {
        GiftRankParam param = new GiftRankParam(roomUid, rankPeriod, datatype, rnakType);
        return ServiceFactory.create(GiftService.class).fetchSentGiftRanks(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<GiftRankInfo>> fetchReceivedGiftRanks(Long roomUid, RankPeriod rankPeriod, int rnakType, int dataType) {
        GiftRankParam param = new GiftRankParam(roomUid, rankPeriod, dataType, rnakType);
        return ServiceFactory.create(GiftService.class).fetchReceivedGiftRanks(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<GiftList>> fetchGifts(long roomUid) {
        GiftParam param = new GiftParam(roomUid);
        return ServiceFactory.create(GiftService.class).fetchGifts(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<BlindBoxInfo>> fetchBlindBoxDetail(long roomUid) {
        BlindBoxParam param = new BlindBoxParam(roomUid);
        return ServiceFactory.create(GiftService.class).fetchBlindBoxDetail(new BaseParam<>(param));
    }

    /**
     * Same parameter mapping as the other rank methods, sent to the rank endpoint.
     */
    public LiveData<BaseResponse<GiftRankInfo>> rank(Long roomUid, RankPeriod rankPeriod, int rnakType, int datatype) {
        GiftRankParam param = new GiftRankParam(roomUid, rankPeriod, datatype, rnakType);
        return ServiceFactory.create(GiftService.class).rank(new BaseParam<>(param));
    }

    /**
     * Picks one of four endpoints. A non-zero luckId selects a Black variant and adds luckId to
     * the parameter, and isActivity > 0 selects an Activity variant. For example, luckId 7 with
     * isActivity 1 goes to sendGiftActivityBlack, while luckId 0 with isActivity 0 goes to
     * sendGift.
     */
    public LiveData<BaseResponse<GiftSend>> sendGift(long roomId, long receiverUid, long senderUid, long giftId, int giftCount, long giftEvelopeId, long luckId, int isActivity) {
        if (luckId != 0) {
            SendGiftBlackParam param = new SendGiftBlackParam(roomId, receiverUid, senderUid, giftId, giftCount, giftEvelopeId, luckId);
            if (isActivity > 0) {
                return ServiceFactory.create(GiftService.class).sendGiftActivityBlack(new BaseParam<>(param));
            }
            return ServiceFactory.create(GiftService.class).sendGiftBlack(new BaseParam<>(param));

        } else {
            SendGiftParam param = new SendGiftParam(roomId, receiverUid, senderUid, giftId, giftCount, giftEvelopeId);
            if (isActivity > 0) {
                return ServiceFactory.create(GiftService.class).sendGiftActivity(new BaseParam<>(param));
            }
            return ServiceFactory.create(GiftService.class).sendGift(new BaseParam<>(param));
        }

    }

    /**
     * Bag sends only split on luckId; there is no activity variant, and bagId is sent alongside
     * giftId.
     */
    public LiveData<BaseResponse<GiftSend>> sendGiftBag(long roomId, long receiverUid, long senderUid, long bagId, long giftId, int giftCount, long giftEvelopeId, long luckId) {
        if (luckId != 0) {
            SendBagGiftBlackParam param = new SendBagGiftBlackParam(roomId, receiverUid, senderUid, bagId, giftId, giftCount, giftEvelopeId, luckId);
            return ServiceFactory.create(GiftService.class).sendGiftBlackBag(new BaseParam<>(param));

        } else {
            SendBagGiftParam param = new SendBagGiftParam(roomId, receiverUid, senderUid, bagId, giftId, giftCount, giftEvelopeId);
            return ServiceFactory.create(GiftService.class).sendGiftBag(new BaseParam<>(param));
        }
    }

    public LiveData<BaseResponse<RoomGiftSend>> sendGiftSuit(long roomId,
                                                             long giftSuitId,
                                                             long receiverUid,
                                                             int giftCount) {
        // The suit id is sent as a one-element list of gift ids.
        List<Long> giftIds = new ArrayList<>();
        giftIds.add(giftSuitId);
        // The third argument is fixed at 0, the module is the enum name of RoomModule.LIVE, and
        // the last value is the anchor uid read from LiveLinkerManager at call time.
        GiftSendSuitParam param = new GiftSendSuitParam(
                roomId,
                giftCount,
                0,
                receiverUid,
                RoomModule.LIVE.name(),
                giftIds,
                LiveLinkerManager.Companion.getInstance().getAnchorUid()
        );
        return ServiceFactory.create(GiftService.class).sendGiftSuit(new BaseParam<>(param));
    }


    public LiveData<BaseResponse<UserInfo>> fetchUserVip(long roomUid) {
        UserInfoParam param = new UserInfoParam(roomUid);
        return ServiceFactory.create(GiftService.class).fetchUserVip(new BaseParam<>(param));
    }

    /**
     * Sends the caller's request object as it is, with no wrapping param class.
     */
    public LiveData<BaseResponse<List<LiveAudienceUser>>> getLiveOnlineUserList(LiveOnlineUserListRequest param) {
        return ServiceFactory.create(GiftService.class).getLiveOnlineUserList(new BaseParam<>(param));
    }


    public LiveData<BaseResponse<CommonInfo>> getVipDiscountUrl() {
        // Sends an empty BaseParam with no body parameter.
        return ServiceFactory.create(GiftService.class).getVipDiscountUrl(new BaseParam<>());
    }

    public LiveData<Account> getAccountLiveData() {
        return mAccountLiveData;
    }

    /**
     * Uses postValue, so it can be called off the main thread; observers get the value later on
     * the main thread, and only the last of several quick posts.
     */
    public void setAccount(Account account) {
        mAccountLiveData.postValue(account);
    }

    public MutableLiveData<Gift> getGiftLiveData() {
        return mGiftLiveData;
    }


    /**
     * Same posting rule as setAccount.
     */
    public void setGift(Gift gift) {
        mGiftLiveData.postValue(gift);
    }
}
