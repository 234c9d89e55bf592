/*
 * Holds the state of a voice-room preparation screen as LiveData fields and issues the network
 * requests it needs. The constructor seeds the default room name and cover from the logged-in user
 * once. fetchIdentityInfo is the only call that writes into a field, and only on success. The
 * room-list and prepare methods return the service's LiveData unchanged, so callers observe each
 * response themselves. The setters swap whole LiveData objects rather than values.
 */
package os.imlive.main.ui.live.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.LimitOffsetTimestampParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.service.AuthService;
import os.imlive.main.data.http.service.LiveService;
import os.imlive.main.data.http.service.RoomService;
import os.imlive.main.data.model.IdentityInfo;
import os.imlive.main.data.model.LivePrepare;
import os.imlive.main.data.model.MyRoom;
import os.imlive.main.data.model.MyRoomList;
import os.imlive.main.data.model.RoomListModel;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.manager.UserManager;

public final class LiveVoicePrepareVM extends BaseViewModel {
    /**
     * Starts as null until a room is chosen.
     */
    public MutableLiveData<MyRoom> roomCurrent = new MutableLiveData<>(null);
    /**
     * Starts at the first tab, 0.
     */
    public MutableLiveData<Integer> tabPosition = new MutableLiveData<>(0);
    public MutableLiveData<String> defaultRoomName;
    public MutableLiveData<String> defaultRoomCover;

    /**
     * Fixed default tag name shown until another tag is chosen.
     */
    public MutableLiveData<String> defaultRoomTagName = new MutableLiveData<>("交友");
    /**
     * Starts at 0.
     */
    public MutableLiveData<Long> defaultUnRoomId = new MutableLiveData<>(Long.valueOf(0));
    /**
     * Starts as an empty string.
     */
    public MutableLiveData<String> defaultRoomBg = new MutableLiveData<>("");
    public MutableLiveData<IdentityInfo> identityInfo = new MutableLiveData<>(null);

    public LiveVoicePrepareVM() {
        User user = UserManager.getInstance().getUser();
        // The user is read once, at construction, so later profile changes are not picked up. With
        // no user, string concatenation turns the null into the text "null" before the fixed
        // suffix.
        defaultRoomName = new MutableLiveData<>((user != null ? user.getName() : null) + "的房间");
        User user1 = UserManager.getInstance().getUser();
        // The cover holds null when no user is logged in.
        defaultRoomCover = new MutableLiveData<>(user1 != null ? user1.getAvatar() : null);
    }

    public final void fetchIdentityInfo(LifecycleOwner owner) {
        // The observation is bound to the owner's lifecycle, so a destroyed owner stops receiving
        // the response.
        ServiceFactory.create(AuthService.class).fetchIdentityInfo(new BaseParam<>()).observe(owner, response -> {
            // Only a successful response is posted; a failed one leaves the previous identityInfo
            // value in place.
            if (response.succeed()) {
                LiveVoicePrepareVM.this.identityInfo.postValue(response.getData());
            }

        });
    }

    public final MutableLiveData<String> getDefaultRoomBg() {
        return defaultRoomBg;
    }

    public final MutableLiveData<String> getDefaultRoomCover() {
        return defaultRoomCover;
    }

    public final MutableLiveData<String> getDefaultRoomName() {
        return defaultRoomName;
    }

    public final MutableLiveData<String> getDefaultRoomTagName() {
        return defaultRoomTagName;
    }

    public final MutableLiveData<Long> getDefaultUnRoomId() {
        return defaultUnRoomId;
    }

    public final MutableLiveData<IdentityInfo> getIdentityInfo() {
        return identityInfo;
    }

    public final MutableLiveData<MyRoom> getRoomCurrent() {
        return roomCurrent;
    }

    public final MutableLiveData<Integer> getTabPosition() {
        return tabPosition;
    }

    public final LiveData<BaseResponse<LivePrepare>> livePrepare() {
        // Each call starts a new request and keeps nothing in the view model; the caller must
        // observe the returned LiveData.
        return ServiceFactory.create(LiveService.class).prepare(new BaseParam<>());
    }

    public final LiveData<BaseResponse<RoomListModel>> roomConfigAdminList(int page, int limit) {
        // page and limit pass straight through; apart from the endpoint, the arguments are
        // identical to roomConfigCollectList.
        return ServiceFactory.create(RoomService.class).roomConfigAdminList(new BaseParam<>(
                new LimitOffsetTimestampParam(page, limit, System.currentTimeMillis())));
    }

    public final LiveData<BaseResponse<RoomListModel>> roomConfigCollectList(int page, int limit) {
        return ServiceFactory.create(RoomService.class).roomConfigCollectList(new BaseParam<>(
                new LimitOffsetTimestampParam(page, limit, System.currentTimeMillis())));
    }

    public final LiveData<BaseResponse<MyRoomList>> roomConfigList() {
        // Despite the method name, this calls getMyRoom with an empty parameter.
        return ServiceFactory.create(RoomService.class).getMyRoom(new BaseParam<>());
    }

    /**
     * Each setter swaps the LiveData object itself, so anything already observing the old object
     * never sees values posted to the new one.
     */
    public final void setDefaultRoomBg(MutableLiveData<String> defaultRoomBg) {
        this.defaultRoomBg = defaultRoomBg;
    }

    public final void setDefaultRoomCover(MutableLiveData<String> defaultRoomCover) {
        this.defaultRoomCover = defaultRoomCover;
    }

    public final void setDefaultRoomName(MutableLiveData<String> defaultRoomName) {
        this.defaultRoomName = defaultRoomName;
    }

    public final void setDefaultRoomTagName(MutableLiveData<String> defaultRoomTagName) {
        this.defaultRoomTagName = defaultRoomTagName;
    }

    public final void setDefaultUnRoomId(MutableLiveData<Long> defaultUnRoomId) {
        this.defaultUnRoomId = defaultUnRoomId;
    }

    public final void setIdentityInfo(MutableLiveData<IdentityInfo> identityInfo) {
        this.identityInfo = identityInfo;
    }

    public final void setRoomCurrent(MutableLiveData<MyRoom> roomCurrent) {
        this.roomCurrent = roomCurrent;
    }

    public final void setTabPosition(MutableLiveData<Integer> tabPosition) {
        this.tabPosition = tabPosition;
    }
}
